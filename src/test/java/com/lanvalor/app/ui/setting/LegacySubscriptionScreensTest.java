/*
 * Opens the older subscription screens from SettingActivity after a sign-up. It checks that the
 * pager shows the expiry text and that the plan list shows a toast. It checks that buying the
 * weekly plan through its dialog sets one package on the backend. It also checks that a purchase
 * reported to the store moves both the stored AppSettings subscription and the backend to another
 * package. open taps a row on a screen and returns the activity that tap starts, and the thank-you
 * screen is only checked for inflated content.
 */
package com.lanvalor.app.ui.setting;

import static com.lanvalor.app.ui.setting.SubTestKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.app.R;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscripPlanActivity;
import com.lanvalor.app.ui.setting.subscription.SubscriptionPlanActivity;
import com.lanvalor.app.ui.setting.subscription.SubscriptionPlanThankuActivity;
import com.lanvalor.app.utils.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older purchase screens, reached from the settings screen; billing answers unpaid there until the store reports a purchase. */
@RunWith(RobolectricTestRunner.class)
public class LegacySubscriptionScreensTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }


    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        SubTestKit.tap(from.findViewById(row));
        return SubTestKit.next(from, screen);
    }

    @Test
    public void settingsLeadToThePagerAndToThePlanList() throws Exception {
        String token = SubTestKit.signUp();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        SubscriptionPlanActivity pager = open(settings, R.id.txt_subscriptionplan, SubscriptionPlanActivity.class);
        // txt_expire belongs to a page that the pager adds later, so its presence is polled before
        // it is read.
        until(() -> pager.findViewById(R.id.txt_expire) != null);
        assertEquals(pager.getString(R.string.expiry_frremium, "7"), ((TextView) pager.findViewById(R.id.txt_expire)).getText().toString());

        // Opened from the same settings screen, which is still in place after its first row opened
        // the pager.
        SubscripPlanActivity plans = open(settings, R.id.txt_subscripplan, SubscripPlanActivity.class);
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        plans.findViewById(R.id.txt_weeksub).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_buynow).performClick();
        // The dialog closes once the buy flow has answered, so the test waits for it to close.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("6", SubTestKit.stat(token).getSubscriptionPlan().getPackageId());

        // The local AppSettings copy is polled first, and then the backend is checked for the same
        // package.
        SubTestKit.reportPurchase(plans, "subc_5");
        until(() -> "7".equals(new AppSettings(plans).getSubscription().getSubscriptionPlan().getPackageId()));
        assertEquals("7", SubTestKit.stat(token).getSubscriptionPlan().getPackageId());

        Activity thanks = Robolectric.buildActivity(SubscriptionPlanThankuActivity.class).setup().get();
        // Only checks that the content view has a first child, which means the layout was
        // inflated.
        assertNotNull(((ViewGroup) thanks.findViewById(android.R.id.content)).getChildAt(0));
    }
}
