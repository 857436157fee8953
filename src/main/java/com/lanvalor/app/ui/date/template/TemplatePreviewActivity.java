/*
 * Shows a read-only preview of a date template and, when opened from a promotion, the promotion
 * attached to it, then passes the chosen template on to CreateDateActivity. ClickTabListener reads
 * the intent's "pageNo" extra. With 0, the template comes from the "data" extra and is saved to
 * AppSettings. With 100, the template is read back from AppSettings and the promotion comes from
 * the "promotionModal" extra. Device coordinates come from the fused location client, as a cached
 * fix or one fresh update, and each arrival refreshes the miles shown in txt_distance. onClick
 * turns taps into dialing, an in-app web page, the promos list or date creation, using the fields
 * set up earlier.
 */
package com.lanvalor.app.ui.date.template;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.modal.date.TemplateDateModal;
import com.lanvalor.app.modal.promotions.PromotionData;
import com.lanvalor.app.modal.promotions.PromotionModal;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.test.RoundedCornersTransformation;
import com.lanvalor.app.ui.date.CreateDateActivity;
import com.lanvalor.app.ui.promos.MyPromosActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.io.Serializable;
import java.util.Formatter;

public class TemplatePreviewActivity extends PermissionActivity implements Serializable {
    /**
     * Selects the screen's mode. Only 0 and 100 fill in content; any other value leaves both
     * template fields null and the views at their layout defaults.
     */
    int pageNo = 0;
    @BindView(R.id.ll_webphn)
    LinearLayout ll_webphn;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_except)
    TextView txt_except;
    @BindView(R.id.txt_website)
    TextView txt_website;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_distance)
    TextView txt_distance;
    @BindView(R.id.txt_when)
    TextView txt_when;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.img_template)
    ImageView img_template;
    @BindView(R.id.txt_nopromo)
    TextView txt_nopromo;
    @BindView(R.id.img_promoapplied)
    ImageView img_promoapplied;
    @BindView(R.id.img_promo)
    ImageView img_promo;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_comp)
    TextView txt_comp;
    @BindView(R.id.rl_promo)
    RelativeLayout rl_promo;
    String type;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_gopink)
    ImageView img_gopink;
    /**
     * Template for mode 0, taken from the intent's "data" extra.
     */
    TemplateDateModal templateDateModal;
    AppSettings appSettings;
    /**
     * Template for mode 100, read back from AppSettings where mode 0 saved it.
     */
    TemplateDateModal templateDateModal1;
    @BindView(R.id.txt_venuname)
    TextView txt_venuname;
    @BindView(R.id.txt_website2)
    TextView txt_website2;
    @BindView(R.id.txt_number2)
    TextView txt_number2;
    /**
     * Set to "yes" or "no" by ClickTabListener. The ll_promo tap only does something when it is
     * "yes"; it stays empty in any other mode.
     */
    String promo = "";
    @BindView(R.id.rl_gopink)
    RelativeLayout rl_gopink;
    /**
     * Filled only in mode 100 when the template has promotions, and forwarded to
     * CreateDateActivity.
     */
    String promotionId = "";
    /**
     * Stays "No" unless mode 100 sets it to "yes"; it is forwarded as is.
     */
    String promoApplied = "No";
    String promoTitle = "";
    PromotionData promotionData;
    PromotionModal promotionModal;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Last known device coordinates. Both still at 0.0 means no fix has arrived yet, which is the
     * test onRequestPermissionsResult uses.
     */
    Double latitudeTextView = 0.0, longitTextView = 0.0;
    /**
     * Request code echoed back to onRequestPermissionsResult so it can recognise this location
     * request.
     */
    int PERMISSION_ID = 44;
    Double distance = 0.0;
    /**
     * Keeps the settings screen from opening more than once per activity instance. getLastLocation
     * runs again on every onResume, so coming back with location still off would otherwise reopen
     * it each time.
     */
    boolean locationSettingsShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_preview);
        ButterKnife.bind(this);
        // Created before ClickTabListener runs, because that method calls getLastLocation, which
        // uses this client.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Needs ButterKnife.bind above to have run, since it writes to the bound views.
        ClickTabListener();
    }

    /**
     * Has three outcomes. Without permission it asks for it, and the answer arrives in
     * onRequestPermissionsResult. With location services off it shows a toast and, once, the
     * system location settings. Otherwise it asks for the cached fix. The lint suppression rests
     * on checkPermissions running first.
     */
    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(
                        new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                // A failed task is treated the same as an empty cache. Both fall
                                // back to one fresh update, which is delivered to
                                // mLocationCallback.
                                Location location = task.isSuccessful() ? task.getResult() : null;
                                if (location == null) {
                                    requestNewLocationData();
                                } else {
                                    latitudeTextView = location.getLatitude();
                                    longitTextView = location.getLongitude();
                                    if (pageNo == 0) {
                                        // The template's first two geo-address values are passed
                                        // ahead of the device latitude and longitude. The result
                                        // is rounded by Utils.change to one place and given a "
                                        // mi" suffix.
                                        templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("data");
                                        Log.d("Latlnghim", latitudeTextView + " " + longitTextView);
                                        Double dist = Utils.getMilesFromLatLong(templateDateModal.getGeoAddress().get(0), templateDateModal.getGeoAddress().get(1), latitudeTextView, longitTextView);
                                        txt_distance.setText(Utils.change(dist, 1) + " mi");
                                    } else if (pageNo == 100) {
                                        promotionData = (PromotionData) getIntent().getSerializableExtra("promotionModal");
                                        // appSettings is assigned in ClickTabListener only after
                                        // getLastLocation has been called. This listener runs
                                        // later on the main thread, after ClickTabListener
                                        // returns, so the field is already set by then.
                                        templateDateModal1 = appSettings.getTemplateModal();
                                        Double dis = Utils.getMilesFromLatLong(templateDateModal1.getGeoAddress().get(0), templateDateModal1.getGeoAddress().get(1), latitudeTextView, longitTextView);
                                        Formatter fmt = new Formatter();
                                        txt_distance.setText(Utils.change(dis, 1) + " mi");
                                    }

                                }
                            }
                        }
                );
            } else {
                // Reached when permission is granted but both the GPS and network providers are
                // off.
                Toast.makeText(this, "Please turn on your location...", Toast.LENGTH_LONG).show();
                if (!locationSettingsShown) {
                    locationSettingsShown = true;
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * Asks for a single high-accuracy fix and sends it to mLocationCallback on the calling
     * thread's looper. The callers run on the main thread, so the callback may update txt_distance
     * directly.
     */
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5);
        mLocationRequest.setFastestInterval(0);
        // The request ends after one result, so each call gives at most one callback. onDestroy
        // still removes the callback in case that result never arrived.
        mLocationRequest.setNumUpdates(1);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );
    }

    /**
     * Repeats the distance computation from the onComplete listener and from
     * onRequestPermissionsResult. A change to how distance is worked out has to be made in all
     * three places.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Uses the most recent location in the delivered result.
            Location mLastLocation = locationResult.getLastLocation();

            latitudeTextView = mLastLocation.getLatitude();
            longitTextView = mLastLocation.getLongitude();
            if (pageNo == 0) {
                templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("data");
                Log.d("Latlnghim", latitudeTextView + " " + longitTextView);
                Double dist = Utils.getMilesFromLatLong(templateDateModal.getGeoAddress().get(0), templateDateModal.getGeoAddress().get(1), latitudeTextView, longitTextView);
                txt_distance.setText(Utils.change(dist, 1) + " mi");
            } else if (pageNo == 100) {
                promotionData = (PromotionData) getIntent().getSerializableExtra("promotionModal");
                templateDateModal1 = appSettings.getTemplateModal();
                Double dis = Utils.getMilesFromLatLong(templateDateModal1.getGeoAddress().get(0), templateDateModal1.getGeoAddress().get(1), latitudeTextView, longitTextView);
                Formatter fmt = new Formatter();
                txt_distance.setText(Utils.change(dis, 1) + " mi");
            }
        }
    };

    private boolean checkPermissions() {
        // Either coarse or fine location being granted is enough, or the caller asks for both again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void requestPermissions() {
        // Asks for both levels at once. Because of the grant check in onRequestPermissionsResult,
        // a coarse-only grant is enough to continue.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ID);
    }

    /**
     * True if either the GPS or the network provider is on. Other providers are not considered.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result, for ACCESS_COARSE_LOCATION, is checked here, which
        // checkPermissions also accepts on its own.
        if (requestCode == PERMISSION_ID && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLastLocation();
            // getLastLocation only starts an asynchronous request. This computation uses the
            // coordinates held at this moment, so it runs only once a fix has arrived. The
            // listener or callback later overwrites txt_distance.
            boolean hasFix = latitudeTextView != 0.0 || longitTextView != 0.0;
            // For example, on the first grant both coordinates are still 0.0, so hasFix is false,
            // nothing is computed here, and the distance waits for the asynchronous result.
            if (pageNo == 0 && hasFix) {
                templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("data");
                Log.d("Latlnghim", latitudeTextView + " " + longitTextView);
                Double dist = Utils.getMilesFromLatLong(templateDateModal.getGeoAddress().get(0), templateDateModal.getGeoAddress().get(1), latitudeTextView, longitTextView);
                txt_distance.setText(Utils.change(dist, 1) + " mi");
            } else if (pageNo == 100 && hasFix) {
                promotionData = (PromotionData) getIntent().getSerializableExtra("promotionModal");
                templateDateModal1 = appSettings.getTemplateModal();
                Double dis = Utils.getMilesFromLatLong(templateDateModal1.getGeoAddress().get(0), templateDateModal1.getGeoAddress().get(1), latitudeTextView, longitTextView);
                Formatter fmt = new Formatter();
                txt_distance.setText(Utils.change(dis, 1) + " mi");
            }

        }
    }

    /**
     * Asks for location again each time the screen returns, for example after the user turns
     * location on in settings. Without permission it does nothing here and does not prompt. On
     * first launch, onCreate and onResume both start a request when permission is already granted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (checkPermissions()) {
            getLastLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any single update still pending from reaching the callback after the views are
        // gone.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    /**
     * Fills the screen according to the intent's mode.
     */
    @Override
    public void ClickTabListener() {
        txt_website2.setVisibility(View.VISIBLE);
        txt_website.setVisibility(View.VISIBLE);
        txt_number2.setVisibility(View.VISIBLE);
        txt_number.setVisibility(View.VISIBLE);
        // If the extra is missing, pageNo becomes 1210. That matches neither mode, so only the
        // header text and the label visibility are set.
        pageNo = getIntent().getIntExtra("pageNo", 1210);
        type = getIntent().getStringExtra("type");
        txt_hometitle.setText(getString(R.string.browse_template));
        getLastLocation();
        appSettings = new AppSettings(this);
        if (pageNo == 0) {
            templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("data");
        }
        if (pageNo == 0) {
            templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("data");
            // Saved so that a later mode 100 launch can read the same template back through
            // getTemplateModal. Mode 100 depends on a template saved this way.
            appSettings.saveTemplateModal(templateDateModal);
        } else if (pageNo == 100) {
            promotionData = (PromotionData) getIntent().getSerializableExtra("promotionModal");
            // Marks the promotion as applied for CreateDateActivity. Mode 0 leaves it at "No".
            promoApplied = "yes";
            templateDateModal1 = appSettings.getTemplateModal();
            rl_gopink.setVisibility(View.GONE);
            // Later checks overwrite earlier ones, so dining beats cultural and cultural beats
            // active. For example, isCulture and isDining both true give " Dining".
            String category = " Active";
            if (templateDateModal1.isActive()) {
                category = " Active";
            } else {
                category = "";
            }
            if (templateDateModal1.isCulture()) {
                category = " Cultural";
            }
            if (templateDateModal1.isDining()) {
                category = " Dining";
            }
            if (templateDateModal1.getPromotions().size() != 0 && pageNo == 100) {

                promo = "yes";
                txt_nopromo.setText("Promo Available");
                img_promoapplied.setVisibility(View.GONE);
                img_gopink.setVisibility(View.VISIBLE);
                // The promotion's id is forwarded on submit, so CreateDateActivity knows which
                // promotion was picked.
                promotionId = promotionData.getPromotionId().get_id();
            } else if (templateDateModal1.getPromotions().size() == 0) {
                promo = "no";
                txt_nopromo.setText("No Promo Available");
                img_promoapplied.setVisibility(View.GONE);
                img_gopink.setVisibility(View.GONE);
            }
            txt_category.setText("Category: " + category + "(This is preview)");
            txt_except.setText(templateDateModal1.getDescription());
            txt_location.setText(templateDateModal1.getLocation());
            txt_venuname.setText(templateDateModal1.getVenueName());
            txt_title.setText(templateDateModal1.getTitle());
            Glide.with(this).load(Utils.ImageConvertorHeight(this, templateDateModal1.getDateImageUrl(), 440)).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(this, 25, 2))).into(img_template);
            // In this mode the text set above is hidden, and the promotion card rl_promo is shown
            // instead.
            txt_nopromo.setVisibility(View.GONE);
            rl_promo.setVisibility(View.VISIBLE);
            Glide.with(this).load(promotionData.getPromotionId().getImageURL()).into(img_promo);
            txt_name.setText(promotionData.getPromotionId().getName());
            promoTitle = promotionData.getPromotionId().getName();
            txt_comp.setText(promotionData.getPromotionId().getSortDescription());
            // Utils turns the expiry date into a month name and a date, which are joined with no
            // separator.
            String dateToDisplay = promotionData.getPromotionId().getExpireDate();
            String month = Utils.getDateMonthName(dateToDisplay);
            String date = Utils.getDate2(dateToDisplay);
            txt_date.setText(month + date);
            img_promoapplied.setVisibility(View.GONE);
            txt_website2.setText("Visit Website");
            // An empty website shows "Not Available". onClick checks for that exact text so that
            // it does not open the placeholder as a URL.
            if (templateDateModal1.getVenueWebsite().equalsIgnoreCase("")) {
                txt_website.setText("Not Available");
            } else {
                txt_website.setText(templateDateModal1.getVenueWebsite());
            }
            txt_website2.setVisibility(View.VISIBLE);
            txt_website.setVisibility(View.VISIBLE);
            txt_number2.setText("Phone Number");
            if (templateDateModal1.getVenuePhone().equalsIgnoreCase("")) {
                txt_number.setText("Not Available");
            } else {
                txt_number.setText(templateDateModal1.getVenuePhone());
            }
            txt_number2.setVisibility(View.VISIBLE);
            txt_number.setVisibility(View.VISIBLE);
            // Tapping the promotion card opens MyPromosActivity with pageNo 31 and this
            // promotion's id. The template passed along is the one stored in AppSettings.
            rl_promo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TemplatePreviewActivity.this, MyPromosActivity.class);
                    intent.putExtra("pageNo", 31);
                    intent.putExtra("promoId", promotionData.getPromotionId().get_id());
                    intent.putExtra("promoDetails", appSettings.getTemplateModal());
                    startActivity(intent);
                }
            });
        }
        // Mode 0 uses the same category order as above: dining overrides cultural, which overrides
        // active.
        if (pageNo == 0) {
            String category = " Active";
            if (templateDateModal.isActive()) {
                category = " Active";
            } else {
                category = "";
            }
            if (templateDateModal.isCulture()) {
                category = " Cultural";
            }
            if (templateDateModal.isDining()) {
                category = " Dining";
            }
            // Unlike mode 100, this shows img_promoapplied when the template has promotions. With
            // no promotions both icons are hidden.
            if (templateDateModal.getPromotions().size() != 0 && pageNo != 100) {
                promo = "yes";
                txt_nopromo.setText("Promo Available");
                img_promoapplied.setVisibility(View.VISIBLE);
                img_gopink.setVisibility(View.VISIBLE);
            } else if (templateDateModal.getPromotions().size() == 0) {
                promo = "no";
                txt_nopromo.setText("No Promo Available");
                img_promoapplied.setVisibility(View.GONE);
                img_gopink.setVisibility(View.GONE);
            }
            txt_category.setText("Category: " + category + "(This is preview)");
            txt_except.setText(templateDateModal.getDescription());
            txt_location.setText(templateDateModal.getLocation());
            txt_venuname.setText(templateDateModal.getVenueName());
            // isEmpty here gives the same result as the equalsIgnoreCase("") check used in mode
            // 100.
            if (templateDateModal.getVenueWebsite().isEmpty()) {
                txt_website.setText("Not Available");
            } else {
                txt_website.setText(templateDateModal.getVenueWebsite());
            }
            if (templateDateModal.getVenuePhone().isEmpty()) {
                txt_number.setText("Not Available");
            } else {
                txt_number.setText(templateDateModal.getVenuePhone());
            }
            txt_title.setText(templateDateModal.getTitle());
            Glide.with(this).load(Utils.ImageConvertorHeight(this, templateDateModal.getDateImageUrl(), 440)).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(this, 25, 2))).into(img_template);
        }
    }

    /**
     * Handles the bound taps. Each branch reads state prepared by ClickTabListener, so it depends
     * on that method having run.
     */
    @OnClick({R.id.img_back, R.id.ll_promo, R.id.txt_website, R.id.txt_number, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_promo:
                // Does nothing unless a mode found promotions. It passes whichever template
                // belongs to the current mode.
                if (promo.equalsIgnoreCase("yes")) {
                    Intent intent = new Intent(this, MyPromosActivity.class);
                    intent.putExtra("pageNo", 0);
                    intent.putExtra("type", type);
                    intent.putExtra("promoDetails", pageNo == 100 ? templateDateModal1 : templateDateModal);
                    startActivity(intent);
                }
                break;

            case R.id.txt_number:
                // The label's own text is the source of the number, and the "Not Available"
                // placeholder is skipped. ACTION_DIAL only opens the dialer, and a missing dialer
                // app falls through to the toast.
                if (!txt_number.getText().toString().isEmpty() && !txt_number.getText().toString().equalsIgnoreCase("Not Available")) {
                    Uri number = Uri.parse("tel:" + txt_number.getText().toString());
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    try {
                        startActivity(callIntent);

                    } catch (SecurityException | ActivityNotFoundException e) {
                        Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();

                    }
                }
                break;
            case R.id.txt_submit:
                // Mode 0 forwards an empty promotion id; mode 100 forwards the selected one. In
                // any other mode no "data" extra is added. The target always gets pageNo 0.
                Intent intent = new Intent(this, CreateDateActivity.class);
                if (pageNo == 0) {
                    intent.putExtra("data", templateDateModal);
                    intent.putExtra("promotionId", "");
                } else if (pageNo == 100) {
                    intent.putExtra("data", templateDateModal1);
                    intent.putExtra("promotionId", promotionId);
                }
                intent.putExtra("pageNo", 0);
                intent.putExtra("type", type);
                intent.putExtra("promoApplied", promoApplied);
                intent.putExtra("promoTitle", promoTitle);

                startActivity(intent);
                break;
            case R.id.txt_website:
                // Uses the label text as the URL and opens it in WebViewActivity with pageNo 1.
                // The "Not Available" placeholder is skipped.
                if (!txt_website.getText().toString().isEmpty() && !txt_website.getText().toString().equalsIgnoreCase("Not Available")) {
                    Intent intent1 = new Intent(this, WebViewActivity.class);
                    intent1.putExtra("pageNo", 1);
                    intent1.putExtra("url", txt_website.getText().toString());
                    startActivity(intent1);
                }
                break;
        }
    }
}
