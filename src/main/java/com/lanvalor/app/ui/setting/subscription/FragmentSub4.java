/*
 * Displays the one-year subscription page from the Stat kept in AppSettings and holds a purchase
 * request for package "4". onCreateView inflates subscription_plan4, binds the view fields with
 * ButterKnife and calls clickListener to set the expiry date, the first-purchase artwork and the
 * plan label, or a replacement message. buyPackage sends the purchase as JSON and reports the
 * outcome through Utils message dialogs, dismissing mProgressDialog on each path.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are filled by ButterKnife.bind and nulled by unbind. stat and appSettings are
 * set each time clickListener runs.
 */
public class FragmentSub4 extends SupportFragment {
    @BindView(R.id.txt_currplan)
    TextView                                txt_currplan;
    @BindView(R.id.txt_date)
    TextView                                txt_date;
    @BindView(R.id.txt_expire)
    TextView                                txt_expire;
    @BindView(R.id.ll_plan)
    LinearLayout                            ll_plan;
    @BindView(R.id.ll_date)
    LinearLayout                            ll_date;
    @BindView(R.id.img_main)
    ImageView                               img_main;
    @BindView(R.id.img_buy)
    ImageView                               img_buy;
    Stat                                    stat;
    AppSettings                             appSettings;
    private Dialog mProgressDialog;
    private String title;
    private int image;

    /**
     * Stores title and image under "title" and "image" in the arguments Bundle, which the
     * framework hands back after recreation.
     */
    public static FragmentSub4 newInstance(String title, int image) {

        FragmentSub4 fragmentSub4 = new FragmentSub4();
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putString("title", title);
        fragmentSub4.setArguments(args);
        return fragmentSub4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preEffort();
        View rootView = inflater.inflate(R.layout.subscription_plan4, container, false);
        TextView txt_expire = rootView.findViewById(R.id.txt_expire);
        final LinearLayout ll_plan = rootView.findViewById(R.id.ll_plan);
        TextView txt_currplan = rootView.findViewById(R.id.txt_currplan);
        final LinearLayout ll_date = rootView.findViewById(R.id.ll_date);
        TextView txt_date = rootView.findViewById(R.id.txt_date);
        // clickListener reads the bound fields, so binding has to happen first.
        ButterKnife.bind(this, rootView);
        clickListener();
        postEffort();
        return rootView;
    }

    @Override
    public void clickListener() {
        // getActivity() is attached during onCreateView, so AppSettings gets a valid context, and
        // the stored Stat is read again for each new view.
        appSettings = new AppSettings(getActivity());
        stat = appSettings.getSubscription();
        ll_date.setVisibility(View.VISIBLE);
        ll_plan.setVisibility(View.VISIBLE);
        // The date row is filled up front; ids "5" and "6" hide it afterwards.
        txt_date.setText(Utils.getDate(stat.getSubscriptionPlan().getExpireDate()));
        img_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // one_yearmain is used for a first purchase and one_yearmain_half otherwise.
        if (stat.getIsFirstPurchase())
        {
            img_main.setImageResource(R.drawable.one_yearmain);
        }
        else
        {
            img_main.setImageResource(R.drawable.one_yearmain_half);
        }
        // A remaining value of 7 is turned into "7" and substituted into expiry_frremium. Only the
        // id "6" branch puts this text on screen.
        String exp = String.format(getString(R.string.expiry_frremium),String.valueOf(stat.getSubscriptionPlan().getRemaningDate()));
        // txt_expire starts hidden and blank, so only the two message branches can reveal it.
        txt_expire.setVisibility(View.GONE);
        txt_expire.setText("");
        // A null package id throws here. An id outside the listed ones keeps both rows visible and
        // leaves txt_currplan as inflated.
        if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("5"))
        {
            // Id "5" replaces the rows with the no_subscription string.
            ll_date.setVisibility(View.GONE);
            ll_plan.setVisibility(View.GONE);
            txt_expire.setVisibility(View.VISIBLE);
            txt_expire.setText(getString(R.string.no_subscription));
        }
        else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("1"))
        {
            // For ids "1", "2", "3", "4" and "7" only txt_currplan changes; the date row stays as
            // set above.
            txt_currplan.setText(getString(R.string.month));
        }
        else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("2"))
        {
            txt_currplan.setText(getString(R.string.quartely));
        }
        else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("3"))
        {
            txt_currplan.setText(getString(R.string.bianual));
        }
        else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("4"))
        {
            txt_currplan.setText(getString(R.string.anual));
        }
        else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("7"))
        {
            txt_currplan.setText(getString(R.string.weekly));
        }
        else if (stat.getSubscriptionPlan().getPackageId().equalsIgnoreCase("6"))
        {
            // Id "6" hides the rows and shows the remaining-count message.
            ll_date.setVisibility(View.GONE);
            ll_plan.setVisibility(View.GONE);
            txt_expire.setVisibility(View.VISIBLE);
            txt_expire.setText(exp);
        }
    }

    @Override
    public void preEffort() {

    }

    @Override
    public void postEffort() {

    }

    /**
     * Enqueues a purchase of the fixed id "4" authorized by getUserAuth(). The callbacks rely on
     * mProgressDialog being assigned before the call.
     */
    private void buyPackage() {

        HashMap<String, String> postMap = new HashMap<>();
        // The body sent is {"packageId":"4"}, encoded as UTF-8 application/json.
        postMap.put("packageId", "4");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(postMap)).toString());

        Call<SubscriptionPlanDataplan> call = RestClient.getService().buySubscription(getUserAuth(), body);

        call.enqueue(new Callback<SubscriptionPlanDataplan>() {
            @Override
            public void onResponse(Call<SubscriptionPlanDataplan> call, Response<SubscriptionPlanDataplan> response) {

                // Only HTTP 2xx proceeds to read the body; other statuses fall through to
                // ApiError.SERVER_ERROR.
                if (response.isSuccessful()) {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    SubscriptionPlanDataplan listModal = response.body();

                    // statusCode 200 inside the body chooses showMessageDialog1, and every other
                    // value chooses showMessageDialog with the returned messages.
                    if (listModal.statusCode == 200) {

                        Utils.showMessageDialog1(getActivity(), "", listModal.messages);

                    } else {
                        Utils.showMessageDialog(getActivity(), "", listModal.messages);
                    }

                } else {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SubscriptionPlanDataplan> call, Throwable t) {
                // Transport or conversion errors land here, and the dialog is dismissed even when
                // the call was canceled.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // calls canceled by the caller are not reported
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }

}
