package com.lorreto.ble.mesh.util;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorreto.ble.mesh.ktx.KtExtKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App-wide helpers: toasts, click and send spacing, input dialogs for slider values, validators,
 * dates, versions and image saving. The spacing times are changed at run time when a slower master
 * node is found.
 */
public class ToolUtil {
    /** Shortest time between two taps, in ms. */
    public static int CLICK_SPACE_TIME = 320;
    /** Shortest time between two taps on an effect, in ms. */
    public static int FX_CLICK_SPACE_TIME = 320;
    /** Shortest time between two sends of light data, in ms. */
    public static long SPACE_TIME = 300;
    /** Delay before an effect is resent, in ms. */
    public static long FX_SPACE_TIME = 300;

    public static final ToolUtil instance = new ToolUtil();

    private long lastClickTime;
    private long lastChangeDataTime;

    public static ToolUtil getInstance() {
        return instance;
    }

    /**
     * A device whose screen is large or bigger counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A width in dp as pixels of this screen.
     */
    public static float convertWidth(float width) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                android.content.res.Resources.getSystem().getDisplayMetrics());
    }

    public void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private void show(Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public void showAutoTopMsg(Context context, String msg) {
        KtExtKt.showAutoTopMsg(context, msg, 2000L, null, null, null);
    }

    /**
     * True when this tap follows the one before within the given time; the tap is remembered
     * either way.
     */
    public boolean isFastClick(long spaceTime) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < spaceTime;
        lastClickTime = now;
        return fast;
    }

    public boolean isFastClick(int spaceTime) {
        return isFastClick((long) spaceTime);
    }

    public boolean isFastClick() {
        return isFastClick(CLICK_SPACE_TIME);
    }

    /**
     * True when light data may be sent now: at least spaceTime after the last send that was let
     * through.
     */
    public boolean isEnableChangeData(long spaceTime) {
        long now = System.currentTimeMillis();
        if (now - lastChangeDataTime < spaceTime) return false;
        lastChangeDataTime = now;
        return true;
    }

    public boolean isEnableChangeData() {
        return isEnableChangeData(SPACE_TIME);
    }

    /**
     * A direct send (the last value of a gesture) always goes; others keep the spacing.
     */
    public boolean isEnableChangeData(boolean isDirect) {
        if (isDirect) {
            lastChangeDataTime = System.currentTimeMillis();
            return true;
        }
        return isEnableChangeData(SPACE_TIME);
    }

    public boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^\\d{5,15}$", mobile);
    }

    public boolean isMobileNOChina(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * The node's name; a node without one shows the last four hex digits of its MAC.
     */
    public String getDeviceName(String name, String macAddress) {
        if (!TextUtils.isEmpty(name)) return name;
        if (macAddress == null) return "";
        String hex = macAddress.replace(":", "");
        return hex.length() > 4 ? hex.substring(hex.length() - 4) : hex;
    }

    public void glideWithImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public String getFormatTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public String getDayFormatTime() {
        return getCurDay();
    }

    public String getCurDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    public String covernTwoDecimal(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The colour's RGB as "#RRGGBB"; alpha is dropped.
     */
    public String getColorString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02X", b & 0xFF));
        return builder.toString();
    }

    public String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void gotoAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Saves the bitmap as a JPEG into the shared Pictures collection through MediaStore.
     */
    public boolean saveImageToGallery2(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves the bitmap as a JPEG file in the public Pictures folder and has the media scanner
     * index it.
     */
    public boolean saveBitmap(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) return false;
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return true;
    }

    private interface OnInputValue {
        void onInput(float value);
    }

    private void inputDialog(Context context, String title, boolean decimal, OnInputValue onInput) {
        EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | (decimal ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        onInput.onInput(Float.parseFloat(editText.getText().toString().trim()));
                    } catch (NumberFormatException ignored) {
                        // An empty or unreadable entry leaves the slider as it is.
                    }
                })
                .show();
    }

    private static void setProgressInRange(SeekBar seekBar, float progress) {
        seekBar.setProgress(Math.max(0, Math.min(seekBar.getMax(), Math.round(progress))));
    }

    /**
     * Asks for a brightness in percent. A whole-percent slider (isCentile) takes the value as it
     * is; a tenth-percent slider takes it times ten. The slider's listener then updates the text.
     */
    public void lightInputDialog(Context context, boolean isCentile, SeekBar seekBar, TextView textView) {
        inputDialog(context, textView.getText().toString(), !isCentile,
                value -> setProgressInRange(seekBar, isCentile ? value : value * 10));
    }

    /**
     * Asks for a colour channel in its display scale (rgbDisPlay 0: raw value, 1: percent with
     * one decimal, 2: whole percent) and sets the slider to it.
     */
    public void rgbInputDialog(Context context, int rgbDisPlay, SeekBar seekBar, TextView textView, String name) {
        inputDialog(context, name, rgbDisPlay == 1,
                value -> setProgressInRange(seekBar, rgbDisPlay == 1 ? value * 10 : value));
    }

    /**
     * Asks for a duration between min and max seconds and sets the slider to it.
     */
    public void durationTimeDialog(Context context, SeekBar seekBar, TextView textView, int min, int max, String title) {
        inputDialog(context, title, false,
                value -> seekBar.setProgress(Math.max(min, Math.min(max, Math.round(value)))));
    }
}
