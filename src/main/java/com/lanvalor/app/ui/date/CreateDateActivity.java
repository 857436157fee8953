/*
 * Opens the shared date form for a new date and, on a valid submit, hands every field to
 * CreateDatePreviewActivity as intent extras instead of calling the server itself. When the
 * launching intent carries a template, the form is filled from it and switched to template mode,
 * and the template's promotion extras are carried along. Without a template, the promotion fields
 * keep their defaults of empty, "No" and empty. onSubmit runs only after
 * DateFormActivity.checkValidField has copied the trimmed field values into the shared fields it
 * reads.
 */
package com.lanvalor.app.ui.date;

import android.content.Intent;

import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.TemplateDateModal;

/**
 * A new date, from scratch or from a template ("data", with its promotion), previewed on
 * CreateDatePreviewActivity, which creates it.
 */
public class CreateDateActivity extends DateFormActivity {
    TemplateDateModal templateDateModal;
    /**
     * These defaults are used when no template is passed. A template replaces all three with
     * whatever its intent extras hold.
     */
    String promotionId = "", promoApplied = "No", promoTitle = "";

    @Override
    public void ClickTabListener() {
        // The base call binds the listeners and ends in setTemplateMode(false), so the template
        // branch below must come after it to leave the form in template mode.
        super.ClickTabListener();
        txt_hometitle.setText(R.string.create_a_date);
        templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("data");
        if (templateDateModal != null) {
            promotionId = getIntent().getStringExtra("promotionId");
            promoApplied = getIntent().getStringExtra("promoApplied");
            promoTitle = getIntent().getStringExtra("promoTitle");
            TemplateDateModal t = templateDateModal;
            fillForm(t.getTitle(), t.getDescription(), t.getLocation(), t.getDateImageUrl(), t.getVenueName(), t.getVenuePhone(),
                    t.getVenueWebsite(), t.isActive(), t.isCulture(), t.isDining(), t.getGeoAddress(), t.getTags());
            // A template's geoAddress is [lat, lng], as TemplatePreviewActivity and TemplateDateAdapter read it.
            if (t.getGeoAddress() != null && t.getGeoAddress().size() > 1) {
                // These lines run after fillForm, which stores index 0 as lng and index 1 as lat,
                // so they overwrite that pair. For a template list [12.5, 77.6], lat ends as 12.5
                // and lng as 77.6.
                lat = t.getGeoAddress().get(0);
                lng = t.getGeoAddress().get(1);
            }
            // This is called after fillForm so the venue, phone and website rows are hidden only
            // when the template left them empty.
            setTemplateMode(true);
        }
    }

    @Override
    void onSubmit() {
        Intent intent = new Intent(this, CreateDatePreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("location", location);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("venue", venue);
        intent.putExtra("venuePhone", venuePhone);
        intent.putExtra("venueWebsite", venueWebsite);
        intent.putExtra("isActive", chkActive.isChecked());
        intent.putExtra("isCultural", chkCultural.isChecked());
        intent.putExtra("isDining", chkDining.isChecked());
        intent.putExtra("isSpecify", chkspecify.isChecked());
        // The special date travels as the text shown in edt_date. It is empty when no specific
        // date is chosen, because chkspecify clears it when unchecked.
        intent.putExtra("seekingSpecialDate", edt_date.getText().toString());
        intent.putExtra("seekingWeekDay", chk_weekday.isChecked());
        intent.putExtra("seekingWeekEnd", chk_weekend.isChecked());
        intent.putExtra("seekingDayTime", chkdaytime.isChecked());
        intent.putExtra("seekingEvening", chkevening.isChecked());
        // whoPay turns the radio choice into "Me", "You" or "Both".
        intent.putExtra("whoPay", whoPay());
        intent.putExtra("reason", reason);
        intent.putExtra("coast", coast);
        // Tags go as a String array copied from the tag container's current list.
        intent.putExtra("tags", mTagContainerLayout.getTags().toArray(new String[0]));
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("promoApplied", promoApplied);
        intent.putExtra("promoTitle", promoTitle);
        startActivity(intent);
    }
}
