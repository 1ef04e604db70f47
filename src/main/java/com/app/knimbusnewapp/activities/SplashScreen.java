/*
 * Splash screen that checks whether the installed app is too old before handing off to login. A
 * background thread waits two seconds and subscribes to the general messaging topic. When a Wi-Fi
 * or mobile connection is up, it then reads the latest version code once from the Firebase
 * Realtime Database. proceed either shows a forced-update dialog, whose button opens the store, or
 * asks PreferenceManager.checkLogin to route onward and finishes this activity. Being offline,
 * finding no stored value, or having the read cancelled all skip the update and route straight on.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashScreen extends BaseActivity  {
    /**
     * Root of the realtime database; the version code is stored under Ad, then the
     * app_update_string key.
     */
    private DatabaseReference databaseRef;
    private PreferenceManager preference;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_new);
        setInitialScreenDesign();

        databaseRef = FirebaseDatabase.getInstance().getReference();
        preference = new PreferenceManager(getApplicationContext());
        // Runs off the main thread so the two-second sleep does not block the UI.
        new Thread() {
            public void run() {
                try {
                    // Latest published version code, compared with the installed one to force an update
                    final DatabaseReference updateVersionApp = databaseRef.child("Ad").child(getString(R.string.app_update_string));

                    final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

                    // Keeps the splash on screen for at least two seconds before any check.
                    Thread.sleep(2000);

                    FirebaseMessaging.getInstance().subscribeToTopic("general");

                    final Activity context = SplashScreen.this;
                    if (haveNetworkConnection(context)) {
                        updateVersionApp.addListenerForSingleValueEvent(new ValueEventListener() {
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    Object objVersion = dataSnapshot.getValue();
                                    if (objVersion != null) {
                                        // Firebase returns whole numbers as Long, so the stored
                                        // version must be an integer. For example, a stored 42
                                        // against an installed 40 forces an update, while a stored
                                        // 40 or lower continues normally.
                                        long latestVersion = (Long) objVersion;
                                        int installedVersion = pInfo.versionCode;

                                        boolean isForceUpdate = latestVersion > installedVersion;
                                        proceed(isForceUpdate);
                                    } else {
                                        proceed(false);
                                    }
                                } else {
                                    proceed(false);
                                }
                            }

                            // A failed or denied read does not stop the user; the app continues as
                            // if no update were needed.
                            public void onCancelled(DatabaseError error) {
                                proceed(false);
                            }
                        });
                    } else {
                        proceed(false);
                    }
                } catch (InterruptedException | PackageManager.NameNotFoundException e) {
                    // No Need to do anything
                }
            }
        }.start();
    }

    /**
     * When isForceUpdate is true, the user stays here with the update dialog and has no route
     * onward. If building or showing that dialog throws, the code falls back to checkLogin with
     * the flag still true and finishes.
     */
    private void proceed(boolean isForceUpdate) {
        if (isForceUpdate) {
            try {
                final Context context = SplashScreen.this;
                // msg_forced_update is a format string that is filled with the app name.
                String msg = String.format(getString(R.string.msg_forced_update), getString(R.string.app_name));
                showForcedUpdateForApp(msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dialog is the inherited field; it is dismissed before the store opens.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Utils.openPlayStore(context);
                    }
                });

            } catch (Exception e) {
                preference.checkLogin(getIntent(), isForceUpdate);
                finish();
            }
        } else {
            preference.checkLogin(getIntent(), isForceUpdate);
            finish();
        }
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Counts only connected networks typed WIFI or MOBILE. Other types, such as Ethernet, are
     * ignored, and an empty list gives false.
     */
    public boolean haveNetworkConnection(Activity context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Builds a one-button info dialog about missing connectivity; its OK button only dismisses it.
     */
    public void setAlertMessage(Activity context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Setting Dialog Title
        alertDialog.setTitle("Info");
        // Setting Dialog Message
        alertDialog
                .setMessage("Internet not available, Please check your internet connectivity and try again");
        // Setting OK Button
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called from onCreate right after the layout is set; its body is empty, so the layout stays
     * as inflated.
     */
    public void setInitialScreenDesign() {
    }
}
