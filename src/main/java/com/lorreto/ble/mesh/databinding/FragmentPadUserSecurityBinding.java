/*
 * Gives typed access to the views of the fragment_pad_user_security layout, rooted at a
 * LinearLayoutCompat. Either inflate method builds the tree and passes it to bind, which resolves
 * twenty-five required ids one after another and builds the binding only once all are found; the
 * first missing id ends binding with an exception naming it. The fields are final and public, set
 * once by the private constructor, so callers reach each view directly and the set of views never
 * changes after bind returns.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentPadUserSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The Qq and Wechat names come in matching sets: an ImageView here, a RelativeLayout, and a bind
   * and an unbind RTextView each.
   */
  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout lyAccount1;

  @NonNull
  public final LinearLayout lyBind;

  @NonNull
  public final LinearLayout lyChangeEmail;

  @NonNull
  public final LinearLayout lyChangePassword;

  @NonNull
  public final LinearLayout lyChangePhone;

  @NonNull
  public final LinearLayout lyLogout;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWechat;

  /**
   * RTextView fields are checked against that class only through the generic lookup in bind; a
   * plain TextView with this id fails there.
   */
  @NonNull
  public final RTextView tvAccountRemove;

  @NonNull
  public final TextView tvAccountRemoveTitle;

  @NonNull
  public final RTextView tvBindQq;

  @NonNull
  public final RTextView tvBindWechat;

  /**
   * tvEmail and tvEmailText, like tvPhone and tvPhoneText, share the TextView type, so the
   * compiler cannot tell them apart in the constructor call.
   */
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailText;

  @NonNull
  public final TextView tvOtherAccount;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneText;

  @NonNull
  public final TextView tvSetTitle;

  @NonNull
  public final RTextView tvUnbindQq;

  @NonNull
  public final RTextView tvUnbindWechat;

  /**
   * view1 and view2 are typed as View, so any view class with these ids satisfies bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Stores the views exactly as passed; it is private, so bind is the only way a binding is built,
   * and bind has already rejected every null.
   */
  private FragmentPadUserSecurityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivQq, @NonNull ImageView ivWechat, @NonNull LinearLayout lyAccount1,
      @NonNull LinearLayout lyBind, @NonNull LinearLayout lyChangeEmail,
      @NonNull LinearLayout lyChangePassword, @NonNull LinearLayout lyChangePhone,
      @NonNull LinearLayout lyLogout, @NonNull RelativeLayout rlQq, @NonNull RelativeLayout rlWechat,
      @NonNull RTextView tvAccountRemove, @NonNull TextView tvAccountRemoveTitle,
      @NonNull RTextView tvBindQq, @NonNull RTextView tvBindWechat, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailText, @NonNull TextView tvOtherAccount, @NonNull TextView tvPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneText, @NonNull TextView tvSetTitle,
      @NonNull RTextView tvUnbindQq, @NonNull RTextView tvUnbindWechat, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.lyAccount1 = lyAccount1;
    this.lyBind = lyBind;
    this.lyChangeEmail = lyChangeEmail;
    this.lyChangePassword = lyChangePassword;
    this.lyChangePhone = lyChangePhone;
    this.lyLogout = lyLogout;
    this.rlQq = rlQq;
    this.rlWechat = rlWechat;
    this.tvAccountRemove = tvAccountRemove;
    this.tvAccountRemoveTitle = tvAccountRemoveTitle;
    this.tvBindQq = tvBindQq;
    this.tvBindWechat = tvBindWechat;
    this.tvEmail = tvEmail;
    this.tvEmailText = tvEmailText;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhoneText = tvPhoneText;
    this.tvSetTitle = tvSetTitle;
    this.tvUnbindQq = tvUnbindQq;
    this.tvUnbindWechat = tvUnbindWechat;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root instance that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentPadUserSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadUserSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the addView below runs only on request
    // and then needs a non-null parent, since a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_pad_user_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayoutCompat containing all twenty-five ids,
   * whether or not inflate produced it.
   */
  @NonNull
  public static FragmentPadUserSecurityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookups follow field order; the first failure stops the rest, so only one missing id is
      // ever reported even if several are absent.
      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ly_account1;
      LinearLayout lyAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (lyAccount1 == null) {
        break missingId;
      }

      id = R.id.ly_bind;
      LinearLayout lyBind = ViewBindings.findChildViewById(rootView, id);
      if (lyBind == null) {
        break missingId;
      }

      id = R.id.ly_change_email;
      LinearLayout lyChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyChangeEmail == null) {
        break missingId;
      }

      id = R.id.ly_change_password;
      LinearLayout lyChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (lyChangePassword == null) {
        break missingId;
      }

      id = R.id.ly_change_phone;
      LinearLayout lyChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (lyChangePhone == null) {
        break missingId;
      }

      id = R.id.ly_logout;
      LinearLayout lyLogout = ViewBindings.findChildViewById(rootView, id);
      if (lyLogout == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_account_remove;
      RTextView tvAccountRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRemove == null) {
        break missingId;
      }

      id = R.id.tv_account_remove_title;
      TextView tvAccountRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRemoveTitle == null) {
        break missingId;
      }

      // The lookup's generic return is cast on assignment, so a view with this id of another class
      // throws ClassCastException rather than breaking out.
      id = R.id.tv_bind_qq;
      RTextView tvBindQq = ViewBindings.findChildViewById(rootView, id);
      if (tvBindQq == null) {
        break missingId;
      }

      id = R.id.tv_bind_wechat;
      RTextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_text;
      TextView tvEmailText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailText == null) {
        break missingId;
      }

      // Moving a lookup within this chain changes which id a multi-miss reports, but not the
      // result when every id is present.
      id = R.id.tv_other_account;
      TextView tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccount == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_text;
      TextView tvPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_set_title;
      TextView tvSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTitle == null) {
        break missingId;
      }

      id = R.id.tv_unbind_qq;
      RTextView tvUnbindQq = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindQq == null) {
        break missingId;
      }

      id = R.id.tv_unbind_wechat;
      RTextView tvUnbindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindWechat == null) {
        break missingId;
      }

      // view1 and view2 are looked up last, so they are reported only when every earlier id was
      // found.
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

      // Arguments must follow the constructor's parameter order; swapping two of the same type,
      // such as tvBindQq and tvBindWechat, still compiles but wires the wrong views. A root that
      // is not a LinearLayoutCompat fails the cast.
      return new FragmentPadUserSecurityBinding((LinearLayoutCompat) rootView, ivQq, ivWechat,
          lyAccount1, lyBind, lyChangeEmail, lyChangePassword, lyChangePhone, lyLogout, rlQq,
          rlWechat, tvAccountRemove, tvAccountRemoveTitle, tvBindQq, tvBindWechat, tvEmail,
          tvEmailText, tvOtherAccount, tvPassword, tvPhone, tvPhoneText, tvSetTitle, tvUnbindQq,
          tvUnbindWechat, view1, view2);
    }
    // Reached only by a break, so id holds the failed lookup; with tv_set_title missing, the
    // message ends with <package>:id/tv_set_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
