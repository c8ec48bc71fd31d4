/*
 * Wraps a reply that carries two lists: MainTable entries read as MenuResponse objects and
 * PrintTable entries read as PrinterResponse objects. Gson uses each field's generic type to build
 * the list elements.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderResponse  implements Serializable {
    @SerializedName("MainTable")
    @Expose
    private List<MenuResponse> menuResponseList;
    @SerializedName("PrintTable")
    @Expose
    private List<PrinterResponse> printerResponseList;

    /**
     * Either list is null when its key is missing, and the getters return the stored lists
     * themselves.
     */
    public List<MenuResponse> getMenuResponseList() {
        return menuResponseList;
    }

    public void setMenuResponseList(List<MenuResponse> menuResponseList) {
        this.menuResponseList = menuResponseList;
    }

    public List<PrinterResponse> getPrinterResponseList() {
        return printerResponseList;
    }

    public void setPrinterResponseList(List<PrinterResponse> printerResponseList) {
        this.printerResponseList = printerResponseList;
    }

}
