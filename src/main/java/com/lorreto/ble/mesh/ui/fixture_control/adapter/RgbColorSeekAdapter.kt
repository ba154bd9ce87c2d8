/*
 * Binds one slider row per RGB channel bean. Each row's CommonSlideControlView gets the channel
 * name, a range from 0 to maxRgbValue, the channel color and the current value. Slider changes go
 * out through the adapter's single ActionListener, together with the bean they belong to. Only
 * changes that come from a drag, an icon touch or typed input are forwarded. The list starts out
 * null and is filled later through the base adapter.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.fixture_control.bean.RgbColorSeekBean
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * The fragment manager is handed to every slider through getFragmentManager.
 */
class RgbColorSeekAdapter(private val childFragmentManager: FragmentManager) :
    BaseQuickAdapter<RgbColorSeekBean, BaseViewHolder>(R.layout.item_rgb_block_seek, null) {
    interface ActionListener {
        fun onProgressChange(
            item: RgbColorSeekBean,
            progress: Int,
            fromUserSeek: Boolean,
            isSeekEnd: Boolean,
            isTouchIconChange: Boolean,
            isInputChange: Boolean
        )
    }

    /**
     * Null until setActionListener is called; until then, changes are dropped because the call
     * goes through a safe call.
     */
    private var mActionListener: ActionListener? = null

    override fun convert(holder: BaseViewHolder, item: RgbColorSeekBean) {
        val rRColor = holder.getView<CommonSlideControlView>(R.id.seekbar_color)
        val mColorName = ContextCompat.getString(context, item.nameRes)
        rRColor.setTitleName(mColorName)
        // A new listener is attached on every bind, so a recycled slider reports the bean it
        // currently shows.
        rRColor.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun onCustomProgressShow(progress: Int): Pair<String, Boolean> {
                // The slider's value text is formatted according to the bean's rgbDisPlay mode.
                return Pair(coverRgbDisPlayTextViewValue(item.rgbDisPlay, progress), true)
            }

            override fun onProgressChange(
                progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean
            ) {
                // Changes from any other source, such as a programmatic progress update, are not
                // forwarded.
                if (fromUserSeek || isTouchIconChange || isInputChange) {
                    mActionListener?.onProgressChange(
                        item, progress, fromUserSeek, isSeekEnd, isTouchIconChange, isInputChange
                    )
                }
            }

            override fun getFragmentManager(): FragmentManager = childFragmentManager
        })
        // The upper bound is converted with toInt before it is passed to the slider.
        rRColor.setMinMaxProgress(0, item.maxRgbValue.toInt())
        rRColor.setProgressColor(ContextCompat.getColor(context, item.colorRes), true)
        // The value is set after the listener, range and color have been set up.
        rRColor.setProgress(item.rgbValue)
    }

    /**
     * Example for progress 255: mode 1 gives "25.5%", mode 2 gives "255%", and any other mode
     * gives "255".
     */
    private fun coverRgbDisPlayTextViewValue(rgbDisPlay: Int, progress: Int): String {
        return when (rgbDisPlay) {
            1 -> "${(progress.toFloat() / 10)}%"
            2 -> "$progress%"
            else -> "$progress"
        }
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }
}
