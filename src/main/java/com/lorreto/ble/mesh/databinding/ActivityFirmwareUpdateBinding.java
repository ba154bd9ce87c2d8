/*
 * Binds the activity_firmware_update layout: a header include, a run of blue-prefixed views and a
 * matching run of mcu-prefixed ones, plus a few version and device texts. Each run has
 * new-version, create-date, download-times, key, install-size and update texts, two LinearLayouts,
 * and a hidden TextView and ImageView pair. inflate builds the tree and passes its root to bind,
 * which checks 25 ids and builds the binding only when all are present. The first absent id is
 * reported by name in a NullPointerException, and the root must be a LinearLayout.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

/**
 * View binding for R.layout.activity_firmware_update. Lookups run in field order, and the first missing view ends
 * binding.
 */
public final class ActivityFirmwareUpdateBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, held under its LinearLayout type so getRoot needs no
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The header include is kept as its own binding, so its inner views are reached through
     * inTitle rather than through fields of this class.
     */
    @NonNull
    public final ItemHeadTilteBlackBinding inTitle;

    @NonNull
    public final TextView tvBlueUpdate;

    @NonNull
    public final TextView tvBlueNewVersion;

    /**
     * Declared as LinearLayout. bind assigns the lookup result straight to this type, so the view
     * with id ly_blue_hidden must be a LinearLayout or subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout lyBlueHidden;

    @NonNull
    public final TextView tvBlueCreateDate;

    @NonNull
    public final TextView tvBlueDownloadTimes;

    @NonNull
    public final TextView tvBlueKey;

    @NonNull
    public final TextView tvBlueInstallSize;

    @NonNull
    public final LinearLayout lyBlueInfoHidden;

    /**
     * The only FrameLayout field; the inflated view with id rl_mcu must be that class or a
     * subclass for bind's assignment to succeed.
     */
    @NonNull
    public final FrameLayout rlMcu;

    @NonNull
    public final TextView tvMcuNewVersion;

    @NonNull
    public final LinearLayout lyMcuHidden;

    @NonNull
    public final TextView tvMcuCreateDate;

    @NonNull
    public final TextView tvMcuDownloadTimes;

    @NonNull
    public final TextView tvMcuKey;

    @NonNull
    public final TextView tvMcuInstallSize;

    @NonNull
    public final LinearLayout lyMcuInfoHidden;

    @NonNull
    public final TextView tvMcuUpdate;

    /**
     * tvBluetoothVersion, tvMcuVersion and tvDeviceName are looked up after both prefixed runs, so
     * a missing one is reported only if every earlier id was found.
     */
    @NonNull
    public final TextView tvBluetoothVersion;

    @NonNull
    public final TextView tvMcuVersion;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvBlueHidden;

    /**
     * Paired with tvBlueHidden; bind checks tv_blue_hidden before iv_blue_hidden, so when both are
     * missing only the text view is named.
     */
    @NonNull
    public final ImageView ivBlueHidden;

    @NonNull
    public final TextView tvMcuHidden;

    @NonNull
    public final ImageView ivMcuHidden;

    /**
     * Takes the root and all 25 views in field order. It is private, so instances come only from
     * bind after every lookup has succeeded.
     */
    private ActivityFirmwareUpdateBinding(@NonNull LinearLayout rootView, @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull TextView tvBlueUpdate, @NonNull TextView tvBlueNewVersion, @NonNull LinearLayout lyBlueHidden, @NonNull TextView tvBlueCreateDate, @NonNull TextView tvBlueDownloadTimes, @NonNull TextView tvBlueKey, @NonNull TextView tvBlueInstallSize, @NonNull LinearLayout lyBlueInfoHidden, @NonNull FrameLayout rlMcu, @NonNull TextView tvMcuNewVersion, @NonNull LinearLayout lyMcuHidden, @NonNull TextView tvMcuCreateDate, @NonNull TextView tvMcuDownloadTimes, @NonNull TextView tvMcuKey, @NonNull TextView tvMcuInstallSize, @NonNull LinearLayout lyMcuInfoHidden, @NonNull TextView tvMcuUpdate, @NonNull TextView tvBluetoothVersion, @NonNull TextView tvMcuVersion, @NonNull TextView tvDeviceName, @NonNull TextView tvBlueHidden, @NonNull ImageView ivBlueHidden, @NonNull TextView tvMcuHidden, @NonNull ImageView ivMcuHidden) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.tvBlueUpdate = tvBlueUpdate;
        this.tvBlueNewVersion = tvBlueNewVersion;
        this.lyBlueHidden = lyBlueHidden;
        this.tvBlueCreateDate = tvBlueCreateDate;
        this.tvBlueDownloadTimes = tvBlueDownloadTimes;
        this.tvBlueKey = tvBlueKey;
        this.tvBlueInstallSize = tvBlueInstallSize;
        this.lyBlueInfoHidden = lyBlueInfoHidden;
        this.rlMcu = rlMcu;
        this.tvMcuNewVersion = tvMcuNewVersion;
        this.lyMcuHidden = lyMcuHidden;
        this.tvMcuCreateDate = tvMcuCreateDate;
        this.tvMcuDownloadTimes = tvMcuDownloadTimes;
        this.tvMcuKey = tvMcuKey;
        this.tvMcuInstallSize = tvMcuInstallSize;
        this.lyMcuInfoHidden = lyMcuInfoHidden;
        this.tvMcuUpdate = tvMcuUpdate;
        this.tvBluetoothVersion = tvBluetoothVersion;
        this.tvMcuVersion = tvMcuVersion;
        this.tvDeviceName = tvDeviceName;
        this.tvBlueHidden = tvBlueHidden;
        this.ivBlueHidden = ivBlueHidden;
        this.tvMcuHidden = tvMcuHidden;
        this.ivMcuHidden = ivMcuHidden;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attach, so the root has
        // no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false, so the inflater returns the layout's own root rather
        // than the parent, and bind searches and casts the right view. The optional addView below
        // performs the attach instead.
        View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so a break leaves id at the failing view.
        // For example, if tv_blue_key and tv_mcu_key are both absent, the six lookups before
        // tv_blue_key succeed, the break happens there, and only that name is reported.
        missingId: {
            id = R.id.in_title;
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // The include is wrapped as soon as it is found, before the remaining lookups; a
            // failure among later ids discards this wrapper along with everything else.
            ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

            id = R.id.tv_blue_update;
            TextView tvBlueUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueUpdate == null) {
                break missingId;
            }

            id = R.id.tv_blue_new_version;
            TextView tvBlueNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueNewVersion == null) {
                break missingId;
            }

            id = R.id.ly_blue_hidden;
            LinearLayout lyBlueHidden = ViewBindings.findChildViewById(rootView, id);
            if (lyBlueHidden == null) {
                break missingId;
            }

            id = R.id.tv_blue_create_date;
            TextView tvBlueCreateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueCreateDate == null) {
                break missingId;
            }

            id = R.id.tv_blue_download_times;
            TextView tvBlueDownloadTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueDownloadTimes == null) {
                break missingId;
            }

            id = R.id.tv_blue_key;
            TextView tvBlueKey = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueKey == null) {
                break missingId;
            }

            id = R.id.tv_blue_install_size;
            TextView tvBlueInstallSize = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueInstallSize == null) {
                break missingId;
            }

            id = R.id.ly_blue_info_hidden;
            LinearLayout lyBlueInfoHidden = ViewBindings.findChildViewById(rootView, id);
            if (lyBlueInfoHidden == null) {
                break missingId;
            }

            id = R.id.rl_mcu;
            // The lookup result is an unchecked generic. A view of another class with this id
            // surfaces as a ClassCastException on this assignment, not as a missing-view error.
            FrameLayout rlMcu = ViewBindings.findChildViewById(rootView, id);
            if (rlMcu == null) {
                break missingId;
            }

            id = R.id.tv_mcu_new_version;
            TextView tvMcuNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuNewVersion == null) {
                break missingId;
            }

            id = R.id.ly_mcu_hidden;
            LinearLayout lyMcuHidden = ViewBindings.findChildViewById(rootView, id);
            if (lyMcuHidden == null) {
                break missingId;
            }

            id = R.id.tv_mcu_create_date;
            TextView tvMcuCreateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuCreateDate == null) {
                break missingId;
            }

            id = R.id.tv_mcu_download_times;
            TextView tvMcuDownloadTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuDownloadTimes == null) {
                break missingId;
            }

            id = R.id.tv_mcu_key;
            TextView tvMcuKey = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuKey == null) {
                break missingId;
            }

            id = R.id.tv_mcu_install_size;
            TextView tvMcuInstallSize = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuInstallSize == null) {
                break missingId;
            }

            id = R.id.ly_mcu_info_hidden;
            LinearLayout lyMcuInfoHidden = ViewBindings.findChildViewById(rootView, id);
            if (lyMcuInfoHidden == null) {
                break missingId;
            }

            id = R.id.tv_mcu_update;
            TextView tvMcuUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuUpdate == null) {
                break missingId;
            }

            id = R.id.tv_bluetooth_version;
            TextView tvBluetoothVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvBluetoothVersion == null) {
                break missingId;
            }

            id = R.id.tv_mcu_version;
            TextView tvMcuVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuVersion == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_blue_hidden;
            TextView tvBlueHidden = ViewBindings.findChildViewById(rootView, id);
            if (tvBlueHidden == null) {
                break missingId;
            }

            id = R.id.iv_blue_hidden;
            ImageView ivBlueHidden = ViewBindings.findChildViewById(rootView, id);
            if (ivBlueHidden == null) {
                break missingId;
            }

            id = R.id.tv_mcu_hidden;
            TextView tvMcuHidden = ViewBindings.findChildViewById(rootView, id);
            if (tvMcuHidden == null) {
                break missingId;
            }

            id = R.id.iv_mcu_hidden;
            ImageView ivMcuHidden = ViewBindings.findChildViewById(rootView, id);
            if (ivMcuHidden == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given a view that is not a
            // LinearLayout.
            return new ActivityFirmwareUpdateBinding((LinearLayout) rootView, binding_inTitle, tvBlueUpdate, tvBlueNewVersion, lyBlueHidden, tvBlueCreateDate, tvBlueDownloadTimes, tvBlueKey, tvBlueInstallSize, lyBlueInfoHidden, rlMcu, tvMcuNewVersion, lyMcuHidden, tvMcuCreateDate, tvMcuDownloadTimes, tvMcuKey, tvMcuInstallSize, lyMcuInfoHidden, tvMcuUpdate, tvBluetoothVersion, tvMcuVersion, tvDeviceName, tvBlueHidden, ivBlueHidden, tvMcuHidden, ivMcuHidden);
        }
        // Reached only through a break. getResourceName maps id to its package:type/entry form and
        // throws Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
