package com.ixtavio.homestay.model.roominfo;

/**
 * A channel colour in the picker, with whether it is the chosen one. Made on the client.
 */
public class ColorListSelectBean {

    private String color;
    private boolean selected;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
