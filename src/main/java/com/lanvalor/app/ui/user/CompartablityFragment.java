/*
 * Shows how compatible the signed-in user is with another user, and lets them report or block that
 * user. The data comes from the static otherUser and compatibilityUser fields on
 * UserDetailActivity, so both must be set before this fragment builds its view. onCreateView binds
 * the views and then calls clickListener. clickListener adds one chip per compatibility tag of the
 * other user and fills four three-slice pie charts: food, cultural, active and total. Report sends
 * its request at once, while block first asks for confirmation; buttonClick records which button
 * was pressed so that onDialogConfirmClick knows what to do when the dialog is confirmed.
 */
package com.lanvalor.app.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvalor.app.R;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.serveroperation.ApiError;
import com.lanvalor.app.serveroperation.ApiResponse;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.support.SupportFragment;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

/**
 * Implements OnDialogConfirmClickListener so that the confirmation dialog opened for the block
 * action can call back into onDialogConfirmClick.
 */
public class CompartablityFragment extends SupportFragment implements OnDialogConfirmClickListener {

    @BindView(R.id.piefood)
    PieChart piefood;
    @BindView(R.id.piecultural)
    PieChart piecultural;
    @BindView(R.id.pieactive)
    PieChart pieactive;
    @BindView(R.id.pietotal)
    PieChart pietotal;
    @BindView(R.id.txt_report)
    TextView txt_report;
    /**
     * Passed to Utils.showAlertDialog as the callback target, so confirming that dialog reaches
     * onDialogConfirmClick on this fragment.
     */
    OnDialogConfirmClickListener listener1 = this;
    String name;
    AppSettings appSettings;
    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;
    UserModal userModal;
    /**
     * Shared by each request method and its callbacks, which dismiss it. For the block flow it is
     * created in onDialogConfirmClick rather than in blockUserRequest, so it must exist before
     * that request is sent.
     */
    private Dialog mProgressDialog;
    /**
     * References to the two mirrored "block" nodes, one for each direction of the chat, that are
     * written when a block succeeds.
     */
    private DatabaseReference mUserDatabase, mUserDatabase1;
    //pie chart
    private float[] foodDataValue = {(float) 25.3, (float) 10.6, (float) 66.76};
    private String[] foodxData = {"j", "k", "l"};
    /**
     * Each value array holds least, most and moderately compatible at indexes 0, 1 and 2.
     * clickListener overwrites these literal values before any chart or selection listener reads
     * them.
     */
    private float[] culturalData = {(float) 30, (float) 20, (float) 50};
    private String[] culturalxData = {"a", "b", "c"};
    private float[] activeData = {(float) 15.3, (float) 20.6, (float) 66.76};
    private String[] activexData = {"d", "e", "f"};
    private float[] totalData = {(float) 45.3, (float) 20.6, (float) 36.76};
    private String[] totalxData = {"g", "h", "i"};
    List<String> compablity = new ArrayList<>();
    /**
     * Records the last action button pressed: 1 for report and 2 for block. onDialogConfirmClick
     * starts a request only when the value is 2.
     */
    int buttonClick = 0;

    @Override
    public void preEffort() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both hooks are empty here, so the view setup only runs inflate, bind and clickListener.
        preEffort();

