/*
 * Holds one dashboard tile parsed by Gson, whose private field names are the JSON keys. The club
 * code and club name can be set but have no getters.
 */
package com.oblavel.dto;

/**
 * One dashboard tile of GetDashboradDetails "Value", filled by Gson. Order is numeric text;
 * IsActive is "true"/"false" or "1"/"0"; ModuleColor is a "#rrggbb" colour.
 */
public class DashboardItems {

    private String ClubCode;
    private String ClubName;
    private String Module;
    private String ModuleName;
    private String ModuleImage;
    private String ModuleColor;
    /**
     * Order stays text, so sorting tiles needs a numeric parse: compared as strings, "10" sorts
     * before "9".
     */
    private String Order;
    /**
     * IsActive comes in two textual forms, so a check for "true" alone misses a tile sent as "1".
     */
    private String IsActive;

    public void setClubCode(String clubCode) {
        ClubCode = clubCode;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public String getModuleImage() {
        return ModuleImage;
    }

    public void setModuleImage(String moduleImage) {
        ModuleImage = moduleImage;
    }

    public String getModuleColor() {
        return ModuleColor;
    }

    public void setModuleColor(String moduleColor) {
        ModuleColor = moduleColor;
    }

    public String getOrder() {
        return Order;
    }

    public String getIsActive() {
        return IsActive;
    }
}
