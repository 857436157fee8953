/*
 * Displays the subscription thank-you layout and nothing more, reading no intent extras and
 * keeping no state.
 */
package com.lanvalor.app.ui.setting.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvalor.app.R;

public class SubscriptionPlanThankuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_plan_thanku);


    }
}
