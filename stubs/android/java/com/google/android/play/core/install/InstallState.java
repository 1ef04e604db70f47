// Stand-in for Play Core's InstallState (com.google.android.play.core.install), written for this project
// from its callers (BaseActivity).
package com.google.android.play.core.install;

public final class InstallState {
    private final int installStatus;

    /**
     * Carries the status only; the library's InstallState also reports bytes downloaded, total
     * bytes and an error code.
     */
    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
