/*
 * Shows the landing layout through view binding. start opens it from any context, and the Sign in
 * button hands over to Login.
 */
package com.app.knimbusnewapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.databinding.LandingScreenBinding;

/**
 * The landing screen of a user who is not logged in (PreferenceManager.checkLogin sends them here from
 * the launcher). Its Sign in button opens Login.
 */
public class IntroActivity extends AppCompatActivity {

    /** Opens the landing screen; the caller may pass the application context. */
    public static void start(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        // Needed when the context is not an Activity, because starting an activity from such a
        // context without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LandingScreenBinding binding = LandingScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This screen is not finished, so back from Login returns here.
        binding.signin.setOnClickListener(v -> startActivity(new Intent(this, Login.class)));
    }
}
