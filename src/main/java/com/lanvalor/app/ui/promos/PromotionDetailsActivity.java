/*
 * Shows the details of one promotion, taken either from the launching intent (pageNo 0 or 31) or
 * from the server's filtered promotion list, where the entry whose id matches the "id" extra is
 * picked. onCreate binds the views and then calls ClickTabListener, which reads the intent extras
 * into fields (pageNo, type, id, filter, promoId). onClick and promotionDetails read those fields
 * later. The deal button hands the promotion to TemplatePreviewActivity, the phone number opens
 * the dialer and the website opens WebViewActivity. Pull-to-refresh reloads nothing: it only ends
 * the refresh animation after two seconds.
 */
package com.lanvalor.app.ui.promos;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvalor.app.R;
import com.lanvalor.app.WebView.WebViewActivity;
import com.lanvalor.app.modal.promotions.PromotionData;
import com.lanvalor.app.modal.promotions.PromotionModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.date.template.TemplatePreviewActivity;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.HashMap;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionDetailsActivity extends PermissionActivity {

    @BindView(R.id.img_promo)
    ImageView img_promo;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_sortdesc)
    TextView txt_sortdesc;
    @BindView(R.id.txt_getdeal)
    TextView txt_getdeal;

    @BindView(R.id.txt_desc)
    TextView txt_desc;

    @BindView(R.id.txt_date)
    TextView txt_date;

    @BindView(R.id.txt_website)
    TextView txt_website;

    @BindView(R.id.txt_number)
    TextView txt_number;

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;

    /**
     * ClickTabListener overwrites all three from the intent, so "Hlo" never survives, and a
     * missing extra leaves null. filter is sent to the server and id is matched against the
     * returned entries.
     */
    String type = "Hlo", id, filter;
    /**
     * Read from the intent only when pageNo is 31, where it is compared with id to mark the deal
     * that is already chosen.
     */
    String promoId = "";
    /**
     * Decides where the data comes from and what the deal button does. ClickTabListener reads it
     * with a default of 1, so a missing extra takes the server-load path.
     */
    int pageNo = 0;

    /**
     * Created only on the server-load path, just before promotionDetails runs, so the callbacks
     * that dismiss it always find it set.
     */
    private Dialog mProgressDialog;
    /**
     * Holds the delayed refresh-completion posts so that onDestroy can drop them all at once.
     */
    private final Handler refreshHandler = new Handler();
    PromotionData promotionData;
    /**
     * Set by promotionDetails to the server entry whose id matched.
     */
    PromotionModal promotionModal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it writes to the bound views.
        ClickTabListener();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so no refreshComplete runs after the
        // activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reads the extras, sets the deal button's text and visibility, fills the views or starts the
     * server load, and wires pull-to-refresh.
     */
    @Override
    public void ClickTabListener() {
        txt_hometitle.setText("");
        pageNo = getIntent().getIntExtra("pageNo", 1);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        filter = getIntent().getStringExtra("filter");
        // Page 11 hides the deal button; page 17 hides it again further down.
        if(pageNo == 11) {
            txt_getdeal.setVisibility(View.GONE);
        }else {
        	txt_getdeal.setVisibility(View.VISIBLE);
        }
        if (pageNo == 31) {
            promoId = getIntent().getStringExtra("promoId");
            // When the shown promotion is the one already chosen (case-insensitive id match), the
            // button reads "Selected" and its click listener is replaced with null, so taps no
            // longer reach onClick.
            if (promoId.equalsIgnoreCase(id)) {
                txt_getdeal.setText("Selected");
                txt_getdeal.setOnClickListener(null);
            } else {
                txt_getdeal.setText("Get this Deal");
            }
        }else if(pageNo ==17){
            id = getIntent().getStringExtra("id");
            // Page 17 always asks the server for "all" promotions, whatever filter the intent
            // carried.
            filter="all";
            txt_getdeal.setVisibility(View.GONE);
        }
        // Pages 0 and 31 pass the promotion in the intent; others load it from the server
        if(pageNo ==0 || pageNo ==31) {
        	// All displayed values come from getPromotionId() of the serialized object passed
        	// under "data".
        	promotionData = (PromotionData) getIntent().getSerializableExtra("data");
        	Glide.with(this).load(promotionData.getPromotionId().getImageURL()).into(img_promo);
        	txt_hometitle.setText(promotionData.getPromotionId().getName());
        	txt_hometitle.setAllCaps(false);
        	txt_name.setText(promotionData.getPromotionId().getName());
        	txt_sortdesc.setText(promotionData.getPromotionId().getSortDescription());
        	txt_desc.setText(promotionData.getPromotionId().getDescription());
        	txt_website.setText(promotionData.getPromotionId().getWebsite());
        	// Wraps the first three characters in parentheses, so "5551234567" becomes
        	// "(555)1234567". A number shorter than three characters is shown as it is.
        	String phone = promotionData.getPromotionId().getPhoneNumber();
        	txt_number.setText(phone.length() < 3 ? phone : "(" + phone.substring(0, 3) + ")" + phone.substring(3));
        	// Builds a date range: the created date and the expiry date are each formatted with
        	// getDateMonthName followed by getDate2, and the two are joined by " - ".
        	txt_date.setText(Utils.getDateMonthName(promotionData.getPromotionId().getCreated()) + Utils.getDate2(
                    promotionData.getPromotionId().getCreated()) + " - " + Utils.getDateMonthName(promotionData.getPromotionId().getExpireDate()) + Utils.getDate2(
                    promotionData.getPromotionId().getExpireDate()));
        }else {
        	// Shown before the request starts, so both callbacks can dismiss it.
        	mProgressDialog = Utils.callTransparentDialog(PromotionDetailsActivity.this);
        	promotionDetails();
        }

        final SmoothRefreshLayout refreshLayout = (SmoothRefreshLayout) findViewById(R.id.smoothRefreshLayout);
        refreshLayout.setMode(4);
        refreshLayout.setHeaderView(new ClassicHeader(this));
        
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
			@Override
            public void onRefreshBegin(boolean isRefresh) {
                // Posted through refreshHandler so onDestroy can cancel it; after 2000 ms the
                // header simply closes.
                refreshHandler.postDelayed(new Runnable() { 
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Serves the four views bound in the ViewBinding class; the deal button acts only on pages 0
     * and 31.
     */
    @OnClick({R.id.img_back, R.id.txt_number, R.id.txt_getdeal, R.id.txt_website})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_getdeal:
                // Sends the promotion under the key "promotionModal" with pageNo 100, then
                // finishes, so back does not return to this screen.
                if (pageNo == 0) {
                    Intent intent = new Intent(PromotionDetailsActivity.this, TemplatePreviewActivity.class);
                    intent.putExtra("promotionModal", promotionData);
                    intent.putExtra("pageNo", 100);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    finish();
                } else if (pageNo == 31) {
                    // Repeats the selection test from ClickTabListener, so an already-selected
                    // deal starts nothing.
                    if (!promoId.equalsIgnoreCase(id)) {
                        Intent intent = new Intent(PromotionDetailsActivity.this, TemplatePreviewActivity.class);
                        intent.putExtra("promotionModal", promotionData);
                        intent.putExtra("pageNo", 100);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.txt_number:
                // The shown text is dialled as it stands, parentheses included, e.g.
                // "tel:(555)1234567". Empty text and "Not Available" are skipped.
                if (!txt_number.getText().toString().isEmpty() && !txt_number.getText().toString().equalsIgnoreCase("Not Available")) {
                    Utils.hideSoftKeyboard(PromotionDetailsActivity.this);
                    Uri number = Uri.parse("tel:" + txt_number.getText().toString());
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in. If no app
                        // handles it, or a SecurityException is thrown, a toast is shown instead.
                        startActivity(dialIntent);
                    } catch (SecurityException | ActivityNotFoundException s) {
                        Toast.makeText(PromotionDetailsActivity.this, "An error occurred", Toast.LENGTH_LONG)
                                .show();
                    }
                }
                break;
            case R.id.txt_website:
            	Intent intentWeb = new Intent(PromotionDetailsActivity.this, WebViewActivity.class);
            	intentWeb.putExtra("pageNo", 1);
            	// Passes the displayed website text as the url, with pageNo 1.
            	intentWeb.putExtra("url", txt_website.getText().toString());
        		startActivity(intentWeb);
            	break;
        }
    }
   
    /**
     * Sends the filter with the user's auth to getPromotionList and fills the views from the entry
     * whose id matches. Retrofit delivers enqueue callbacks on Android's main thread, so the views
     * can be updated directly.
     */
    private void promotionDetails() {
       
        HashMap<String, Object> hashmap = new HashMap<>();

        hashmap.put("filter", filter);
       
        RestClient.getService().getPromotionList(getUserAuth(), hashmap).enqueue(
                new Callback<PromotionData>() {
                    @Override
                    public void onResponse(Call<PromotionData> call,
                            Response<PromotionData> response) {
                        if (response.isSuccessful()) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            PromotionData model = response.body();

                            // The body's own statusCode is checked separately from HTTP success;
                            // anything other than 200 shows the server's messages.
                            if (model.statusCode == 200) {
                               
                                // The loop does not stop at the first match, so if several entries
                                // match, the last one's values stay on screen. With no match the
                                // views stay as ClickTabListener left them, with an empty title.
                                for(int i=0; i< model.getData().size(); i++) {
                                	if(((PromotionModal) model.getData().get(i)).get_id().equalsIgnoreCase(id)) {
                                		PromotionModal data = (PromotionModal) model.getData().get(i);
                                		promotionModal = (PromotionModal) model.getData().get(i);
                                		Glide.with(PromotionDetailsActivity.this).load(data.getImageURL()).into(img_promo);
                                		txt_hometitle.setText(data.getName());
                                    	txt_hometitle.setAllCaps(false);
                                		txt_name.setText(data.getName());
                                		txt_sortdesc.setText(data.getSortDescription());
                                		txt_desc.setText(data.getDescription());
                                		txt_website.setText(data.getWebsite());
                                		String phone = data.getPhoneNumber();
                                		// Same formatting as on the intent path: "5551234567"
                                		// becomes "(555)1234567", and fewer than three characters
                                		// are shown unchanged.
                                		txt_number.setText(phone.length() < 3 ? phone : "(" + phone.substring(0, 3) + ")" + phone.substring(3));
                                		txt_date.setText(Utils.getDateMonthName(data.getCreated()) + Utils.getDate2(
                                                data.getCreated()) + " - " + Utils.getDateMonthName(data.getExpireDate()) + Utils.getDate2(
                                                data.getExpireDate()));
                                	}
                                }

                            } else {
                                Utils.showMessageDialog(PromotionDetailsActivity.this, "", model.messages);
                            }
                        } else {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A non-2xx HTTP response shows the generic server error instead of
                            // the body's messages.
                            Utils.showMessageDialog(PromotionDetailsActivity.this
                                    , "", ApiError.SERVER_ERROR);

                        }
                    }

                    @Override
                    public void onFailure(Call<PromotionData> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A cancelled call skips error handling; only real failures are logged and
                        // passed to ApiError.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            ApiError apiError = new ApiError(
                                    PromotionDetailsActivity.this, t);
                            boolean isNetwork = t instanceof ConnectException;
                        }
                    }
                });
    }
}
