package com.oblavel.data;

/**
 * A mattress technology (master_kmc_technologies): its short name, which also names its icon, and
 * its description.
 */
public class KMCTechnologyItem {

    private String name;
    private String desc;

    public KMCTechnologyItem(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
