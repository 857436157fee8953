/*
 * Base fragment that gives subclasses shared request codes, token lookup, activity launches with a
 * slide-in-right animation, a storage and camera permission check, and back-stack-aware fragment
 * replacement. Replacement targets this fragment's own container, so the new fragment takes its
 * place. Subclasses must supply clickListener, preEffort and postEffort.
 */
package com.lanvalor.app.support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvalor.app.R;
import com.lanvalor.app.utils.AppSettings;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public abstract class SupportFragment extends Fragment {

    protected static final int REQUEST_CALL_PERMISSION = 1;
    protected static final int REQUEST_WRITE_STORAGE_PERMISSION = 2;
    protected static final int REQUEST_FINE_LOCATION_PERMISSION = 3;
    protected static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;

    public String getUserAuth() {
        return AppSettings.getInstance(getActivity()).getToken();
    }


    public abstract void clickListener();

    public abstract void preEffort();

    public abstract void postEffort();


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is set on the host activity, because pending transitions belong to the
        // activity window rather than the fragment.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
    }

    public boolean checkReadWriteStoragePermission(Context context) {
        int storagePermission = ActivityCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        String[] PERMISSIONS_STORAGE = {
                WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // Fragment.requestPermissions sends the result, with code 2, to this fragment's
            // onRequestPermissionsResult rather than to the activity's.
            requestPermissions(
                    PERMISSIONS_STORAGE, REQUEST_WRITE_STORAGE_PERMISSION);
            return false;
        }
        return true;
    }


    /**
     * Same pop-or-replace rule as SupportActivity: a back-stack entry tagged with the target's
     * class name is popped back to and reused; otherwise an untagged-so-far target is added and
     * pushed.
     */
    public void replaceFragmentOfContainer(FragmentManager supportFragmentManager, Fragment targetFragment) {
        final String newFragTag = targetFragment.getClass().getName();

        if (!supportFragmentManager.popBackStackImmediate(newFragTag, 0)
                && supportFragmentManager.findFragmentByTag(newFragTag) == null) {
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            // getId() is the id of the container this fragment was added to, so the target lands
            // in the same view.
            ft.replace(getId(), targetFragment, newFragTag);
            ft.addToBackStack(newFragTag);
            ft.commit();

        }
    }


    /**
     * Same steps and tag rule as replaceFragmentOfContainer.
     */
    public void replaceFragmentOfContainerwithData(FragmentManager supportFragmentManager, Fragment targetFragment) {
        final String newFragTag = targetFragment.getClass().getName();

        if (!supportFragmentManager.popBackStackImmediate(newFragTag, 0)
                && supportFragmentManager.findFragmentByTag(newFragTag) == null) {
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.replace(getId(), targetFragment, newFragTag);
            ft.addToBackStack(newFragTag);
            ft.commit();

        }
    }


}
