/*
 * Tests MainActivity's create tab using the DateKit and BackendSession helpers. openCreateTab logs
 * in, opens the activity, waits until a subscription is stored, switches to the create tab and
 * clears queued intents. The first test checks header visibility, that three view ids keep fixed
 * values, the template explanation dialog, and the screen each action opens. The second fills
 * package "6" with three dates so both actions show dialogs instead. It then stores package "2" in
 * the same running activity and checks that the actions open their screens again.
 */
package com.lanvalor.app.fragment;

import static com.lanvalor.app.BackendSession.*;
import static com.lanvalor.app.ui.date.DateKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvalor.app.MainActivity;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.ui.date.CreateDateActivity;
import com.lanvalor.app.ui.date.DateKit;
import com.lanvalor.app.ui.date.template.DateTemplateListActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The create tab: its three actions on the pinned ids, the why-template dialog, the date-count gate of plans 5/6. */
@RunWith(RobolectricTestRunner.class)
public class CreateFragmentTest {
    /**
     * Created fresh in setUp, and it is the account whose dates and plan the tests change.
     */
    private JsonObject me;
    private MainActivity main;

    @Before
    public void setUp() {
        // Reset at both ends so dates and stored plans from one test do not reach the next.
        DateKit.reset();
        me = user("Mia", 40.7128, -74.0060, null);
    }

    @After
    public void tearDown() {
        DateKit.reset();
    }

    private void openCreateTab() {
        logIn(me);
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits until the plan is stored, because the second test's gate checks depend on the
        // stored package.
        waitFor(() -> stored().getSubscriptionPlan() != null);
        click(main.findViewById(R.id.rl_create));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(CreateFragment.class.getName()));
        // Cleared so started() sees only the intents from the clicks that follow.
        shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void theTabOffersOwnDateTemplatesAndWhyTemplates() {
        openCreateTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_hometitle).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.edt_search).getVisibility());
        // These compare the generated resource ids with fixed numbers, so they fail if those ids
        // come out differently.
        assertEquals(R.id.img_createown, 2131362334);
        assertEquals(R.id.img_picktemplate, 2131362362);
        assertEquals(R.id.txt_template, 2131363212);

        click(main.findViewById(R.id.txt_template));
        assertTrue(dialog().isShowing());
        // The no button closes the dialog without starting anything.
        click(dialog().findViewById(R.id.txt_no));
        assertFalse(dialog().isShowing());

        click(main.findViewById(R.id.img_createown));
        // Here the own-date screen gets pageNo 1, but with package "2" later the intent has no
        // pageNo extra at all.
        assertEquals(1, started(main, CreateDateActivity.class).getIntExtra("pageNo", 0));
        click(main.findViewById(R.id.img_picktemplate));
        started(main, DateTemplateListActivity.class);
    }

    @Test
    public void planFiveAndSixStopAtTheirMaximumPlansOneToFourDoNot() {
        // Three dates reach package "6"'s cap, and the stored Stat reports totalDateCreated as 3.
        for (int i = 0; i < 3; i++) {
            date(me, "{\"title\":\"Walk " + i + "\"}");
        }
        openCreateTab();
        Stat s = stored();
        assertEquals("6", s.getSubscriptionPlan().getPackageId());
        assertEquals(3, s.getTotalDateCreated());

        // At the cap, creating an own date starts nothing and shows a dialog. Its buy-boost button
        // opens BoostPlanActivity.
        click(main.findViewById(R.id.img_createown));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(dialog().findViewById(R.id.txt_buyboost));
        started(main, BoostPlanActivity.class);
        // Picking a template is gated too. Its dialog's browsing button opens the subscription
        // plans screen.
        click(main.findViewById(R.id.img_picktemplate));
        click(dialog().findViewById(R.id.txt_browsing));
        started(main, SubscriptionPlanNewActivity.class);

        // Only the stored plan changes, without reopening the activity, so the gate reads the
        // stored package on each click.
        s.getSubscriptionPlan().setPackageId("2");
        store(s);
        click(main.findViewById(R.id.img_createown));
        assertFalse(started(main, CreateDateActivity.class).hasExtra("pageNo"));
        click(main.findViewById(R.id.img_picktemplate));
        started(main, DateTemplateListActivity.class);
    }
}
