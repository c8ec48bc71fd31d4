/*
 * Holds one modifier choice set through its setters. Every text field starts as "" and selected as
 * false, so unset parts read as empty rather than null.
 */
package com.oblavel.dto;

import java.io.Serializable;

/**
 * A modifier of a cart item: the modifier and its detail, or FreeFlow text; selected marks the
 * chosen row in the lists.
 */
public class ModifiersDto implements Serializable {
    private String modifierId = "";
    private String modifierName = "";
    private String modifierDetailId = "";
    private String modifierDetailName = "";
    /**
     * A free-text modifier can leave the id and name fields at "" and carry only freeFlow, so code
     * reading a row must not assume an id is present.
     */
    private String freeFlow = "";
    /**
     * selected is only a display mark. Nothing here keeps a single row selected, so clearing the
     * other rows is left to the list code.
     */
    private boolean selected;

    public String getModifierId() {
        return modifierId;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public String getModifierDetailId() {
        return modifierDetailId;
    }

    public void setModifierDetailId(String modifierDetailId) {
        this.modifierDetailId = modifierDetailId;
    }

    public String getModifierDetailName() {
        return modifierDetailName;
    }

    public void setModifierDetailName(String modifierDetailName) {
        this.modifierDetailName = modifierDetailName;
    }

    public String getFreeFlow() {
        return freeFlow;
    }

    public void setFreeFlow(String freeFlow) {
        this.freeFlow = freeFlow;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
