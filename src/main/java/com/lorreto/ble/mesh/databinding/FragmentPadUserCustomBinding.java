/*
 * Gives typed access to the views of the fragment_pad_user_custom layout: five LinearLayouts and
 * five plain Views under a ConstraintLayout root. Both inflate methods end in bind, which looks up
 * every required id before building the binding, so a caller either gets all ten views or an
 * exception naming the first absent id. The fields are final and assigned once by the private
 * constructor, so a binding never changes which views it holds.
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

public final class FragmentPadUserCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lyAppCall;

  @NonNull
  public final LinearLayout lyBusinessCall;

  @NonNull
  public final LinearLayout lyEmail;

  @NonNull
  public final LinearLayout lyHardwareCall;

  @NonNull
  public final LinearLayout lyWebsite;

  /**
   * view0 to view4 are typed only as View, so any view class with these ids satisfies bind.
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

  private FragmentPadUserCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyAppCall, @NonNull LinearLayout lyBusinessCall,
      @NonNull LinearLayout lyEmail, @NonNull LinearLayout lyHardwareCall,
      @NonNull LinearLayout lyWebsite, @NonNull View view0, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.lyAppCall = lyAppCall;
    this.lyBusinessCall = lyBusinessCall;
    this.lyEmail = lyEmail;
    this.lyHardwareCall = lyHardwareCall;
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
  public static FragmentPadUserCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent-derived layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadUserCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_user_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadUserCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.ly_app_call;
      // The lookup result is generic, so a view found under this id that is not a LinearLayout
      // fails the implicit cast with ClassCastException instead of reaching the break.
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

      id = R.id.ly_website;
      LinearLayout lyWebsite = ViewBindings.findChildViewById(rootView, id);
      if (lyWebsite == null) {
        break missingId;
      }

      // Checks run in declaration order, so with both ly_email and view0 absent the message names
      // ly_email.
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

      // Construction happens only after all ten lookups pass; a root that is not a
      // ConstraintLayout fails this cast.
      return new FragmentPadUserCustomBinding((ConstraintLayout) rootView, lyAppCall,
          lyBusinessCall, lyEmail, lyHardwareCall, lyWebsite, view0, view1, view2, view3, view4);
    }
    // getResourceName yields the package:type/entry form, for example <package>:id/view3 when only
    // view3 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
