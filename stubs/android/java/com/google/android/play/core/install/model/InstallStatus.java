// Stand-in for Play Core's InstallStatus (com.google.android.play.core.install.model), written for this
// project from its callers (BaseActivity): the states the stand-in update flow goes through.
package com.google.android.play.core.install.model;

/**
 * Only these states here; the library also has PENDING, FAILED and CANCELED, among others.
 */
public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADING = 2;
    public static final int INSTALLING = 3;
    public static final int INSTALLED = 4;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
