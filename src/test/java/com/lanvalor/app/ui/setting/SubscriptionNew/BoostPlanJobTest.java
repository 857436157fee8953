/*
 * Robolectric test of buying the weekly boost with no test store installed. Buy now sets the
 * activity's packageId to 7 without a toast, yet the backend still holds package "6" until a
 * purchase broadcast arrives. After that, the stored and backend Stat both hold "7" and a second
 * Buy now is refused with a toast.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import static com.lanvalor.app.ui.setting.SubTestKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvalor.app.R;
import com.lanvalor.app.ui.setting.SubTestKit;
import com.lanvalor.app.utils.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The weekly boost; the store stays unpaid until it reports a purchase, then a subscribed user is refused. */
@RunWith(RobolectricTestRunner.class)
public class BoostPlanJobTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }


    @Test
    public void boostIsBoughtOnceThenRefused() throws Exception {
        String token = SubTestKit.signUp();
        BoostPlanActivity a = Robolectric.buildActivity(BoostPlanActivity.class).setup().get();

        a.findViewById(R.id.txt_buynow).performClick();
        until(() -> a.packageId == 7);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Nothing is paid yet, so the backend Stat keeps the package signUp stored.
        assertEquals("6", SubTestKit.stat(token).getSubscriptionPlan().getPackageId());

        // The SKU subc_5 is the one the boost buys; reportPurchase sends it with the purchase
        // token "tok-subc_5".
        SubTestKit.reportPurchase(a, "subc_5");
        until(() -> "7".equals(new AppSettings(a).getSubscription().getSubscriptionPlan().getPackageId()));
        assertEquals("7", SubTestKit.stat(token).getSubscriptionPlan().getPackageId());

        a.findViewById(R.id.txt_buynow).performClick();
        assertEquals("Sorry! you have already a subscription plan", ShadowToast.getTextOfLatestToast());
    }
}
