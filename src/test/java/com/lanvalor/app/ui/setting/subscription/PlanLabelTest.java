/*
 * Robolectric test that stores a Stat per packageId, opens SubscriptionPlanActivity and reads the
 * label its pager fragment shows.
 */
package com.lanvalor.app.ui.setting.subscription;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanvalor.app.R;
import com.lanvalor.app.ui.setting.SubTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The current-plan label FragmentSub5 shows in SubscriptionPlanActivity's pager, per stored packageId. */
@RunWith(RobolectricTestRunner.class)
public class PlanLabelTest {

    private static String shown(String packageId, int view) throws Exception {
        SubTestKit.saveStat(false, packageId);
        SubscriptionPlanActivity a = Robolectric.buildActivity(SubscriptionPlanActivity.class).setup().get();
        // The label sits in a pager fragment, so the test waits until the view can be found before
        // reading it.
        SubTestKit.until(() -> a.findViewById(view) != null);
        return ((TextView) a.findViewById(view)).getText().toString();
    }

    @Test
    public void labelPerPackageId() throws Exception {
        String[] packages = {"1", "2", "3", "4", "7"};
        int[] labels = {R.string.month, R.string.quartely, R.string.bianual, R.string.anual, R.string.weekly};
        // packages and labels are parallel: "1" shows R.string.month, "7" shows R.string.weekly.
        for (int i = 0; i < packages.length; i++) {
            assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(labels[i]), shown(packages[i], R.id.txt_currplan));
        }
        assertEquals("No subscription", shown("5", R.id.txt_expire));
        // The 3 days come from remaningDate 3, which saveStat stores with every package.
        assertEquals("Your free plan ends in 3 days", shown("6", R.id.txt_expire));
    }
}
