/*
 * Robolectric tests of SubscriptionPlanNewActivity that seed a stored Stat, open the screen and
 * read its fields directly. open() stores the first-purchase flag with package "6" before the
 * activity is built, so setup() already sees it. plan() clicks a plan row and returns the dialog
 * that row shows.
 */
package com.lanvalor.app.ui.setting.SubscriptionNew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lanvalor.app.R;
import com.lanvalor.app.ui.setting.SubTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules of SubscriptionPlanNewActivity: plan row to store SKU to packageId, and prices by first purchase. */
@RunWith(RobolectricTestRunner.class)
public class PlanRulesTest {
    /**
     * Plan rows from longest to shortest; eachPlanBuysTheSkuOfItsPackage pairs them by index with
     * packageIds 4, 3, 2, 1, 7.
     */
    private static final int[] ROWS = {R.id.txt_yearsub, R.id.txt_sixsub, R.id.txt_threesub, R.id.txt_monthsub, R.id.txt_weeksub};

    private static SubscriptionPlanNewActivity open(boolean firstPurchase) throws Exception {
        SubTestKit.saveStat(firstPurchase, "6");
        return Robolectric.buildActivity(SubscriptionPlanNewActivity.class).setup().get();
    }

    private static Dialog plan(SubscriptionPlanNewActivity a, int row) {
        a.findViewById(row).performClick();
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachPlanBuysTheSkuOfItsPackage() throws Exception {
        int[] packages = {4, 3, 2, 1, 7};
        for (boolean first : new boolean[]{true, false}) {
            SubscriptionPlanNewActivity a = open(first);
            for (int i = 0; i < ROWS.length; i++) {
                plan(a, ROWS[i]).findViewById(R.id.txt_buynow).performClick();
                assertEquals(packages[i], a.packageId);
            }
            // packageId is still 7 from the weekly row just bought, so an unchanged 7 after this
            // call shows Click matched nothing.
            a.Click(first ? "hsub44" : "hsub4");
            assertEquals("an SKU of the other price set maps to nothing", 7, a.packageId);
        }
    }

    @Test
    public void pricesAndDiscountsFollowFirstPurchase() throws Exception {
        SubscriptionPlanNewActivity first = open(true);
        // A first purchase shows the $70.99 year price saving 41%; a repeat buyer below gets
        // $59.99 saving 50%, and $7.49 instead of $14.99 a month.
        assertEquals("$70.99/year", first.txt_peryear.getText().toString());
        assertEquals("Save 41% off", first.txt_amountyear.getText().toString());
        assertEquals("$14.99/month", first.txt_permonth.getText().toString());
        Dialog week = plan(first, R.id.txt_weeksub);
        // The week dialog reuses the txt_yearsub id for its price line.
        assertEquals("$4.99/weekly", ((TextView) week.findViewById(R.id.txt_yearsub)).getText().toString());
        assertEquals(first.getString(R.string.off_new), ((TextView) week.findViewById(R.id.txt_firstPurchase)).getText().toString());

        SubscriptionPlanNewActivity again = open(false);
        assertEquals("$59.99/year", again.txt_peryear.getText().toString());
        assertEquals("Save 50% off", again.txt_amountyear.getText().toString());
        assertEquals("$7.49/month", again.txt_permonth.getText().toString());
        Dialog year = plan(again, R.id.txt_yearsub);
        assertEquals(again.getString(R.string.save_50per), ((TextView) year.findViewById(R.id.txt_saveoff)).getText().toString());
        assertEquals(again.getString(R.string.off_on), ((TextView) year.findViewById(R.id.txt_firstPurchase)).getText().toString());
    }
}
