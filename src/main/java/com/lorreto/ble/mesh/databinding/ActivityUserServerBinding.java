/*
 * Binds the views of the activity_user_server layout, a ConstraintLayout root holding an included
 * title, six LinearLayout rows and five plain View children. Either inflate overload builds the
 * tree and calls bind. bind finds each child by id in declaration order, converts the included
 * title into its own binding, and passes all twelve results to the private constructor. A missing
 * view stops binding with a NullPointerException naming its resource. The fields are final and all
 * refer to the one tree given to bind.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityUserServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object for the included title layout rather than a View; use its fields to reach the
   * title's children.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyAppCall;

  @NonNull
  public final LinearLayout lyBusinessCall;

  @NonNull
  public final LinearLayout lyEmail;

  @NonNull
  public final LinearLayout lyHardwareCall;

  @NonNull
  public final LinearLayout lyIcon;

  @NonNull
  public final LinearLayout lyWebsite;

  /**
   * view0 to view4 are plain View references, so only View methods are available without a
   * caller-side cast.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private so that only bind creates instances, once every argument has been found non-null.
   */
  private ActivityUserServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyAppCall,
      @NonNull LinearLayout lyBusinessCall, @NonNull LinearLayout lyEmail,
      @NonNull LinearLayout lyHardwareCall, @NonNull LinearLayout lyIcon,
      @NonNull LinearLayout lyWebsite, @NonNull View view0, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.lyAppCall = lyAppCall;
    this.lyBusinessCall = lyBusinessCall;
    this.lyEmail = lyEmail;
    this.lyHardwareCall = lyHardwareCall;
    this.lyIcon = lyIcon;
    this.lyWebsite = lyWebsite;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so the root is created without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root, not the parent, so bind gets the
    // view it expects; attaching, if requested, happens just after.
    View root = inflater.inflate(R.layout.activity_user_server, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserServerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is assigned before every lookup, so a break leaves it pointing at the view that was not
    // found, and only the earliest missing one is reported.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The included view is wrapped right away through that class's bind, before the later
      // lookups.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_app_call;
      LinearLayout lyAppCall = ViewBindings.findChildViewById(rootView, id);
      if (lyAppCall == null) {
        break missingId;
      }

      id = R.id.ly_business_call;
      LinearLayout lyBusinessCall = ViewBindings.findChildViewById(rootView, id);
      if (lyBusinessCall == null) {
        break missingId;
      }

      id = R.id.ly_email;
      LinearLayout lyEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyEmail == null) {
        break missingId;
      }

      id = R.id.ly_hardware_call;
      LinearLayout lyHardwareCall = ViewBindings.findChildViewById(rootView, id);
      if (lyHardwareCall == null) {
        break missingId;
      }

      id = R.id.ly_icon;
      LinearLayout lyIcon = ViewBindings.findChildViewById(rootView, id);
      if (lyIcon == null) {
        break missingId;
      }

      id = R.id.ly_website;
      LinearLayout lyWebsite = ViewBindings.findChildViewById(rootView, id);
      if (lyWebsite == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root given to bind
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityUserServerBinding((ConstraintLayout) rootView, binding_inTitle,
          lyAppCall, lyBusinessCall, lyEmail, lyHardwareCall, lyIcon, lyWebsite, view0, view1, view2,
          view3, view4);
    }
    // Example: if in_title, ly_app_call and ly_business_call are found but ly_email is absent, id
    // holds R.id.ly_email and the message ends with that entry's id/ly_email resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
