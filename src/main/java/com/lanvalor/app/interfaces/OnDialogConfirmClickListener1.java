/*
 * Same shape as OnDialogConfirmClickListener but with a different method name, so one class can
 * implement both interfaces.
 */
package com.lanvalor.app.interfaces;

import android.app.Activity;

public interface OnDialogConfirmClickListener1 {

    void onDialogConfirmClick1(Activity activity);
}
