/*
 * Lists promotions and opens the tapped one in PromotionDetailsActivity. The pageNo extra picks
 * the mode: 0 shows "Available Promotions" and hides the active/expired toggle, while any other
 * value shows the user's promotions with the toggle. Mode 31 also carries a promoId that is passed
 * on when an item is clicked. getPromotionList fetches with the current filter, but in modes 0 and
 * 31 the list shown comes from the TemplateDateModal extra rather than from the response. The two
 * checkboxes switch the filter, and pull-to-refresh reloads after a delay.
 */
package com.lanvalor.app.ui.promos;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.app.R;
import com.lanvalor.app.adapter.promos.MyPromosAdapter;
import com.lanvalor.app.adapter.promos.MyPromosAdapter2;
import com.lanvalor.app.modal.date.TemplateDateModal;
import com.lanvalor.app.modal.promotions.PromotionData;
import com.lanvalor.app.modal.promotions.PromotionModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPromosActivity extends PermissionActivity implements MyPromosAdapter.OnItemClickListener, MyPromosAdapter2.OnItemClickListener {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.txt_active)
    CheckBox txt_active;
    @BindView(R.id.txt_inactive)
    CheckBox txt_inactive;
    @BindView(R.id.ll_activeinactive)
    LinearLayout ll_activeinactive;
    LinearLayoutManager layoutManager;
    /**
     * Replaced by the response's data list on each fetch that returns status 200.
     */
    List<PromotionModal> ItemList;
    MyPromosAdapter adapter;
    MyPromosAdapter2 adapter2;
    private Dialog mProgressDialog;
    /**
     * Holds the delayed refresh posts; onDestroy clears it so a pending reload does not run after
     * the activity is gone.
     */
    private final Handler refreshHandler = new Handler();
    MyPromosAdapter.OnItemClickListener listener = this;
    MyPromosAdapter2.OnItemClickListener listener2 = this;
    /**
     * Sent as the filter parameter: "all" when the active box is checked, "expire" when the
     * inactive box is.
     */
    String filter = "all";
    String id;
    AppSettings appSettings;
    String type = "Hlo";
    String promoId = "";
    TemplateDateModal templateDateModal;
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promos);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    protected void onDestroy() {
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        // Defaults to 1 when the extra is missing, which gives the user's-promotions mode.
        pageNo = getIntent().getIntExtra("pageNo", 1);
        // getStringExtra gives null when the extra is absent, and that value is passed on to the
        // details screen.
        type = getIntent().getStringExtra("type");
        // Mode 31 reads both promoId and promoDetails, and mode 0 reads promoDetails below; both
        // modes later build their adapter from templateDateModal.getPromotions().
        if (pageNo == 31) {
            promoId = getIntent().getStringExtra("promoId");
            templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("promoDetails");
        }
        if (pageNo == 0) {
            txt_hometitle.setText("Available Promotions");
            txt_hometitle.setTextSize(20);
            txt_hometitle.setAllCaps(true);
            ll_activeinactive.setVisibility(View.GONE);
            templateDateModal = (TemplateDateModal) getIntent().getSerializableExtra("promoDetails");
        } else {
            txt_hometitle.setTextSize(20);
            txt_hometitle.setText(getString(R.string.mypromotions));
            txt_hometitle.setAllCaps(true);
            ll_activeinactive.setVisibility(View.VISIBLE);
        }
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        // Created before the first fetch; every callback branch in getPromotionList dismisses it
        // only if it is showing.
        mProgressDialog = Utils.callTransparentDialog(MyPromosActivity.this);
        getPromotionList();
        txt_active.setOnClickListener(new View.OnClickListener() {
            // Checking one box unchecks the other and swaps their backgrounds, so only one filter
            // looks selected. Unchecking the current box only prints a line; the filter and the
            // list stay as they are.
            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = ((CompoundButton) v).isChecked();
                if (checked) {
                    System.out.println("Checked");
                    txt_active.setBackgroundResource(R.drawable.basic_rectangle);
                    txt_inactive.setBackgroundResource(R.drawable.button_sadow);
                    txt_inactive.setChecked(false);
                    filter = "all";
                    getPromotionList();
                } else System.out.println("Un-Checked");
            }
        });
        txt_inactive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = ((CompoundButton) v).isChecked();
                if (checked) {
                    txt_inactive.setBackgroundResource(R.drawable.basic_rectangle);
                    txt_active.setBackgroundResource(R.drawable.button_sadow);
                    txt_active.setChecked(false);
                    filter = "expire";
                    getPromotionList();
                    System.out.println("Checked");
                } else System.out.println("Un-Checked");
            }
        });

        final SmoothRefreshLayout refreshLayout = findViewById(R.id.smoothRefreshLayout);
        refreshLayout.setMode(4);
        final ClassicHeader header = new ClassicHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.setOnRefreshListener(
                new RefreshingListenerAdapter() {
                    @Override
                    public void onRefreshBegin(final boolean isRefresh) {
                        // The reload runs 4000 ms after the pull. refreshComplete is called right
                        // after getPromotionList enqueues the call, so the header closes before
                        // the new data arrives.
                        refreshHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getPromotionList();
                                refreshLayout.refreshComplete();
                            }
                        }, 4000);
                    }
                });
    }

    /**
     * Enqueues an asynchronous fetch of the promotion list with the current filter, then replaces
     * the adapter when the reply has status 200.
     */
    private void getPromotionList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("filter", filter);
        Call<PromotionData> call = RestClient.getService().getPromotionList(getUserAuth(), params);
        call.enqueue(new Callback<PromotionData>() {
            @Override
            public void onResponse(Call<PromotionData> call, Response<PromotionData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    PromotionData promotionData = response.body();
                    if (promotionData.statusCode == 200) {
                        ItemList = new ArrayList<>();
                        // The new ArrayList is replaced at once by the response list.
                        ItemList = promotionData.getData();
                        // In modes 0 and 31 the fetched list is kept in ItemList but not shown;
                        // the adapter shows the promotions from the passed-in template. Each
                        // adapter gets its own listener field.
                        if (pageNo == 0 || pageNo == 31) {
                            adapter2 = new MyPromosAdapter2(MyPromosActivity.this, templateDateModal.getPromotions(), listener2);
                            mRecyclerview.setAdapter(adapter2);
                        } else {
                            adapter = new MyPromosAdapter(MyPromosActivity.this, ItemList, listener);
                            mRecyclerview.setAdapter(adapter);
                        }
                    } else {
                        // A 2xx reply with any status other than 200 shows the server's messages
                        // and keeps the current adapter.
                        Utils.showMessageDialog(MyPromosActivity.this, "", promotionData.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    Utils.showMessageDialog(MyPromosActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<PromotionData> call, Throwable t) {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                // A cancelled call ends silently; otherwise the trace is printed and the throwable
                // is handed to an ApiError built with this activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    final ApiError error = new ApiError(MyPromosActivity.this, t);
                    if (t instanceof ConnectException) {
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(PromotionModal Item, int position, int row) {
        id = Item.get_id();
        Intent intent = new Intent(MyPromosActivity.this, PromotionDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("filter", filter);
        intent.putExtra("pageNo", pageNo);
        intent.putExtra("type", type);
        if (pageNo == 0) {
            finish();
        }
        if (pageNo == 31) {
            intent.putExtra("promoId", promoId);
        }
        startActivity(intent);
    }

    @Override
    public void onItemClick(PromotionData Item, int position, int row) {
        id = Item.getPromotionId().get_id();
        Intent intent = new Intent(MyPromosActivity.this, PromotionDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("filter", filter);
        intent.putExtra("pageNo", pageNo);
        intent.putExtra("type", type);
        intent.putExtra("data", Item);
        if (pageNo == 0) {
            finish();
        }
        if (pageNo == 31) {
            intent.putExtra("promoId", promoId);
        }
        startActivity(intent);
    }
}
