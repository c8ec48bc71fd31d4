/*
 * Keeps two public string fields, Module and Link, with getters and setters; both stay null until
 * set.
 */
package com.oblavel.data;

public class Webgetter {
    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String Module;
    public String Link;
}
