// Stand-in for React Native's ViewManager (com.facebook.react.uimanager): only there so
// ReactPackage.createViewManagers has its type; the app has no view managers.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
