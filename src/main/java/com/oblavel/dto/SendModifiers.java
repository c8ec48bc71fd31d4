package com.oblavel.dto;

/**
 * A modifier of an ordered item as sent with the order; RestAPI.mapObject names the keys after the
 * getters.
 */
public class SendModifiers {
    private String modifierId;
    private String modifierDetailid;
    private String modifier;
    private String itemId;

    public String getModifierId() {
        return modifierId;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public String getModifierDetailid() {
        return modifierDetailid;
    }

    public void setModifierDetailid(String modifierDetailid) {
        this.modifierDetailid = modifierDetailid;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
