/*
 * Robolectric tests for the gallery module covering three areas. The first is the fragment pager
 * adapter and the lifecycle of its pages. The second is how the generated permission dispatcher
 * routes results to the grant, rationale and settings paths. The third is the PhotoFile set
 * helpers. Each test builds its own FragmentActivity and drains the main looper so queued fragment
 * transactions and lifecycle changes have run before asserting.
 */
package com.altezo.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.altezo.gallery.domain.entity.PhotoFile;
import com.altezo.gallery.presentation.fragments.BaseViewPagerItemFragment;
import com.altezo.gallery.presentation.fragments.HomeFragment;
import com.altezo.gallery.presentation.fragments.HomeFragmentPermissionsDispatcherKt;
import com.altezo.gallery.presentation.fragments.PagerAdapter;
import com.altezo.gallery.presentation.fragments.PhotoGridFragmentKt;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryModuleTest {
    /**
     * The dispatcher must request them in this order, since the test compares the lists exactly.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The smallest page PagerAdapter accepts: a BaseViewPagerItemFragment that only supplies a
     * fixed title.
     */
    public static class Page extends BaseViewPagerItemFragment {
        private final String title;

        public Page(String title) {
            this.title = title;
        }

        @Override
        public String getPageTitle() {
            return title;
        }
    }

    @Test
    public void pagerShowsTheListAndResumesOnlyTheCurrentPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A ViewPager needs an id before a fragment adapter can attach its pages to it.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Page a = new Page("Albums"), b = new Page("Photos"), c = new Page("Videos");
        PagerAdapter adapter = new PagerAdapter(activity.getSupportFragmentManager(), Arrays.asList(a, b, c));
        pager.setAdapter(adapter);
        // Runs the queued transactions that add the pages.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, adapter.getCount());
        assertSame(b, adapter.getItem(1));
        assertEquals("Photos", adapter.getPageTitle(1));
        // Only the shown page reaches RESUMED and its neighbour is held at STARTED, so the adapter
        // must cap pages that aren't current.
        assertEquals(Lifecycle.State.RESUMED, a.getLifecycle().getCurrentState());
        assertEquals(Lifecycle.State.STARTED, b.getLifecycle().getCurrentState());

        // Without smooth scrolling the change is immediate, and the next idle applies the
        // lifecycle swap.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.STARTED, a.getLifecycle().getCurrentState());
        assertEquals(Lifecycle.State.RESUMED, b.getLifecycle().getCurrentState());
    }

    @Test
    public void permissionResultsReachTheirCallbacks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment synchronously, so the dispatcher can use it right away.
        activity.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();

        // Not held yet: asked for all three.
        HomeFragmentPermissionsDispatcherKt.checkPermissionsWithPermissionCheck(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // Robolectric records the permission request as a started activity; draining it here lets
        // the later null checks see only new starts.
        shadowOf(activity).getNextStartedActivity();

        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        // These results reach their callbacks only if request code 0 is the code the dispatcher
        // used.
        home.onRequestPermissionsResult(0, PERMS, new int[] {g, g, g});
        // With all three granted there is neither a toast nor a settings screen.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A denial with a rationale available takes the toast path.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], true);
        home.onRequestPermissionsResult(0, PERMS, new int[] {d, g, g});
        assertEquals("The gallery needs camera and storage access", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without a rationale the denial counts as permanent, and the app's settings screen opens
        // instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], false);
        home.onRequestPermissionsResult(0, PERMS, new int[] {d, g, g});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void photoSetMatchesByEquals() {
        // Fresh PhotoFile objects with the same path must match, so the helpers depend on
        // PhotoFile's equals and hashCode, not on identity.
        LinkedHashSet<PhotoFile> set = new LinkedHashSet<>(Arrays.asList(new PhotoFile("/a.jpg"), new PhotoFile("/b.jpg")));
        assertTrue(PhotoGridFragmentKt.containsPhoto(set, new PhotoFile("/a.jpg")));
        PhotoGridFragmentKt.removePhoto(set, new PhotoFile("/a.jpg"));
        assertFalse(PhotoGridFragmentKt.containsPhoto(set, new PhotoFile("/a.jpg")));
        assertTrue(PhotoGridFragmentKt.containsPhoto(set, new PhotoFile("/b.jpg")));
        // Removing one of the two leaves exactly the other.
        assertEquals(1, set.size());
    }
}
