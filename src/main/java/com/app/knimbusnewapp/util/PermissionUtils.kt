/*
 * A Builder collects the callback, the permissions and the request code, plus an optional
 * fragment; without a fragment, request does nothing. request either reports a grant at once or
 * asks for the permissions that are missing. The host fragment must pass its
 * onRequestPermissionsResult here, where the answer is split into granted and denied and one or
 * two callbacks fire.
 */
package com.app.knimbusnewapp.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for runtime permissions through a fragment, which passes the answer back to
 * onRequestPermissionsResult. Storage permissions are not granted to apps from Android 13 on
 * (their files need none there), so on those versions they are not asked for.
 */
class PermissionUtils private constructor(
    private val callback: PermissionCallback,
    permissions: Array<String>,
    private val requestCode: Int,
    private val fragment: Fragment?
) {
    /**
     * Filtered once at construction, so from SDK 33 on, a request for storage permissions alone
     * has nothing missing and reports a grant at once.
     */
    private val permissions = permissions.filter {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            (it != Manifest.permission.READ_EXTERNAL_STORAGE && it != Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }.toTypedArray()

    interface PermissionCallback {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionDenied(requestCode: Int)
        /** Denied with "don't ask again": only the system settings can grant it now. */
        fun onPermissionDeniedBySystem(requestCode: Int)
        fun onIndividualPermissionGranted(requestCode: Int, grantedPermission: Array<String>)
    }

    class Builder(
        private val callback: PermissionCallback,
        private val permissions: Array<String>,
        private val requestCode: Int
    ) {
        private var fragment: Fragment? = null

        fun setFragment(fragment: Fragment): Builder {
            this.fragment = fragment
            return this
        }

        fun build() = PermissionUtils(callback, permissions, requestCode, fragment)
    }

    /** Grants at once when nothing is missing, else asks for the missing permissions. */
    fun request() {
        val fragment = fragment ?: return
        // Checks only the filtered list, so permissions already held are not asked for again.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(requestCode)
        } else {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(missing.toTypedArray(), requestCode)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for another request code belong to a different helper and are ignored.
        if (requestCode != this.requestCode) return
        // an interrupted request comes back with no permissions at all
        if (permissions.isEmpty()) {
            callback.onPermissionDenied(requestCode)
            return
        }
        // A permission counts as granted when the result at its index is PERMISSION_GRANTED; a
        // shorter grantResults array counts the missing entries as denied.
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filter { it !in granted }
        if (denied.isEmpty()) {
            callback.onPermissionGranted(requestCode)
            return
        }
        // A partial grant fires two callbacks: with camera granted and location denied, camera is
        // reported as granted first, then the denial follows.
        if (granted.isNotEmpty()) {
            callback.onIndividualPermissionGranted(requestCode, granted.toTypedArray())
        }
        // If none of the denied permissions would show a rationale, the user can't be asked again,
        // so onPermissionDeniedBySystem fires; otherwise onPermissionDenied fires.
        @Suppress("DEPRECATION")
        if (fragment != null && denied.none { fragment.shouldShowRequestPermissionRationale(it) }) {
            callback.onPermissionDeniedBySystem(requestCode)
        } else {
            callback.onPermissionDenied(requestCode)
        }
    }
}
