/*
 * Callback contract for reporting a billing failure as a text message.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

public interface BillingUpdatesListener {

    void onBillingError(String error);
}
