package com.calnorex.mobile.app;

public enum Emojis {

    STATION_AVAILABLE("\u2714"),
    STATION_UNAVAILABLE("\u274c"),
    /**
     * Unlike the other two values, this one begins with a space, which toString returns unchanged.
     */
    STATION_PARTIAL(" \uD83D\uDD36");

    private String unicodeValue;

    Emojis(String unicodeValue) {
        this.unicodeValue = unicodeValue;
    }

    /**
     * Returns the stored Unicode text instead of the constant's name, so string concatenation
     * prints the symbol.
     */
    @Override
    public String toString() {
        return unicodeValue;
    }
}
