/*
 * Base activity that adds screen transitions and fragment navigation. Every startActivity and
 * startActivityForResult call plays a slide-in-from-right, and a back press plays a
 * slide-out-to-right, each after hiding the soft keyboard. Fragment swaps go into the
 * R.id.main_llout container, keyed by the fragment's class name, and move DEFAULT_TAB to
 * OTHER_TAB. Activity results are passed on to every fragment in the support fragment manager.
 * Subclasses must supply ClickTabListener.
 */
package com.lanvalor.app.support;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvalor.app.R;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public abstract class SupportActivity extends AppCompatActivity {
    public int DEFAULT_TAB = 0;
    public final int OTHER_TAB = 2;

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);

    }

    /**
     * overridePendingTransition only affects the transition started just before it, which is why
     * the overrides below call it after super.
     */
    public void enterUpDownAnimation() {

        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);


    }

    public void exitDownUpAnimation() {

        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);

    }

    public void enterZoomAnimation() {

        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);


    }

    public void exitZoomAnimation() {

        Utils.hideSoftKeyboard(this);
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);

    }

    @Override
    public void startActivity(Intent intent) {

        // super must run first, so that enterZoomAnimation's transition applies to the activity
        // being started.
        super.startActivity(intent);

        enterZoomAnimation();

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        super.startActivityForResult(intent, requestCode);

        enterZoomAnimation();

    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();

        // Runs after super.onBackPressed, so the slide-out applies to the finish or pop that the
        // back press just triggered.
        exitZoomAnimation();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        clearReferences();
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void clearReferences() {

    }

    /**
     * Uses the target's class name as its tag. If an entry with that tag is on the back stack,
     * popBackStackImmediate(tag, 0) pops down to it and keeps it, and no transaction follows.
     * Example: with stack A, B, C, asking for another B pops C, shows the existing B and drops the
     * new instance. If no entry is popped and no fragment holds the tag, the target replaces the
     * container's contents and is pushed. If nothing is popped but the tag already exists, nothing
     * changes.
     */
    public void replaceFragmentOfContainer(FragmentManager supportFragmentManager, Fragment targetFragment) {
        final String newFragTag = targetFragment.getClass().getName();

        if (!supportFragmentManager.popBackStackImmediate(newFragTag, 0)
                && supportFragmentManager.findFragmentByTag(newFragTag) == null) {
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.replace(R.id.main_llout, targetFragment, newFragTag);
            ft.addToBackStack(newFragTag);
            ft.commit();

        }
        // Set to OTHER_TAB (2) on every call, even when no transaction was made.
        DEFAULT_TAB = OTHER_TAB;
    }

    /**
     * Same steps and tag rule as replaceFragmentOfContainer.
     */
    public void replaceFragmentOfContainerwithData(FragmentManager supportFragmentManager, Fragment targetFragment) {
        final String newFragTag = targetFragment.getClass().getName();

        if (!supportFragmentManager.popBackStackImmediate(newFragTag, 0)
                && supportFragmentManager.findFragmentByTag(newFragTag) == null) {
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.replace(R.id.main_llout, targetFragment, newFragTag);
            ft.addToBackStack(newFragTag);
            ft.commit();

        }
        DEFAULT_TAB = OTHER_TAB;
    }

    public abstract void ClickTabListener();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragments started through the activity would not see these results otherwise.
        // getFragments lists only fragments attached directly to this manager, so nested child
        // fragments are not reached here.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }


}
