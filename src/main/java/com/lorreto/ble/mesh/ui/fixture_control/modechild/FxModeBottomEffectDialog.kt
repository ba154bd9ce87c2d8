/*
 * Shows a bottom or side sheet with a four-column grid of effect icons and reports the tapped
 * effect to a caller-supplied listener. Callers chain submitList, setActionListener and show.
 * initView sizes and places the dialog and builds the grid, and onStart then hands the stored list
 * to the adapter. A tap moves the selection flag to the tapped item, redraws the grid and asks the
 * listener whether to close.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogModeBottomEffectBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.fixture_control.adapter.FxIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxModeBean
import com.lorreto.ble.mesh.view.decoration.AverageGridItemDecoration

class FxModeBottomEffectDialog : BaseFreeDialogFragment<DialogModeBottomEffectBinding>() {
    private lateinit var iconFxAdapter: FxIconAdapter
    /**
     * Set only through submitList and read only in onStart; the adapter holds this same list
     * reference rather than a copy made here.
     */
    private lateinit var fxEffectList: List<FxModeBean>
    /**
     * Stays null until setActionListener is called; taps still move the selection then, but
     * nothing is reported and the dialog stays open.
     */
    private var mActionListener: ActionListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogModeBottomEffectBinding.inflate(inflater, container, false)

    override fun initView(binding: DialogModeBottomEffectBinding) {
        val resources = resources
        val dialogConfig = getDialogConfig()
        // There are three layouts. A landscape tablet gets a full-height panel at the end edge
        // with width size_p371. A landscape phone gets a full-height panel anchored bottom-end
        // with width size308. Portrait gets a full-width sheet at the bottom with height size550.
        if (ScreenUtil.isLandscape(resources)) {
            if (MineApp.isTablet) {
                dialogConfig.defaultGravity = Gravity.END
                dialogConfig.fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
                dialogConfig.showAnimation = 4
                dialogConfig.fixWidth = resources.getDimension(com.lorreto.ble.mesh.R.dimen.size_p371).toInt()
            } else {
                dialogConfig.defaultGravity = Gravity.BOTTOM or Gravity.END
                dialogConfig.fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
                dialogConfig.showAnimation = 2
                dialogConfig.fixWidth = resources.getDimension(com.lorreto.ble.mesh.R.dimen.size308).toInt()
            }
        } else {
            dialogConfig.defaultGravity = Gravity.BOTTOM
            dialogConfig.fixWidth = ViewGroup.LayoutParams.MATCH_PARENT
            dialogConfig.fixHeight = resources.getDimension(com.lorreto.ble.mesh.R.dimen.size550).toInt()
            dialogConfig.showAnimation = 2
        }
        // Swipe-to-dismiss is enabled only on phones, and the dialog is not faded while it is
        // dragged.
        if (!MineApp.isTablet) {
            dialogConfig.setSwipeToDismissEnabled(true)
            dialogConfig.setSwipeDismissChangeAlpha(false)
        }

        // Only landscape phones tint the back icon with the theme colour; includeTitle is
        // nullable, so a layout without it skips this silently.
        if (ScreenUtil.isLandscape(resources) && !MineApp.isTablet) {
            val drawable = ContextCompat.getDrawable(
                requireContext(),
                com.lorreto.ble.mesh.R.drawable.ic_common_back
            )!!
            DrawableCompat.setTint(drawable, findThemeDynamicColor(requireContext(),R.attr.dynamicIconTintColor))
            binding.includeTitle?.tvPressBack?.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }
        binding.includeTitle?.apply {
            tvTitle.text = getString(R.string.word_scene_type_9_system_fx)
            // The back control only dismisses; no selection is reported.
            tvPressBack.setOnClickListener {
                dismiss()
            }
        }

        iconFxAdapter = FxIconAdapter()
        binding.rvFxEffect.layoutManager = GridLayoutManager(requireContext(), 4)
        // Item spacing is size_p28 on tablets, size10 on landscape phones and size28 otherwise.
        val space = (if (MineApp.isTablet) {
            resources.getDimension(com.lorreto.ble.mesh.R.dimen.size_p28)
        } else {
            if (ScreenUtil.isLandscape(resources)) resources.getDimension(com.lorreto.ble.mesh.R.dimen.size10)
            else resources.getDimension(com.lorreto.ble.mesh.R.dimen.size28)
        }).toInt()
        // The decoration takes a quarter of the spacing and the full spacing; if space is 30, it
        // gets 7 (integer division) and 30.
        binding.rvFxEffect.addItemDecoration(AverageGridItemDecoration(space / 4, space))
        // Taps on positions with no item are ignored.
        iconFxAdapter.setOnItemClickListener { adapter, view, position ->
            iconFxAdapter.getItem(position)?.let { item ->
                iconFxAdapter.items.forEach {
                    it.isSelect = false
                }
                item.isSelect = true
                // The whole grid is redrawn because both the old and the new selected cells
                // change.
                adapter.notifyDataSetChanged()
                mActionListener?.let {
                    // The listener's return value decides whether the dialog closes after the tap;
                    // false keeps it open for further picks.
                    if (it.onClickEffect(position, item)) {
                        dismiss()
                    }
                }
            }
        }
        binding.rvFxEffect.adapter = iconFxAdapter
    }

    override fun onStart() {
        super.onStart()
        // fxEffectList is lateinit, so submitList must run before the dialog starts. A dialog
        // recreated by the system has neither list nor listener, so it is closed instead.
        // The list is resubmitted on every start.
        if (!::fxEffectList.isInitialized) {
            dismiss()
            return
        }
        this@FxModeBottomEffectDialog.iconFxAdapter.submitList(fxEffectList)
    }

    /**
     * This only stores the reference, so it must be called before the dialog starts, and the
     * result is chained into show.
     */
    fun submitList(fxEffectList: List<FxModeBean>): FxModeBottomEffectDialog {
        this@FxModeBottomEffectDialog.fxEffectList = fxEffectList
        return this@FxModeBottomEffectDialog
    }

    fun show(fragmentManager: FragmentManager): FxModeBottomEffectDialog {
        // The class's simple name is used as the fragment tag.
        this@FxModeBottomEffectDialog.show(fragmentManager, this.javaClass.simpleName)
        return this@FxModeBottomEffectDialog
    }

    fun setActionListener(mActionListener: ActionListener): FxModeBottomEffectDialog {
        this@FxModeBottomEffectDialog.mActionListener = mActionListener
        return this@FxModeBottomEffectDialog
    }

    interface ActionListener {
        /**
         * Return true to have the dialog dismiss itself after this effect is picked.
         */
        fun onClickEffect(position: Int, item: FxModeBean): Boolean
    }
}
