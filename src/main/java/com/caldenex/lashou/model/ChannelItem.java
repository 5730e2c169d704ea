package com.caldenex.lashou.model;

/**
 * One channel of the subscribe view.
 */
public class ChannelItem {
    private String name;
    /**
     * 2 marks a fixed channel: its text is disabled and it cannot be dragged.
     */
    private int selected;

    public String getName() {
        return name;
    }

    public int getSelected() {
        return selected;
    }
}
