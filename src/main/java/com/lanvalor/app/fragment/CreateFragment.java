/*
 * Screen offering two ways to create a date, from scratch or from a template, gated by the
 * subscription stored in AppSettings. onCreateView inflates the layout, binds it with Butter
 * Knife, shows the host activity's title and hides its search widgets, then runs the preEffort,
 * clickListener and postEffort hooks in that order. onResume hides the search widgets again each
 * time the screen returns. Clicks arrive at one onClick, which either opens an explanatory dialog
 * or reloads the subscription and then starts the create or template activity, or shows
 * showBuyAlert when a limited plan has no dates left.
 */
package com.lanvalor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.ui.date.CreateDateActivity;
import com.lanvalor.app.ui.date.template.DateTemplateListActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.BoostPlanActivity;
import com.lanvalor.app.ui.setting.SubscriptionNew.SubscriptionPlanNewActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

public class CreateFragment extends SupportFragment {

    /**
     * These header and search views belong to the host activity's layout, not this fragment's, and
     * are looked up through getActivity().
     */
    LinearLayout spndateType;

    Stat subscription;
    AppSettings appSettings;

    TextView txt_hometitle;
    ImageView img_search,img_search1,img_cross;
    AutoCompleteTextView edt_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        preEffort();

        View view = inflater.inflate(R.layout.fragment_create, container, false);

        ButterKnife.bind(this, view);

        // The activity layout must contain every one of these ids; a missing one leaves a null
        // field, and setVisibility then throws.
        txt_hometitle = getActivity().findViewById(R.id.txt_hometitle);
        txt_hometitle.setVisibility(View.VISIBLE);

        img_search=getActivity().findViewById(R.id.img_search);
        img_search1=getActivity().findViewById(R.id.img_search1);
        edt_search=getActivity().findViewById(R.id.edt_search);
        spndateType=getActivity().findViewById(R.id.spndateType);
        img_cross=getActivity().findViewById(R.id.img_cross);

        img_search1.setVisibility(View.GONE);
        spndateType.setVisibility(View.GONE);

        img_search.setVisibility(View.GONE);
        edt_search.setVisibility(View.GONE);
        img_cross.setVisibility(View.GONE);

        // clickListener hides the keyboard and loads the subscription before postEffort runs.
        clickListener();
        postEffort();

        return view;
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void clickListener() {

        Utils.hideSoftKeyboard(getActivity());

        appSettings=new AppSettings(getActivity());
        // Snapshot taken at creation; onClick reads the subscription again on each tap, so changes
        // saved in AppSettings later are still seen.
        subscription=appSettings.getSubscription();

    }

    @Override
    public void postEffort() {

    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, hiding again any search controls that another screen
        // may have shown.
        img_search1.setVisibility(View.GONE);
        spndateType.setVisibility(View.GONE);

        img_search.setVisibility(View.GONE);
        edt_search.setVisibility(View.GONE);
        img_cross.setVisibility(View.GONE);

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handlers are bound by the raw ids listed here, while the body matches view ids against R.id
     * names; an id that meets none of the three checks does nothing.
     */
    @OnClick({2131362362, 2131362363, 2131362334, 2131363212})
    public void onClick(View view) {
        int getId = view.getId();

        if (getId == R.id.txt_template) {
            showAlertDialog();
        }

        if(getId==R.id.img_createown){
            appSettings=new AppSettings(getActivity());
            // Read fresh on each tap rather than using the field set in clickListener.
            subscription=appSettings.getSubscription();

            // Packages 1-4 have no limit on created dates
            if(subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("1")||
                    subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("2")||
                    subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("3")||
                    subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("4")){

                Intent i=new Intent(getActivity(),CreateDateActivity.class);
                startActivity(i);
            }else{
                // Remaining dates are the maximum allowed minus those created. With a maximum of 3
                // and 2 created, 1 remains and the create screen opens; with 3 created the result
                // is 0 and the buy dialog is shown instead.
                if((subscription.getSubscriptionPlan().getMaximumDate().intValue()-subscription.getTotalDateCreated())>0){
                    Intent i = new Intent(getActivity(), CreateDateActivity.class);
                    // pageNo is sent only on this limited-plan path; unlimited plans open the
                    // screen without it.
                    i.putExtra("pageNo",1);
                    startActivity(i);
                }else {
                    showBuyAlert();
                }
            }
        }

        if(getId==R.id.img_picktemplate){

            appSettings=new AppSettings(getActivity());
            subscription=appSettings.getSubscription();


            // Same unlimited-package test as for creating a date from scratch, so templates follow
            // the same quota.
            if(subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("1")||
                    subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("2")||
                    subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("3")||
                    subscription.getSubscriptionPlan().getPackageId().equalsIgnoreCase("4")){
                Intent i=new Intent(getActivity(),DateTemplateListActivity.class);
                startActivity(i);
            }else{
                // The quota check matches the create path, but no pageNo extra is passed here.
                if((subscription.getSubscriptionPlan().getMaximumDate().intValue()-subscription.getTotalDateCreated())>0){
                    Intent i=new Intent(getActivity(),DateTemplateListActivity.class);
                    startActivity(i);
                }else {
                    showBuyAlert();
                }
            }

        }

    }

    /**
     * Shows the template explanation layout, whose only wired button closes it.
     */
    public void showAlertDialog(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(),R.style.CustomDialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_whytemplate, null);
        Button txt_no = (Button) dialogView.findViewById(R.id.txt_no);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();


    }

    /**
     * Dialog for when no dates are left, with three choices: subscription plans, boost plans or
     * cancel; each one closes the dialog first.
     */
    public void showBuyAlert(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(),R.style.CustomDialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_buysubscription, null);
        TextView dialogMsg=dialogView.findViewById(R.id.dialogMsg);

        // The view with id txt_browsing is the button that leads to the subscription plans.
        TextView txt_buy=dialogView.findViewById(R.id.txt_browsing);
        TextView txt_cancel=dialogView.findViewById(R.id.txt_cancel);
        TextView txt_buyboost=dialogView.findViewById(R.id.txt_buyboost);

        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();

        txt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the plan screen starts, so it is gone when the
                // user returns.
                alertDialog.dismiss();
                Intent i=new Intent(getActivity(), SubscriptionPlanNewActivity.class);
                startActivity(i);
            }
        });

        txt_buyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent i=new Intent(getActivity(), BoostPlanActivity.class);
                startActivity(i);
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();


    }


}
