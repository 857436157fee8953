/*
 * Drives the promotions screens against the backend set up by SubTestKit.signUp, using until() to
 * poll for asynchronous answers and next() to move on to the screen a tap opened. One test walks
 * the user's own promotion list, switches to the inactive tab, opens a promotion's details and
 * checks the dial and website intents. It then builds a details screen straight from a parsed
 * PromotionData that has an empty phone number. The other test picks a deal from a template
 * preview and follows it through date creation until the backend lists the date with that deal
 * attached.
 */
package com.lanvalor.app.ui.promos;

import static com.lanvalor.app.ui.setting.SubTestKit.next;
import static com.lanvalor.app.ui.setting.SubTestKit.row;
import static com.lanvalor.app.ui.setting.SubTestKit.tap;
import static com.lanvalor.app.ui.setting.SubTestKit.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.BackendSession;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.modal.promotions.PromotionData;
import com.lanvalor.app.ui.date.CreateDateActivity;
import com.lanvalor.app.ui.date.CreateDatePreviewActivity;
import com.lanvalor.app.ui.date.template.DateTemplateListActivity;
import com.lanvalor.app.ui.date.template.TemplatePreviewActivity;
import com.lanvalor.app.ui.setting.SubTestKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My promotions (Active / Inactive, dialer, website) and a deal applied to a date from a template. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsJobTest {
    /** The test's answers land before Robolectric clears the main looper for the next test. */
    @After
    public void awaitAnswers() {
        com.lanvalor.app.BackendSession.awaitAnswers();
    }


    @Test
    public void myPromotionsListActiveAndInactiveAndOpenDialerAndWebsite() throws Exception {
        SubTestKit.signUp();
        MyPromosActivity list = Robolectric.buildActivity(MyPromosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPromosActivity.class).putExtra("pageNo", 11)).setup().get();
        // The adapter is set only once the backend answers, so it is polled, and the null check
        // keeps getItemCount from failing before then.
        until(() -> list.mRecyclerview.getAdapter() != null && list.mRecyclerview.getAdapter().getItemCount() == 2);
        tap(list.txt_inactive);
        // Tapping the inactive tab reloads the list with one row, and that row is the one opened
        // below.
        until(() -> list.mRecyclerview.getAdapter().getItemCount() == 1);

        tap(row(list.mRecyclerview, 0).findViewById(R.id.ll_outer));
        PromotionDetailsActivity details = next(list, PromotionDetailsActivity.class);
        until(() -> details.txt_name.getText().toString().equals("Winter climbing pass"));
        // The get-deal button stays hidden when the details are opened from the user's own list,
        // while the second test taps the same button.
        assertEquals(View.GONE, details.txt_getdeal.getVisibility());
        tap(details.txt_number);
        // The number tap starts a dial intent, not a call, and getNextStartedActivity pops the
        // intent Robolectric recorded.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(555)0100103", dial.getData().toString());
        tap(details.txt_website);
        // The website tap opens the in-app WebViewActivity with the promotion's page in the url
        // extra.
        assertEquals("http://127.0.0.1:8099/uploads/promo3.html", next(details, WebViewActivity.class).getIntent().getStringExtra("url"));

        // Builds the empty-phone case from JSON without the backend: the nested promotionId
        // carries an empty phoneNumber and an expiry far after its created time.
        PromotionData noPhone = new Gson().fromJson("{\"promotionId\":{\"name\":\"Free entry\",\"phoneNumber\":\"\","
                + "\"created\":\"2024-01-01T00:00:00.000Z\",\"expireDate\":\"2099-12-31T23:59:59.000Z\"}}", PromotionData.class);
        PromotionDetailsActivity bare = Robolectric.buildActivity(PromotionDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PromotionDetailsActivity.class).putExtra("pageNo", 0).putExtra("data", noPhone)).setup().get();
        // An empty phone number leaves the number field empty, with no placeholder text.
        assertEquals("", bare.txt_number.getText().toString());
    }

    @Test
    public void dealFromATemplateGoesIntoTheCreatedDate() throws Exception {
        // The token is kept so the backend can be queried directly at the end.
        String token = SubTestKit.signUp();
        Activity templates = Robolectric.buildActivity(DateTemplateListActivity.class).setup().get();
        RecyclerView rv = templates.findViewById(R.id.mRecyclerview);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Switches the template tab before the first row is picked, so row 0 comes from the list
        // this tap shows.
        tap(templates.findViewById(R.id.txt_dianing));
        tap(row(rv, 0));
        TemplatePreviewActivity preview = next(templates, TemplatePreviewActivity.class);
        tap(preview.findViewById(R.id.ll_promo));

        MyPromosActivity deals = next(preview, MyPromosActivity.class);
        until(() -> deals.mRecyclerview.getAdapter() != null);
        tap(row(deals.mRecyclerview, 0).findViewById(R.id.ll_outer));
        PromotionDetailsActivity deal = next(deals, PromotionDetailsActivity.class);
        assertEquals("Two for one cocktails", deal.txt_name.getText().toString());
        // Get deal leads back to a new TemplatePreviewActivity carrying the chosen deal, which the
        // form and its preview then submit.
        tap(deal.txt_getdeal);

        TemplatePreviewActivity withDeal = next(deal, TemplatePreviewActivity.class);
        tap(withDeal.findViewById(R.id.txt_submit));
        CreateDateActivity form = next(withDeal, CreateDateActivity.class);
        ((CheckBox) form.findViewById(R.id.chk_weekday)).setChecked(true);
        ((Spinner) form.findViewById(R.id.spn_coast)).setSelection(1);
        // The form's submit opens a preview, and that preview's own submit creates the date.
        tap(form.findViewById(R.id.txt_submit));
        tap(next(form, CreateDatePreviewActivity.class).findViewById(R.id.txt_submit));
        // Creation is asynchronous, so the user's dates are polled over REST until exactly one
        // exists.
        until(() -> BackendSession.call("GET", token, "api/date/v2/user-dates", null).getAsJsonArray("data").size() == 1);
        JsonObject date = BackendSession.call("GET", token, "api/date/v2/user-dates", null).getAsJsonArray("data").get(0).getAsJsonObject();
        // The created date's first promotion must carry the deal's id, which shows the deal
        // travelled through the template preview, the form and its preview.
        assertEquals("5f0000000000000000000001", date.getAsJsonArray("promotions").get(0).getAsJsonObject().get("_id").getAsString());
    }
}
