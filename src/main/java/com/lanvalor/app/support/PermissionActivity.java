/*
 * Checks runtime permissions for phone state, location, storage and camera, and asks the user for
 * whichever are missing. Each check method returns true when everything it covers is already
 * granted. When something is missing, every method except checkCameraPermission starts a system
 * request and returns false, so the real answer arrives later in the activity's permission-result
 * callback, tagged with one of the request codes below. getUserAuth reads the stored token from
 * AppSettings.
 */
package com.lanvalor.app.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvalor.app.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public abstract class PermissionActivity extends SupportActivity {


    /**
     * Request codes passed with each permission request, so the result callback can tell which
     * request finished; the values are the same as in SupportFragment.
     */
    protected static final int REQUEST_CALL_PERMISSION = 1;
    protected static final int REQUEST_WRITE_STORAGE_PERMISSION = 2;
    protected static final int REQUEST_FINE_LOCATION_PERMISSION = 3;
    protected static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;


    public static int permissionType = 0;


    public String getUserAuth() {
        return AppSettings.getInstance(this).getToken();
    }


    /**
     * Collects only the permissions not yet granted, so the request never asks again for one the
     * user already allowed. For example, if location is granted but phone state and storage are
     * not, the request holds those two names under code 4. Returns true only when all three are
     * granted; false means a request is now pending.
     */
    public boolean checkAndRequestPermissions() {
        int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int storagePermission = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The list is copied into a String array sized to its count, as requestPermissions
            // takes an array.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    /**
     * Asks for fine and coarse location together when either one is missing, under code 3. The
     * check uses the passed context, but the request always goes through this activity.
     */
    public boolean checkAndRequestLocationPermission(Context context) {
        int storagePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int cameraPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                cameraPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    PERMISSIONS_STORAGE, REQUEST_FINE_LOCATION_PERMISSION);
            return false;
        }
        return true;
    }


    /**
     * Returns true only when both external-storage write and camera are granted. Unlike the other
     * checks, it never starts a request, so a false result leaves asking the user to the caller.
     */
    public boolean checkCameraPermission(Activity activity) {
        int storagePermission = ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        boolean isPermissionGranted = false;
        String[] PERMISSIONS_STORAGE = {
                WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                cameraPermission != PackageManager.PERMISSION_GRANTED) {
        } else {
            isPermissionGranted = true;
        }
        return isPermissionGranted;
    }

    /**
     * Same pair as the camera check, but when either is missing it asks for both under code 2 and
     * returns false until the result comes back.
     */
    public boolean checkReadWriteStoragePermission(Context context) {
        int storagePermission = ActivityCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        String[] PERMISSIONS_STORAGE = {
                WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                cameraPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    PERMISSIONS_STORAGE, REQUEST_WRITE_STORAGE_PERMISSION);
            return false;
        }
        return true;
    }


}
