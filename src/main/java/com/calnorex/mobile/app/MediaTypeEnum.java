/*
 * Media kinds as an enum, with logo as the only constant.
 */
package com.calnorex.mobile.app;

public enum MediaTypeEnum {
    logo
}
