/*
 * Declares what a view offers its presenter of type T: network checks, error and message display,
 * parsing helpers for numbers and text, fragment navigation, a yes/no dialog, redirection,
 * keyboard hiding and a loading indicator. setPresenter links the presenter to the view.
 */
package com.lanvalor.app.utils;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public interface BaseView<T> {

    public boolean isNetworkConnected();

    public void onError(int stringId);

    public void onError(String message);

    public void showMessage(int stringId);

    public void showMessage(String message);

    public int intoInteger(String data);

    public float intoFloat(String data);

    public double intoDouble(String data);

    public String intoString(TextView data);

    public String getUserAuth();

    public void addFragment(Fragment mFragment, boolean isBackstack);

    public void addFragment(Fragment mFragment);

    /**
     * The given listener receives the dialog's button clicks.
     */
    public void showYesNoDialog(DialogInterface.OnClickListener action);

    public void redirectOn(Class<?> cls);

    public void hideKeyboard();

    public void showLoading();

    public void hideLoading();

    public void setPresenter(T presenter);

}
