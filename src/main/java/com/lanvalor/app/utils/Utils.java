/*
 * Static helpers shared by the screens: progress and message dialogs, keyboard and form-error
 * handling, input checks, image URL building, Picasso transformations, distance and age
 * arithmetic, and date handling. Server dates are read as UTC with SERVER_DATE and shown in the
 * device zone. The pickers write DATE and DATE_TIME text, which timeinMilleSec and
 * datetimeinMilleSec parse back to epoch milliseconds. Each call builds its own formatter, so no
 * SimpleDateFormat is shared between threads.
 */
package com.lanvalor.app.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvalor.app.interfaces.OnDialogConfirmClickListener;
import com.lanvalor.app.serveroperation.RestClient;
import com.lanvalor.app.test.RoundCornersTransformationTop;
import com.squareup.picasso.Transformation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.HttpUrl;

public class Utils {
    public static String DATECHATROOM = "";
    public static String DATECHATROOMUSERID = "";

    /**
     * The pattern has no zone designator; fromServer sets GMT. DateFormat.parse stops after the
     * milliseconds, so a trailing Z is ignored.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    private static final String DATE = "dd/MM/yyyy";
    /**
     * hh with a gives a 12-hour clock with AM/PM, matching the time picker opened in 12-hour mode.
     */
    private static final String DATE_TIME = "dd/MM/yyyy hh:mm a";

    /**
     * The dialog shows at once and can't be cancelled by Back or an outside tap, so the caller
     * must keep the returned dialog and dismiss it.
     */
    public static Dialog callTransparentDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // The transparent window leaves only the spinner visible over the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void showMessageDialog(Context context, String title, String msg) {
        builder(context, title, msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Like showMessageDialog, but OK also closes the screen the message is about. */
    public static void showMessageDialog1(Context context, String title, String msg) {
        // The dialog can't be cancelled, so OK is the only way out. The screen closes only when
        // context is an Activity.
        builder(context, title, msg).setCancelable(false).setPositiveButton(android.R.string.ok, (d, w) -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }).show();
    }

    public static void showAlertDialog(OnDialogConfirmClickListener listener, Context context, String title, String msg,
                                       String positive, String negative) {
        // The listener receives null when context is not an Activity, so it must handle that case.
        builder(context, title, msg)
                .setPositiveButton(positive, (d, w) -> listener.onDialogConfirmClick(context instanceof Activity ? (Activity) context : null))
                .setNegativeButton(negative, null).show();
    }

    private static AlertDialog.Builder builder(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title or message is left unset, so the dialog omits that part instead of
        // showing a blank one.
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        if (msg != null && !msg.isEmpty()) builder.setMessage(msg);
        return builder;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        // With nothing focused, the decor view's window token is used, which still lets the
        // keyboard be hidden.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showError(Context context, TextInputLayout layout, EditText editText, String msg, int icon) {
        // The error is enabled before its text is set so the layout shows the error area. Focus
        // then moves to the field in error.
        layout.setErrorEnabled(true);
        layout.setError(msg);
        layout.setErrorIconDrawable(icon);
        editText.requestFocus();
    }

    public static void clearError(Context context, TextInputLayout layout, EditText editText, String msg) {
        layout.setError(null);
        // Clearing the text before disabling removes both the message and its reserved space.
        layout.setErrorEnabled(false);
    }

    public static boolean isValidEmail(String email) {
        // Null is rejected before matching; Patterns.EMAIL_ADDRESS decides the rest.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isMobileValid(String mobile) {
        // Accepts an optional leading + followed by 10 to 15 digits and nothing else: +1234567890
        // passes, 123-456-7890 fails on the dashes.
        return mobile != null && mobile.matches("\\+?[0-9]{10,15}");
    }

    public static boolean checkConnectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        // Raw pixels, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Upper-cases the first letter of every word. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return text;
        StringBuilder sb = new StringBuilder(text.length());
        boolean start = true;
        // A character is raised only at the start or right after whitespace, and other letters
        // keep their case: 'hELLO wORLD' becomes 'HELLO WORLD'.
        for (char c : text.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : c);
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    /** Makes a server image path absolute against the API base URL; absolute URLs pass unchanged. */
    public static String getImageUrl(String url) {
        if (url == null || url.isEmpty()) return null;
        // Anything with a scheme is returned as is, so full external URLs skip resolution.
        if (url.contains("://")) return url;
        // Resolution follows URL rules: against a base ending in /api/, 'img/a.jpg' becomes
        // /api/img/a.jpg, while '/img/a.jpg' replaces the whole path.
        HttpUrl resolved = HttpUrl.get(RestClient.getBaseUrl()).resolve(url);
        // resolve gives null when the result isn't a valid http or https URL; the input then comes
        // back unchanged.
        return resolved == null ? url : resolved.toString();
    }

