/*
 * Binds the views of the header_fragment_media layout into one immutable object whose public
 * fields give typed access to them. The inflate overloads load the layout and hand its root to
 * bind. bind casts the root, looks up each remaining child ID in a fixed order, and throws naming
 * the first ID that is absent. lyContent comes from no ID lookup: it is the root view itself, so
 * it is the same object that getRoot returns.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.jude.rollviewpager.RollPagerView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class HeaderFragmentMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, because bind assigns it from the cast root rather than by
   * searching for an ID.
   */
  @NonNull
  public final LinearLayoutCompat lyContent;

  @NonNull
  public final RLinearLayout lyGotoDevice;

  @NonNull
  public final LinearLayoutCompat lyHasNetwork;

  @NonNull
  public final RLinearLayout lyHelp;

  @NonNull
  public final LinearLayoutCompat lyLight;

  @NonNull
  public final LinearLayoutCompat lyMore;

  @NonNull
  public final LinearLayout lyNoNetwork;

  @NonNull
  public final RelativeLayout rlGuideTitle;

  @NonNull
  public final RollPagerView rollPage;

  @NonNull
  public final RecyclerView rvVideoSort;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvOftenUseTitle;

  @NonNull
  public final RTextView tvRetry;

  /**
   * The constructor is private, so instances come only from bind, after all of its null checks
   * have passed.
   */
  private HeaderFragmentMediaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lyContent, @NonNull RLinearLayout lyGotoDevice,
      @NonNull LinearLayoutCompat lyHasNetwork, @NonNull RLinearLayout lyHelp,
      @NonNull LinearLayoutCompat lyLight, @NonNull LinearLayoutCompat lyMore,
      @NonNull LinearLayout lyNoNetwork, @NonNull RelativeLayout rlGuideTitle,
      @NonNull RollPagerView rollPage, @NonNull RecyclerView rvVideoSort, @NonNull TextView tvNoData,
      @NonNull TextView tvOftenUseTitle, @NonNull RTextView tvRetry) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.lyGotoDevice = lyGotoDevice;
    this.lyHasNetwork = lyHasNetwork;
    this.lyHelp = lyHelp;
    this.lyLight = lyLight;
    this.lyMore = lyMore;
    this.lyNoNetwork = lyNoNetwork;
    this.rlGuideTitle = rlGuideTitle;
    this.rollPage = rollPage;
    this.rvVideoSort = rvVideoSort;
    this.tvNoData = tvNoData;
    this.tvOftenUseTitle = tvOftenUseTitle;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false here makes the inflater return the inflated root, not the
    // parent, for bind to use. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.header_fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentMediaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is assigned before each lookup, so when the block is left early it still names the view
    // that was not found.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException even when every child exists.
      LinearLayoutCompat lyContent = (LinearLayoutCompat) rootView;

      id = R.id.ly_goto_device;
      RLinearLayout lyGotoDevice = ViewBindings.findChildViewById(rootView, id);
      if (lyGotoDevice == null) {
        break missingId;
      }

      id = R.id.ly_has_network;
      LinearLayoutCompat lyHasNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lyHasNetwork == null) {
        break missingId;
      }

      id = R.id.ly_help;
      RLinearLayout lyHelp = ViewBindings.findChildViewById(rootView, id);
      if (lyHelp == null) {
        break missingId;
      }

      id = R.id.ly_light;
      LinearLayoutCompat lyLight = ViewBindings.findChildViewById(rootView, id);
      if (lyLight == null) {
        break missingId;
      }

      id = R.id.ly_more;
      LinearLayoutCompat lyMore = ViewBindings.findChildViewById(rootView, id);
      if (lyMore == null) {
        break missingId;
      }

      id = R.id.ly_no_network;
      LinearLayout lyNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lyNoNetwork == null) {
        break missingId;
      }

      id = R.id.rl_guide_title;
      RelativeLayout rlGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideTitle == null) {
        break missingId;
      }

      id = R.id.roll_page;
      RollPagerView rollPage = ViewBindings.findChildViewById(rootView, id);
      if (rollPage == null) {
        break missingId;
      }

      id = R.id.rv_video_sort;
      RecyclerView rvVideoSort = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoSort == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_often_use_title;
      TextView tvOftenUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOftenUseTitle == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      RTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast again here, so the first two constructor arguments refer to the same
      // view.
      return new HeaderFragmentMediaBinding((LinearLayoutCompat) rootView, lyContent, lyGotoDevice,
          lyHasNetwork, lyHelp, lyLight, lyMore, lyNoNetwork, rlGuideTitle, rollPage, rvVideoSort,
          tvNoData, tvOftenUseTitle, tvRetry);
    }
    // This runs only after a break. For example, a missing tv_retry yields a message ending in
    // id/tv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
