/*
 * Shows the signed-in user's blocked users in a one-column list and lets them unblock one after a
 * confirmation. onCreate binds the views and runs ClickTabListener, which sets up the list, reads
 * the stored user, opens a progress dialog and starts getBlock. Tapping a row (onItemClick) stores
 * that row's ids and position in fields and shows a yes/cancel dialog. On confirm,
 * onDialogConfirmClick opens a fresh progress dialog and calls unblockUserRequest. When the server
 * accepts, that request clears the block flag on both chat paths in Firebase and drops the row.
 * The fields userId, blockId and selPosition carry state from the tap to the confirmation, so a
 * confirmation always acts on the row tapped last.
 */
package com.lanvalor.app.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.user.MyeBlockAdapter;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.block.BlockData;
import com.lanvalor.app.modal.block.BlockModal;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListActivity extends PermissionActivity implements MyeBlockAdapter.OnItemClickListener ,
        OnDialogConfirmClickListener {
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.txt_other)
    TextView txt_other;
    @BindView(R.id.no_txt)
    LinearLayout no_txt;
    /**
     * Created only in getBlock when the fetched list is non-empty; unblockUserRequest later calls
     * notifyDataSetChanged on this same instance.
     */
    MyeBlockAdapter dateAdapter;
    /**
     * Holds this activity as the row-click listener handed to the adapter, so taps arrive in
     * onItemClick.
     */
    MyeBlockAdapter.OnItemClickListener listener=this;
    List<BlockModal> dataList;

    /**
     * Replaced with a new dialog each time a request starts; every callback dismisses it only if
     * it is still showing.
     */
    private Dialog mProgressDialog;
    AppSettings appSettings;
    UserModal userModal;
    String userId;
    /**
     * Id taken from the tapped row's getBlockId() object; used as the other user's key in both
     * Firebase chat paths.
     */
    String blockId;
    /**
     * Adapter position of the tapped row, later passed to unblockUserRequest to remove that row.
     */
    int selPosition;


    private DatabaseReference mUserDatabase,mUserDatabase1;
    /**
     * Holds this activity as the confirm listener for the alert dialog, so "yes" reaches
     * onDialogConfirmClick.
     */
    OnDialogConfirmClickListener listener1 =this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_list);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        // A span count of 1 puts one item on each row, so the grid behaves as a plain vertical
        // list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        txt_hometitle.setText(getString(R.string.blocked));
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        // get trans dialog
        mProgressDialog= Utils.callTransparentDialog(this);
        // get blocked user list data
        getBlock();

    }

    @OnClick({R.id.img_back})
    public  void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }


    //get blocked user list data from server
    private void getBlock() {
        // send param in limit
        HashMap<String, Object> param = new HashMap<>();
        param.put("limit", 0);
        // call retrofit for server call


        RestClient.getService().getBlockUserList(getUserAuth(),param).enqueue(new Callback<BlockData>() {
            @Override
            public void onResponse(Call<BlockData> call, Response<BlockData> response) {

                // Three outcomes: an HTTP success with body statusCode 200 fills the list; an HTTP
                // success with any other statusCode only shows the empty view; an HTTP failure
                // shows the empty view plus a generic server error dialog.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    //modal class to get all response from  server reponse
                    BlockData apiResponse = response.body();

                    if (apiResponse.statusCode == 200) {


                        // The empty view is hidden first and shown again below if the returned
                        // list has no items.
                        no_txt.setVisibility(View.GONE);
                        //get data from response model
                        dataList = apiResponse.getData();

                        // With zero items no adapter is attached, so the empty view is the only
                        // thing shown.
                        if (dataList.size() > 0) {
                            dateAdapter = new MyeBlockAdapter(BlockListActivity.this, dataList, listener, "all");
                            mRecyclerview.setAdapter(dateAdapter);

                        }else {
                            no_txt.setVisibility(View.VISIBLE);
                        }

                    } else {


                        no_txt.setVisibility(View.VISIBLE);
                    }



                } else {
                    no_txt.setVisibility(View.VISIBLE);
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    //show generic server error message
                    Utils.showMessageDialog(BlockListActivity.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<BlockData> call, Throwable t) {

                // The dialog is closed even for a cancelled call; the error message and empty view
                // are applied only when the call was not cancelled.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // check if request is not cancel then show error message
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    //call show error message provided from api request and network
                    new ApiError(BlockListActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException) {
                    }
                }
            }

        });
    }


    // unblock user from server call
    private void unblockUserRequest(String ud,int  selPosition) {
        // in param add block id param
        HashMap<String, Object> param = new HashMap<>();
        // The value of the ud argument is sent under the key "blockId"; onDialogConfirmClick
        // passes the stored userId here.
        param.put("blockId", ud);
        // we convert hashmap param into json format
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(param).toString());

        // call retrofit for server call
        RestClient.getService().unblockUser(getUserAuth(),body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    //modal class to get all response from  server reponse
                    ApiResponse apiResponse = response.body();

                    if (apiResponse.statusCode == 200) {

                        // The block flag is cleared in both directions:
                        // chats/<myId>/<blockId>/block and chats/<blockId>/<myId>/block are each
                        // set to 0.
                        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("chats").child(userModal.getId()).child(blockId);
                        mUserDatabase.child("block").setValue(0);

                        mUserDatabase1 = FirebaseDatabase.getInstance().getReference().child("chats").child(blockId).child(userModal.getId());
                        mUserDatabase1.child("block").setValue(0);


                        // unblocked: remove user from the list and update the empty view
                        MyeBlockAdapter.ItemList.remove(selPosition);
                        dateAdapter.notifyDataSetChanged();
                        if(MyeBlockAdapter.ItemList.size()==0){
                            no_txt.setVisibility(View.VISIBLE);
                        }else {
                            no_txt.setVisibility(View.GONE);
                        }
                    } else {
                        // A body statusCode other than 200 shows the server's own message and
                        // leaves the list unchanged.
                        Utils.showMessageDialog(BlockListActivity.this, "", apiResponse.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(BlockListActivity.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                // check if request is not cancel then show error message
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    //call show error message provided from api request and network
                    new ApiError(BlockListActivity.this, t);
                }
            }

        });
    }

    @Override
    public void onItemClick(BlockModal data, int pos, int type) {

        // These three fields are read later by onDialogConfirmClick, after the user answers the
        // dialog.
        userId =  data.getId();
        blockId =  data.getBlockId().getId();
        selPosition=pos;
        // The blocked user's first name is capitalized and inserted into the unblockmsg format
        // string.
        String msg=String.format(getString(R.string.unblockmsg),  Utils.capitalize(data.getBlockId().getFirstName()));
        Utils.showAlertDialog(listener1, this, msg, "", getString(R.string.yes), getString(R.string.cancel));


    }


    @Override
    public void onDialogConfirmClick(Activity act) {
        // A new progress dialog is opened for each confirmation before the unblock request starts.
        mProgressDialog= Utils.callTransparentDialog(this);
        unblockUserRequest(userId,selPosition);
    }
}
