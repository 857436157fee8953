/*
 * Builds the compatibility screen, where the user picks food, cultural and interest tags shown as
 * chips in three chip groups, one visible per tab. On create, the user profile is read from
 * AppSettings and an async request fetches the option lists. Its callback fills the groups,
 * pre-checking saved entries when editing, then selects the first tab. Submitting gathers the
 * checked chip texts from all three groups and posts them as JSON. On success the returned profile
 * is saved and the screen closes. The `pageNo` intent extra picks between the first-time flow and
 * the edit flow.
 */
package com.lanvalor.app.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.compartablity.CompartablityData;
import com.lanvalor.app.modal.user.UserData;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.net.ConnectException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCompablityScreen extends PermissionActivity {

    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;
    @BindView(R.id.chipGroupcultural)
    ChipGroup chipGroupcultural;
    @BindView(R.id.chipGroupinterest)
    ChipGroup chipGroupinterest;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;
    @BindView(R.id.img_user)
    ImageView img_user;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.txt_basic)
    TextView txt_basic;
    @BindView(R.id.txt_public)
    TextView txt_public;
    @BindView(R.id.txt_account)
    TextView txt_account;
    /**
     * Created in ClickTabListener; the submit callback uses it to store the profile returned by
     * the server.
     */
    AppSettings appSettings;
    /**
     * Cached profile whose dob, first name and saved compatibility list drive the header and chip
     * pre-selection.
     */
    UserModal userModal;
    private Dialog mProgressDialog;
    /**
     * Set only when the fetch returns status 200; before that it stays null.
     */
    CompartablityData compartablityData;

    /**
     * Rebuilt on each submit from the checked chips, then sent as the `compatibility` array.
     */
    ArrayList<String> mylist = new ArrayList<>();
    /**
     * Read from the `pageNo` extra, defaulting to 1. With 1, every chip starts unchecked and a
     * successful save opens the profile preview. With any other value, the user's saved entries
     * start checked.
     */
    int pageno = 1;
    /**
     * Records the last tab tapped: 1 food, 2 cultural, 3 interest.
     */
    int clickType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife.bind looks up the annotated
        // views in the content view.
        setContentView(R.layout.activity_add_compablity_screen);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(getString(R.string.compatibility));
        pageno = getIntent().getIntExtra("pageNo", 1);
        appSettings = new AppSettings(this);
        userModal = appSettings.getPersonDetail();
        mProgressDialog = Utils.callTransparentDialog(this);

        // Starts the async fetch first; chips are added later in its callback, after the header
        // below is already filled.
        getCompartablity();
        Date currentDate = new Date();
        Date birthdate_Date = new Date();
        // If dob is null or in another format, the exception is swallowed and birthdate_Date keeps
        // the current time, so the age is taken between two equal dates.
        try {
            // Expects an ISO-like UTC string such as `1990-05-01T00:00:00.000`, parsed in GMT.
            DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            df2.setTimeZone(TimeZone.getTimeZone("GMT"));
            birthdate_Date = df2.parse(userModal.getDob());
        } catch (Exception e) {
        }
        int age = Utils.getDiffYears(birthdate_Date, currentDate);
        txt_name.setText(Utils.capitalize(userModal.getFirstName()) + "," + age);
        txt_city.setVisibility(View.GONE);
        img_user.setImageResource(R.drawable.ic_food);
    }

    /**
     * Adds a checkable chip with the given text to the group.
     */
    private void addChipToGroup(String str, ChipGroup ll_choice, boolean ischeckd) {
        // The theme wrapper applies the CustomChipChoice style to a chip created in code.
        final Chip chip = new Chip(new ContextThemeWrapper(this, R.style.CustomChipChoice), null, 0);
        chip.setText(str);
        chip.setChipBackgroundColor(getResources().getColorStateList(R.color.background_color_chip_state_list));
        chip.setCheckedIconVisible(false);
        chip.setChipStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.txt_create)));
        chip.setChipMinHeight(70f);
        chip.setChipStrokeWidth(1f);
        chip.setCheckable(true);
        chip.setClickable(true);
        // Making the chip checkable is what lets the submit loops read isChecked() as the
        // selection.
        chip.setChecked(ischeckd);
        ll_choice.addView(chip);
    }

    @OnClick({R.id.img_back, R.id.txt_account, R.id.txt_public, R.id.txt_submit, R.id.txt_basic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_basic:
                // Each tab case highlights its label and shows only the matching chip group. Chip
                // states are kept across tab switches because the groups are only hidden, not
                // cleared.
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_basic);
                clickType=1;
                updateData(1);
                break;
            case R.id.txt_public:
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_public);
                updateData(2);
                clickType=2;
                break;
            case R.id.txt_account:
                DEFAULT_TAB = 2;
                clearAndChangeBg(txt_account);
                clickType=3;
                updateData(3);
                break;

            case R.id.txt_submit:
                // Collects the checked chips from all three groups, including hidden ones, in the
                // order food, cultural, interest. A label present in two groups and checked in
                // both is added twice.
                mylist = new ArrayList<String>();
                int count = chipGroup.getChildCount();
                String temp = "new test  ";
                for (int i = 0; i < count; i++) {
                    Chip chip = (Chip) chipGroup.getChildAt(i);
                    if (chip.isChecked()) {
                        temp += (String) chip.getText().toString() + ", ";
                        mylist.add(chip.getText().toString());
                    }
                }
                int count1 = chipGroupcultural.getChildCount();
                for (int i = 0; i < count1; i++) {
                    Chip chip = (Chip) chipGroupcultural.getChildAt(i);
                    if (chip.isChecked()) {
                        temp += (String) chip.getText().toString() + ", ";
                        mylist.add(chip.getText().toString());
                    }
                }
                int count2 = chipGroupinterest.getChildCount();
                for (int i = 0; i < count2; i++) {
                    Chip chip = (Chip) chipGroupinterest.getChildAt(i);
                    if (chip.isChecked()) {
                        temp += (String) chip.getText().toString() + ", ";
                        mylist.add(chip.getText().toString());
                    }
                }

                // Replaces the dialog reference, so the submit callback dismisses this new dialog
                // rather than the one from startup.
                mProgressDialog = Utils.callTransparentDialog(this);
                serviceAddMore();

                break;
        }
    }

    /**
     * Fetches the option lists with the user auth header. On status 200 it fills the chip groups
     * according to pageno and the saved compatibility, then clicks the basic tab. Other statuses,
     * unsuccessful HTTP responses and failures close the progress dialog and show a message. Only
     * the first element of getNewData() is read, so a successful response is expected to carry at
     * least one entry.
     */
    private void getCompartablity() {
        Call<CompartablityData> call = RestClient.getService().getCompartablity(getUserAuth());
        call.enqueue(new Callback<CompartablityData>() {
            @Override
            public void onResponse(Call<CompartablityData> call, Response<CompartablityData> response) {
                if (response.isSuccessful()) {
                    CompartablityData baseDataModel = response.body();
                    if (baseDataModel.statusCode == 200) {
                        compartablityData=baseDataModel;
                        // Edit flow with no saved entries: every option is added unchecked here.
                        // The loops below add nothing in this case, because their `size()>0`
                        // branch is false.
                        if(pageno==2 && userModal.getCompatibility().size()<=0){

                            for (int i=0; i<baseDataModel.getNewData().get(0).getFoodCompatibility().size(); i++) {
                                addChipToGroup(baseDataModel.getNewData().get(0).getFoodCompatibility().get(i),chipGroup,false);
                            }

                            for (int i=0; i<baseDataModel.getNewData().get(0).getCultureCompatibility().size(); i++) {
                                addChipToGroup(baseDataModel.getNewData().get(0).getCultureCompatibility().get(i),chipGroupcultural,false);
                            }

                            for (int i=0; i<baseDataModel.getNewData().get(0).getActivityCompatibility().size(); i++) {
                                addChipToGroup(baseDataModel.getNewData().get(0).getActivityCompatibility().get(i),chipGroupinterest,false);
                            }

                        }
                        // With pageno 1 every option is added unchecked; otherwise an option is
                        // checked when it appears in the saved list. For example, saved `[Vegan]`
                        // and food options `[Vegan, Halal]` give a checked Vegan chip and an
                        // unchecked Halal chip.
                        for (int i=0; i<baseDataModel.getNewData().get(0).getFoodCompatibility().size(); i++) {

                            if(pageno==1){
                                addChipToGroup(baseDataModel.getNewData().get(0).getFoodCompatibility().get(i),chipGroup,false);
                            }else{
                                if(userModal.getCompatibility().size()>0){
                                    if(userModal.getCompatibility().contains(baseDataModel.getNewData().get(0).getFoodCompatibility().get(i))){
                                        addChipToGroup(baseDataModel.getNewData().get(0).getFoodCompatibility().get(i),chipGroup,true);
                                    }else{
                                        addChipToGroup(baseDataModel.getNewData().get(0).getFoodCompatibility().get(i),chipGroup,false);
                                    }

                                }
                            }
                        }

                        for (int i=0; i<baseDataModel.getNewData().get(0).getCultureCompatibility().size(); i++) {
                            if(pageno==1){
                                addChipToGroup(baseDataModel.getNewData().get(0).getCultureCompatibility().get(i),chipGroupcultural,false);
                            }else{
                                if(userModal.getCompatibility().size()>0){
                                    if(userModal.getCompatibility().contains(baseDataModel.getNewData().get(0).getCultureCompatibility().get(i))){
                                        addChipToGroup(baseDataModel.getNewData().get(0).getCultureCompatibility().get(i),chipGroupcultural,true);
                                    }else{
                                        addChipToGroup(baseDataModel.getNewData().get(0).getCultureCompatibility().get(i),chipGroupcultural,false);
                                    }

                                }
                            }

                        }
                        for (int i=0; i<baseDataModel.getNewData().get(0).getActivityCompatibility().size(); i++) {
                            if(pageno==1){
                                addChipToGroup(baseDataModel.getNewData().get(0).getActivityCompatibility().get(i),chipGroupinterest,false);
                            }else{
                                if(userModal.getCompatibility().size()>0){
                                    if(userModal.getCompatibility().contains(baseDataModel.getNewData().get(0).getActivityCompatibility().get(i))){
                                        addChipToGroup(baseDataModel.getNewData().get(0).getActivityCompatibility().get(i),chipGroupinterest,true);
                                    }else{
                                        addChipToGroup(baseDataModel.getNewData().get(0).getActivityCompatibility().get(i),chipGroupinterest,false);
                                    }

                                }
                            }
                        }
                        // Simulates a tap so the food tab is highlighted and its group shown once
                        // the chips exist.
                        txt_basic.performClick();
                    } else {

                        Utils.showMessageDialog1(AddCompablityScreen.this, "", baseDataModel.messages);
                    }
                    // isShowing guards the dismiss, so a dialog that was never shown or already
                    // closed is left alone.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog1(AddCompablityScreen.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<CompartablityData> call, Throwable error) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call is dropped silently; other errors are printed and passed to
                // ApiError with this activity.
                if (!call.isCanceled()) {
                    error.printStackTrace();
                    new ApiError(AddCompablityScreen.this, error);
                    boolean isConnectionError = error instanceof ConnectException;
                }
            }
        });
    }

    /**
     * Posts the checked labels to the server. For mylist `[Vegan, Dance]`, the body is
     * `{"compatibility":["Vegan","Dance"]}`, because JSONObject turns the list value into a JSON
     * array.
     */
    private void serviceAddMore() {
        HashMap<String, ArrayList<String>> jsonParams = new HashMap<>();
        jsonParams.put("compatibility", mylist);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<UserData> call = RestClient.getService().addCompatablity(getUserAuth(), body);

        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    UserData baseDataModel = response.body();
                    if (baseDataModel.statusCode == 200) {
                        // Stores the updated profile so later screens reading getPersonDetail see
                        // the new compatibility list.
                        appSettings.savePersonDetail(baseDataModel.getData());
                        if(pageno==1){
                            // In the first-time flow, saves a `compatability` flag and starts the
                            // preview. The clear-task flags make it the only activity left in the
                            // task.
                            appSettings.saveString("compatability", "yes");
                            Intent intent=new Intent(AddCompablityScreen.this,MyProfilePreviewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        // Closes the screen after any status-200 response; on other statuses the
                        // user stays here with the selections intact.
                        finish();
                    } else {
                        Utils.showMessageDialog(AddCompablityScreen.this, "", baseDataModel.messages);
                    }

                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(AddCompablityScreen.this, "", ApiError.SERVER_ERROR);
                }

            }

            @Override
            public void onFailure(Call<UserData> call, Throwable error) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    error.printStackTrace();
                    new ApiError(AddCompablityScreen.this, error);
                }
            }
        });
    }

    /**
     * Gives the tapped tab the highlighted background and the other two the plain one, and swaps
     * the header image to match. An id other than the three tabs changes nothing.
     */
    public void clearAndChangeBg(TextView txt_landingselect) {
        if (txt_landingselect.getId() == R.id.txt_basic) {
            txt_basic.setBackgroundResource(R.drawable.basic_rectangle);
            txt_public.setBackgroundResource(R.drawable.button_sadow);
            txt_account.setBackgroundResource(R.drawable.button_sadow);
            img_user.setImageResource(R.drawable.ic_food);
        } else if (txt_landingselect.getId() == R.id.txt_public) {
            txt_basic.setBackgroundResource(R.drawable.button_sadow);
            txt_public.setBackgroundResource(R.drawable.basic_rectangle);
            txt_account.setBackgroundResource(R.drawable.button_sadow);
            img_user.setImageResource(R.drawable.ic_culturalnew);
        } else if (txt_landingselect.getId() == R.id.txt_account) {
            txt_basic.setBackgroundResource(R.drawable.button_sadow);
            txt_public.setBackgroundResource(R.drawable.button_sadow);
            txt_account.setBackgroundResource(R.drawable.basic_rectangle);
            img_user.setImageResource(R.drawable.ic_interest);
        }
    }

    /**
     * Shows exactly one chip group: 1 food, 2 cultural, and any other value the interest group.
     */
    public void updateData(int switchTabs) {
        switch (switchTabs) {
            case 1:
                chipGroup.setVisibility(View.VISIBLE);
                chipGroupcultural.setVisibility(View.GONE);
                chipGroupinterest.setVisibility(View.GONE);
                break;
            case 2:
                chipGroup.setVisibility(View.GONE);
                chipGroupcultural.setVisibility(View.VISIBLE);
                chipGroupinterest.setVisibility(View.GONE);
                break;
            default:
                chipGroup.setVisibility(View.GONE);
                chipGroupcultural.setVisibility(View.GONE);
                chipGroupinterest.setVisibility(View.VISIBLE);
                break;

        }
    }




}
