/*
 * Shows the profile screen from locally stored data. It reads the saved person details and
 * subscription through AppSettings, then fills a header with the first name, computed age,
 * location and profile picture, and labels the current plan by its package id. The header is
 * filled once in onCreateView through clickListener. It is filled again, together with the
 * subscription text, in every onResume, so values saved by the screens it opens appear on return.
 * A single annotated click handler routes each row to another activity, and the boost row opens a
 * dialog whose three options share the clickType field as the current selection.
 */
package com.lanvalor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.ui.EditProfile.EditProfileActivity;
import com.lanvalor.app.ui.EditProfile.PreviewProfileActivity;
import com.lanvalor.app.ui.date.MyAllDatesActivity;
import com.lanvalor.app.ui.profile.AddCompablityScreen;
import com.lanvalor.app.ui.profile.BrowsePrefernceActivity;
import com.lanvalor.app.ui.promos.MyPromosActivity;
import com.lanvalor.app.ui.setting.SettingActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * onCreateView calls the SupportFragment hooks preEffort, clickListener and postEffort in that
 * order around inflation and binding.
 */
public class ProfileFragment extends SupportFragment {
    /**
     * Views bound by ButterKnife.bind in onCreateView; they stay null until that call, so
     * clickListener and onResume can only write to them after it.
     */
    @BindView(R.id.txt_name)
    TextView txt_name;
    /**
     * txt_nosub and txt_expsub receive the plan label and the expiry or remaining-days text that
     * onResume picks by package id.
     */
    @BindView(R.id.txt_nosub)
    TextView txt_nosub;
    @BindView(R.id.txt_expsub)
    TextView txt_expsub;

