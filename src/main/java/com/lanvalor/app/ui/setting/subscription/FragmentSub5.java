/*
 * Shows the signed-in user's current subscription from the plan saved in AppSettings. onCreateView
 * inflates the layout, binds the views with ButterKnife and then calls clickListener, which does
 * all the filling. It sets the expiry date and picks the banner image from whether this is the
 * first purchase. It then maps the plan's packageId to a plan label, or for ids "5" and "6" hides
 * the plan and date rows and shows a single message line. preEffort and postEffort are empty hooks
 * called around that work.
 */
package com.lanvalor.app.ui.setting.subscription;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.user.SubscriptionPlanDataplan;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSub5 extends SupportFragment {

    private String title;
    private int image;
    private Dialog mProgressDialog;
    @BindView(R.id.txt_currplan)
    TextView txt_currplan;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_expire)
    TextView txt_expire;
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.img_main)
    ImageView img_main;
    @BindView(R.id.img_buy)
    ImageView img_buy;
    Stat stat;

    AppSettings appSettings;

    /**
     * Stores the title under "image"-free key "title" and the image resource under "image" in the
     * fragment arguments, so they survive the fragment being recreated.
     */
    public static FragmentSub5 newInstance(String title, int image) {
        FragmentSub5 fragmentSub5 = new FragmentSub5();
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putString("title", title);
        fragmentSub5.setArguments(args);
        return fragmentSub5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();
        View view = inflater.inflate(R.layout.subscription_plan5, container, false);
        TextView txt_expire = (TextView) view.findViewById(R.id.txt_expire);
        LinearLayout ll_plan = (LinearLayout) view.findViewById(R.id.ll_plan);
        TextView txt_currplan = (TextView) view.findViewById(R.id.txt_currplan);
        LinearLayout ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        // Binding has to happen before clickListener, because clickListener writes to the bound
        // fields ll_date, txt_date, img_main and the rest; called earlier they would still be
        // null.
        ButterKnife.bind(this, view);
        clickListener();
        postEffort();
        return view;
    }


    @Override
    public void preEffort() {
    }

    @Override
    public void postEffort() {
    }

    @Override
    public void clickListener() {
        // Expects getSubscription to return a Stat with a non-null subscription plan and
        // packageId; every branch below dereferences them without checks.
        appSettings = new AppSettings(getActivity());
        stat = appSettings.getSubscription();

        // Both rows are made visible first because only ids "5" and "6" hide them; every other id,
        // including an unknown one, keeps them shown.
        ll_date.setVisibility(View.VISIBLE);
        ll_plan.setVisibility(View.VISIBLE);

        txt_date.setText(Utils.getDate(stat.getSubscriptionPlan().getExpireDate()));


        img_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A first purchase shows seven_days, any later purchase shows seven_days_half.
        if (stat.getIsFirstPurchase()) {
            img_main.setImageResource(R.drawable.seven_days);
        } else {
            img_main.setImageResource(R.drawable.seven_days_half);
        }

        // Inserts the plan's remaining-days value as a string into the expiry_frremium format. It
        // is built for every plan but shown only for id "6"; with 3 remaining days the number 3
        // fills the format's placeholder.
        String expiryText = String.format(getString(R.string.expiry_frremium), String.valueOf(stat.getSubscriptionPlan().getRemaningDate()));
        // Resets the expiry line to hidden and empty so that it appears only when one of the two
        // hiding branches below sets it.
        txt_expire.setVisibility(View.GONE);
        txt_expire.setText("");
        // Ids are compared as strings without regard to case. For example "1" sets the month label
        // and leaves the date row visible, while an id matching no branch leaves txt_currplan with
        // whatever text the layout gives it.
        if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5")) {
            ll_date.setVisibility(View.GONE);
            ll_plan.setVisibility(View.GONE);
            txt_expire.setVisibility(View.VISIBLE);
            txt_expire.setText(getString(R.string.no_subscription));
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("1")) {
            txt_currplan.setText(getString(R.string.month));
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("2")) {
            txt_currplan.setText(getString(R.string.quartely));
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("3")) {
            txt_currplan.setText(getString(R.string.bianual));
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("4")) {
            txt_currplan.setText(getString(R.string.anual));
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("7")) {
            txt_currplan.setText(getString(R.string.weekly));
        } else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6")) {
            // Id "6" swaps both rows for the remaining-days text built above, while id "5" swaps
            // them for the no-subscription message.
            ll_date.setVisibility(View.GONE);
            ll_plan.setVisibility(View.GONE);
            txt_expire.setVisibility(View.VISIBLE);
            txt_expire.setText(expiryText);
        }
    }

    private void buyPackage() {
        Map<String, String> params = new HashMap<>();
        params.put("packageId", "4");


        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        (new JSONObject(params)).toString()
                );


        Call<SubscriptionPlanDataplan> call1 = RestClient.getService().buySubscription(
                getUserAuth(),
                body);
        call1.enqueue(new Callback<SubscriptionPlanDataplan>() {
            @Override
            public void onResponse(Call<SubscriptionPlanDataplan> call, Response<SubscriptionPlanDataplan> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    SubscriptionPlanDataplan resource = response.body();
                    SubscriptionPlanDataplan data = resource;
                    if (data.statusCode == 200) {

                        Utils.showMessageDialog1(getActivity(), "", data.messages);

                    } else {
                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SubscriptionPlanDataplan> call, Throwable t) {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    ApiError error = new ApiError(getActivity(), t);
                }
            }
        });
    }


}
