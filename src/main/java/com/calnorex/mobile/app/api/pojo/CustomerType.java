/*
 * Two customer types written to JSON as their ordinal, b2b as 0 and b2c as 1, so reordering the
 * constants would change the values on the wire.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonValue;

public enum CustomerType {
    b2b,
    b2c;

    /**
     * Only 1 maps to b2c. Every other number, including negatives and values out of range, maps to
     * b2b: 1 gives b2c, while 0, 5 or -1 give b2b.
     */
    public static CustomerType valueFor(int ordinal) {
        if(ordinal == 1) {
            return b2c;
        } else {
            return b2b;
        }

    }

    // serialized as its ordinal
    @JsonValue
    public int toValue() {
        return ordinal();
    }

}
