/*
 * Holds typed references to the root LinearLayout and to the two buttons and two text fields of
 * the activity_test_email layout. Both inflate overloads build the view tree and pass it to bind,
 * which finds each child by id and builds the instance; bind can also wrap a view that was already
 * inflated.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ActivityTestEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGetNum;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etInputEmail;

  @NonNull
  public final EditText etInputGetNum;

  /**
   * The constructor is private, so only bind creates instances, and bind passes only views it has
   * checked are non-null.
   */
  private ActivityTestEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btGetNum,
      @NonNull Button btSubmit, @NonNull EditText etInputEmail, @NonNull EditText etInputGetNum) {
    this.rootView = rootView;
    this.btGetNum = btGetNum;
    this.btSubmit = btSubmit;
    this.etInputEmail = etInputEmail;
    this.etInputGetNum = etInputGetNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only to
    // build layout params for the root, and attaching happens just below; with attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_test_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestEmailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view: if btGetNum
    // is found but btSubmit is not, the message names btSubmit even when both text fields are also
    // absent.
    missingId: {
      id = R.id.btGetNum;
      Button btGetNum = ViewBindings.findChildViewById(rootView, id);
      if (btGetNum == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etInputEmail;
      EditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.etInputGetNum;
      EditText etInputGetNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputGetNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityTestEmailBinding((LinearLayout) rootView, btGetNum, btSubmit, etInputEmail,
          etInputGetNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
