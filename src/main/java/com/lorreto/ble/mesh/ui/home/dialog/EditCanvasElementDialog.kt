/*
 * Edits a canvas element's text, font size and opacity in a dialog and reports the result through
 * a listener. Callers set title, text, fontSize and alpha, attach a listener, then call show,
 * which stores the section flags before the base class builds the view. initView then fills the
 * controls from those fields. Confirm converts the slider percent back to 0..255 and passes the
 * trimmed text, the chosen size and that alpha to onConfirm. Cancel dismisses and calls onCancel.
 */
package com.lorreto.ble.mesh.ui.home.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogEditCanvasElementBinding
import com.lorreto.ble.mesh.databinding.ItemFlowlayoutTextBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.skin.ThemeAttributeResolveHelper
import com.lorreto.ble.mesh.ui.base.BaseAppFreeDialogFragment
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.flowlayout.FlowLayout
import com.lorreto.flowlayout.TagAdapter
import com.noober.background.drawable.DrawableCreator
import kotlin.math.roundToInt

class EditCanvasElementDialog : BaseAppFreeDialogFragment<DialogEditCanvasElementBinding>() {

    private var mOnActionListener: OnActionListener? = null

    /**
     * Opacity in 0..255. initView shows it as a percent, so 128 appears as 50.
     */
    var alpha = 255
    var title = ""
    private var showFontLayout = true
    private var showAlpha = true
    var text = ""

    var fontSize = 12
    /**
     * The size that onConfirm receives. It starts at 12 and changes only when a tag is tapped or
     * when fontSize matches an entry in fontList.
     */
    private var selectedFontSize = 12
    private val fontList = mutableListOf(12, 14, 16, 18)
    /**
     * Lazy, so the adapter is built only when initView first uses it. getView calls
     * requireContext, which throws if the fragment is not attached.
     */
    private val flowLayoutAdapter by lazy {
        object : TagAdapter<Int>(fontList) {
            override fun getView(parent: FlowLayout, position: Int, t: Int): View {
                val tvTag = ItemFlowlayoutTextBinding.inflate(
                    LayoutInflater.from(context), null, false
                ).root
                // The tag background has a 1dp theme stroke and is filled with the stroke colour
                // when checked and transparent otherwise. Its corner radius comes from the tablet
                // or the phone dimension.
                tvTag.background = DrawableCreator.Builder()
                    .setStrokeWidth(DisplayUtil.dp2px(1f))
                    .setStrokeColor(
                        ThemeAttributeResolveHelper.resolveAttribute(
                            requireContext(),
                            R.attr.dynamicStrokeColor
                        )
                    )
                    .setCheckedSolidColor(
                        ThemeAttributeResolveHelper.resolveAttribute(
                            requireContext(),
                            R.attr.dynamicStrokeColor
                        ),
                        ContextCompat.getColor(requireContext(), R.color.transparent)
                    )
                    .setCornersRadius(if (MineApp.isTablet) tvTag.resources.getDimension(R.dimen.size_p6) else tvTag.resources.getDimension(R.dimen.sizes6))
                    .build()
                // Checked tags use the title text colour and unchecked tags use the normal text
                // colour, so the selected size stands out.
                tvTag.setTextColor(
                    DrawableCreator.Builder().setCheckedTextColor(
                        ThemeAttributeResolveHelper.resolveAttribute(
                            requireContext(),
                            R.attr.dynamicTitleTextColor
                        )
                    )
                        .setUnCheckedTextColor(
                            ThemeAttributeResolveHelper.resolveAttribute(
                                requireContext(),
                                R.attr.dynamicTextColor
                            )
                        )
                        .buildTextColor()
                )
                tvTag.isClickable = true
                tvTag.minHeight =
                    if (MineApp.isTablet) tvTag.resources.getDimension(R.dimen.size_p28)
                        .toInt() else tvTag.resources.getDimension(R.dimen.sizes28).toInt()
                tvTag.textSize = 14f
                tvTag.text = t.toString()
                return tvTag
            }
        }

    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogEditCanvasElementBinding {
        return DialogEditCanvasElementBinding.inflate(inflater, container, false)
    }

    override fun initView(dialogBinding: DialogEditCanvasElementBinding) {
        // Fixes the dialog width, using the tablet or the phone dimension.
        dialogConfig.fixWidth =
            (if (MineApp.isTablet) resources.getDimension(R.dimen.size_p372) else resources.getDimension(
                R.dimen.sizes309
            )).toInt()
        dialogBinding.tvCancel.setOnClickListener {
            dismiss()
            mOnActionListener?.onCancel()
        }
        dialogBinding.tvConfirm.setOnClickListener {
            val name = dialogBinding.etInput.text.toString().trim()
            // Blank or whitespace-only input leaves the dialog open and notifies nobody.
            if (TextUtils.isEmpty(name)) {
                return@setOnClickListener
            }
            dismiss()
            // The slider works in percent, the listener expects alpha in 0..255
            mOnActionListener?.onConfirm(
                name, selectedFontSize, (dialogBinding.scvAlpha.progress * 255.0 / 100).roundToInt()
            )
        }
        // When this section is hidden, the selection code below still runs on the adapter, and
        // onConfirm still receives selectedFontSize.
        if (showFontLayout) {
            dialogBinding.flowlayout.setAdapter(flowLayoutAdapter)
            dialogBinding.flowlayout.setOnTagClickListener { _, position, _ ->
                selectedFontSize = fontList[position]
                true
            }
        } else {
            dialogBinding.clFontLayout.gone()
        }
        dialogBinding.tvTitle.setText(title)
        dialogBinding.scvAlpha.visibility = if (showAlpha) View.VISIBLE else View.GONE
        dialogBinding.scvAlpha.setUnit("%")
        // With the 1..100 range, confirm maps 1% to 3 and 100% to 255.
        dialogBinding.scvAlpha.setMinMaxProgress(1, 100)
        dialogBinding.scvAlpha.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }
        })
        dialogBinding.etInput.setText(text)
        // A fontSize outside the list, such as 13, visually selects the first tag but leaves
        // selectedFontSize at its current value.
        val index = fontList.indexOf(fontSize)
        if (index != -1) {
            selectedFontSize = fontList[index]
            flowLayoutAdapter.setSelectedList(index)
        } else {
            flowLayoutAdapter.setSelectedList(0)
        }
        // The percent step can drift from the original value: an alpha of 100 shows as 39% and
        // confirms as 99, while 128 gives 50% and returns to 128.
        dialogBinding.scvAlpha.setProgress((alpha * 100.0 / 255).roundToInt())
    }

    /**
     * Returns this so the call can be chained with show.
     */
    fun setActionListener(mOnActionListener: OnActionListener): EditCanvasElementDialog {
        this.mOnActionListener = mOnActionListener
        return this
    }

    /**
     * The flags must be stored before super.show, because initView reads them when the view is
     * built. The class's simple name is used as the fragment tag.
     */
    fun show(
        fragmentManager: FragmentManager, showFontLayout: Boolean = true, showAlpha: Boolean = true
    ): EditCanvasElementDialog {
        this.showFontLayout = showFontLayout
        this.showAlpha = showAlpha
        super.show(fragmentManager, javaClass.simpleName)
        return this
    }

    interface OnActionListener {
        fun onConfirm(name: String, fontSize: Int, alpha: Int)
        /**
         * Has an empty default body, so implementers need to supply only onConfirm.
         */
        fun onCancel() {}
    }
}
