package com.lorreto.ble.mesh.util2

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.databinding.ViewToastBinding

object OnlyToast {

    private var toast: Toast? = null
    private var oldMsg: String? = null
    private var oneTime: Long = 0
    private var twoTime: Long = 0

    /**
     * One inflated view backs every toast, so setting its text changes whichever toast is current.
     */
    private val binding: ViewToastBinding by lazy {
        ViewToastBinding.inflate(LayoutInflater.from(MineApp.getAppContext()))
    }

    fun showToast(context: Context? = null, string: String) {
        if (toast == null) {
            toast = Toast(MineApp.getAppContext())
            toast?.apply {
                duration = Toast.LENGTH_SHORT
                val dm: DisplayMetrics? = MineApp.getAppContext().resources?.displayMetrics
                setGravity(
                    Gravity.CENTER,
                    0,
                    TypedValue.applyDimension(
                        1,
                        0F, // y 轴偏移量（dp）
                        dm
                    ).toInt()
                )
                view = binding.message
                binding.message.text = string
                show()
            }
            oldMsg = string
            oneTime = System.currentTimeMillis()
        } else {
            twoTime = System.currentTimeMillis()
            // 相同内容在 2 秒内不重复显示
            if (string == oldMsg) {
                // A repeat of the last message shows only once more than 2000 ms have passed since
                // it was last shown. Suppressed calls leave oneTime alone, so repeats at 0, 1500
                // and 2100 ms show at 0 and 2100.
                if (twoTime - oneTime > 2000) {
                    toast?.show()
                    oneTime = twoTime
                }
            } else {
                oldMsg = string
                binding.message.text = string
                toast?.show()
                oneTime = twoTime
            }
        }
    }

    fun showLongToast(context: Context? = null, string: String) {
        // Replaces the shared toast, so later showToast calls reuse this long-duration one. oldMsg
        // is not updated here.
        toast = Toast(MineApp.getAppContext())
        toast?.apply {
            duration = Toast.LENGTH_LONG
            val dm: DisplayMetrics? = MineApp.getAppContext().resources?.displayMetrics
            setGravity(
                Gravity.CENTER,
                0,
                TypedValue.applyDimension(
                    1,
                    0F, // y 轴偏移量（dp）
                    dm
                ).toInt()
            )
            view = binding.message
            binding.message.text = string
            show()
        }
    }

}
