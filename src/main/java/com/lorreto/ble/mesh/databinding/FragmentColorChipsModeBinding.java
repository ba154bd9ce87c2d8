/*
 * Inflates the fragment_color_chips_mode layout, whose root is a NestedScrollView, and exposes
 * seven child views as final fields, among them two CommonSlideControlView sliders and a
 * RecyclerView. Each inflate overload ends in bind, which finds the children by ID in order. bind
 * then either builds the object through the private constructor or throws on the first ID it
 * cannot find. getRoot returns the scroll view itself, so that is the view a caller attaches to a
 * parent.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.SelectOptionFitView;
import com.lorreto.ble.mesh.widget.LorretoFrameLayout;
import com.lorreto.ble.mesh.widget.fonts.LorretoTextView;
import com.lorreto.ble.mesh.widget2.CommonSlideControlView;

/**
 * 《色卡模式》详情页
 */
public final class FragmentColorChipsModeBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView rather than ConstraintLayout, so both the cast in bind and the
     * covariant getRoot depend on the layout root being that class.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LorretoFrameLayout flColorRect;

    @NonNull
    public final RecyclerView rvColorIcon;

    /**
     * Two fields share the CommonSlideControlView type; only the IDs seekbar_hue and seekbar_sat
     * used in bind tell them apart.
     */
    @NonNull
    public final CommonSlideControlView seekbarHue;

    @NonNull
    public final CommonSlideControlView seekbarSat;

    @NonNull
    public final SelectOptionFitView sofTempOption;

    @NonNull
    public final TextView tvColorName;

    @NonNull
    public final LorretoTextView tvColorNumber;

    private FragmentColorChipsModeBinding(@NonNull NestedScrollView rootView,
            @NonNull LorretoFrameLayout flColorRect, @NonNull RecyclerView rvColorIcon,
            @NonNull CommonSlideControlView seekbarHue,
            @NonNull CommonSlideControlView seekbarSat,
            @NonNull SelectOptionFitView sofTempOption, @NonNull TextView tvColorName,
            @NonNull LorretoTextView tvColorNumber) {
        this.rootView = rootView;
        this.flColorRect = flColorRect;
        this.rvColorIcon = rvColorIcon;
        this.seekbarHue = seekbarHue;
        this.seekbarSat = seekbarSat;
        this.sofTempOption = sofTempOption;
        this.tvColorName = tvColorName;
        this.tvColorNumber = tvColorNumber;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorChipsModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the returned root has no parent and no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorChipsModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater so that a parent's layout params are still applied.
        // The manual addView below then attaches only on request, and it needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_color_chips_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorChipsModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A missing view breaks out of this block with id still set to its ID. For example, if
        // seekbar_sat is absent, bind stops there and sof_temp_option, tv_color_name and
        // tv_color_number are never searched.
        missingId: {
            id = R.id.fl_color_rect;
            LorretoFrameLayout flColorRect = ViewBindings.findChildViewById(rootView, id);
            if (flColorRect == null) {
                break missingId;
            }

            id = R.id.rv_color_icon;
            RecyclerView rvColorIcon = ViewBindings.findChildViewById(rootView, id);
            if (rvColorIcon == null) {
                break missingId;
            }

            id = R.id.seekbar_hue;
            CommonSlideControlView seekbarHue = ViewBindings.findChildViewById(rootView, id);
            if (seekbarHue == null) {
                break missingId;
            }

            id = R.id.seekbar_sat;
            CommonSlideControlView seekbarSat = ViewBindings.findChildViewById(rootView, id);
            if (seekbarSat == null) {
                break missingId;
            }

            id = R.id.sof_temp_option;
            SelectOptionFitView sofTempOption = ViewBindings.findChildViewById(rootView, id);
            if (sofTempOption == null) {
                break missingId;
            }

            id = R.id.tv_color_name;
            TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
            if (tvColorName == null) {
                break missingId;
            }

            id = R.id.tv_color_number;
            LorretoTextView tvColorNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNumber == null) {
                break missingId;
            }

            // Runs only after all seven children were found; the root cast fails with
            // ClassCastException if the layout root is not a NestedScrollView.
            return new FragmentColorChipsModeBinding((NestedScrollView) rootView, flColorRect,
                    rvColorIcon, seekbarHue, seekbarSat, sofTempOption, tvColorName, tvColorNumber);
        }
        // The message carries the resource name, such as "com.lorreto.ble.mesh:id/tv_color_name",
        // not the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