    // The server stores each image at one size, so the sized forms load the image itself.
    public static String urlImageConvertor(String url, int width, int height) {
        return getImageUrl(url);
    }

    public static String urlImageConvertor1(String url, int width, int height) {
        return getImageUrl(url);
    }

    public static String ImageConvertorHeight(Context context, String url, int height) {
        return getImageUrl(url);
    }

    /** Circle crop (profile photos). */
    public static Transformation Transfor() {
        // Border 0 draws only the cropped photo in a circle.
        return new CircleTransform(0);
    }

    /** Circle crop with a white ring. */
    public static Transformation Transfor1() {
        // The ring is 4px wide because the photo circle is drawn 4px smaller than the white one.
        return new CircleTransform(4);
    }

    public static Transformation Transfor2() {
        return new RoundCornersTransformationTop(25, 0, true, true);
    }

    public static Transformation Transfor3() {
        return new RoundCornersTransformationTop(12, 0, true, true);
    }

    /**
     * Picasso transformation that centre-crops to a square and masks it to a circle, optionally
     * inside a white ring border pixels wide.
     */
    private static class CircleTransform implements Transformation {
        private final int border;

        CircleTransform(int border) {
            this.border = border;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Centre crop: a 400x300 source gives a 300px square starting 50px from the left.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float r = size / 2f;
            if (border > 0) {
                paint.setColor(Color.WHITE);
                // The white disc is drawn first at full radius; the photo disc on top is border
                // pixels smaller, which leaves the ring.
                canvas.drawCircle(r, r, r, paint);
            }
            // CLAMP has no visible effect here because the shader bitmap is exactly the canvas
            // size.
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawCircle(r, r, r - border, paint);
            // createBitmap can return the source itself when the source is already square, so the
            // square is recycled only when it is a separate copy. Picasso expects a transformation
            // that returns a new bitmap to recycle the source.
            if (square != source) square.recycle();
            source.recycle();
            return out;
        }

        @Override
        public String key() {
            // The key becomes part of Picasso's cache key, so each border width is cached
            // separately.
            return "circle" + border;
        }
    }

    /** Distance text with the given number of decimals. */
    public static String change(double value, int decimals) {
        // Locale.US fixes the decimal point whatever the device language: change(4.256, 1) gives
        // '4.3'.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    /** The same rounding kept as a number. */
    public static Double change(Double value, int decimals) {
        // Parses the US-formatted text back; Double.valueOf can read it only because of that fixed
        // decimal point.
        return Double.valueOf(change(value.doubleValue(), decimals));
    }

    /** The number at the start of a distance text such as "4.2 mi"; "0" when there is none. */
    public static String checkSpace(String text) {
        if (text == null || text.trim().isEmpty()) return "0";
        // Splits on runs of whitespace: '4.2 mi' gives '4.2', and text with no space comes back
        // whole.
        return text.trim().split("\\s+")[0];
    }

    /** Great-circle miles between two points; 0 while a position is not known. */
    public static Double getMilesFromLatLong(Double lat1, Double lng1, Double lat2, Double lng2) {
        // A missing coordinate reads as distance 0, the same as two equal points.
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return 0.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine formula with an Earth radius of 3958.8 miles: two points one degree of
        // latitude apart at the same longitude give about 69.1 miles.
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whole years from first to last (an age). */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        // Subtracts a year while last hasn't reached first's month and day: first on the 15th of a
        // month and last on the 14th of that month N years later gives N - 1.
        if (b.get(Calendar.MONTH) < a.get(Calendar.MONTH)
                || (b.get(Calendar.MONTH) == a.get(Calendar.MONTH) && b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH))) {
            diff--;
        }
        return diff;
    }

