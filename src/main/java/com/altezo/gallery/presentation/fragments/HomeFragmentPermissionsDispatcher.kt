/*
 * Runs HomeFragment.checkPermissions only once camera and storage permissions are held. The first
 * extension calls it directly if all three are already granted, and otherwise asks the system with
 * request code 0. The fragment must forward its result callback to the second extension, which
 * reruns checkPermissions when every permission is granted or picks one of two denial handlers.
 */
package com.altezo.gallery.presentation.fragments

import permissions.dispatcher.PermissionUtils

private const val REQUEST_CHECKPERMISSIONS = 0

private val PERMISSION_CHECKPERMISSIONS = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun HomeFragment.checkPermissionsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_CHECKPERMISSIONS)) {
        checkPermissions()
    } else {
        requestPermissions(PERMISSION_CHECKPERMISSIONS, REQUEST_CHECKPERMISSIONS)
    }
}

fun HomeFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CHECKPERMISSIONS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkPermissions()
            } else {
                // After a denial, a false rationale flag means the user chose not to be asked
                // again, so the never-ask-again handler runs instead of the ordinary one.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CHECKPERMISSIONS)) {
                    showNeverAskAgainPermission()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
