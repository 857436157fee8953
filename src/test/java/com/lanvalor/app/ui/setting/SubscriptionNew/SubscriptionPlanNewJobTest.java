/*
 * End-to-end Robolectric test of the annual plan. signUp stores a Stat from the backend and
 * installStore fakes the billing service, so the real billing client binds; Buy now only sets
 * packageId 4 while the backend still holds "6". The package changes only once the store
 * broadcasts the purchase: the app then acknowledges it, the local and backend Stat become "4",
 * and a dialog confirms the plan.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import static com.lanvalor.app.ui.setting.SubTestKit.until;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.lanvalor.app.R;
import com.lanvalor.app.ui.setting.SubTestKit;
import com.lanvalor.app.utils.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Plan list, plan dialog, Buy now; the store reports the purchase; acknowledge, then buy-subscription and the stored Stat. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlanNewJobTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }


    @Test
    public void annualPlanBoughtThroughTheStoreIsAcknowledgedAndSaved() throws Exception {
        String token = SubTestKit.signUp();
        SubTestKit.installStore();
        SubscriptionPlanNewActivity a = Robolectric.buildActivity(SubscriptionPlanNewActivity.class).setup().get();
        assertEquals(a.getString(R.string.amountYear2) + "/" + a.getString(R.string.year), a.txt_peryear.getText().toString());
        // Buy now is pressed only once the billing client has bound to the test store.
        until(() -> a.purchaseHelper.isServiceConnected());

        a.findViewById(R.id.txt_yearsub).performClick();
        Dialog plan = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.save_41per), ((TextView) plan.findViewById(R.id.txt_saveoff)).getText().toString());
        plan.findViewById(R.id.txt_buynow).performClick();
        until(() -> a.packageId == 4);
        assertEquals("6", SubTestKit.stat(token).getSubscriptionPlan().getPackageId());

        SubTestKit.reportPurchase(a, "hsub1");
        until(() -> "4".equals(new AppSettings(a).getSubscription().getSubscriptionPlan().getPackageId()));
        assertEquals("4", SubTestKit.stat(token).getSubscriptionPlan().getPackageId());
        // reportPurchase used "tok-" + "hsub1" as the purchase token and the test store records
        // each "tok-" argument it receives, so "[tok-hsub1]" means one acknowledgement of this
        // purchase.
        assertEquals("[tok-hsub1]", SubTestKit.ACKNOWLEDGED.toString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your Annual plan is active.", message.getText().toString());
    }
}