    /** Formats a server date (UTC) in the device zone; "" when it doesn't parse. */
    private static String fromServer(String date, String pattern) {
        try {
            // A new formatter per call, since SimpleDateFormat is not thread-safe.
            SimpleDateFormat server = new SimpleDateFormat(SERVER_DATE, Locale.US);
            server.setTimeZone(TimeZone.getTimeZone("GMT"));
            // The output formatter keeps the device's default zone, so the UTC time is converted
            // into it.
            return new SimpleDateFormat(pattern, Locale.US).format(server.parse(date));
        } catch (Exception e) {
            // A null date, or one in another shape, ends here as an empty string.
            return "";
        }
    }

    public static String getDate(String date) {
        return fromServer(date, DATE);
    }

    public static String getDateMonthName(String date) {
        return fromServer(date, "MMM");
    }

    public static String getDate2(String date) {
        // The output starts with a space before the day.
        return fromServer(date, " dd, yyyy");
    }

    public static String getSeeking(String date) {
        return fromServer(date, DATE_TIME);
    }

    private static String part(String date, String pattern) {
        String s = fromServer(date, pattern);
        // A date that fails to parse gives '0' rather than '', so these parts can still be turned
        // into numbers.
        return s.isEmpty() ? "0" : s;
    }

    public static String getDay(String date) {
        return part(date, "dd");
    }

    public static String getMonth(String date) {
        return part(date, "MM");
    }

    public static String getYear(String date) {
        return part(date, "yyyy");
    }

    public static String getHour(String date) {
        // HH is the 24-hour hour, 00 to 23.
        return part(date, "HH");
    }

    public static String getMinute(String date) {
        return part(date, "mm");
    }

    private static long millis(String text, String pattern) {
        try {
            // Parsed in the device zone, the same zone the pickers write in.
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (Exception e) {
            // 0, the epoch, stands for text that doesn't parse.
            return 0;
        }
    }

    /** Epoch ms of a date-time as getSeeking/getcurrentDateTime write it. */
    public static long datetimeinMilleSec(String dateTime) {
        return millis(dateTime, DATE_TIME);
    }

    /** Epoch ms of a date as getDate writes it. */
    public static long timeinMilleSec(String date) {
        return millis(date, DATE);
    }

    /**
     * Date picker writing dd/MM/yyyy into the field. Mode 2 is a past date (birth date) opened on
     * day/month(1-12)/year when given; mode 1 is a date from today on.
     */
    public static void getDate(TextView field, Context context, int mode, int day, int month, int year) {
        Calendar c = Calendar.getInstance();
        // month is 1-based here and Calendar's is 0-based, hence month - 1. Without a year above
        // 0, the picker opens on today.
        if (mode == 2 && year > 0) c.set(year, month - 1, day);
        DatePickerDialog dialog = new DatePickerDialog(context, (view, y, m, d) -> {
            // The picker's m is already 0-based, so it goes into Calendar unchanged. c is shared
            // with the dialog, so a second pick starts from the first.
            c.set(y, m, d);
            field.setText(new SimpleDateFormat(DATE, Locale.US).format(c.getTime()));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Any mode other than 2 takes the from-today branch.
        if (mode == 2) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        } else {
            // The minimum sits just before now: earlier days are disabled and today stays in
            // range.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }
        dialog.show();
    }

    /**
     * Date then time picker for a coming date, writing dd/MM/yyyy hh:mm a into the field. Mode 2
     * opens on the given day/month(1-12)/year/hour/minute, mode 1 on now.
     */
    public static void getcurrentDateTime(TextView field, Context context, int mode, int day, int month, int year, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Same 1-based month shift as getDate; the hour is in 24-hour form, as HOUR_OF_DAY
        // expects.
        if (mode == 2 && year > 0) c.set(year, month - 1, day, hour, minute);
        DatePickerDialog dialog = new DatePickerDialog(context, (view, y, m, d) -> {
            c.set(y, m, d);
            // The time picker opens only after a date is chosen, starting on c's hour and minute;
            // false gives the 12-hour view that DATE_TIME matches.
            new TimePickerDialog(context, (tp, h, min) -> {
                c.set(Calendar.HOUR_OF_DAY, h);
                c.set(Calendar.MINUTE, min);
                field.setText(new SimpleDateFormat(DATE_TIME, Locale.US).format(c.getTime()));
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The bound covers days only; the time picker has no minimum.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
