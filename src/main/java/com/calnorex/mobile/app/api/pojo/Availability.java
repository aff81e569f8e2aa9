/*
 * Eight station availability states; Jackson's default enum handling matches them by their exact
 * lowercase constant names.
 */
package com.calnorex.mobile.app.api.pojo;

public enum Availability {
    open,
    partial,
    empty,
    maintenance,
    breakdown,
    closed,
    energyunavailable,
    unknown

}
