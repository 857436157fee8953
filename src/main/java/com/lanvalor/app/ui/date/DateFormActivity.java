/*
 * Holds the date form's views and values, validates them and leaves the final step to a subclass
 * through onSubmit. onCreate inflates the layout, binds the views and calls ClickTabListener,
 * which subclasses extend after calling super. Clicks, Places autocomplete and the image picker
 * feed the shared fields lat, lng and imageUrl and the tag list. checkValidField copies the text
 * fields into title, description and the rest just before onSubmit reads them. isTemplate, set by
 * setTemplateMode, decides whether the title, description and venue are editable and whether phone
 * and website clicks dial or browse.
 */
package com.lanvalor.app.ui.date;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.adapter.profile.SpinnerAdapter;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.date.Images.DateImageListActivity;
import com.lanvalor.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The date form shared by CreateDateActivity and EditDateActivity (one layout). Their committed
 * _ViewBindings fill these fields and send every bound click to onClick. A date from a template
 * keeps the template's title, description, picture and venue.
 */
public abstract class DateFormActivity extends PermissionActivity {
    TextView txt_hometitle, txt_title, txt_describe, txt_submit, txt_next;
    ImageView img_template, img_camera, img_date;
    CheckBox chkActive, chkCultural, chkDining, chk_weekday, chk_weekend, chkdaytime, chkevening, chkspecify;
    EditText edt_title, edt_describe, edt_date, edt_reason;
    AutoCompleteTextView edt_location, edt_tag, edt_venue, edt_phone, edt_website;
    TextInputLayout text_title_layout, text_describe_layout, text_location_layout, text_date_layout,
            text_reason_layout, text_venue_layout;
    RadioGroup rdgpay;
    RadioButton rdme, rdyou, rdboth;
    Spinner spn_coast;
    TagContainerLayout mTagContainerLayout;
    LinearLayout ll_venue, ll_phone, ll_website;

