/*
 * Watches app lifecycle events and records in preferences whether the app is in the background.
 * While a user is logged in, it sends a Login log on each return to the foreground and a Sign Out
 * log on each move to the background. The logging runs in a new IO coroutine so the lifecycle
 * callback does not wait on the network.
 */
package com.app.knimbusnewapp.util

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.knimbusnewapp.service.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplicationLifecycleListener(private val context: Context) : DefaultLifecycleObserver {
    val preference = PreferenceManager(context)

    override fun onStart(owner: LifecycleOwner) {
        // The flag is set before the login check, so it is updated even when no user is logged in.
        preference.setBackgroundMode(false)

        Log.d("Knimbus Lifecycle", "Returning to foreground…")
        // Perform actions when the app comes to the foreground
        if(preference.isLoggedIn()){
            callAddLoggingServiceAsync("Login", "Login Success",false)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        preference.setBackgroundMode(true)

        Log.d("Knimbus Lifecycle", "Moving to background…")
        // Perform actions when the app moves to the background
        if(preference.isLoggedIn()){
            callAddLoggingServiceAsync("Sign Out","Sign Out",true)
        }
    }

    private fun callAddLoggingServiceAsync(action: String, actionVal: String,backgroundMode: Boolean) {
        // A fresh scope is made on each call, so the job is tied to no lifecycle and can finish
        // after the callback returns.
        CoroutineScope(Dispatchers.IO).launch {
        addLoggingRequest(action, actionVal,this@ApplicationLifecycleListener,backgroundMode)
        }
    }
}