    /**
     * Loaded by Glide with the first profile-flagged image and given a custom corner shape in both
     * clickListener and onResume.
     */
    @BindView(R.id.img_user)
    ShapeableImageView img_user;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.txt_edit)
    TextView txt_edit;

    @BindView(R.id.rl_manage)
    RelativeLayout rl_manage;

    @BindView(R.id.rl_boost)
    RelativeLayout rl_boost;

    @BindView(R.id.rl_browsepre)
    RelativeLayout rl_browsepre;
    @BindView(R.id.rl_viewedit)
    RelativeLayout rl_viewedit;
    @BindView(R.id.rl_subscription)
    RelativeLayout rl_subscription;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;


    /**
     * Reloaded from a fresh AppSettings in both clickListener and onResume, so they hold the
     * latest stored profile and subscription rather than values from the first view creation.
     */
    AppSettings appSettings;
    Stat stat;

    UserModal userModal;
    /**
     * Title view from the host activity's layout, not this fragment's; it is looked up through
     * getActivity and made visible each time this fragment's view is created.
     */
    TextView txt_hometitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both hooks are empty in this class, so inflation and binding are the only work before
        // clickListener runs.
        preEffort();
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must come before clickListener, which writes into txt_name, txt_city and
        // img_user.
        ButterKnife.bind(this, view);


        // Despite its name, clickListener sets no listeners; it loads the stored profile and fills
        // the header, while clicks are wired by the @OnClick annotation during bind.
        clickListener();

        txt_hometitle = getActivity().findViewById(R.id.txt_hometitle);
        txt_hometitle.setVisibility(View.VISIBLE);
        postEffort();
        return view;
    }

    /**
     * ButterKnife attaches this method to all nine ids during bind, and the switch routes by the
     * clicked view's id.
     */
    @OnClick({R.id.rl_subscription, R.id.rl_browsepre, R.id.rl_viewedit, R.id.txt_edit, R.id.rl_manage, R.id.rl_promos, R.id.rl_help, R.id.rl_boost, R.id.rl_browsecompartablity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_subscription:
                startActivity(new Intent(getActivity(), SubscriptionPlanNewActivity.class));
                break;
            // The boost row opens a dialog over this screen instead of starting a new activity.
            case R.id.rl_boost:
                showAlertDialog();
                break;
            case R.id.rl_browsepre:
                startActivity(new Intent(getActivity(), BrowsePrefernceActivity.class));
                break;
            case R.id.txt_edit:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.rl_viewedit:
                startActivity(new Intent(getActivity(), PreviewProfileActivity.class));
                break;
            // Three destinations receive an int extra under the key pageNo (36, 11 and 2); how
            // each value is used is decided by the receiving activity.
            case R.id.rl_manage:
                Intent manage = new Intent(getActivity(), MyAllDatesActivity.class);
                manage.putExtra("pageNo", 36);
                startActivity(manage);
                break;
            case R.id.rl_promos:
                Intent promo = new Intent(getActivity(), MyPromosActivity.class);
                promo.putExtra("pageNo", 11);
                startActivity(promo);
                break;
            // The help row opens SettingActivity, not a separate help screen.
            case R.id.rl_help:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_browsecompartablity:
                Intent intent = new Intent(getActivity(), AddCompablityScreen.class);
                intent.putExtra("pageNo", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void postEffort() {

    }

    @Override
    public void clickListener() {
        // A new AppSettings is created on every call, and getPersonDetail and getSubscription read
        // the saved values from it.
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();
        stat = appSettings.getSubscription();

        // df_join starts as the current time, so a parse failure still leaves a non-null date and
        // the age is then taken between two near-identical instants.
        Date date = new Date();
        Date df_join = new Date();
        try {
            // The pattern expects a T between date and time and a three-digit millisecond fraction
            // with no zone suffix; parsing in GMT keeps the instant from shifting with the device
            // time zone.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Any exception here, such as a null dob or text that does not match the pattern, is
            // caught and ignored, keeping the default date.
            df_join = format.parse(userModal.getDob());
        } catch (Exception e) {

        }

        // Whole years between the parsed birth instant and now, as computed by Utils.getDiffYears.
        int compare = Utils.getDiffYears(df_join, date);


        // The raw text is the first name, a comma with no space and the age digits, for example a
        // name followed by ",30" for a 30-year-old, passed through Utils.capitalize.
        txt_name.setText(Utils.capitalize(userModal.getFirstName() + "," + compare));
        // Visibility is forced on whatever the location value is.
        txt_city.setVisibility(View.VISIBLE);
        txt_city.setText(userModal.getLocation());

        // Show the first image flagged as profile picture, rounded on all corners but bottom-right
        for (int i = 0; i < userModal.getImageURLs().size(); i++) {
            // Only the first image whose isIsProfile is true is used; the break stops the loop
            // there, and if no image is flagged, img_user keeps whatever it showed before.
            if (userModal.getImageURLs().get(i).isIsProfile()) {
                // Utils.urlImageConvertor is given the stored URL with a 240 by 240 size, and
                // Glide loads the result into img_user asynchronously.
                Glide.with(getActivity())
                        .load(Utils.urlImageConvertor(userModal.getImageURLs().get(i).getImageUrl(), 240, 240))
                        .into(img_user);

                // getDimension returns the resource already converted to pixels for the current
                // screen density.
                float radius = getResources().getDimension(R.dimen.fifteendp);
                float rightZero = getResources().getDimension(R.dimen.zerodp);
                // The builder starts from the view's current shape, so the bottom-right corner
                // keeps whatever that model already had; only the other three corners are set
                // here.
                img_user.setShapeAppearanceModel(
                        img_user.getShapeAppearanceModel()
                                .toBuilder()
                                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                                .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                                .build());
                break;
            }
        }
    }

    /**
     * Only delegates to the base class; nothing is saved or released here.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // Same reload as in clickListener; repeating it on resume makes the header and
        // subscription reflect data saved by the activities opened from this screen.
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();
        stat = appSettings.getSubscription();


        // Built once before the branch and reused by the five paid-plan cases, with the
        // remaining-days value passed in its String form.
        String stringTitle = String.format(getString(R.string.your_subscription), String.valueOf(stat.getSubscriptionPlan().getRemaningDate()));

        // Package ids are compared as strings, ignoring case. Ids 5 and 6 both show the
        // no-subscription label, 6 with a remaining-days text from expiry_frremium. Ids 1, 2, 3, 4
        // and 7 show a period label plus stringTitle. Any other id leaves both views with their
        // previous text.
        if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
            txt_nosub.setText(getString(R.string.no_subscription));
            txt_expsub.setText(getText(R.string.expiry_plan));

        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("1")) {

            // The leading space and parentheses are part of the label text itself, not of the
            // layout.
            txt_nosub.setText(" (" + getString(R.string.monthhly) + ")");
            txt_expsub.setText(stringTitle);
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("2")) {

            txt_nosub.setText(" (" + getString(R.string.quartely2) + ")");
            txt_expsub.setText(stringTitle);
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("3")) {

            txt_nosub.setText(" (" + getString(R.string.bianualy) + ")");
            txt_expsub.setText(stringTitle);
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("4")) {

            txt_nosub.setText(" (" + getString(R.string.anualy) + ")");
            txt_expsub.setText(stringTitle);
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("7")) {

            txt_nosub.setText(" (" + getString(R.string.Weekly1) + ")");
            txt_expsub.setText(stringTitle);
        }  else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6")) {
            // Uses a different format string from stringTitle but the same remaining-days value.
            String stringP = String.format(getString(R.string.expiry_frremium), String.valueOf(stat.getSubscriptionPlan().getRemaningDate()));

            txt_nosub.setText(getString(R.string.no_subscription));
            txt_expsub.setText(stringP);

        }
        // Same dob parsing and current-time fallback as in clickListener.
        Date date = new Date();
        Date df_join = new Date();
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            df_join = format.parse(userModal.getDob());
        } catch (Exception e) {

        }

        int compare = Utils.getDiffYears(df_join, date);

        txt_name.setText(Utils.capitalize(userModal.getFirstName() + "," + compare));
        txt_city.setVisibility(View.VISIBLE);
        txt_city.setText(userModal.getLocation());
        // Same first-profile-image selection, 240 by 240 load and three-corner rounding as in
        // clickListener.
        for (int i = 0; i < userModal.getImageURLs().size(); i++) {
            if (userModal.getImageURLs().get(i).isIsProfile()) {
                Glide.with(getActivity())
                        .load(Utils.urlImageConvertor(userModal.getImageURLs().get(i).getImageUrl(), 240, 240))
                        .into(img_user);

                float radius = getResources().getDimension(R.dimen.fifteendp);
                img_user.setShapeAppearanceModel(
                        img_user.getShapeAppearanceModel()
                                .toBuilder()
                                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                                .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                                .build());
                break;
            }
        }
        // The base onResume runs only after the views have been refreshed, not first.
        super.onResume();
    }

    /**
     * Selected boost option: 1 for the ll_ten row, 2 for ll_five and 3 for ll_one. It is a field
     * so that the anonymous row listeners can change it, and showAlertDialog resets it to 1 each
     * time.
     */
    int clickType = 1;

    public void showAlertDialog() {

        // The layout is inflated with a null parent because setView later places it in the
        // dialog's own container; the dialog uses the CustomDialog style.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.alert_boost, null);
        TextView txt_tenboostprice = dialogView.findViewById(R.id.txt_tenboostprice);
        TextView txt_ten = dialogView.findViewById(R.id.txt_ten);
        TextView txt_tenboost = dialogView.findViewById(R.id.txt_tenboost);
        TextView txt_tenpercent = dialogView.findViewById(R.id.txt_tenpercent);
        TextView txt_tenreg = dialogView.findViewById(R.id.txt_tenreg);
        TextView txt_tenregprice = dialogView.findViewById(R.id.txt_tenregprice);
        LinearLayout ll_ten = dialogView.findViewById(R.id.ll_ten);

        TextView txt_fiveboostprice = dialogView.findViewById(R.id.txt_fiveboostprice);
        TextView txt_fivepercent = dialogView.findViewById(R.id.txt_fivepercent);
        TextView txt_five = dialogView.findViewById(R.id.txt_five);
        TextView txt_fiveboost = dialogView.findViewById(R.id.txt_fiveboost);
        TextView txt_fivereg = dialogView.findViewById(R.id.txt_fivereg);
        TextView txt_fiveregprice = dialogView.findViewById(R.id.txt_fiveregprice);
        LinearLayout ll_five = dialogView.findViewById(R.id.ll_five);

        LinearLayout ll_one = dialogView.findViewById(R.id.ll_one);
        TextView txt_one = dialogView.findViewById(R.id.txt_one);
        TextView txt_oneboost = dialogView.findViewById(R.id.txt_oneboost);
        TextView txt_oneboostprice = dialogView.findViewById(R.id.txt_oneboostprice);
        TextView txt_submit = dialogView.findViewById(R.id.txt_submit);

        // Reset so that each opening starts with option 1 as the value, even if an earlier dialog
        // ended on another row; the initial row colours come from the layout, not from this
        // assignment.
        clickType = 1;
        // Each row listener sets clickType and restyles all three rows: the chosen row gets green
        // drawables and boost_gren text, and the other two get grey drawables with black or
        // textColor text. Because every listener repaints every row, exactly one row is green
        // after any click.
        ll_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickType = 1;
                txt_tenboostprice.setBackgroundResource(R.drawable.boost_greenfull);
                txt_tenboostprice.setTextColor(getResources().getColor(R.color.white_color));
                txt_tenpercent.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_ten.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_tenboost.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_tenreg.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_tenregprice.setTextColor(getResources().getColor(R.color.boost_gren));
                ll_ten.setBackgroundResource(R.drawable.boost_green);


                // The ten and five rows have percent and regular-price views that the one row
                // lacks, so the reset of the one row touches fewer views.
                txt_fiveboostprice.setBackgroundResource(R.drawable.boost_greyfull);
                txt_fiveboostprice.setTextColor(getResources().getColor(R.color.black_color));
                txt_fivepercent.setTextColor(getResources().getColor(R.color.textColor));
                txt_five.setTextColor(getResources().getColor(R.color.black_color));
                txt_fiveboost.setTextColor(getResources().getColor(R.color.black_color));
                txt_fivereg.setTextColor(getResources().getColor(R.color.textColor));
                txt_fiveregprice.setTextColor(getResources().getColor(R.color.textColor));
                ll_five.setBackgroundResource(R.drawable.boost_grey);

                txt_oneboostprice.setBackgroundResource(R.drawable.boost_greyfull);
                txt_oneboostprice.setTextColor(getResources().getColor(R.color.black_color));
                txt_one.setTextColor(getResources().getColor(R.color.black_color));
                txt_oneboost.setTextColor(getResources().getColor(R.color.black_color));
                ll_one.setBackgroundResource(R.drawable.boost_grey);
            }
        });
        ll_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickType = 2;

                txt_tenboostprice.setBackgroundResource(R.drawable.boost_greyfull);
                txt_tenboostprice.setTextColor(getResources().getColor(R.color.black_color));
                txt_tenpercent.setTextColor(getResources().getColor(R.color.textColor));
                txt_ten.setTextColor(getResources().getColor(R.color.black_color));
                txt_tenboost.setTextColor(getResources().getColor(R.color.black_color));
                txt_tenreg.setTextColor(getResources().getColor(R.color.textColor));
                txt_tenregprice.setTextColor(getResources().getColor(R.color.textColor));
                ll_ten.setBackgroundResource(R.drawable.boost_grey);


                txt_fiveboostprice.setBackgroundResource(R.drawable.boost_greenfull);
                txt_fiveboostprice.setTextColor(getResources().getColor(R.color.white_color));
                txt_fivepercent.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_five.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_fiveboost.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_fivereg.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_fiveregprice.setTextColor(getResources().getColor(R.color.boost_gren));
                ll_five.setBackgroundResource(R.drawable.boost_green);

                txt_oneboostprice.setBackgroundResource(R.drawable.boost_greyfull);
                txt_oneboostprice.setTextColor(getResources().getColor(R.color.black_color));
                txt_one.setTextColor(getResources().getColor(R.color.black_color));
                txt_oneboost.setTextColor(getResources().getColor(R.color.black_color));
                ll_one.setBackgroundResource(R.drawable.boost_grey);
            }
        });
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickType = 3;
                txt_tenboostprice.setBackgroundResource(R.drawable.boost_greyfull);
                txt_tenboostprice.setTextColor(getResources().getColor(R.color.black_color));
                txt_tenpercent.setTextColor(getResources().getColor(R.color.textColor));
                txt_ten.setTextColor(getResources().getColor(R.color.black_color));
                txt_tenboost.setTextColor(getResources().getColor(R.color.black_color));
                txt_tenreg.setTextColor(getResources().getColor(R.color.textColor));
                txt_tenregprice.setTextColor(getResources().getColor(R.color.textColor));
                ll_ten.setBackgroundResource(R.drawable.boost_grey);


                txt_fiveboostprice.setBackgroundResource(R.drawable.boost_greyfull);
                txt_fiveboostprice.setTextColor(getResources().getColor(R.color.black_color));
                txt_fivepercent.setTextColor(getResources().getColor(R.color.textColor));
                txt_five.setTextColor(getResources().getColor(R.color.black_color));
                txt_fiveboost.setTextColor(getResources().getColor(R.color.black_color));
                txt_fivereg.setTextColor(getResources().getColor(R.color.textColor));
                txt_fiveregprice.setTextColor(getResources().getColor(R.color.textColor));
                ll_five.setBackgroundResource(R.drawable.boost_grey);

                txt_oneboostprice.setBackgroundResource(R.drawable.boost_greenfull);
                txt_oneboostprice.setTextColor(getResources().getColor(R.color.white_color));
                txt_one.setTextColor(getResources().getColor(R.color.boost_gren));
                txt_oneboost.setTextColor(getResources().getColor(R.color.boost_gren));
                ll_one.setBackgroundResource(R.drawable.boost_green);
            }
        });

        dialogBuilder.setView(dialogView);
        // The dialog is created before the submit listener is set because that listener needs the
        // instance in order to dismiss it; final lets the anonymous class capture it.
        final AlertDialog alertDialogAndroid = dialogBuilder.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Submit only closes the dialog, leaving clickType at the last selected row.
                alertDialogAndroid.dismiss();
            }
        });
        alertDialogAndroid.show();
    }
}
