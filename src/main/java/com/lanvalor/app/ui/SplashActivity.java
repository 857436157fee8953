package com.lanvalor.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.lanvalor.app.MainActivity;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.login.LoginActivity;
import com.lanvalor.app.utils.AppSettings;

/**
 * Launcher. A stored user with an id and a first name (the test WouYouApplication makes) goes to
 * MainActivity, anyone else to LoginActivity.
 */
public class SplashActivity extends PermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        UserModal userModal = new AppSettings(this).getPersonDetail();
        if (!userModal.getId().isEmpty() && !userModal.getFirstName().isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
