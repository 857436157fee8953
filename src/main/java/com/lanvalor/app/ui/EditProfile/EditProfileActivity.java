/*
 * Runs the edit-profile screen: a three-column grid of up to six photo slots above three tabs that
 * swap fragments. The grid is backed by imageURLList, in which real images (type 0) always sit
 * before "add" placeholders (type 1). Each change to the real images, whether dragged, deleted or
 * newly added, rebuilds the list and ends in serviceUpdateImages. That method posts the ordered
 * URLs to the server, marks the first one as the profile image in Firebase, and saves the returned
 * user. New images come back through onActivityResult, either as a ready URL or as a picked file
 * that serviceAddImage uploads first.
 */
package com.lanvalor.app.ui.EditProfile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.profile.ProfileImageAdapter;
import com.lanvalor.app.modal.ImageUpload.ImageData;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.BackgroundUploader;
import com.lanvalor.app.support.CallbackImg;
import com.lanvalor.app.support.ImagePicker;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.ui.EditProfile.fragment.AccountFragment;
import com.lanvalor.app.ui.EditProfile.fragment.BasicInfoFragment;
import com.lanvalor.app.ui.EditProfile.fragment.PublicDetailFragment;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;

/**
 * The activity listens to its own views and to grid items, so onClick and onItemClick handle every
 * tap on this screen.
 */