        View mainView = inflater.inflate(R.layout.fragment_compablity, container, false);
        // Binding must come before clickListener, because that method writes to chipGroup,
        // txt_report and the four charts straight away.
        ButterKnife.bind(this, mainView);
        clickListener();
        postEffort();
        return mainView;

    }

    /**
     * Report and block do different things: report calls the API with no confirmation, while block
     * only shows a yes/cancel dialog and waits for onDialogConfirmClick.
     */
    @OnClick({R.id.txt_report, R.id.txt_block})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_report:
                // Builds the report prompt from the reportuser format string and the capitalized
                // first name of the other user.
                name = String.format(getString(R.string.reportuser), Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
                buttonClick = 1;
                reportUserRequest(UserDetailActivity.otherUser.getId());
                break;
            case R.id.txt_block:
                String blockMsg = String.format(getString(R.string.blockmsg), Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));
                buttonClick = 2;
                // The block request is not sent here. It is sent only if the user confirms,
                // through listener1 and then onDialogConfirmClick with buttonClick set to 2.
                Utils.showAlertDialog(listener1, getActivity(), blockMsg, "", getString(R.string.yes), getString(R.string.cancel));
                break;
        }
    }

    /**
     * Shown only after a report request returns statusCode 200. Its single submit button closes
     * both the dialog and the host activity, so the user leaves the profile once the report is
     * sent.
     */
    public void alertreportUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.NewDialog);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.alert_report, null);

        TextView txt_submit = (TextView) customView.findViewById(R.id.txt_submit);
        TextView dialogMsg = customView.findViewById(R.id.dialogMsg);
        // Uses the same reportuser format as onClick, filled with the other user's capitalized
        // first name.
        dialogMsg.setText(String.format(getString(R.string.reportuser), Utils.capitalize(UserDetailActivity.otherUser.getFirstName())));
        builder.setView(customView);
        AlertDialog alertDialog = builder.create();
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // getActivity() is called when the button is clicked, so the fragment must still
                // be attached to its activity at that point.
                getActivity().finish();
            }
        });

        alertDialog.show();
    }

    /**
     * Builds one display-only chip. setClickable(false) stops the user from toggling it, and
     * isCheck alone sets whether it appears selected.
     */
    private void addChipToGroup(String string, ChipGroup chipGroup, boolean isCheck) {
        // Wrapping the activity in CustomChipChoice applies that style to the chip created in
        // code, with the default style attribute set to 0.
        final Chip chip = new Chip(new ContextThemeWrapper(getActivity(), R.style.CustomChipChoice), null, 0);
        chip.setText(string);
        chip.setChipBackgroundColor(getResources().getColorStateList(R.color.background_color_chip_state_list));
        // With the check icon hidden, the checked state shows only through the background color
        // state list.
        chip.setCheckedIconVisible(false);
        chip.setChipStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        // The Chip setters take pixel values, so the minimum height is 70 px and the stroke width
        // is 1 px, not dp.
        chip.setChipMinHeight(70f);
        chip.setChipStrokeWidth(1f);
        chip.setCheckable(true);
        chip.setClickable(false);
        chip.setChecked(isCheck);
        chipGroup.addView(chip);
    }

    @Override
    public void postEffort() {

    }

    @Override
    public void clickListener() {
        appSettings = new AppSettings(getActivity());
        userModal = appSettings.getPersonDetail();
        compablity = new ArrayList<>();

        // Adds one chip per tag of the other user, in that user's order, checked when the
        // signed-in user's own list contains the same string. For example, own tags [a, b] and
        // other tags [b, c] give chip b checked and chip c unchecked. An empty list adds no chips.
        for (int i = 0; i < UserDetailActivity.otherUser.getCompatibility().size(); i++) {
            if (UserDetailActivity.otherUser.getCompatibility().size() > 0) {
                if (userModal.getCompatibility().contains(UserDetailActivity.otherUser.getCompatibility().get(i))) {
                    addChipToGroup(UserDetailActivity.otherUser.getCompatibility().get(i), chipGroup, true);
                } else {
                    addChipToGroup(UserDetailActivity.otherUser.getCompatibility().get(i), chipGroup, false);
                }
            }

        }

        // The getters return doubles that are cast to float for the chart. The index order set
        // here (least, most, moderately) must stay in step with the colour order in each
        // addDataSet method.
        foodDataValue[0] = (float) UserDetailActivity.compatibilityUser.getFoodAndDrink().getLeastCompatibile();
        foodDataValue[1] = (float) UserDetailActivity.compatibilityUser.getFoodAndDrink().getMostCompatibile();
        foodDataValue[2] = (float) UserDetailActivity.compatibilityUser.getFoodAndDrink().getModeratelyCompatibile();

        culturalData[0] = (float) UserDetailActivity.compatibilityUser.getCultural().getLeastCompatibile();
        culturalData[1] = (float) UserDetailActivity.compatibilityUser.getCultural().getMostCompatibile();
        culturalData[2] = (float) UserDetailActivity.compatibilityUser.getCultural().getModeratelyCompatibile();

        activeData[0] = (float) UserDetailActivity.compatibilityUser.getActive().getLeastCompatibile();
        activeData[1] = (float) UserDetailActivity.compatibilityUser.getActive().getMostCompatibile();
        activeData[2] = (float) UserDetailActivity.compatibilityUser.getActive().getModeratelyCompatibile();

        totalData[0] = (float) UserDetailActivity.compatibilityUser.getTotal().getLeastCompatibile();
        totalData[1] = (float) UserDetailActivity.compatibilityUser.getTotal().getMostCompatibile();
        totalData[2] = (float) UserDetailActivity.compatibilityUser.getTotal().getModeratelyCompatibile();

        // The label becomes the report string, two spaces, then the other user's capitalized first
        // name.
        txt_report.setText(getText(R.string.report) + "  " + Utils.capitalize(UserDetailActivity.otherUser.getFirstName()));

        /*piechart*/

        piefood.setDescription("");
        piefood.setRotationEnabled(true);
        // A hole radius of 0 and a transparent circle alpha of 0 draw a solid pie with no centre
        // ring, and a centre text size of 0 hides the centre text.
        piefood.setHoleRadius(0.0f);
        piefood.setTransparentCircleAlpha(0);
        piefood.setCenterTextSize(0);


        piecultural.setDescription("");
        piecultural.setRotationEnabled(true);
        piecultural.setHoleRadius(0.0f);
        piecultural.setTransparentCircleAlpha(0);
        piecultural.setCenterTextSize(0);


        pieactive.setDescription("");
        pieactive.setRotationEnabled(true);
        pieactive.setHoleRadius(0.0f);
        pieactive.setTransparentCircleAlpha(0);
        pieactive.setCenterTextSize(0);

        pietotal.setDescription("");
        pietotal.setRotationEnabled(true);
        pietotal.setHoleRadius(0.0f);
        pietotal.setTransparentCircleAlpha(0);
        pietotal.setCenterTextSize(0);

        //using data
        addDataSetFood();
        // Each addDataSet method reads its value array, so these calls must come after the arrays
        // are filled above.
        addDataSetCultural();
        addDataSetActive();
        addDataSetTotal();

        //OnChartValueSelectedListener used to monitor where the user clicks on chart and which section of chart he clicks on

        piefood.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.d(TAG, "onValueSelected: Value select from chart.");
                Log.d(TAG, "onValueSelected: " + e.toString());
                Log.d(TAG, "onValueSelected: " + h.toString());

                // The entry's toString text is cut just after the "(sum): " marker, whose length
                // is 7, and the rest is parsed with Float.parseFloat. That call throws
                // NumberFormatException if the remaining text is not a plain number.
                int pos1 = e.toString().indexOf("(sum): ");
                String sales = e.toString().substring(pos1 + 7);

                for (int i = 0; i < foodDataValue.length; i++) {
                    if (foodDataValue[i] == Float.parseFloat(sales)) {
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        piecultural.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.d(TAG, "onValueSelected: Value select from chart.");
                Log.d(TAG, "onValueSelected: " + e.toString());
                Log.d(TAG, "onValueSelected: " + h.toString());

                int pos1 = e.toString().indexOf("(sum): ");
                String sales = e.toString().substring(pos1 + 7);

                for (int i = 0; i < culturalData.length; i++) {
                    if (culturalData[i] == Float.parseFloat(sales)) {
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        pieactive.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.d(TAG, "onValueSelected: Value select from chart.");
                Log.d(TAG, "onValueSelected: " + e.toString());
                Log.d(TAG, "onValueSelected: " + h.toString());

                int pos1 = e.toString().indexOf("(sum): ");
                String sales = e.toString().substring(pos1 + 7);

                for (int i = 0; i < activeData.length; i++) {
                    if (activeData[i] == Float.parseFloat(sales)) {
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        pietotal.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.d(TAG, "onValueSelected: Value select from chart.");
                Log.d(TAG, "onValueSelected: " + e.toString());
                Log.d(TAG, "onValueSelected: " + h.toString());

                int pos1 = e.toString().indexOf("(sum): ");
                String sales = e.toString().substring(pos1 + 7);

                for (int i = 0; i < totalData.length; i++) {
                    if (totalData[i] == Float.parseFloat(sales)) {
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Turns foodDataValue into one PieDataSet and installs it on piefood. The other three
     * addDataSet methods do the same for their own array and chart.
     */
    private void addDataSetFood() {
        Log.d(TAG, "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();

        for (int i = 0; i < foodDataValue.length; i++) {


            // The index i is passed as the entry's second argument, which attaches it as the
            // entry's data object rather than as a label.
            yEntrys.add(new PieEntry(foodDataValue[i], i));
        }

        for (int i = 1; i < foodxData.length; i++) {
            xEntrys.add(foodxData[i]);
        }

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "Food");
        // A slice space of 0 draws the slices with no gap between them, and the size of 12 sets
        // the text of the value drawn on each slice.
        pieDataSet.setSliceSpace(0);
        pieDataSet.setValueTextSize(12);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours are assigned by slice index: least gets txt_red, most gets txt_grren and
        // moderately gets yellow. Reordering either this list or the value array changes which
        // colour means what.
        colors.add(getResources().getColor(R.color.txt_red));
        colors.add(getResources().getColor(R.color.txt_grren));
        colors.add(getResources().getColor(R.color.yellow));

        pieDataSet.setColors(colors);

        //add legend to chart
        Legend legend = piefood.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend is disabled, so the form, position and orientation set above have no visible
        // effect unless it is enabled again.
        legend.setEnabled(false);

        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        piefood.setData(pieData);
        // invalidate makes the chart redraw with the data just set.
        piefood.invalidate();

    }


    private void addDataSetCultural() {
        Log.d(TAG, "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();

        for (int i = 0; i < culturalData.length; i++) {


            // Uses the same slice order and colour mapping as the food chart.
            yEntrys.add(new PieEntry(culturalData[i], i));
        }

        for (int i = 1; i < culturalxData.length; i++) {
            xEntrys.add(culturalxData[i]);
        }

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "Food");
        pieDataSet.setSliceSpace(0);
        pieDataSet.setValueTextSize(12);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.txt_red));
        colors.add(getResources().getColor(R.color.txt_grren));
        colors.add(getResources().getColor(R.color.yellow));
        pieDataSet.setColors(colors);

        //add legend to chart
        Legend legend = piecultural.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setEnabled(false);

        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        piecultural.setData(pieData);
        piecultural.invalidate();

    }

    private void addDataSetActive() {
        Log.d(TAG, "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();

        for (int i = 0; i < activeData.length; i++) {


            // Uses the same slice order and colour mapping as the food chart.
            yEntrys.add(new PieEntry(activeData[i], i));
        }

        for (int i = 1; i < activexData.length; i++) {
            xEntrys.add(activexData[i]);
        }

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "Food");
        pieDataSet.setSliceSpace(0);
        pieDataSet.setValueTextSize(12);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.txt_red));
        colors.add(getResources().getColor(R.color.txt_grren));
        colors.add(getResources().getColor(R.color.yellow));
        pieDataSet.setColors(colors);

        //add legend to chart
        Legend legend = pieactive.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setEnabled(false);

        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        pieactive.setData(pieData);
        pieactive.invalidate();

    }

    private void addDataSetTotal() {
        Log.d(TAG, "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();

        for (int i = 0; i < totalData.length; i++) {


            // Uses the same slice order and colour mapping as the food chart.
            yEntrys.add(new PieEntry(totalData[i], i));
        }

        for (int i = 1; i < totalxData.length; i++) {
            xEntrys.add(totalxData[i]);
        }

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "Food");
        pieDataSet.setSliceSpace(0);
        pieDataSet.setValueTextSize(12);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.txt_red));
        colors.add(getResources().getColor(R.color.txt_grren));
        colors.add(getResources().getColor(R.color.yellow));
        pieDataSet.setColors(colors);

        //add legend to chart
        Legend legend = pietotal.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setEnabled(false);

        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        pietotal.setData(pieData);
        pietotal.invalidate();

    }

    /**
     * Called when the dialog opened from onClick is confirmed. It creates the progress dialog
     * before sending the block request, because that request's callbacks dismiss mProgressDialog.
     */
    @Override
    public void onDialogConfirmClick(Activity activity) {
        if (buttonClick == 1) {
        } else if (buttonClick == 2) {
            mProgressDialog = Utils.callTransparentDialog(getActivity());
            blockUserRequest(UserDetailActivity.otherUser.getId());
        }
    }
    /**
     * API calls here
     */
    /****************************** Report to User*********************/

    private void reportUserRequest(String userId) {
        // The progress dialog is created here, before the request is queued, so every callback
        // below has a dialog to dismiss.
        mProgressDialog = Utils.callTransparentDialog(getActivity());
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", userId);
        // The body is a JSON object with a single key, for example {"userId":"42"}, sent with the
        // application/json UTF-8 media type.
        RequestBody reports = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(param).toString());
        RestClient.getService().reportkUser(getUserAuth(), reports).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An HTTP success can still carry an error in the body. Only statusCode 200 counts
                // as a completed report, and any other code shows the server's messages instead.
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse data = (ApiResponse) response.body();
                    if (data.statusCode == 200) {
                        alertreportUser();
                    } else {
                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // A cancelled call is ignored on purpose. Any other failure prints its stack trace
                // and passes the throwable to ApiError along with the activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });
    }
    /*****************************Block user Api calling**********************/

    private void blockUserRequest(final String userId) {
        // Sends the same {"userId": ...} JSON body as the report request. The progress dialog it
        // relies on is created by the caller.
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", userId);
        RequestBody blocks = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(param).toString());

        RestClient.getService().blockUser(getUserAuth(), blocks).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    ApiResponse data = (ApiResponse) response.body();

                    if (data.statusCode == 200) {
                        // The block flag is written in both directions, under chats/<own
                        // id>/<other id> and under chats/<other id>/<own id>, so the chat data on
                        // each side sees the block.
                        mUserDatabase = FirebaseDatabase.getInstance().getReference().child("chats").child(userModal.getId()).child(userId);
                        mUserDatabase.child("block").setValue(1);
                        mUserDatabase1 = FirebaseDatabase.getInstance().getReference().child("chats").child(userId).child(userModal.getId());
                        // Firebase setValue runs asynchronously, so the activity is finished
                        // without waiting for either write to complete.
                        mUserDatabase1.child("block").setValue(1);
                        getActivity().finish();
                    } else {
                        Utils.showMessageDialog(getActivity(), "", data.messages);
                    }
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Utils.showMessageDialog(getActivity(), "", ApiError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Failure handling matches the report request: the dialog is dismissed, cancelled
                // calls are ignored, and other errors go to ApiError.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(getActivity(), t);
                }
            }
        });

    }

}
