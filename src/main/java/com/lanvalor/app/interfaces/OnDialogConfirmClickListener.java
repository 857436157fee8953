/*
 * Single-method callback interface whose implementer receives an Activity as its only argument.
 */
package com.lanvalor.app.interfaces;

import android.app.Activity;

public interface OnDialogConfirmClickListener {
    void onDialogConfirmClick(Activity activity);
}
