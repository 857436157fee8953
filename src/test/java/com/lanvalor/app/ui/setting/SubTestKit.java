package com.lanvalor.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.zzd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvalor.app.BackendSession;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.utils.AppSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers for the plan and promotion jobs (on top of BackendSession): a signed-in user with a Stat, a test-only store. */
public final class SubTestKit {
    /** Purchase tokens the test store was asked to acknowledge. */
    public static final List<String> ACKNOWLEDGED = new ArrayList<>();

    /** Fresh backend and statics; a user signed in as LoginActivity does, with the Stat MainActivity stores. */
    public static String signUp() throws Exception {
        resetStatics();
        BackendSession.reset();
        JsonObject user = BackendSession.user("Ann", 40.71, -74.0, null);
        BackendSession.logIn(user);
        String token = BackendSession.token(user);
        new AppSettings(RuntimeEnvironment.getApplication()).saveSubscription(stat(token));
        return token;
    }

    /** Clears the AppSettings singleton and ButterKnife's shared click debounce. */
    public static void resetStatics() throws Exception {
        Field f = AppSettings.class.getDeclaredField("appPreferences");
        f.setAccessible(true);
        // primed with this test's application: a late answer of the last test must not cache the old one
        f.set(null, new AppSettings(org.robolectric.RuntimeEnvironment.getApplication()));
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Stores a Stat with this first-purchase flag (under both keys, as the server sends it) and package. */
    public static void saveStat(boolean firstPurchase, String packageId) throws Exception {
        resetStatics();
        new AppSettings(RuntimeEnvironment.getApplication()).saveSubscription(new Gson().fromJson("{\"isFirstPurchase\":" + firstPurchase
                + ",\"isFirstTimePurchase\":" + firstPurchase + ",\"subscriptionPlan\":{\"packageId\":\"" + packageId + "\",\"expireDate\":\"2099-01-01T00:00:00.000Z\",\"remaningDate\":3}}", Stat.class));
    }

    /** The Stat the backend holds now (GET my-stat, as MainActivity reads it). */
    public static Stat stat(String token) {
        return new Gson().fromJson(BackendSession.call("GET", token, "api/date/v2/my-stat", null).get("stat"), Stat.class);
    }

    public static void until(BooleanSupplier cond) {
        BackendSession.waitFor(cond);
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife re-enables clicks there). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out (as a frame would) and returns the row view at pos. */
    public static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The app screen the activity started next (system ones, e.g. a permission prompt, skipped), built from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Test-only store: lets the real billing client bind and answers each of its calls OK (no product details). */
    public static void installStore() {
        ACKNOWLEDGED.clear();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        Binder binder = new Binder();
        zzd service = (zzd) Proxy.newProxyInstance(zzd.class.getClassLoader(), new Class<?>[]{zzd.class}, (p, m, a) -> {
            if (m.getReturnType() == int.class) {
                return m.getDeclaringClass() == Object.class ? System.identityHashCode(p) : 0;
            }
            if (m.getReturnType() == Bundle.class) {
                for (Object arg : a) {
                    if (arg instanceof String && ((String) arg).startsWith("tok-")) {
                        ACKNOWLEDGED.add((String) arg);
                    }
                }
                Bundle ok = new Bundle();
                ok.putInt("RESPONSE_CODE", 0);
                return ok;
            }
            return m.getName().equals("asBinder") ? binder : m.getName().equals("equals") ? p == a[0] : "store";
        });
        binder.attachInterface((IInterface) service, "com.android.vending.billing.IInAppBillingService");
        shadowOf(app).setComponentNameAndServiceForBindService(store, binder);
    }

    /** The store tells the billing client of a completed purchase, as Play does by broadcast. */
    public static void reportPurchase(Context context, String sku) {
        ArrayList<String> data = new ArrayList<>();
        data.add("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lanvalor.app\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"tok-" + sku + "\",\"acknowledged\":false}");
        ArrayList<String> signatures = new ArrayList<>();
        signatures.add("sig");
        context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data)
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures));
    }
}
