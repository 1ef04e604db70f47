/*
 * Shows the profile form once the profile has loaded, and acts when the ViewModel reports a save.
 * onCreate first works out whether the screen blocks the user. It then observes ProfileVM's saved
 * flag and asks ProfileVM to load. When loading ends, ProfileFragment goes into the content area.
 * A true saved value leads to onProfileSaved, which uses the blocked flag to choose where the user
 * goes next.
 */
package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.fragments.ProfileFragment;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.vm.ProfileVM;

import kotlin.Unit;

/**
 * Hosts the profile form. PreferenceManager.checkLogin opens it from login while the profile or
 * contact block is set: then back can't leave, and a successful save clears the block flags and
 * goes home. Opened otherwise, a successful save closes it.
 */
public class EditProfileActivity extends AppCompatActivity {

    /**
     * True only when the screen came from login with at least one block flag set; read by back
     * handling and after a save.
     */
    private boolean blocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean needToBlockOnProfile = getIntent().getBooleanExtra("needToBlockOnProfile", false);
        boolean needToBlockOnContact = getIntent().getBooleanExtra("needToBlockOnContact", false);
        // Both parts are needed: from login with only needToBlockOnContact true gives true, while
        // the same flag without isFromLogin gives false, so back then works as usual.
        blocked = getIntent().getBooleanExtra(AppConstant.isFromLogin, false)
                && (needToBlockOnProfile || needToBlockOnContact);

        ProfileVM profileVM = new ViewModelProvider(this).get(ProfileVM.class);
        // Only a TRUE value acts, so null or false emissions do nothing; the observer is tied to
        // this activity's lifecycle.
        profileVM.getProfileSaved().observe(this, saved -> {
            if (Boolean.TRUE.equals(saved)) {
                onProfileSaved();
            }
        });
        // Only on a first create: after a recreate the fragment manager restores the fragment
        // itself, so the profile is not loaded again.
        if (savedInstanceState == null) {
            // the form shows the server's profile, or the stored one when the server can't be had
            profileVM.loadProfile(() -> {
                // The load may end after the activity started closing or saved its state, and
                // committing then would throw IllegalStateException, so the fragment is skipped.
                if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content,
                                    ProfileFragment.newInstance(needToBlockOnProfile, needToBlockOnContact))
                            .commit();
                }
                // The callback is a Kotlin function type and must return Unit.
                return Unit.INSTANCE;
            });
        }
    }

    private void onProfileSaved() {
        Toast.makeText(this, R.string.profile_saved, Toast.LENGTH_SHORT).show();
        if (blocked) {
            PreferenceManager preference = new PreferenceManager(this);
            // Both flags are cleared before checkLogin, which opens this screen while either is
            // set, so it sends the user on instead.
            preference.setNeedToBlockProfile(false);
            preference.setNeedToBlockContact(false);
            preference.checkLogin(new Intent(), preference.isForceUpdate());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (blocked) {
            // While blocked, back only shows a reminder and the activity stays open.
            Toast.makeText(this, R.string.complete_profile_first, Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