public class EditProfileActivity extends PermissionActivity implements View.OnClickListener, ProfileImageAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.txt_basic)
    TextView txt_basic;
    @BindView(R.id.txt_public)
    TextView txt_public;
    @BindView(R.id.txt_account)
    TextView txt_account;

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;

    @BindView(R.id.img_add1)
    ImageView img_add1;
    @BindView(R.id.img_add2)
    ImageView img_add2;
    @BindView(R.id.img_add3)
    ImageView img_add3;
    @BindView(R.id.img_add4)
    ImageView img_add4;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    /**
     * Used both to swap tab fragments and to read the back stack in onBackPressed.
     */
    public FragmentManager mFragmentManager;
    ProfileImageAdapter profileImageAdapter;
    /**
     * Scratch array that several methods reset; only serviceUpdateImages fills it and sends it.
     */
    JSONArray imageArray;
    AppSettings appSettings;
    UserModal userModal;
    private DatabaseReference mUserDatabase;
    /**
     * Shared with profileImageAdapter, so every structural change here must be followed by a
     * notify call. Insertion always happens at the count of type-0 items, which keeps real images
     * ahead of placeholders.
     */
    List<ImageURL> imageURLList;
    private Dialog mProgressDialog;
    int imageType = 0;
    /**
     * image1url holds the display address of the most recently uploaded image.
     */
    String image1url = "", image1ur2 = "", image1ur3 = "", image1ur4 = "";
    ProfileImageAdapter.OnItemClickListener listener = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        mFragmentManager = this.getSupportFragmentManager();
        // Must run before ClickTabListener, which reads the bound views.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    /**
     * Builds the screen state from the stored person detail, wires the tabs and sets up the
     * draggable photo grid.
     */
    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        imageArray = new JSONArray();
        txt_hometitle.setText(R.string.edit_profile);

        txt_basic.setOnClickListener(this);
        txt_public.setOnClickListener(this);
        txt_account.setOnClickListener(this);
        // Routes through onClick so the Basic tab starts highlighted and its fragment is loaded.
        txt_basic.performClick();


        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        imageURLList = new ArrayList<>();
        // Stored images become type-0 entries with no drawable, in the order the server returned
        // them.
        for (int i = 0; i< userModal.getImageURLs().size();i++) {
            imageURLList.add(new ImageURL(userModal.getImageURLs().get(i).getImageUrl(), userModal.getImageURLs().get(i).isIsProfile(), 0, 0));
        }
        // Fill the remaining of the six slots with "add image" placeholders
        int addMorePic = 6 - userModal.getImageURLs().size();
        // With two stored images this adds four placeholders; with six or more addMorePic is zero
        // or negative and none are added.
        for (int i = 0;i<addMorePic;i++) {
            imageURLList.add(new ImageURL("", false, 1, R.drawable.ic_profileedit));
        }

        profileImageAdapter = new ProfileImageAdapter(this, imageURLList, listener);
        mRecyclerview.setAdapter(profileImageAdapter);

        // Dragging is allowed in all four directions; passing 0 as the swipe flags turns swiping
        // off.
        ItemTouchHelper mIth = new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                        // Returns true even when moveItem refuses the move, so the callback treats
                        // every drag step as accepted.
                        moveItem(source.getAdapterPosition(), target.getAdapterPosition());
                        return true;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                    }
                });
        mIth.attachToRecyclerView(mRecyclerview);

    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img_back, R.id.txt_public, R.id.txt_basic, R.id.txt_account})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each of the four image views records its slot number in imageType and opens the
            // picker; the result arrives in onActivityResult.
            case R.id.img1:
                imageType = 1;
                ImagePicker.selectImage(this, null, true);
                break;

            case R.id.img2:
                imageType = 2;
                ImagePicker.selectImage(this, null, true);
                break;

            case R.id.img3:
                imageType = 3;
                ImagePicker.selectImage(this, null, true);
                break;

            case R.id.img4:
                imageType = 4;
                ImagePicker.selectImage(this, null, true);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_account:
                // Every tab assigns the same value 2 to the inherited DEFAULT_TAB before swapping
                // its fragment.
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_account);
                replaceFragmentOfContainer(mFragmentManager, new AccountFragment());
                break;
            case R.id.txt_basic:
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_basic);
                replaceFragmentOfContainer(mFragmentManager, new BasicInfoFragment());
                break;
            case R.id.txt_public:
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_public);
                replaceFragmentOfContainer(mFragmentManager, new PublicDetailFragment());
                break;
        }
    }

    /**
     * Gives the chosen tab the basic_rectangle background and the other two button_sadow; a view
     * with another id changes nothing.
     */
    public void clearAndChangeBg(TextView textView) {

        if (textView.getId() == R.id.txt_basic) {
            txt_basic.setBackgroundResource(R.drawable.basic_rectangle);
            txt_public.setBackgroundResource(R.drawable.button_sadow);
            txt_account.setBackgroundResource(R.drawable.button_sadow);

        } else if (textView.getId() == R.id.txt_public) {
            txt_basic.setBackgroundResource(R.drawable.button_sadow);
            txt_public.setBackgroundResource(R.drawable.basic_rectangle);
            txt_account.setBackgroundResource(R.drawable.button_sadow);

        } else if (textView.getId() == R.id.txt_account) {
            txt_basic.setBackgroundResource(R.drawable.button_sadow);
            txt_public.setBackgroundResource(R.drawable.button_sadow);
            txt_account.setBackgroundResource(R.drawable.basic_rectangle);

        }
    }


    @Override
    public void onItemClick(ImageURL imageURL, int pos, int action) {
        if (action == 1) {
            int size = 0;
            for (int i = 0; i < imageURLList.size(); i++) {
                if (imageURLList.get(i).getType() == 0) {
                    size = size + 1;
                }
            }
            // For example, [A, +, +, +, +, +] counts one real image and shows the toast, while [A,
            // B, +, +, +, +] counts two and deletes.
            if (size <= 1) {
                Utils.showToast(this,"You can't remove this image");
            } else {
                deleteItem(pos);
            }
        } else {
            if (imageURL.getType() == 1) {
                ImagePicker.selectImage(this, null, true);
            }
        }
    }

    /**
     * Acts only when both positions hold real images, so placeholders never move and never get
     * ahead of a photo.
     */
    void moveItem(int oldPos, int newPos) {
        ImageURL imageURL = imageURLList.get(oldPos);
        ImageURL replaceItem = imageURLList.get(newPos);
        if (imageURL.getType() == 0 && replaceItem.getType() == 0) {
            // Remove-then-insert shifts the items in between; moving 0 to 2 turns [A, B, C] into
            // [B, C, A].
            imageURLList.remove(oldPos);
            imageURLList.add(newPos, imageURL);
            profileImageAdapter.notifyItemMoved(oldPos, newPos);
            // Called on each accepted drag step, so one long drag sends one update request per
            // step.
            serviceUpdateImages();
        }
    }

    void deleteItem(int pos) {
        // Appending a placeholder after the removal keeps the grid the same length, and the
        // removed slot's neighbours close up.
        imageURLList.remove(pos);
        imageURLList.add(new ImageURL("", false, 1, R.drawable.ic_profileedit));
        profileImageAdapter.notifyDataSetChanged();
        serviceUpdateImages();
    }

    /**
     * Same remove-and-append as deleteItem but refreshes only the grid and sends nothing to the
     * server.
     */
    void addItem(int pos) {
        imageURLList.remove(pos);
        imageURLList.add(new ImageURL("", false, 1, R.drawable.ic_profileedit));
        profileImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 18 and 19 carry a ready address in the "url" extra, so no upload is needed.
        if (resultCode == 18 || resultCode == 19) {
            imageArray = new JSONArray();
            int size = 0;
            for (int i = 0; i < imageURLList.size(); i++) {
                if (imageURLList.get(i).getType() == 0) {
                    size = size + 1;
                }
            }
            // Inserting at the real-image count puts the new photo right after the last one. From
            // [A, B, +, +, +, +] it lands at index 2, the list grows to seven items, and the loop
            // below drops the item at index 6, the last placeholder.
            imageURLList.add(size, new ImageURL(data.getStringExtra("url"), false, 0, 0));

            // Keep at most six slots
            for (int i = 0; i < imageURLList.size(); i++) {
                if (i>5){
                    imageURLList.remove(i);
                }
            }
            profileImageAdapter.notifyDataSetChanged();
            serviceUpdateImages();
        }
        // Every result is also handed to ImagePicker, which reports back through the callbacks
        // below.
        ImagePicker.onActivityResult(this, requestCode, resultCode, data, new ImagePicker.OnImagePicked() {
            @Override
            public void onSuccess(File file, Bitmap bitmap) {
                // Only the file is used; the bitmap is ignored.
                if (file != null) {
                    File image1 = new File(file.getAbsolutePath());
                    RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), image1);
                    // The server receives the image under the multipart field name "file".
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", image1.getName(), requestBody1);
                    serviceAddImage(filePart, 1, file);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFileSuccess(File file) {

            }

            @Override
            public void OnData(String url) {
                imageArray = new JSONArray();
                int size = 0;
                for (int i = 0; i < imageURLList.size(); i++) {
                    if (imageURLList.get(i).getType() == 0) {
                        size = size + 1;
                    }
                }
                imageURLList.add(size, new ImageURL(url, false, 0, 0));

                for (int i = 0; i < imageURLList.size(); i++) {
                    if (i>5){
                        imageURLList.remove(i);
                    }
                }
                profileImageAdapter.notifyDataSetChanged();
                serviceUpdateImages();
            }
        });
    }

    /**
     * Shows a progress dialog and posts the image with the user's auth header. Only when i is 1 is
     * the returned address added to the grid, and this class passes 1 from its one call.
     */
    @Multipart
    private void serviceAddImage(MultipartBody.Part fileReqBodyImage1, int i, File file) {
        mProgressDialog = Utils.callTransparentDialog(this);
        Call<ImageData> call = RestClient.getService().addImage(getUserAuth(), fileReqBodyImage1);
        call.enqueue(new Callback<ImageData>() {
            @Override
            public void onResponse(Call<ImageData> call, Response<ImageData> response) {

                // The uploaded address goes in after the last real image, using the same
                // insert-and-trim steps as onActivityResult, and the list is saved. The local file is deleted only when
                // the server reports status 200.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ImageData res = response.body();
                    if (res.statusCode == 200) {
                        if (i == 1) {
                            image1url = Utils.getImageUrl(res.getData().getImageURL());
                            imageArray = new JSONArray();
                            int size = 0;
                            for (int i = 0; i < imageURLList.size(); i++) {
                                if (imageURLList.get(i).getType() == 0) {
                                    size = size + 1;
                                }
                            }
                            imageURLList.add(size, new ImageURL(image1url, false, 0, 0));

                            for (int i = 0; i < imageURLList.size(); i++) {
                                if (i>5){
                                    imageURLList.remove(i);
                                }
                            }
                            profileImageAdapter.notifyDataSetChanged();
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            serviceUpdateImages();
                        }
                        file.delete();
                    } else {
                        if (mProgressDialog == null) {
                            Utils.callTransparentDialog(EditProfileActivity.this);
                        }
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A reply with a status other than 200 shows the server's own messages,
                        // and the local file is kept.
                        Utils.showMessageDialog(EditProfileActivity.this, "", res.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A non-2xx HTTP response shows the generic server-error text.
                    Utils.showMessageDialog(EditProfileActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ImageData> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call ends silently; any other failure is printed and reported
                // through ApiError.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditProfileActivity.this, t);
                }
            }
        });
    }

    /**
     * Uploads a file via BackgroundUploader and, on success, adds the returned address to the grid
     * the same way serviceAddImage does.
     */
    private void uploadImageInServer(File videoPath, boolean isGallary, String userId, Bitmap thumb, int id) {
        String videoName = videoPath.getName();
        BackgroundUploader uploader = new BackgroundUploader(userId, videoPath, videoName, this, true, "0", 1, new CallbackImg() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The callback may arrive off the main thread, and the list, adapter and
                    // dialog must only be touched on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);

                                // The response code is compared as a string, case-insensitively. A
                                // parse error is swallowed by the inner catch, so nothing changes
                                // and the file is kept.
                                if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                    JSONObject object = jsonObject.optJSONObject("data");
                                    image1url = Utils.getImageUrl(object.optString("imageURL"));
                                    imageArray = new JSONArray();
                                    int size = 0;
                                    for (int i = 0; i < imageURLList.size(); i++) {
                                        if (imageURLList.get(i).getType() == 0) {
                                            size = size + 1;
                                        }
                                    }
                                    imageURLList.add(size, new ImageURL(image1url, false, 0, 0));

                                    for (int i = 0; i < imageURLList.size(); i++) {
                                        if (i>5){
                                            imageURLList.remove(i);
                                        }
                                    }
                                    profileImageAdapter.notifyDataSetChanged();
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    serviceUpdateImages();
                                    videoPath.delete();

                                }
                            } catch (Exception e) {
                            }
                        }

                    });
                } catch (Exception e) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                    }
                });


            }

            @Override
            public void onSuccess(int var, String date) {

            }
        });
        uploader.execute();
    }

    /**
     * Sends the real images, in grid order, as the user's full image list. The grid order
     * therefore decides which photo becomes the profile photo.
     */
    private void serviceUpdateImages() {
        imageArray = new JSONArray();
        for (int i= 0;i<imageURLList.size();i++) {
            if (imageURLList.get(i).getType() == 0) {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("imageUrl", imageURLList.get(i).getImageUrl());
                    // Every entry starts as non-profile; only the first is switched below.
                    jo.put("isProfile", false);
                    imageArray.put(jo);
                } catch (Exception ignore) {

                }

            }
        }
        // With no real images nothing is sent. Any open progress dialog is closed so the screen is
        // not left blocked.
        if (imageArray.length() == 0) {
            Utils.showToast(EditProfileActivity.this, "Please Upload atleast 1 image");
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            return;
        }

        // The first image becomes the profile image
        for (int i = 0; i < imageArray.length(); i++) {
            // The loop only acts at index 0. The Firebase value WooyouUser/<user id>/user_image is
            // set before the server request, whatever that request later returns.
            if (i == 0)
                try {
                    JSONObject object = (JSONObject) imageArray.get(0);
                    mUserDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser")
                            .child(userModal.getId());
                    mUserDatabase.child("user_image").setValue(object.getString("imageUrl"));
                    // The JSONObject read back from the array is the one just stored, so changing
                    // it here changes what is sent.
                    object.put("isProfile", true);
                } catch (Exception ignore) {

                }
        }


        Map<String, Object> map = new HashMap<>();
        map.put("imageURLs", imageArray);
        // The body is {"imageURLs": [...]}, with the array nested as it is in the map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        Call<UserData> call = RestClient.getService().updateImages(getUserAuth(), requestBody);
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    UserData res = response.body();
                    if (res.statusCode == 200) {
                        // Storing the returned user means the next ClickTabListener run builds the
                        // grid from the saved order.
                        appSettings.savePersonDetail(res.getData());
                    } else {
                        Utils.showMessageDialog(EditProfileActivity.this, "", res.messages);
                    }
                } else {
                    Utils.showMessageDialog(EditProfileActivity.this, "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(EditProfileActivity.this, t);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the screen closes.
        if (mFragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            // Otherwise it pops by the name of entry 1 inclusively, removing that entry and every
            // one above it. It then goes back to the Basic tab, which highlights that tab and
            // loads its fragment again.
            String fragmentName = mFragmentManager.getBackStackEntryAt(1).getName();
            mFragmentManager.popBackStack(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            txt_basic.performClick();
        }
    }


}
