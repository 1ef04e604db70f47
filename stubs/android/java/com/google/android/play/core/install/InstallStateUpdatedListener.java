// Stand-in for Play Core's InstallStateUpdatedListener (com.google.android.play.core.install), written for
// this project from its callers (BaseActivity, which implements it). Called on the main thread.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
