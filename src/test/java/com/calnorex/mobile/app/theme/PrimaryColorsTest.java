/*
 * Runs PrimaryColors.loadColors against the test application's assets and checks the colour
 * strings it writes into a Bundle for the light and dark themes, including that a value already in
 * the Bundle is overwritten.
 */
package com.calnorex.mobile.app.theme;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.calnorex.mobile.app.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class PrimaryColorsTest {

    @Test
    public void loadColorsReadsEachThemeFromItsOwnAsset() {
        Bundle props = new Bundle();
        props.putString("primaryDark", "brand value");

        PrimaryColors.loadColors(props, RuntimeEnvironment.getApplication());

        assertEquals("#0B5FA5", props.getString("primaryLight"));
        assertEquals("#4FA3E8", props.getString("primaryDark"));
        assertEquals("#121212", props.getString("backgroundDark"));
        assertEquals("#DCE8F5", props.getString("onSurfaceDark"));
    }
}
