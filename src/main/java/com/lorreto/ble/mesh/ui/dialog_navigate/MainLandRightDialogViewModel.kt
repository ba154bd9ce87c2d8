/*
 * Relays page-switch and close requests from the hosted pages to the dialog fragment, which
 * observes both LiveData fields. A switch builds a bundle keyed by page id, lets the caller add
 * extras and posts it. A close posts a fixed marker string.
 */
package com.lorreto.ble.mesh.ui.dialog_navigate

import android.os.Bundle
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.common.util.SingleLiveData

/**
 * ViewModel管理 指定fragment配置
 */
class MainLandRightDialogViewModel : BaseViewModel() {

    /**
     * 切换fragment
     */
    val switchFuncFragLiveData = SingleLiveData<Bundle>()

    /**
     * 关闭fragment
     */
    val closeFuncFragLiveData = SingleLiveData<String>()

    /**
     * 切换fragment
     */
    fun switchRightDialogFragment(frag: Int, block: ((Bundle) -> Unit)? = null) {
        val bundle = Bundle()
        bundle.putInt(FRAG_ARG_PAGE_ID, frag)
        // Runs after the id is stored, so the block can add extras but could also overwrite
        // FRAG_ARG_PAGE_ID.
        block?.invoke(bundle)
        switchFuncFragLiveData.value = bundle
    }

    fun closeRightDialogFragment() {
        closeFuncFragLiveData.value = FRAG_ARG_PAGE_CLOSE
    }

    companion object {
        const val FRAG_ARG_PAGE_ID = "frag_arg_page_id"
        const val FRAG_ARG_PAGE_CLOSE = "frag_arg_page_close"
        const val FRAG_ARG_PAGE_CANCELABLE_TOUCH_OUTSIDE = "frag_arg_page_cancelable_touch_outside"
    }
}