    /**
     * These are the spinner labels in order. Position 0, "Cost", stands for no choice and fails
     * validation, and a saved cost maps back to a position through this list.
     */
    List<String> coastList = Arrays.asList("Cost", "Free", "$", "$$", "$$$", "$$$$");
    /**
     * imageUrl starts empty so showImage draws the default picture. The other strings stay null
     * until checkValidField fills them.
     */
    String imageUrl = "", title, description, location, venue, venuePhone, venueWebsite, reason, coast;
    double lat = 0, lng = 0;
    boolean isTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_date);
        // Binding must come before ClickTabListener, which touches the bound views at once.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        spn_coast.setAdapter(new SpinnerAdapter(coastList, this));
        // The date field starts disabled because chkspecify starts unchecked. The listener below
        // enables it only while a specific date is wanted.
        edt_date.setEnabled(false);
        // A specific date excludes the weekday, weekend, daytime and evening options.
        chkspecify.setOnCheckedChangeListener((compoundButton, b) -> {
            // Checking chkspecify unchecks and disables the four general options. Unchecking
            // re-enables them without re-checking any.
            for (CheckBox checkBox : new CheckBox[]{chk_weekday, chk_weekend, chkdaytime, chkevening}) {
                if (b) {
                    checkBox.setChecked(false);
                }
                checkBox.setEnabled(!b);
            }
            if (!b) {
                // Clearing the date on uncheck keeps an old date from being sent when the specific
                // option is off.
                edt_date.setText("");
            }
            edt_date.setEnabled(b);
        });
        edt_location.setOnClickListener(this::onClick);
        // Returning true consumes every editor action, including an empty entry, which is ignored.
        edt_tag.setOnEditorActionListener((v, actionId, event) -> {
            String tag = edt_tag.getText().toString().trim();
            if (!tag.isEmpty()) {
                searchTag(tag);
            }
            return true;
        });
        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
                // Only the cross removes a tag; plain and long clicks do nothing.
                mTagContainerLayout.removeTag(position);
            }
        });
        // The form starts in editable mode, and subclasses switch to template mode after filling
        // it.
        setTemplateMode(false);
    }

    /**
     * Puts a template's or a stored date's values into the form.
     */
    void fillForm(String title, String description, String location, String image, String venue, String phone,
                  String website, boolean active, boolean culture, boolean dining, List<Double> geo, List<String> tags) {
        edt_title.setText(title);
        txt_title.setText(title);
        edt_describe.setText(description);
        txt_describe.setText(description);
        edt_location.setText(location);
        edt_venue.setText(venue);
        edt_phone.setText(phone);
        edt_website.setText(website);
        chkActive.setChecked(active);
        chkCultural.setChecked(culture);
        chkDining.setChecked(dining);
        // The list needs at least two entries: index 0 is stored as lng and index 1 as lat. A
        // shorter or null list leaves the previous coordinates.
        if (geo != null && geo.size() > 1) {
            lng = geo.get(0);
            lat = geo.get(1);
        }
        if (tags != null) {
            // A null tag list leaves the existing tags in place instead of clearing them.
            mTagContainerLayout.setTags(tags);
        }
        // Null becomes the empty string because showImage calls isEmpty on imageUrl.
        imageUrl = image == null ? "" : image;
        showImage();
    }

    void setTemplateMode(boolean template) {
        isTemplate = template;
        txt_title.setVisibility(template ? View.VISIBLE : View.GONE);
        txt_describe.setVisibility(template ? View.VISIBLE : View.GONE);
        text_title_layout.setVisibility(template ? View.GONE : View.VISIBLE);
        text_describe_layout.setVisibility(template ? View.GONE : View.VISIBLE);
        img_camera.setVisibility(template ? View.GONE : View.VISIBLE);
        // In template mode the venue fields stop taking focus, so taps reach onClick instead of
        // starting an edit.
        for (AutoCompleteTextView field : new AutoCompleteTextView[]{edt_venue, edt_phone, edt_website}) {
            field.setFocusable(!template);
            field.setFocusableInTouchMode(!template);
        }
        // Each venue row is hidden only in template mode when its value is empty; in edit mode all
        // three rows show. The check reads the current text, so the form must be filled first.
        ll_venue.setVisibility(!template || !edt_venue.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
        ll_phone.setVisibility(!template || !edt_phone.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
        ll_website.setVisibility(!template || !edt_website.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showImage() {
        if (imageUrl.isEmpty()) {
            Picasso.with(this).load(R.drawable.ic_deftemp).transform(Utils.Transfor2()).into(img_template);
        } else {
            // A stored URL is passed through ImageConvertorHeight with 400 before loading, and
            // both branches apply the same transform.
            Picasso.with(this).load(Utils.ImageConvertorHeight(this, imageUrl, 400)).transform(Utils.Transfor2()).into(img_template);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_camera:
                // 92 is both the request code and the result code that onActivityResult expects
                // back, together with "imageUrl".
                startActivityForResult(new Intent(this, DateImageListActivity.class), 92);
                break;
            case R.id.edt_date:
                // This opens the date picker that writes into edt_date, reveals the date icon and
                // clears any earlier error on the date.
                Utils.getcurrentDateTime(edt_date, this, 1, 0, 0, 0, 0, 0);
                img_date.setVisibility(View.VISIBLE);
                Utils.clearError(this, text_date_layout, edt_date, getString(R.string.hint_date));
                break;
            case R.id.edt_location:
                // Request code 1 fills the location field and 2 fills the venue field when the
                // place comes back.
                openPlaces(1);
                break;
            case R.id.edt_venue:
                openPlaces(2);
                break;
            case R.id.edt_phone:
                // A template's venue number opens the dialer, as on the template preview.
                if (isTemplate && !edt_phone.getText().toString().isEmpty() && !edt_phone.getText().toString().equalsIgnoreCase("Not Available")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + edt_phone.getText().toString())));
                    } catch (ActivityNotFoundException e) {
                        // The toast shows when no app can handle the dial intent.
                        Utils.showToast(this, "An error occurred");
                    }
                }
                break;
            case R.id.edt_website:
                if (isTemplate && !edt_website.getText().toString().isEmpty() && !edt_website.getText().toString().equalsIgnoreCase("Not Available")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("pageNo", 1);
                    intent.putExtra("url", edt_website.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.txt_next:
            case R.id.txt_submit:
                // The keyboard is hidden before validation so any error or toast is visible.
                Utils.hideSoftKeyboard(this);
                if (checkValidField()) {
                    onSubmit();
                }
                break;
        }
    }

    /**
     * Called with the checked values in the fields: preview a new date, or save an edited one.
     */
    abstract void onSubmit();

    void openPlaces(int requestCode) {
        Places.initialize(this, "YOUR_PLACES_API_KEY");
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        // The overlay asks for the ID, address components, name, address and coordinates. The
        // request code tells onActivityResult which field to fill.
        startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this), requestCode);
    }

    /**
     * Checks the fields in screen order, showing one error at a time, and keeps their values.
     */
    boolean checkValidField() {
        // Values are copied before any check, so even a failed check updates these fields.
        title = edt_title.getText().toString().trim();
        description = edt_describe.getText().toString().trim();
        location = edt_location.getText().toString().trim();
        venue = edt_venue.getText().toString().trim();
        venuePhone = edt_phone.getText().toString().trim();
        venueWebsite = edt_website.getText().toString().trim();
        reason = edt_reason.getText().toString().trim();
        // The spinner position indexes coastList, so the two must keep the same order.
        coast = coastList.get(spn_coast.getSelectedItemPosition());
        if (title.isEmpty()) {
            Utils.showError(this, text_title_layout, edt_title, getString(R.string.empty_title), R.drawable.ic_error);
        } else if (description.isEmpty()) {
            Utils.showError(this, text_describe_layout, edt_describe, getString(R.string.empty_description), R.drawable.ic_error);
        } else if (location.isEmpty()) {
            Utils.showError(this, text_location_layout, edt_location, getString(R.string.empty_location), R.drawable.ic_error);
        } else if (!chkActive.isChecked() && !chkCultural.isChecked() && !chkDining.isChecked()) {
            Utils.showToast(this, getString(R.string.empty_category));
        } else if (chkspecify.isChecked() && edt_date.getText().toString().isEmpty()) {
            // The date icon is hidden so the error shows on the empty date field.
            img_date.setVisibility(View.GONE);
            Utils.showError(this, text_date_layout, edt_date, getString(R.string.hint_date), R.drawable.ic_error);
        } else if (!chkspecify.isChecked() && !chk_weekday.isChecked() && !chk_weekend.isChecked() && !chkdaytime.isChecked() && !chkevening.isChecked()) {
            Utils.showToast(this, getString(R.string.empty_when));
        } else if (spn_coast.getSelectedItemPosition() == 0) {
            Utils.showToast(this, getString(R.string.empty_cost));
        } else {
            return true;
        }
        return false;
    }

    /**
     * "Me", "You" or "Both", the words CreateDatePreviewActivity shows and maps to whoWillPay.
     */
    String whoPay() {
        int checked = rdgpay.getCheckedRadioButtonId();
        // Any other id, including -1 when nothing is checked, gives "Me".
        return checked == R.id.rdyou ? "You" : checked == R.id.rdboth ? "Both" : "Me";
    }

    /**
     * A tag the server knows (search-tag) is added at once; a new one is first saved with add-tags.
     */
    void searchTag(String tag) {
        // A tag already in the container just clears the input, and no request is made.
        if (mTagContainerLayout.getTags().contains(tag)) {
            edt_tag.setText("");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("search", tag);
        RestClient.getService().getSearchTag(getUserAuth(), map).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Status 200 from search-tag means the tag is added locally. Any other reply,
                // including an unsuccessful HTTP response, falls to serviceAddTag.
                if (response.isSuccessful() && response.body().statusCode == 200) {
                    addTag(tag);
                } else {
                    serviceAddTag(tag);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    new ApiError(DateFormActivity.this, t);
                }
            }
        });
    }

    void serviceAddTag(String tag) {
        HashMap<String, Object> map = new HashMap<>();
        // The JSON body is {"tags": [tag]}.
        map.put("tags", new JSONArray(Collections.singletonList(tag)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RestClient.getService().addTags(getUserAuth(), body).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (!response.isSuccessful()) {
                    Utils.showMessageDialog(DateFormActivity.this, "", ApiError.SERVER_ERROR);
                } else if (response.body().statusCode == 200) {
                    addTag(tag);
                } else {
                    Utils.showMessageDialog(DateFormActivity.this, "", response.body().messages);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (!call.isCanceled()) {
                    new ApiError(DateFormActivity.this, t);
                }
            }
        });
    }

    void addTag(String tag) {
        mTagContainerLayout.addTag(tag);
        edt_tag.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 92 also needs result 92, so leaving the picker without a result keeps the
        // current image.
        if (requestCode == 92 && resultCode == 92) {
            imageUrl = data.getStringExtra("imageUrl");
            showImage();
        } else if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            LatLng latLng = place.getLatLng();
            // The first address component's short name becomes the field text, and the coordinates
            // come from the place's LatLng.
            String name = place.getAddressComponents().asList().get(0).getShortName();
            (requestCode == 1 ? edt_location : edt_venue).setText(name);
            lat = latLng.latitude;
            lng = latLng.longitude;
        }
    }
}
