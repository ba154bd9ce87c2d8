/*
 * Shows a full-screen reminder dialog with an animated image and a single button whose label
 * depends on the from value. Tapping the button always closes the dialog. Only when from is
 * FROM_OUTSIDE does the tap also run the optional confirm callback.
 */
package com.lorreto.ble.mesh.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntDef
import com.bumptech.glide.Glide
import com.lorreto.ble.mesh.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class NfcUseRemindDialog(
    private val context: Context,
    private val from: Int,
    private val onRemindConfirmClick: (() -> Unit)? = null//弹框内部确定按钮回调，可为空
) : BaseFullDialog(context, R.layout.dialog_nfc_use_remind) {

    companion object {
        const val FROM_OUTSIDE = 0//外部调用
        const val FROM_INSIDE = 1//内部调用
    }


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(FROM_OUTSIDE, FROM_INSIDE)
    private annotation class FROM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ivGifHolder = findViewById<ImageView>(R.id.iv_gif_holder)
        val tvGoNfcAdd = findViewById<TextView>(R.id.tv_go_nfc_add)

        setCanceledOnTouchOutside(true)

        // A from value other than the two constants leaves the button text as the layout defines
        // it.
        when (from) {
            FROM_OUTSIDE -> {//外部调用
                tvGoNfcAdd.text = context.getString(R.string.nfc_add_word13)
            }
            FROM_INSIDE -> {//内部调用
                tvGoNfcAdd.text = context.getString(R.string.nfc_add_word14)
            }
        }


        Glide.with(context).load(R.mipmap.gif_nfc_use).into(ivGifHolder)

        // dismiss runs before the callback, so the callback sees the dialog already closed. With
        // FROM_INSIDE, an unknown from value or a null callback, the tap only closes the dialog.
        tvGoNfcAdd.setOnClickListener {
            dismiss()
            when (from) {
                FROM_OUTSIDE -> {//外部调用时回调确认
                    onRemindConfirmClick?.invoke()
                }
                FROM_INSIDE -> {//内部调用无需回调
                }
            }
        }
    }


    public fun showDialog() {
        // A dialog that is already on screen is closed before show is called again.
        if (isShowing) {
            dismiss()
        }
        show()
    }
}
