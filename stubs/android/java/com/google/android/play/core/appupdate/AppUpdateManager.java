// Stand-in for Play Core's AppUpdateManager (com.google.android.play.core.appupdate), written for this
// project from its callers (BaseActivity). The update flow: startUpdateFlowForResult opens UpdateFlowActivity
// for result; its Update button (android.R.id.button1) answers RESULT_OK and the "download" runs: the
// registered listeners get DOWNLOADING then DOWNLOADED; completeUpdate then reports INSTALLING and INSTALLED
// (no restart) and no update is available any more. State is shared by every manager, as the store's is;
// listeners are called on the main thread. See AppUpdateManagerFactory for the test-only setter.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class AppUpdateManager {
    private static boolean updateAvailable;
    private static int installStatus = InstallStatus.UNKNOWN;
    private static final Set<InstallStateUpdatedListener> listeners = new LinkedHashSet<>();

    AppUpdateManager() {
    }

    static synchronized void reset(boolean available) {
        updateAvailable = available;
        installStatus = InstallStatus.UNKNOWN;
        listeners.clear();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        synchronized (AppUpdateManager.class) {
            return new Task<>(new AppUpdateInfo(updateAvailable
                    ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE, installStatus));
        }
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        synchronized (AppUpdateManager.class) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        synchronized (AppUpdateManager.class) {
            listeners.remove(listener);
        }
    }

    /** Opens the update prompt for result when the info offers an update of that type; false otherwise. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(appUpdateType)) return false;
        activity.startActivityForResult(new Intent(activity, UpdateFlowActivity.class), requestCode);
        return true;
    }

    /** Installs a downloaded update: INSTALLING, then INSTALLED; afterwards no update is available. */
    public void completeUpdate() {
        synchronized (AppUpdateManager.class) {
            if (installStatus != InstallStatus.DOWNLOADED) return;
            updateAvailable = false;
        }
        setStatus(InstallStatus.INSTALLING);
        setStatus(InstallStatus.INSTALLED);
    }

    /** The user accepted the update in UpdateFlowActivity: it downloads. */
    static void download() {
        setStatus(InstallStatus.DOWNLOADING);
        setStatus(InstallStatus.DOWNLOADED);
    }

    private static void setStatus(int status) {
        final ArrayList<InstallStateUpdatedListener> current;
        synchronized (AppUpdateManager.class) {
            installStatus = status;
            current = new ArrayList<>(listeners);
        }
        final InstallState state = new InstallState(status);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InstallStateUpdatedListener listener : current) listener.onStateUpdate(state);
        });
    }
}
