/*
 * Shows a full-screen dialog for entering a new password twice, plus the current password when the
 * input type is CHANGE. onCreate binds the views and shows or hides the old-password row by input
 * type. It also hooks three text watchers that recolor the finish button whenever any field
 * changes. Three eye icons each switch one field between plain and masked text. Tapping finish
 * checks the trimmed input in a fixed order and, only when the network is available, passes the
 * type and passwords to the onClickFinish callback; the back icon runs the optional onDismiss
 * callback and then closes the dialog.
 */
package com.lorreto.ble.mesh.uipad.mine.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.BaseFullDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.helper.RTextViewHelper

/**
 * 备注: 密码设置或者修改的弹窗
 */
class PadChangePwdDialog(
    context: Context,
    private val inputType: InputType,
    private val onClickFinish: (inputType: InputType, oldPassword: String, newPassword: String) -> Unit,
    private val onDismiss: (()->Unit)? = null //关闭弹窗事件， 进行操作
) :
    BaseFullDialog(context, R.layout.pad_dialog_change_pwd) {

    /**
     * Row holding the old-password field; its visibility is set once in onCreate.
     */
    private lateinit var ly_old_password:RLinearLayout
    /**
     * Each flag belongs to one eye icon: ivHideShow drives the new field, ivHideShow1 the confirm
     * field and ivHideShow2 the old field; true means the field was last set to plain text.
     */
    private var isPasswordHide: Boolean = true
    private var isAgainPasswordHide: Boolean = true
    private var isOriginalPasswordHide: Boolean = true

    private lateinit var ivHideShow: ImageView
    private lateinit var ivHideShow1: ImageView
    private lateinit var ivHideShow2: ImageView
    private lateinit var btnFinish: RTextView
    private lateinit var etNewPassword: EditText
    private lateinit var etConfirmPassword: EditText
    private lateinit var etOldPassword: EditText
    private lateinit var ivActivityBack: ImageView

    /**
     * Helper of btnFinish, used by onConfirmBtChange to swap the background color; assigned in
     * onCreate.
     */
    private var textViewHelper: RTextViewHelper? = null

    private lateinit var tv_head_title:TextView

    /**
     * 输入密码的类型 ：设置密码、修改密码 和 找回密码
     */
    enum class InputType {
        /**
         * SET and FIND skip the old password entirely; only CHANGE shows it, requires it and
         * passes it on.
         */
        SET, CHANGE, FIND
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ly_old_password =  findViewById<RLinearLayout>(R.id.ly_old_password)
        ivActivityBack = findViewById(R.id.iv_activity_back)
        ivHideShow = findViewById(R.id.iv_hide_show)
        ivHideShow1 = findViewById(R.id.iv_hide_show1)
        ivHideShow2 = findViewById(R.id.iv_hide_show2)
        etOldPassword = findViewById(R.id.et_old_password)
        etNewPassword = findViewById(R.id.et_new_password)
        etConfirmPassword = findViewById(R.id.et_confirm_password)
        tv_head_title = findViewById(R.id.tv_head_title)
        btnFinish = findViewById(R.id.btn_finish)
        // Decided once here, since inputType is fixed by the constructor.
        if (inputType==InputType.SET || inputType==InputType.FIND){
            ly_old_password.gone()
        }else{
            ly_old_password.visible()
        }
        // All three watchers do the same thing: after any edit they recompute the button colors
        // from the current contents of every field.
        etOldPassword.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onConfirmBtChange()
            }

        })
        etNewPassword.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onConfirmBtChange()
            }

        })
        etConfirmPassword.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onConfirmBtChange()
            }

        })
        // Assigned after the watchers are registered; onConfirmBtChange dereferences it with !!,
        // so it must be set before the first edit reaches a watcher.
        textViewHelper = btnFinish.helper
        // The same title is used for every input type.
        tv_head_title.text = context.getString(R.string.user_change_password)
        ivHideShow.setOnClickListener {
            controlPasswordHideOrShow()
        }

        ivHideShow1.setOnClickListener {
            controlAgainPasswordHideOrShow()
        }
        ivHideShow2.setOnClickListener {

            controlOriginalPasswordHideOrShow()
        }
        btnFinish.setOnClickListener {
            clickFinish()
        }

        // Routes through the member onDismiss() so the optional callback runs before the dialog
        // closes.
        ivActivityBack.setOnClickListener{
            onDismiss()
        }
    }
    /**
     * Public, so callers can close the dialog the same way: the callback runs first, then
     * dismiss().
     */
    fun onDismiss(){
        onDismiss?.invoke()
        dismiss()
    }

    /**
     * Only recolors btnFinish and does not disable it, so clickFinish still checks the input on
     * its own. The emptiness test here uses untrimmed text, so a field holding only spaces, e.g. "
     * ", counts as filled and gives pressed colors, yet clickFinish trims it to "" and shows the
     * empty-password tip.
     */
    private fun onConfirmBtChange(){
        var isCanVisible: Boolean
        // SET and FIND need the new and confirm fields non-empty; CHANGE also needs the old field.
        isCanVisible = if (inputType == InputType.SET || inputType == InputType.FIND) {
            !TextUtils.isEmpty(etNewPassword.text.toString()) &&
                    (!TextUtils.isEmpty(etConfirmPassword.text.toString()))

        } else {
            !TextUtils.isEmpty(etNewPassword.text.toString()) &&
                    (!TextUtils.isEmpty(etConfirmPassword.text.toString())) &&
                    (!(TextUtils.isEmpty(etOldPassword.text.toString())))
        }

        if (isCanVisible) {
            textViewHelper!!.setBackgroundColorNormal(context.resources.getColor(R.color.color_background_pressed))
            btnFinish.setTextColor(context.resources.getColor(R.color.text_color_pressed))

        } else {
            btnFinish.setTextColor(context.resources.getColor(R.color.text_color_normal))
            textViewHelper!!.setBackgroundColorNormal(context.resources.getColor(R.color.color_background_normal))
        }
    }

    /**
     * Flips the flag, then applies it: true gives HideReturnsTransformationMethod (text visible)
     * with the show icon, and false gives PasswordTransformationMethod (masked) with the hide
     * icon. Since the flag starts true, the first tap masks the new-password field.
     */
    private fun controlPasswordHideOrShow() {
        isPasswordHide = !isPasswordHide
        if (isPasswordHide) {
            //显示密码
            ivHideShow.setBackgroundResource(R.mipmap.icon_password_show)
            etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()


        } else {
            ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide)
            etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()

        }

    }

    /**
     * Same toggle for the confirm field, driven by ivHideShow1.
     */
    private fun controlAgainPasswordHideOrShow() {

        isAgainPasswordHide = !isAgainPasswordHide
        if (isAgainPasswordHide) {
            //显示密码
            ivHideShow1.setBackgroundResource(R.mipmap.icon_password_show)
            etConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()


        } else {
            ivHideShow1.setBackgroundResource(R.mipmap.icon_password_hide)
            etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()

        }
    }


    /**
     * Same toggle for the old-password field, driven by ivHideShow2.
     */
    private fun controlOriginalPasswordHideOrShow() {

        isOriginalPasswordHide = !isOriginalPasswordHide
        if (isOriginalPasswordHide) {
            //显示密码
            ivHideShow2.setBackgroundResource(R.mipmap.icon_password_show)
            etOldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()


        } else {
            ivHideShow2.setBackgroundResource(R.mipmap.icon_password_hide)
            etOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()

        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing a short toast: empty old
     * password (CHANGE only), empty new password, new not equal to confirm, then new equal to old
     * (CHANGE only). Example: CHANGE with old "abc", new "abc" and confirm "abc" passes the first
     * three checks and stops at the last. This method never dismisses the dialog itself.
     */
    private fun clickFinish() {
        var oldPassword = etOldPassword.text.toString().trim()
        if (inputType == InputType.CHANGE ){
            if (TextUtils.isEmpty(oldPassword)) {
                ToolUtil.getInstance().showShort(
                    context,
                    context.getString(R.string.tip_temple_password)
                )
                return
            }
        }
        var newPassword: String = etNewPassword.text.toString().trim();
        var againPassword: String = etConfirmPassword.text.toString().trim();
        // This when has no else branch, so if no branch matches, execution falls through to the
        // network check.
        when {
            TextUtils.isEmpty(newPassword) -> {
                //密码为空
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.tip_temple_password))
                return
            }
            (newPassword != againPassword) -> {
                //两次密码不一致
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.tip_password_not_same))
                return
            }
            (inputType == InputType.CHANGE && oldPassword==newPassword)->{
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.tip_not_set_oldpassword))
                return
            }
        }



        if (NetworkUtil.isNetworkAvailable(context)){
            // For SET and FIND the old password is passed as an empty string, even if the hidden
            // field holds text.
            onClickFinish.invoke(inputType, if (inputType == InputType.CHANGE) oldPassword else "", newPassword)
        }else{
            // Nothing is sent when offline; the dialog stays open and keeps its input.
            ToolUtil.getInstance()
                .showShort(context, context.getString(R.string.error_no_network))
            return
        }


    }


}
