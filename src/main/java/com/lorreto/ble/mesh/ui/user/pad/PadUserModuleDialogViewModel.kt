/*
 * Carries events between the pad user dialog and its pages: page switches as bundles, a close
 * request, a picked country and a UI refresh signal. The dialog observes the switch and close
 * events; the others are left for other observers.
 */
package com.lorreto.ble.mesh.ui.user.pad

import android.os.Bundle
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.common.util.SingleLiveData
import com.sahooz.library.countrypicker.Country

class PadUserModuleDialogViewModel : BaseViewModel() {
    companion object {
        const val FRAG_ARG_PAGE_ID = "frag_arg_page_id"
        const val FRAG_ARG_PAGE_CLOSE = "frag_arg_page_close"
    }

    val switchFragLiveData = SingleLiveData<Bundle>()
    val closeFragLiveData = SingleLiveData<String>()
    val pickCountryLiveData = SingleLiveData<Country>()
    val updateUILiveData = SingleLiveData<Unit>()

    /**
     * The block runs after the page id is put, so a caller can add extras such as "ActionType",
     * and a block that writes the same key would replace the id.
     */
    fun switchFragment(frag: Int, block: ((Bundle) -> Unit)? = null) {
        val bundle = Bundle()
        bundle.putInt(FRAG_ARG_PAGE_ID, frag)
        block?.invoke(bundle)
        switchFragLiveData.value = bundle
    }

    fun closeDialogFragment(){
        // The value is a fixed marker string; the dialog ignores it and dismisses on any emission.
        closeFragLiveData.value = FRAG_ARG_PAGE_CLOSE
    }

    fun notifyUpdateUI(){
        updateUILiveData.value = Unit
    }
}
