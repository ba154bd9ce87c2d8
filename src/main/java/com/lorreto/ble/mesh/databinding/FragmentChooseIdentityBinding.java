/*
 * Gives typed access to the views of the fragment_choose_identity layout, rooted in a
 * ConstraintLayout. inflate hands the root to bind, which finds each of the required children by
 * id and builds the instance only if all of them exist.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.flowlayout.TagFlowLayout;
import com.noober.background.view.BLTextView;

public final class FragmentChooseIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TagFlowLayout and BLTextView fields require those library classes in the layout; a
   * different class under the same id makes bind throw ClassCastException.
   */
  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final BLTextView tvNextStep;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentChooseIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flowlayout, @NonNull BLTextView tvNextStep,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.tvNextStep = tvNextStep;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches it below only when
    // asked. A null parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_choose_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseIdentityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.flowlayout;
      TagFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      BLTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentChooseIdentityBinding((ConstraintLayout) rootView, flowlayout, tvNextStep,
          tvSubTitle, tvTitle);
    }
    // id names the first lookup that failed. Its full resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
