/*
 * Displays a numeric keypad dialog anchored to the bottom of the screen and forwards key presses
 * to a NumberInputListener rather than editing any text itself. The binding is inflated at
 * construction, so changeStyle can switch which of the two keyboard views is visible both before
 * and after the dialog is shown. initView runs on creation and on every style change, rewiring the
 * visible keyboard's listener each time. The builder-style methods return this so setup can be
 * chained, e.g. changeStyle, then setOnNumberInputListener, then showAndReturn.
 */
package com.lorreto.ble.mesh.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogInputKeyBroadViewBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ktx.width
import com.lorreto.ble.mesh.view.CustomerKeyboard
import com.lorreto.ble.mesh.view2.CustomHaveNegKeyBoard

class NumberInputDialog(context: Context) : AppCompatDialog(context, R.style.bottom_dialog) {
    private val binding = DialogInputKeyBroadViewBinding.inflate(LayoutInflater.from(context))

    private var listener: NumberInputListener? = null
    private var style = Style.Normal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window spans the full width at the bottom with no dimming. The flags assignment
        // replaces the window's earlier flags with exactly these two, so touches outside the
        // keypad reach the windows behind it instead of being blocked.
        window!!.apply {
            val lp = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                dimAmount = 0.0f
                gravity = Gravity.BOTTOM
                horizontalMargin = 0f
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            }
            attributes = lp
        }
        initView()
    }

    fun changeStyle(style: Style): NumberInputDialog {
        this.style = style
        initView()
        return this
    }

    private fun initView() {
        // On tablets both keyboards get the same fixed width from size_p450, whichever one ends up
        // visible.
        if (MineApp.isTablet) {
            binding.cCustomKeyBoardStyle1.width(context.resources.getDimensionPixelSize(R.dimen.size_p450))
            binding.cCustomKeyBoardStyle2.width(context.resources.getDimensionPixelSize(R.dimen.size_p450))
        }
        if (style == Style.Normal) {
            binding.cCustomKeyBoardStyle2.gone()
            binding.cCustomKeyBoardStyle1.visible()
            // Presses read listener when they happen, so a listener set after this call still
            // receives them. With no listener set, presses are dropped. cancel closes the dialog.
            binding.cCustomKeyBoardStyle1.setOnCustomerKeyboardClickListener(object :
                CustomerKeyboard.CustomerKeyboardClickListener {
                override fun click(number: String) {
                    listener?.append(number)
                }

                override fun delete() {
                    listener?.delete()
                }

                override fun cancel() {
                    dismiss()
                }
            })
        } else if (style == Style.HaveNeg) {
            binding.cCustomKeyBoardStyle1.gone()
            binding.cCustomKeyBoardStyle2.visible()
            // This keyboard's listener has no cancel callback, so only click and delete are
            // forwarded.
            binding.cCustomKeyBoardStyle2.setOnCustomerKeyboardClickListener(object :
                CustomHaveNegKeyBoard.CustomerKeyboardClickListener {
                override fun click(number: String) {
                    listener?.append(number)
                }

                override fun delete() {
                    listener?.delete()
                }
            })
        }
    }

    fun showAndReturn(): NumberInputDialog {
        show()
        return this
    }

    fun setOnNumberInputListener(listener: NumberInputListener): NumberInputDialog {
        this.listener = listener
        return this
    }

    interface NumberInputListener {
        fun append(code: String?)
        fun delete()
        fun dismiss()
    }


    enum class Style {
        Normal,
        HaveNeg
    }
}
