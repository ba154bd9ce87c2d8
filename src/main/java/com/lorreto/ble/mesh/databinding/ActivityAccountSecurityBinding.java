/*
 * Binds the views of the activity_account_security layout. inflate builds the tree, and bind
 * resolves twenty-four children by ID, handling the title through its nested binding, before the
 * private constructor stores them in final fields. A lookup that returns null stops the sequence
 * and throws with that view's resource name, so an instance either has every field set or is never
 * created. The root is a LinearLayoutCompat, which getRoot returns.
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
import com.lorreto.ble.mesh.widget.LorretoLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * The private constructor makes bind, and the two inflate methods that call it, the only way to
 * obtain an instance.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is a nested binding for the included title header, so the header's children are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  /**
   * lyAccount1 and lyBind are plain LinearLayout, unlike the four rows typed as
   * LorretoLinearLayout further down.
   */
  @NonNull
  public final LinearLayout lyAccount1;

  @NonNull
  public final LinearLayout lyBind;

  /**
   * The LorretoLinearLayout fields must be that class in the layout.
   */
  @NonNull
  public final LorretoLinearLayout lyChangeEmail;

  @NonNull
  public final LorretoLinearLayout lyChangePassword;

  @NonNull
  public final LorretoLinearLayout lyChangePhone;

  @NonNull
  public final LorretoLinearLayout lyLogout;

  /**
   * Each QQ and WeChat row is represented by four fields: a RelativeLayout container, an
   * ImageView, and a bind RTextView and an unbind RTextView.
   */
  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final RTextView tvBindQq;

  @NonNull
  public final RTextView tvBindWechat;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailText;

  @NonNull
  public final RTextView tvExit;

  @NonNull
  public final TextView tvOtherAccount;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneText;

  @NonNull
  public final RTextView tvUnbindQq;

  @NonNull
  public final RTextView tvUnbindWechat;

  /**
   * R.id.view1 and R.id.view2 are shared constants across layouts, but bind scopes each lookup to
   * this rootView's descendants.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Arguments are positional, and many share a type (six TextView, five RTextView, four
   * LorretoLinearLayout). Swapping two same-typed ones compiles but mis-wires them, so keep this
   * order in step with the call in bind.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull LinearLayout lyAccount1, @NonNull LinearLayout lyBind,
      @NonNull LorretoLinearLayout lyChangeEmail, @NonNull LorretoLinearLayout lyChangePassword,
      @NonNull LorretoLinearLayout lyChangePhone, @NonNull LorretoLinearLayout lyLogout,
      @NonNull RelativeLayout rlQq, @NonNull RelativeLayout rlWechat, @NonNull RTextView tvBindQq,
      @NonNull RTextView tvBindWechat, @NonNull TextView tvEmail, @NonNull TextView tvEmailText,
      @NonNull RTextView tvExit, @NonNull TextView tvOtherAccount, @NonNull TextView tvPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneText, @NonNull RTextView tvUnbindQq,
      @NonNull RTextView tvUnbindWechat, @NonNull View view1, @NonNull View view2) {
    // The constructor only assigns values and does no null checks, because bind has already
    // stopped on any missing view.
    this.rootView = rootView;
    this.inTitle = inTitle;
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
    this.tvBindQq = tvBindQq;
    this.tvBindWechat = tvBindWechat;
    this.tvEmail = tvEmail;
    this.tvEmailText = tvEmailText;
    this.tvExit = tvExit;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhoneText = tvPhoneText;
    this.tvUnbindQq = tvUnbindQq;
    this.tvUnbindWechat = tvUnbindWechat;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and attachToParent false, so the caller must place
    // getRoot() somewhere itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself. With true it would return parent,
    // and bind would search the wrong tree, which is why attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. For
    // example, if tv_exit is absent, every view checked before it was found and the message ends
    // in id/tv_exit.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The included header is bound right after its lookup, so whatever its own bind checks runs
      // before the check for iv_qq and the later views.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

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
      // findChildViewById is generic, so the declared type is only enforced at this assignment; a
      // different view class at that ID throws ClassCastException here instead of the missing-view
      // error.
      LorretoLinearLayout lyChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyChangeEmail == null) {
        break missingId;
      }

      id = R.id.ly_change_password;
      LorretoLinearLayout lyChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (lyChangePassword == null) {
        break missingId;
      }

      id = R.id.ly_change_phone;
      LorretoLinearLayout lyChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (lyChangePhone == null) {
        break missingId;
      }

      id = R.id.ly_logout;
      LorretoLinearLayout lyLogout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_exit;
      RTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayoutCompat; any other root class throws
      // ClassCastException here.
      return new ActivityAccountSecurityBinding((LinearLayoutCompat) rootView, binding_inTitle,
          ivQq, ivWechat, lyAccount1, lyBind, lyChangeEmail, lyChangePassword, lyChangePhone,
          lyLogout, rlQq, rlWechat, tvBindQq, tvBindWechat, tvEmail, tvEmailText, tvExit,
          tvOtherAccount, tvPassword, tvPhone, tvPhoneText, tvUnbindQq, tvUnbindWechat, view1,
          view2);
    }
    // This line is reached only through a break, and getResourceName turns the int ID into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
