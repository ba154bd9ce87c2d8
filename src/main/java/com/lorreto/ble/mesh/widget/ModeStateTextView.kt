package com.lorreto.ble.mesh.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil

/**
 * The label of a fixture's control mode in a scene preset row.
 */
class ModeStateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shows the name of the light mode the fixture is in.
     */
    fun changeModeState(modeType: Int) {
        text = ContentCoverUtil.getModeTypeShowName(context, modeType)
    }
}
