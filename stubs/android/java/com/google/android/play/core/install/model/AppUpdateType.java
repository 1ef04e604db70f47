// Stand-in for Play Core's AppUpdateType (com.google.android.play.core.install.model), written for this
// project from its callers (BaseActivity).
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    /**
     * No IMMEDIATE type here, though the library also defines one.
     */
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {
    }
}
