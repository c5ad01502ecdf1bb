package com.qualatro.moequest.utils;

/**
 * One lot: its number in the list as it was typed (location) and its text (value).
 */
public class Label {

    private int location;

    private String value;

    /**
     * Both fields are set only here; the class has no setters.
     */
    public Label(int location, String value) {
        this.location = location;
        this.value = value;
    }

    public int getLocation() {
        return location;
    }

    public String getValue() {
        return value;
    }
}
