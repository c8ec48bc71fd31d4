/*
 * Pairs a label with its selection state; isSelected is a boxed Boolean, so it may be null, and
 * unboxing null in a condition throws NullPointerException.
 */
package com.oblavel.data;

public class FilterItem {
    String item;
    Boolean isSelected;

    public FilterItem(String item, Boolean isSelected) {
        this.item = item;
        this.isSelected = isSelected;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
