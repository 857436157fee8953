/*
 * Asks for camera and storage at runtime through the PermissionsDispatcher library. Requests go
 * through HomeFragmentPermissionsDispatcher.kt, which asks for all three permissions together and,
 * once Android answers, calls back one of the annotated methods below. The fragment forwards each
 * permission result to that dispatcher so the answer reaches it.
 */
package com.altezo.gallery.presentation.fragments

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * The gallery's host screen. The camera and storage permissions go through
 * HomeFragmentPermissionsDispatcher.kt, which calls back the three annotated methods.
 */
@RuntimePermissions
class HomeFragment : Fragment() {

    @NeedsPermission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    fun checkPermissions() {
        // All granted: nothing left to ask for.
    }

    /**
     * Runs when a permission was refused with the don't-ask-again choice, so the system dialog
     * can't appear again. The user is sent to this app's details page in system settings,
     * addressed by a package URI built from the package name.
     */
    @OnNeverAskAgain("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    fun showNeverAskAgainPermission() {
        Toast.makeText(activity, "Allow camera and storage for this app in Settings", Toast.LENGTH_LONG).show()
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireActivity().packageName, null)))
    }

    @OnPermissionDenied("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    fun onPermissionDenied() {
        Toast.makeText(activity, "The gallery needs camera and storage access", Toast.LENGTH_SHORT).show()
    }

    /**
     * The super call keeps the Fragment's own handling. The forward lets the dispatcher match the
     * request code and pick which annotated method to run.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument extension of HomeFragmentPermissionsDispatcher.kt.
        this.onRequestPermissionsResult(requestCode, grantResults)
    }
}
