/*
 * Shows a three-column grid of template images fetched from the server, lets the user switch
 * between three category tabs and type to narrow the grid, and returns the tapped image's URL to
 * the caller. onCreate binds the views and calls ClickTabListener, which sets up the grid and the
 * search box and starts one request through getImageData. On success, the full response list is
 * kept in dataList, and FilterData builds dataTypeList and a fresh adapter for the current type.
 * Tab clicks rerun FilterData on the same dataList without a new request. The type field is shared
 * state: it picks the tab both when the load arrives and after each click.
 */
package com.lanvalor.app.ui.date.Images;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.app.R;
import com.lanvalor.app.adapter.createdate.TemplateImageAdapter;
import com.lanvalor.app.modal.date.ImageDateData;
import com.lanvalor.app.modal.date.ImageDateModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateImageListActivity extends PermissionActivity implements TemplateImageAdapter.OnItemClickListener {

    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;

    @BindView(R.id.txt_active)
    TextView txt_active;

    @BindView(R.id.txt_cultural)
    TextView txt_cultural;

    @BindView(R.id.txt_dianing)
    TextView txt_dianing;

    @BindView(R.id.no_txt)
    TextView no_txt;

    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.edt_search)
    AutoCompleteTextView edt_search;

    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;

    boolean isnext = false;
    /**
     * Passed as the page number of the single request made on start.
     */
    int limit = 1;
    TemplateImageAdapter.OnItemClickListener listener = this;
    TemplateImageAdapter templateImageAdapter;
    /**
     * Holds every image from the last successful response and stays null until then.
     */
    List<ImageDateModal> dataList;
    /**
     * Holds the subset shown for the current tab, and search filtering is only requested while it
     * has items.
     */
    List<ImageDateModal> dataTypeList;
    /**
     * FilterData compares it, ignoring case, against "Active", "cultural" and "Dianing"; its
     * starting value is also sent as the search value of the first request.
     */
    String type = "Active";
    private Dialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_image_list);
        // Binding must come after setContentView so the views exist, and before ClickTabListener,
        // which uses them.
        ButterKnife.bind(this);
        ClickTabListener();
    }


    @Override
    public void ClickTabListener() {
        GridLayoutManager layoutManager = new GridLayoutManager(DateImageListActivity.this, 3);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        imageViewleft1.setVisibility(View.VISIBLE);
        txt_hometitle.setText(getString(R.string.select_image));

        // Assigned before the request starts because both callbacks read it.
        mProgressDialog = Utils.callTransparentDialog(DateImageListActivity.this);
        // Requests page 1 with "Active" as the search value.
        getImageData(limit, type);

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for the search action consumes it, so nothing further happens on
                // that key; other actions get default handling.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // Clearing the text hides the field and brings the search icon back; any non-blank
                // text keeps the field visible.
                if (query.toString().trim().length() == 0) {
                    imageViewleft1.setVisibility(View.VISIBLE);
                    edt_search.setVisibility(View.GONE);

                } else {
                    imageViewleft1.setVisibility(View.GONE);
                    edt_search.setVisibility(View.VISIBLE);
                }
                // dataTypeList and templateImageAdapter are assigned together in this class, so
                // this check also means the adapter exists before its filter is used.
                if (dataTypeList != null && dataTypeList.size() > 0) {
                    templateImageAdapter.getFilter().filter(query.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.txt_cultural, R.id.txt_active, R.id.imageViewleft1, R.id.txt_dianing})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            // Tapping the icon swaps it for the search field.
            case R.id.imageViewleft1:
                imageViewleft1.setVisibility(View.GONE);
                edt_search.setVisibility(View.VISIBLE);
                break;
            // Each tab stores its type, highlights itself and refilters the list already loaded,
            // without a new request.
            case R.id.txt_active:
                type = "Active";
                clearAndChangeBg(txt_active);
                FilterData(type);
                break;
            case R.id.txt_cultural:
                type = "cultural";
                clearAndChangeBg(txt_cultural);
                FilterData(type);
                break;
            case R.id.txt_dianing:
                type = "Dianing";
                clearAndChangeBg(txt_dianing);
                FilterData(type);
                break;
        }
    }


    private void getImageData(int page, String search) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("search", search);
        // The page and search value go in a map alongside the user's auth; enqueue runs the call
        // asynchronously and Retrofit delivers the callbacks on the main thread.
        RestClient.getService().getTemplateImages(getUserAuth(), hashMap).enqueue(new Callback<ImageDateData>() {
            @Override
            public void onResponse(Call<ImageDateData> call, Response<ImageDateData> response) {
                // Only the HTTP status is checked here; the statusCode inside the body decides
                // success below.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(DateImageListActivity.this);
                    ImageDateData dataList = response.body();
                    // Any statusCode other than 200 shows the server's messages both in no_txt and
                    // in a dialog.
                    if (dataList.statusCode == 200) {

                        no_txt.setVisibility(View.GONE);
                        // The adapter is first set on an empty list; FilterData then replaces both
                        // the list and the adapter with the current tab's items.
                        dataTypeList = new ArrayList<>();
                        DateImageListActivity.this.dataList = dataList.getData();
                        templateImageAdapter = new TemplateImageAdapter(DateImageListActivity.this, dataTypeList, listener);
                        mRecyclerview.setAdapter(templateImageAdapter);
                        // Shows the tab already picked when the load arrives.
                        FilterData(type);


                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(dataList.messages);
                        Utils.showMessageDialog(DateImageListActivity.this, "", dataList.messages);
                    }
                } else {
                    // A non-2xx response shows no_txt with whatever text it already had, plus a
                    // generic server error dialog.
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.showMessageDialog(DateImageListActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ImageDateData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is not reported; other failures are logged and passed to
                // ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(DateImageListActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException) {
                    } else {
                    }
                }
            }
        });

    }


    @Override
    public void onItemClick(ImageDateModal model, int index, int pos) {
        // The result carries only the image URL under "imageUrl", returned with result code 92.
        Intent intent = new Intent();
        intent.putExtra("imageUrl", model.getUrl());
        setResult(92, intent);
        finish();
    }

    /**
     * The chosen tab gets basic_rectangle and the other two get button_sadow; a view with any
     * other id changes nothing.
     */
    public void clearAndChangeBg(TextView textview1) {
        if (textview1.getId() == (R.id.txt_active)) {
            txt_active.setBackgroundResource(R.drawable.basic_rectangle);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);

        } else if (textview1.getId() == (R.id.txt_cultural)) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.basic_rectangle);
            txt_dianing.setBackgroundResource(R.drawable.button_sadow);
        } else if (textview1.getId() == (R.id.txt_dianing)) {
            txt_active.setBackgroundResource(R.drawable.button_sadow);
            txt_cultural.setBackgroundResource(R.drawable.button_sadow);
            txt_dianing.setBackgroundResource(R.drawable.basic_rectangle);
        }
    }

    /**
     * Before dataList is loaded the tab shows as empty. Each item is added at most once, and only when the flag for
     * the given type is set. For example, an item with only isDining set appears under "Dianing"
     * and nowhere else.
     */
    public void FilterData(String type) {
        dataTypeList = new ArrayList<>();
        for (int i = 0; dataList != null && i < dataList.size(); i++) {

            if (dataList.get(i).isActive() && type.equalsIgnoreCase("Active")) {
                dataTypeList.add(dataList.get(i));
            } else if (dataList.get(i).isCulture() && type.equalsIgnoreCase("cultural")) {
                dataTypeList.add(dataList.get(i));
            } else if (dataList.get(i).isDining() && type.equalsIgnoreCase("Dianing")) {
                dataTypeList.add(dataList.get(i));
            }
        }
        // An empty result shows no_txt, which also covers the state before any load.
        if (dataTypeList.size() == 0)
            no_txt.setVisibility(View.VISIBLE);
        else
            no_txt.setVisibility(View.GONE);
        // A new adapter is built on every call, so text already in the search box is not applied
        // to it until the text next changes.
        templateImageAdapter = new TemplateImageAdapter(DateImageListActivity.this, dataTypeList, listener);
        mRecyclerview.setAdapter(templateImageAdapter);
    }

}
