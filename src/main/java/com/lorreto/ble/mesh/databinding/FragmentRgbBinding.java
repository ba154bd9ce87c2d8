/*
 * Holds typed references to every required view of the fragment_rgb layout, so callers can reach
 * them without repeated lookups. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and hand its root to bind, or by calling bind directly on a view tree
 * already inflated from that layout. bind looks up each required child by resource id in a fixed
 * order. It then either builds the instance through the private constructor or throws, naming the
 * first id it could not find. Once built, every field is final, and getRoot returns the
 * RelativeLayout the lookups were made under.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * RGB 灯
 */
public final class FragmentRgbBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private so callers reach it only through getRoot, and it is
     * set from the view passed to bind after that view is cast to RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;

    /**
     * Binding for the included brightness layout. bind builds it from the view with id int_bright
     * rather than storing the raw View, so that layout's children are reached through this object.
     */
    @NonNull public final IncludeLightBrightnessBinding intBright;

    /**
     * Image views for eight colour channels, paired by suffix. Each channel named here (amber,
     * blue, cyan, green, lime green, red, warm white, white) has one ivAdd and one ivSub field,
     * and the same suffixes recur in the seekbar and tv...Num fields below.
     */
    @NonNull public final ImageView ivAddAmber;

    @NonNull public final ImageView ivAddBlue;

    @NonNull public final ImageView ivAddCyan;

    @NonNull public final ImageView ivAddGreen;

    @NonNull public final ImageView ivAddLimeGreen;

    @NonNull public final ImageView ivAddRed;

    @NonNull public final ImageView ivAddWarmWhite;

    @NonNull public final ImageView ivAddWhite;

    @NonNull public final ImageView ivSubAmber;

    @NonNull public final ImageView ivSubBlue;

    @NonNull public final ImageView ivSubCyan;

    @NonNull public final ImageView ivSubGreen;

    @NonNull public final ImageView ivSubLimeGreen;

    @NonNull public final ImageView ivSubRed;

    @NonNull public final ImageView ivSubWarmWhite;

    @NonNull public final ImageView ivSubWhite;

    /**
     * Containers found under the root. lyAmber, lyCyan, lyWarmWhite and lyWhite carry channel
     * names, while lyLightSeekbar, lyRgbAcl and lyRgbType do not. Only lyRgbType uses the
     * RLinearLayout type from the ruffian widget library.
     */
    @NonNull public final LinearLayout lyAmber;

    @NonNull public final LinearLayout lyCyan;

    @NonNull public final LinearLayout lyLightSeekbar;

    @NonNull public final LinearLayout lyRgbAcl;

    @NonNull public final RLinearLayout lyRgbType;

    @NonNull public final LinearLayout lyWarmWhite;

    @NonNull public final LinearLayout lyWhite;

    /**
     * One SeekBar per channel suffix. All eight are required, and bind fails if any of them is
     * absent from the layout.
     */
    @NonNull public final SeekBar seekbarAmber;

    @NonNull public final SeekBar seekbarBlue;

    @NonNull public final SeekBar seekbarCyan;

    @NonNull public final SeekBar seekbarGreen;

    @NonNull public final SeekBar seekbarLimeGreen;

    @NonNull public final SeekBar seekbarRed;

    @NonNull public final SeekBar seekbarWarmWhite;

    @NonNull public final SeekBar seekbarWhite;

    /**
     * RTextView fields: one ...Num view per channel plus tvLightNum, three views named RGBACL,
     * RGBW and RGBWW, and viewColor, which is also typed as an RTextView.
     */
    @NonNull public final RTextView tvAmberNum;

    @NonNull public final RTextView tvBlueNum;

    @NonNull public final RTextView tvCyanNum;

    @NonNull public final RTextView tvGreenNum;

    @NonNull public final RTextView tvLightNum;

    @NonNull public final RTextView tvLimeGreenNum;

    @NonNull public final RTextView tvRGBACL;

    @NonNull public final RTextView tvRGBW;

    @NonNull public final RTextView tvRGBWW;

    @NonNull public final RTextView tvRedNum;

    @NonNull public final RTextView tvWarmWhiteNum;

    @NonNull public final RTextView tvWhiteNum;

    @NonNull public final RTextView viewColor;

    private FragmentRgbBinding(@NonNull RelativeLayout rootView,
            @NonNull IncludeLightBrightnessBinding intBright, @NonNull ImageView ivAddAmber,
            @NonNull ImageView ivAddBlue, @NonNull ImageView ivAddCyan,
            @NonNull ImageView ivAddGreen, @NonNull ImageView ivAddLimeGreen,
            @NonNull ImageView ivAddRed, @NonNull ImageView ivAddWarmWhite,
            @NonNull ImageView ivAddWhite, @NonNull ImageView ivSubAmber,
            @NonNull ImageView ivSubBlue, @NonNull ImageView ivSubCyan,
            @NonNull ImageView ivSubGreen, @NonNull ImageView ivSubLimeGreen,
            @NonNull ImageView ivSubRed, @NonNull ImageView ivSubWarmWhite,
            @NonNull ImageView ivSubWhite, @NonNull LinearLayout lyAmber,
            @NonNull LinearLayout lyCyan, @NonNull LinearLayout lyLightSeekbar,
            @NonNull LinearLayout lyRgbAcl, @NonNull RLinearLayout lyRgbType,
            @NonNull LinearLayout lyWarmWhite, @NonNull LinearLayout lyWhite,
            @NonNull SeekBar seekbarAmber, @NonNull SeekBar seekbarBlue,
            @NonNull SeekBar seekbarCyan, @NonNull SeekBar seekbarGreen,
            @NonNull SeekBar seekbarLimeGreen, @NonNull SeekBar seekbarRed,
            @NonNull SeekBar seekbarWarmWhite, @NonNull SeekBar seekbarWhite,
            @NonNull RTextView tvAmberNum, @NonNull RTextView tvBlueNum,
            @NonNull RTextView tvCyanNum, @NonNull RTextView tvGreenNum,
            @NonNull RTextView tvLightNum, @NonNull RTextView tvLimeGreenNum,
            @NonNull RTextView tvRGBACL, @NonNull RTextView tvRGBW, @NonNull RTextView tvRGBWW,
            @NonNull RTextView tvRedNum, @NonNull RTextView tvWarmWhiteNum,
            @NonNull RTextView tvWhiteNum, @NonNull RTextView viewColor) {
        this.rootView = rootView;
        this.intBright = intBright;
        this.ivAddAmber = ivAddAmber;
        this.ivAddBlue = ivAddBlue;
        this.ivAddCyan = ivAddCyan;
        this.ivAddGreen = ivAddGreen;
        this.ivAddLimeGreen = ivAddLimeGreen;
        this.ivAddRed = ivAddRed;
        this.ivAddWarmWhite = ivAddWarmWhite;
        this.ivAddWhite = ivAddWhite;
        this.ivSubAmber = ivSubAmber;
        this.ivSubBlue = ivSubBlue;
        this.ivSubCyan = ivSubCyan;
        this.ivSubGreen = ivSubGreen;
        this.ivSubLimeGreen = ivSubLimeGreen;
        this.ivSubRed = ivSubRed;
        this.ivSubWarmWhite = ivSubWarmWhite;
        this.ivSubWhite = ivSubWhite;
        this.lyAmber = lyAmber;
        this.lyCyan = lyCyan;
        this.lyLightSeekbar = lyLightSeekbar;
        this.lyRgbAcl = lyRgbAcl;
        this.lyRgbType = lyRgbType;
        this.lyWarmWhite = lyWarmWhite;
        this.lyWhite = lyWhite;
        this.seekbarAmber = seekbarAmber;
        this.seekbarBlue = seekbarBlue;
        this.seekbarCyan = seekbarCyan;
        this.seekbarGreen = seekbarGreen;
        this.seekbarLimeGreen = seekbarLimeGreen;
        this.seekbarRed = seekbarRed;
        this.seekbarWarmWhite = seekbarWarmWhite;
        this.seekbarWhite = seekbarWhite;
        this.tvAmberNum = tvAmberNum;
        this.tvBlueNum = tvBlueNum;
        this.tvCyanNum = tvCyanNum;
        this.tvGreenNum = tvGreenNum;
        this.tvLightNum = tvLightNum;
        this.tvLimeGreenNum = tvLimeGreenNum;
        this.tvRGBACL = tvRGBACL;
        this.tvRGBW = tvRGBW;
        this.tvRGBWW = tvRGBWW;
        this.tvRedNum = tvRedNum;
        this.tvWarmWhiteNum = tvWarmWhiteNum;
        this.tvWhiteNum = tvWhiteNum;
        this.viewColor = viewColor;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower RelativeLayout type, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that passes a null parent and false. The returned root is not attached to any
     * ViewGroup, and the caller must place it in a container itself.
     */
    @NonNull
    public static FragmentRgbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRgbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, while parent still supplies layout params
        // for the root. Attaching is then done by hand so that root is the inflated layout root
        // itself, which bind needs; inflating with attach set to true would return the parent
        // instead.
        View root = inflater.inflate(R.layout.fragment_rgb, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent here reaches
        // parent.addView and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the view lookups, so a layout missing any required id fails here with the
        // NullPointerException thrown at the end of bind.
        return bind(root);
    }

    @NonNull
    public static FragmentRgbBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block and reassigned before each lookup. When a
        // break leaves the block, id still holds the id whose lookup returned null, and that is
        // the one reported in the exception.
        int id;
        // Labelled block used as a single failure exit. Every null check breaks out of it and only
        // the success path returns from inside, so reaching the code after the block always means
        // a required view was missing.
        missingId: {
            id = R.id.int_bright;
            // Lookups run in field order, so when several ids are missing only the first one in
            // this order is named. For example, if both iv_add_red and tv_red_num are absent, only
            // iv_add_red is reported.
            View intBright = ViewBindings.findChildViewById(rootView, id);
            if (intBright == null) {
                break missingId;
            }
            // The include's view is passed on at once; if that call throws, none of the lookups
            // below run.
            IncludeLightBrightnessBinding binding_intBright = IncludeLightBrightnessBinding.bind(intBright);

            // Each block below follows the same pattern: set id, look the view up, break on null.
            // findChildViewById's generic return type is inferred from the local variable. A view
            // whose class does not match the declared type therefore fails with ClassCastException
            // at the assignment, not with the missing-id exception.
            id = R.id.iv_add_amber;
            ImageView ivAddAmber = ViewBindings.findChildViewById(rootView, id);
            if (ivAddAmber == null) {
                break missingId;
            }

            id = R.id.iv_add_blue;
            ImageView ivAddBlue = ViewBindings.findChildViewById(rootView, id);
            if (ivAddBlue == null) {
                break missingId;
            }

            id = R.id.iv_add_cyan;
            ImageView ivAddCyan = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCyan == null) {
                break missingId;
            }

            id = R.id.iv_add_green;
            ImageView ivAddGreen = ViewBindings.findChildViewById(rootView, id);
            if (ivAddGreen == null) {
                break missingId;
            }

            id = R.id.iv_add_lime_green;
            ImageView ivAddLimeGreen = ViewBindings.findChildViewById(rootView, id);
            if (ivAddLimeGreen == null) {
                break missingId;
            }

            id = R.id.iv_add_red;
            ImageView ivAddRed = ViewBindings.findChildViewById(rootView, id);
            if (ivAddRed == null) {
                break missingId;
            }

            id = R.id.iv_add_warm_white;
            ImageView ivAddWarmWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivAddWarmWhite == null) {
                break missingId;
            }

            id = R.id.iv_add_white;
            ImageView ivAddWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivAddWhite == null) {
                break missingId;
            }

            id = R.id.iv_sub_amber;
            ImageView ivSubAmber = ViewBindings.findChildViewById(rootView, id);
            if (ivSubAmber == null) {
                break missingId;
            }

            id = R.id.iv_sub_blue;
            ImageView ivSubBlue = ViewBindings.findChildViewById(rootView, id);
            if (ivSubBlue == null) {
                break missingId;
            }

            id = R.id.iv_sub_cyan;
            ImageView ivSubCyan = ViewBindings.findChildViewById(rootView, id);
            if (ivSubCyan == null) {
                break missingId;
            }

            id = R.id.iv_sub_green;
            ImageView ivSubGreen = ViewBindings.findChildViewById(rootView, id);
            if (ivSubGreen == null) {
                break missingId;
            }

            id = R.id.iv_sub_lime_green;
            ImageView ivSubLimeGreen = ViewBindings.findChildViewById(rootView, id);
            if (ivSubLimeGreen == null) {
                break missingId;
            }

            id = R.id.iv_sub_red;
            ImageView ivSubRed = ViewBindings.findChildViewById(rootView, id);
            if (ivSubRed == null) {
                break missingId;
            }

            id = R.id.iv_sub_warm_white;
            ImageView ivSubWarmWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivSubWarmWhite == null) {
                break missingId;
            }

            id = R.id.iv_sub_white;
            ImageView ivSubWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivSubWhite == null) {
                break missingId;
            }

            id = R.id.ly_amber;
            LinearLayout lyAmber = ViewBindings.findChildViewById(rootView, id);
            if (lyAmber == null) {
                break missingId;
            }

            id = R.id.ly_cyan;
            LinearLayout lyCyan = ViewBindings.findChildViewById(rootView, id);
            if (lyCyan == null) {
                break missingId;
            }

            id = R.id.ly_light_seekbar;
            LinearLayout lyLightSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (lyLightSeekbar == null) {
                break missingId;
            }

            id = R.id.ly_rgb_acl;
            LinearLayout lyRgbAcl = ViewBindings.findChildViewById(rootView, id);
            if (lyRgbAcl == null) {
                break missingId;
            }

            // lyRgbType is declared as RLinearLayout, so the view with id ly_rgb_type must be that
            // class or a subclass of it; a plain LinearLayout there would fail the implicit cast.
            id = R.id.ly_rgb_type;
            RLinearLayout lyRgbType = ViewBindings.findChildViewById(rootView, id);
            if (lyRgbType == null) {
                break missingId;
            }

            id = R.id.ly_warm_white;
            LinearLayout lyWarmWhite = ViewBindings.findChildViewById(rootView, id);
            if (lyWarmWhite == null) {
                break missingId;
            }

            id = R.id.ly_white;
            LinearLayout lyWhite = ViewBindings.findChildViewById(rootView, id);
            if (lyWhite == null) {
                break missingId;
            }

            id = R.id.seekbar_amber;
            SeekBar seekbarAmber = ViewBindings.findChildViewById(rootView, id);
            if (seekbarAmber == null) {
                break missingId;
            }

            id = R.id.seekbar_blue;
            SeekBar seekbarBlue = ViewBindings.findChildViewById(rootView, id);
            if (seekbarBlue == null) {
                break missingId;
            }

            id = R.id.seekbar_cyan;
            SeekBar seekbarCyan = ViewBindings.findChildViewById(rootView, id);
            if (seekbarCyan == null) {
                break missingId;
            }

            id = R.id.seekbar_green;
            SeekBar seekbarGreen = ViewBindings.findChildViewById(rootView, id);
            if (seekbarGreen == null) {
                break missingId;
            }

            id = R.id.seekbar_lime_green;
            SeekBar seekbarLimeGreen = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLimeGreen == null) {
                break missingId;
            }

            id = R.id.seekbar_red;
            SeekBar seekbarRed = ViewBindings.findChildViewById(rootView, id);
            if (seekbarRed == null) {
                break missingId;
            }

            id = R.id.seekbar_warm_white;
            SeekBar seekbarWarmWhite = ViewBindings.findChildViewById(rootView, id);
            if (seekbarWarmWhite == null) {
                break missingId;
            }

            id = R.id.seekbar_white;
            SeekBar seekbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (seekbarWhite == null) {
                break missingId;
            }

            id = R.id.tv_amber_num;
            RTextView tvAmberNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAmberNum == null) {
                break missingId;
            }

            id = R.id.tv_blue_num;
            RTextView tvBlueNum = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueNum == null) {
                break missingId;
            }

            id = R.id.tv_cyan_num;
            RTextView tvCyanNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCyanNum == null) {
                break missingId;
            }

            id = R.id.tv_green_num;
            RTextView tvGreenNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGreenNum == null) {
                break missingId;
            }

            id = R.id.tv_light_num;
            RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLightNum == null) {
                break missingId;
            }

            id = R.id.tv_lime_green_num;
            RTextView tvLimeGreenNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLimeGreenNum == null) {
                break missingId;
            }

            id = R.id.tv_RGBACL;
            RTextView tvRGBACL = ViewBindings.findChildViewById(rootView, id);
            if (tvRGBACL == null) {
                break missingId;
            }

            id = R.id.tv_RGBW;
            RTextView tvRGBW = ViewBindings.findChildViewById(rootView, id);
            if (tvRGBW == null) {
                break missingId;
            }

            id = R.id.tv_RGBWW;
            RTextView tvRGBWW = ViewBindings.findChildViewById(rootView, id);
            if (tvRGBWW == null) {
                break missingId;
            }

            id = R.id.tv_red_num;
            RTextView tvRedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRedNum == null) {
                break missingId;
            }

            id = R.id.tv_warm_white_num;
            RTextView tvWarmWhiteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWarmWhiteNum == null) {
                break missingId;
            }

            id = R.id.tv_white_num;
            RTextView tvWhiteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWhiteNum == null) {
                break missingId;
            }

            // Last required lookup. Only after it passes is the instance built, so bind never
            // returns a partly filled binding.
            id = R.id.view_color;
            RTextView viewColor = ViewBindings.findChildViewById(rootView, id);
            if (viewColor == null) {
                break missingId;
            }

            // This cast requires the root given to bind to be a RelativeLayout. A root of another
            // type gets through every id lookup and throws ClassCastException only here.
            return new FragmentRgbBinding((RelativeLayout) rootView, binding_intBright,
                    ivAddAmber, ivAddBlue, ivAddCyan, ivAddGreen, ivAddLimeGreen, ivAddRed,
                    ivAddWarmWhite, ivAddWhite, ivSubAmber, ivSubBlue, ivSubCyan, ivSubGreen,
                    ivSubLimeGreen, ivSubRed, ivSubWarmWhite, ivSubWhite, lyAmber, lyCyan,
                    lyLightSeekbar, lyRgbAcl, lyRgbType, lyWarmWhite, lyWhite, seekbarAmber,
                    seekbarBlue, seekbarCyan, seekbarGreen, seekbarLimeGreen, seekbarRed,
                    seekbarWarmWhite, seekbarWhite, tvAmberNum, tvBlueNum, tvCyanNum, tvGreenNum,
                    tvLightNum, tvLimeGreenNum, tvRGBACL, tvRGBW, tvRGBWW, tvRedNum, tvWarmWhiteNum,
                    tvWhiteNum, viewColor);
        }
        // getResourceName turns the int id into its full package:type/entry name, so a missing
        // seekbar_red is reported by that name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null because every field is @NonNull. Callers therefore
        // see a bad layout at bind time, not later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
