/*
 * Shows the profile read from AppSettings as a read-only preview: a header with name and age,
 * contact details, an optional block of personal attributes, and a swipeable photo pager paired
 * with a timed, story-style slideshow of the same images. onCreate binds the views and runs
 * ClickTabListener for the title, the Edit button and pull-to-refresh. onResume then reloads the
 * profile and refills every view, so each return to the screen redraws from the current stored
 * data. The stories progress view drives a shared counter through onNext and onPrev, which keeps
 * the displayed image in step with the story index. The Edit button opens EditProfileActivity, and
 * back closes this screen.
 */
package com.lanvalor.app.ui.EditProfile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lanvalor.app.R;
import com.lanvalor.app.adapter.profile.ImageViewAdapter;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.support.PermissionActivity;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.CirclePageIndicator;
import com.lanvalor.app.utils.LinePageIndicator;
import com.lanvalor.app.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;
import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.header.ClassicHeader;

/**
 * Acts as its own image-click listener for the pager adapter and its own stories listener, so both
 * the adapter and the progress view call back into this instance.
 */
public class PreviewProfileActivity extends PermissionActivity implements ImageViewAdapter.OnItemClickListener, StoriesProgressView.StoriesListener {
    AppSettings appSettings;
    /**
     * Profile snapshot loaded from AppSettings. It is replaced in ClickTabListener and again in
     * every onResume, and the stories callbacks read it to pick image URLs.
     */
    UserModal userModal;

    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.txt_occupation)
    TextView txt_occupation;
    @BindView(R.id.txt_intro)
    TextView txt_intro;
    @BindView(R.id.txt_aboutme)
    TextView txt_aboutme;
    @BindView(R.id.txt_fname)
    TextView txt_fname;
    @BindView(R.id.txt_lname)
    TextView txt_lname;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.txt_pno)
    TextView txt_pno;
    @BindView(R.id.txt_dob)
    TextView txt_dob;
    @BindView(R.id.txt_gender)
    TextView txt_gender;
    @BindView(R.id.txt_height)
    TextView txt_height;
    @BindView(R.id.txt_haircolor)
    TextView txt_haircolor;
    @BindView(R.id.txt_eyecolor)
    TextView txt_eyecolor;
    @BindView(R.id.txt_bodytype)
    TextView txt_bodytype;
    @BindView(R.id.txt_ethincity)
    TextView txt_ethincity;
    @BindView(R.id.txt_religion)
    TextView txt_religion;
    @BindView(R.id.txt_education)
    TextView txt_education;
    @BindView(R.id.txt_martial_status)
    TextView txt_martial_status;
    @BindView(R.id.txt_havekids)
    TextView txt_havekids;
    @BindView(R.id.txt_wantkids)
    TextView txt_wantkids;
    @BindView(R.id.txt_interest)
    TextView txt_interest;
    @BindView(R.id.txt_drugs)
    TextView txt_drugs;
    @BindView(R.id.txt_alchoal)
    TextView txt_alchoal;
    @BindView(R.id.txt_cigrate)
    TextView txt_cigrate;
    @BindView(R.id.txt_income)
    TextView txt_income;
    /**
     * Each LinearLayout row wraps one attribute's TextView and is hidden when that attribute is
     * empty or still holds its placeholder text.
     */
    @BindView(R.id.ll_hair)
    LinearLayout ll_hair;
    @BindView(R.id.ll_eye)
    LinearLayout ll_eye;
    @BindView(R.id.ll_body)
    LinearLayout ll_body;
    @BindView(R.id.ll_ethinicity)
    LinearLayout ll_ethinicity;
    @BindView(R.id.ll_religion)
    LinearLayout ll_religion;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.ll_martial)
    LinearLayout ll_martial;
    @BindView(R.id.ll_havekids)
    LinearLayout ll_havekids;
    @BindView(R.id.ll_wantkids)
    LinearLayout ll_wantkids;
    @BindView(R.id.ll_myinterest)
    LinearLayout ll_myinterest;
    @BindView(R.id.ll_drugs)
    LinearLayout ll_drugs;
    @BindView(R.id.ll_alchoal)
    LinearLayout ll_alchoal;
    @BindView(R.id.ll_cigrate)
    LinearLayout ll_cigrate;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    /**
     * ll_public and ll_publicview are toggled together. Both are visible when at least one
     * attribute in the combined check in onResume has a real value.
     */
    @BindView(R.id.ll_public)
    LinearLayout ll_public;
    @BindView(R.id.ll_publicview)
    View ll_publicview;
    @BindView(R.id.textView_skip)
    TextView textView_skip;
    @BindView(R.id.txt_hometitle)
    TextView txt_hometitle;

    ImageViewAdapter imageViewAdapter;

    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.indicator1)
    LinePageIndicator indicator1;

    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    /**
     * Start page handed to ImageViewAdapter; nothing here changes it from 0.
     */
    int pageNo = 0;
    /**
     * Same object as this, passed to the adapter as its click listener; its onItemClick does
     * nothing.
     */
    ImageViewAdapter.OnItemClickListener listner1 = this;

    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_profile);
        // Binding must run before ClickTabListener, which writes to txt_hometitle and
        // textView_skip.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        txt_hometitle.setText(R.string.preview_profile);

        textView_skip.setText(R.string.edit);
        textView_skip.setVisibility(View.VISIBLE);

        appSettings = new AppSettings(PreviewProfileActivity.this);
        // This first load is overwritten by onResume, which runs after onCreate and reads the
        // profile again.
        userModal = appSettings.getPersonDetail();

        final SmoothRefreshLayout refreshLayout = (SmoothRefreshLayout) findViewById(R.id.smoothRefreshLayout);
        refreshLayout.setMode(4);
        refreshLayout.setHeaderView(new ClassicHeader(this));
        // The refresh gesture reloads nothing. It only shows the ClassicHeader spinner and
        // dismisses it after 3000 ms, using a Handler on the main thread's looper.
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 3000);

            }
        });
    }

    /**
     * Back closes the screen; the relabelled skip view acts as the Edit button.
     */
    @OnClick({R.id.img_back, R.id.textView_skip})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;

            case R.id.textView_skip:
                Intent intent = new Intent(PreviewProfileActivity.this, EditProfileActivity.class);
                // Passes pageNo 2 to EditProfileActivity; how that value is used is decided there.
                intent.putExtra("pageNo", 2);
                startActivity(intent);

                break;

        }
    }

    @Override
    protected void onResume() {
        // The profile is re-read on every resume, so returning from EditProfileActivity shows
        // whatever AppSettings holds now rather than the copy taken in onCreate.
        appSettings = new AppSettings(PreviewProfileActivity.this);
        userModal = appSettings.getPersonDetail();

        Date currentTime = new Date();
        // Defaults to now, so a missing or unparseable date of birth leaves birthDate equal to
        // currentTime when the age is computed.
        Date  birthDate = new Date();
        try {
            // Expects timestamps with milliseconds, read as GMT; for example,
            // 1990-05-01T00:00:00.000 parses to midnight GMT on that day. Any exception, including
            // one from a null dob, is swallowed and the default above stays.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            birthDate  = dateFormat.parse(userModal.getDob());
        } catch(Exception e) {

        }

        int age=Utils.getDiffYears(birthDate,currentTime);

        // Header text is the capitalized full name, then a comma, then the age with no space. For
        // example, Jane Doe aged 30 reads Jane Doe,30, provided capitalize leaves that name
        // unchanged.
        txt_name.setText(Utils.capitalize(userModal.getFirstName()+" "+userModal.getLastName())+","+age);
        txt_intro.setText(userModal.getInto());
        txt_aboutme.setText(userModal.getAbout());


        txt_occupation.setText(userModal.getOccupation());
        txt_email.setText(userModal.getEmail());
        // Only the first name goes through Utils.capitalize; the last name is shown exactly as
        // stored.
        txt_fname.setText(Utils.capitalize(userModal.getFirstName()));
        txt_lname.setText(userModal.getLastName());
        txt_pno.setText(userModal.getMobile());
        // Utils.getDate formats the raw dob string for display; the age above comes from the
        // separately parsed Date.
        txt_dob.setText(Utils.getDate(userModal.getDob()));

        // Gender 0 shows Female; every other value, not only 1, shows Male.
        if (userModal.getGender() == 0) {
            txt_gender.setText("Female");

        } else {
            txt_gender.setText("Male");

        }

        // && binds tighter than ||, so each field contributes one non-empty-and-not-placeholder
        // pair, and the section shows if any pair holds. Height uses its own placeholder text
        // while the others use Unspecified. Income is not part of this check, so a value in income
        // alone does not reveal the section.
        if (!userModal.getHeight().isEmpty()&&!userModal.getHeight().equalsIgnoreCase("Haven't added this yet.") || !userModal.getHairColor().isEmpty()&&!userModal.getHairColor().equalsIgnoreCase("Unspecified") || !userModal.getEyeColor().isEmpty()&&!userModal.getEyeColor().equalsIgnoreCase("Unspecified")
                || !userModal.getBodyType().isEmpty()&&!userModal.getBodyType().equalsIgnoreCase("Unspecified") || !userModal.getEthnicity().isEmpty()&&!userModal.getEthnicity().equalsIgnoreCase("Unspecified")
                || !userModal.getReligion().isEmpty() &&!userModal.getReligion().equalsIgnoreCase("Unspecified")|| !userModal.getEducation().isEmpty()&&!userModal.getEducation().equalsIgnoreCase("Unspecified")
                || !userModal.getMaritalStatus().isEmpty()&&!userModal.getMaritalStatus().equalsIgnoreCase("Unspecified") || !userModal.getHaveKids().isEmpty()&&!userModal.getHaveKids().equalsIgnoreCase("Unspecified")
                || !userModal.getWantKids().isEmpty()&&!userModal.getWantKids().equalsIgnoreCase("Unspecified")
                || !userModal.getWhatInterestsMe().isEmpty()&&!userModal.getWhatInterestsMe().equalsIgnoreCase("Unspecified") || !userModal.getDoYouDoDrug().isEmpty()&&!userModal.getDoYouDoDrug().equalsIgnoreCase("Unspecified")
                || !userModal.getDoYouDrinkAlcohol().isEmpty()&&!userModal.getDoYouDrinkAlcohol().equalsIgnoreCase("Unspecified") || !userModal.getDoYouSmokeCigarettes().isEmpty()&&!userModal.getDoYouSmokeCigarettes().equalsIgnoreCase("Unspecified")){
            ll_public.setVisibility(View.VISIBLE);
            ll_publicview.setVisibility(View.VISIBLE);
        }
        else{
            ll_public.setVisibility(View.GONE);
            ll_publicview.setVisibility(View.GONE);

        }



        // Each block below repeats one pair of the test above for a single row. Text is set only
        // when the row is shown, so a hidden row keeps whatever text it had before.
        if (!userModal.getHeight().isEmpty()&&!userModal.getHeight().equalsIgnoreCase("Haven't added this yet.")) {

            txt_height.setText(userModal.getHeight());
            ll_height.setVisibility(View.VISIBLE);
        } else {
            ll_height.setVisibility(View.GONE);
        }

        if (!userModal.getHairColor().isEmpty()&&!userModal.getHairColor().equalsIgnoreCase("Unspecified")) {

            ll_hair.setVisibility(View.VISIBLE);
            txt_haircolor.setText(userModal.getHairColor());

        } else {
            ll_hair.setVisibility(View.GONE);
        }


        if (!userModal.getEyeColor().isEmpty()&&!userModal.getEyeColor().equalsIgnoreCase("Unspecified")) {

            ll_eye.setVisibility(View.VISIBLE);

            txt_eyecolor.setText(userModal.getEyeColor());

        } else {
            ll_eye.setVisibility(View.GONE);
        }

        if (!userModal.getBodyType().isEmpty()&&!userModal.getBodyType().equalsIgnoreCase("Unspecified")) {
            ll_body.setVisibility(View.VISIBLE);
            txt_bodytype.setText(userModal.getBodyType());

        } else {
            ll_body.setVisibility(View.GONE);
        }

        if (!userModal.getEthnicity().isEmpty()&&!userModal.getEthnicity().equalsIgnoreCase("Unspecified")) {
            ll_ethinicity.setVisibility(View.VISIBLE);
            txt_ethincity.setText(userModal.getEthnicity());

        } else {
            ll_ethinicity.setVisibility(View.GONE);
        }

        if (!userModal.getReligion().isEmpty()&&!userModal.getReligion().equalsIgnoreCase("Unspecified")) {
            ll_religion.setVisibility(View.VISIBLE);

            txt_religion.setText(userModal.getReligion());

        } else {
            ll_religion.setVisibility(View.GONE);
        }

        if (!userModal.getEducation().isEmpty()&&!userModal.getEducation().equalsIgnoreCase("Unspecified")) {
            ll_education.setVisibility(View.VISIBLE);
            txt_education.setText(userModal.getEducation());

        } else {
            ll_education.setVisibility(View.GONE);
        }

        if (!userModal.getMaritalStatus().isEmpty()&&!userModal.getMaritalStatus().equalsIgnoreCase("Unspecified")) {
            ll_martial.setVisibility(View.VISIBLE);
            txt_martial_status.setText(userModal.getMaritalStatus());

        } else {
            ll_martial.setVisibility(View.GONE);
        }

        if (!userModal.getHaveKids().isEmpty()&&!userModal.getHaveKids().equalsIgnoreCase("Unspecified")) {
          ll_havekids.setVisibility(View.VISIBLE);
            txt_havekids.setText(userModal.getHaveKids());

        } else {
            ll_havekids.setVisibility(View.GONE);
        }

        if (!userModal.getWantKids().isEmpty()&&!userModal.getWantKids().equalsIgnoreCase("Unspecified")) {
            ll_wantkids.setVisibility(View.VISIBLE);

            txt_wantkids.setText(userModal.getWantKids());
        } else {
            ll_wantkids.setVisibility(View.GONE);
        }

        if (!userModal.getWhatInterestsMe().isEmpty()&&!userModal.getWhatInterestsMe().equalsIgnoreCase("Unspecified")) {
            ll_myinterest.setVisibility(View.VISIBLE);
            txt_interest.setText(userModal.getWhatInterestsMe());
        } else {
            ll_myinterest.setVisibility(View.GONE);
        }

        if (!userModal.getDoYouDoDrug().isEmpty()&&!userModal.getDoYouDoDrug().equalsIgnoreCase("Unspecified")) {
            ll_drugs.setVisibility(View.VISIBLE);
            txt_drugs.setText(userModal.getDoYouDoDrug());

        } else {
            ll_drugs.setVisibility(View.GONE);
        }

        if (!userModal.getDoYouDrinkAlcohol().isEmpty()&&!userModal.getDoYouDrinkAlcohol().equalsIgnoreCase("Unspecified")) {
            ll_alchoal.setVisibility(View.VISIBLE);
            txt_alchoal.setText(userModal.getDoYouDrinkAlcohol());
        } else {
            ll_alchoal.setVisibility(View.GONE);
        }

        if (!userModal.getDoYouSmokeCigarettes().isEmpty()&&!userModal.getDoYouSmokeCigarettes().equalsIgnoreCase("Unspecified")) {
            ll_cigrate.setVisibility(View.VISIBLE);

            txt_cigrate.setText(userModal.getDoYouSmokeCigarettes());

        } else {
            ll_cigrate.setVisibility(View.GONE);
        }

        // Income gets its own row even though it does not affect ll_public.
        if (!userModal.getIncome().isEmpty()&&!userModal.getIncome().equalsIgnoreCase("Unspecified")) {
            ll_income.setVisibility(View.VISIBLE);
            txt_income.setText(userModal.getIncome());

        } else {
            ll_income.setVisibility(View.GONE);
        }

        // Location is shown as stored, with no empty or placeholder check.
        txt_city.setText(userModal.getLocation());

        mPager.setClipToPadding(false);
        mPager.setClipToPadding(false);
        mPager.setPadding(0, 0, 0, 0);
        // A new adapter is built on each resume from the current image list and replaces the
        // previous one; the pager, the line indicator and the tabs all follow it.
        imageViewAdapter = new ImageViewAdapter(this, userModal.getImageURLs(), listner1, pageNo);
        mPager.setAdapter(imageViewAdapter);
        indicator1.setViewPager(mPager);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Passing true lets TabLayout rebuild its tabs when the adapter's data changes.
        tabLayout.setupWithViewPager(mPager, true);

        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(6.0f);

        NUM_PAGES = 10;

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };

        View reverse = findViewById(R.id.reverse);

        View skip = findViewById(R.id.skip);


        // Steps back one page; at page 0 it re-selects 0, so nothing moves.
        reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mPager.getCurrentItem();

                if (currentItem > 0) {
                    currentItem--;
                    mPager.setCurrentItem(currentItem);
                } else if (currentItem == 0) {
                    mPager.setCurrentItem(currentItem);
                }
            }
        });


        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps forward one page; at the last page ViewPager clamps the index, so the
                // pager stays where it is.
                int currentItem = mPager.getCurrentItem() + 1;

                mPager.setCurrentItem(currentItem);

            }
        });




        image = findViewById(R.id.image);
        storiesProgressView = (StoriesProgressView) findViewById(R.id.stories);
        // One story segment per profile image, each lasting 6000 ms. The progress view reports
        // segment changes through onNext and onPrev.
        storiesProgressView.setStoriesCount(userModal.getImageURLs().size()); // <- set stories

        storiesProgressView.setStoryDuration(6000L);

        storiesProgressView.setStoriesListener(this); // <- set listener
        // counter restarts at 0 on every resume so the shown image matches the first story. The
        // first image is loaded only when the list has entries, which avoids calling get(0) on an
        // empty list.
        counter = 0;
        if (!userModal.getImageURLs().isEmpty()) {
            Glide.with(this)
                    .load(Utils.ImageConvertorHeight(this, userModal.getImageURLs().get(counter).getImageUrl(), 600))
                    .into(image);
        }
        // Starts the progress from segment counter, which is 0 at this point.
        storiesProgressView.startStories(counter); // <- start progress

        super.onResume();
    }

    private StoriesProgressView storiesProgressView;
    private static final int PROGRESS_COUNT = 2;
    /**
     * Index of the image currently shown for the stories; only onResume, onNext and onPrev change
     * it.
     */
    private int counter = 0;
    private final int[] resources = new int[]{};
    private final long[] durations = new long[]{500L, 1000L, 1500L, 4000L, 5000L, 1000L};
    long pressTime = 0L;
    long limit = 500L;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    @Override
    public void onNext() {
        Glide.with(this)
                .load(Utils.ImageConvertorHeight(this, userModal.getImageURLs().get(++counter).getImageUrl(), 600))
                .into(image);
    }

    @Override
    public void onPrev() {
        // At the first image there is nothing earlier, so it returns and counter stays 0.
        // Otherwise, for example, counter 2 becomes 1 and image 1 is loaded.
        if ((counter - 1) < 0) return;
        Glide.with(this)
                .load(Utils.ImageConvertorHeight(this, userModal.getImageURLs().get(--counter).getImageUrl(), 600))
                .into(image);
    }

    /**
     * When the last segment ends nothing happens, so the final image stays on screen.
     */
    @Override
    public void onComplete() {

    }

    /**
     * Releases the progress view, which onResume sets up, before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        storiesProgressView.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(ImageURL resdata, int type, int position, int posision) {

    }
}
