/*
 * Lets the user edit one DMX configuration record in a single-row list and write it to NFC tags
 * one scan at a time. The record and the DMX mode list are restored from SpUtils in initView and
 * saved back on every pause. A config click checks NFC and whether every field is flagged invalid,
 * then opens a start dialog. While that dialog shows, each scanned tag receives the record's valid
 * fields through NfcHandler, and each success advances the DMX address and light number for the
 * next scan. A second after each result, the dialog returns to its prepare state.
 */
package com.lorreto.ble.mesh.ui.light_old

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityNfcDmxConfigBinding
import com.lorreto.ble.mesh.guide.NfcConfigPageGuideDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.light_old.adapter.NfcDMXConfigBinder
import com.lorreto.ble.mesh.ui.light_old.bean.NfcDMXConfigBean
import com.lorreto.ble.mesh.ui.light_old.dialog.NfcDMXConfigStartDialog
import com.lorreto.ble.mesh.ui.light_old.dialog.NfcDMXModeSelectDialog
import com.lorreto.ble.mesh.ui.nfc.NfcHandler
import com.lorreto.ble.mesh.ui.nfc.NfcListener
import com.lorreto.ble.mesh.ui.nfc.bean.CRMXSetBean
import com.lorreto.ble.mesh.ui.nfc.bean.DMXSetBean
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.min

class NfcDMXConfigActivity : BaseVBActivity<ActivityNfcDmxConfigBinding>(), NfcListener {

    private var nfcHandler: NfcHandler? = null
    /**
     * Count passed into the start dialog and taken back from its success callback; onDismiss
     * resets it to 0.
     */
    private var configSize = 0
    val adapter = BaseBinderAdapter()
    private val dmxModeList:MutableList<NfcDMXModeSelectDialog.NfcDMXModeBean> = mutableListOf()
    private var nfcConfigBean: NfcDMXConfigBean? = null
    /**
     * The binder posts on this when a field changes; the observer in initEventAndData recomputes
     * isDisabledConfig.
     */
    private val configItemChangeLiveData = MutableLiveData<Unit>()
    /**
     * True only when all four fields are flagged invalid; onConfig then shows a toast instead of
     * opening the dialog.
     */
    private var isDisabledConfig = false
    /**
     * Non-null only while a start dialog exists; appendResponse uses its showing state to choose
     * between writing a tag and pressing the config button.
     */
    private var nfcDMXConfigDialog: NfcDMXConfigStartDialog.Builder?=null

    override fun initView() {
        nfcHandler = NfcHandler(this)
        nfcHandler!!.init(this)

        vBind.inlTitleBar.tvPressBack.setOnClickListener { finish() }
        vBind.inlTitleBar.tvTitle.text = getString(R.string.home_str_5)

        nfcConfigBean = getCacheNfcDMXConfigData()
        dmxModeList.addAll(getCacheDMXModeData())
        // The binder receives the same list instance that onPause saves.
        adapter.addItemBinder(NfcDMXConfigBean::class.java, NfcDMXConfigBinder(dmxModeList,configItemChangeLiveData){
            showGuideDialog(true,true)
        })
        vBind.rvData.layoutManager =
            LinearLayoutManager(this)
        vBind.rvData.adapter = adapter
        if (nfcConfigBean == null) nfcConfigBean = NfcDMXConfigBean()
        // The adapter holds exactly one item, and here it is the same object as nfcConfigBean; the
        // button and the guide both read it back from index 0.
        adapter.data.add(nfcConfigBean!!)
        adapter.notifyItemChanged(0)

        // Ignore clicks that follow the previous one too quickly
        var lastClick = 0L
        vBind.btnConfig.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            // lastClick is updated even when the click is rejected, so a run of quick taps keeps
            // being ignored until the user pauses for CLICK_SPACE_TIME.
            lastClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            val bean = adapter.data[0] as NfcDMXConfigBean
            onConfig(bean)
        }
    }

    override fun initEventAndData() {
        configItemChangeLiveData.observe(this){
            val bean = nfcConfigBean ?: return@observe
            // Because the flags are joined with &&, one valid field is enough to keep the button
            // enabled at full alpha.
            isDisabledConfig = bean.dmxModeIsInvalid&&bean.dmxAddressIsInvalid&&bean.lightNumberIsInvalid&&bean.resetCRMXIsInvalid
            vBind.btnConfig.alpha = if (isDisabledConfig) 0.6f else 1f
        }
        showGuideDialog(false,false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcHandler?.readNfcIdAndTextCallback(intent)
    }

    override fun onResume() {
        super.onResume()
        nfcHandler?.enableNfc(this)
    }

    override fun onPause() {
        super.onPause()
        nfcHandler?.disableNfc(this)
        // The record is saved only when non-null, and the mode list only when non-empty, so an
        // empty list never overwrites an earlier saved one.
        onSaveCacheNfcDMXConfigData(nfcConfigBean)
        onSaveCacheDMXModeData(dmxModeList)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityNfcDmxConfigBinding {
        return ActivityNfcDmxConfigBinding.inflate(inflater)
    }

    override fun appendResponse(hexId: String?, nfcText: String?, newIntent: Intent) {
        logD(TAG, "NFC扫描到的数据：$nfcText")
        if (nfcDMXConfigDialog?.isShowing == true){
            val bean = this.nfcConfigBean
            if (bean==null){
               nfcDMXConfigDialog?.changeConfigState(NfcDMXConfigStartDialog.ConfigState.Error,null,configSize)
                return
            }
            // Only fields not flagged invalid are copied into the set beans; the others keep the
            // beans' defaults.
            val dmxSetBean = DMXSetBean()
            if (!bean.dmxAddressIsInvalid) dmxSetBean.dmxAddress =
                bean.dmxAddress

            if (!bean.dmxModeIsInvalid) dmxSetBean.mode =
                bean.dmxMode

            val crmxSetBean = CRMXSetBean()
            if (!bean.resetCRMXIsInvalid) crmxSetBean.crmxReset = 1
            val messageLightNumber = if (bean.lightNumberIsInvalid) 65535 else bean.lightNumber

            // The result callback maps true to Success and false to Fail, passing the record and
            // configSize back to the dialog.
            nfcHandler?.onDMXSetByLightNumAndCRMX(newIntent,messageLightNumber,dmxSetBean,crmxSetBean){
                if (it) nfcDMXConfigDialog?.changeConfigState(NfcDMXConfigStartDialog.ConfigState.Success,bean, configSize)
                else nfcDMXConfigDialog?.changeConfigState(NfcDMXConfigStartDialog.ConfigState.Fail,bean, configSize)
            }
        }else {
            // With no dialog open, a tag scan acts like a button press, including the debounce
            // check.
            vBind.btnConfig.performClick()
        }
    }

    fun onConfig(model: NfcDMXConfigBean){
        // When nfcHandler is null, the NFC check is skipped.
        if (nfcHandler != null && !nfcHandler!!.isNfcEnable) {
            showNfcOpenTipDialog()
            return
        }

        if (isDisabledConfig){
            toast(getString(R.string.nfc_config_dmx_word21))
            return
        }

        // The clicked model becomes nfcConfigBean, so the increments after a successful write land
        // on this object.
        nfcConfigBean = model
        showNfcStartConfigDialog(model)
        logD(TAG, "本次配置的数据：${model.toJson()}")
    }

    fun showNfcStartConfigDialog(model: NfcDMXConfigBean) {
        // Any earlier dialog is dismissed first, so only one start dialog is kept.
        nfcDMXConfigDialog?.dismiss()
        nfcDMXConfigDialog = NfcDMXConfigStartDialog.Builder(this, model,configSize).setOnActionListener(object : NfcDMXConfigStartDialog.ActionListener{
            override fun onShow() {
            }

            override fun onDismiss() {
                nfcDMXConfigDialog = null
                configSize = 0
            }

            override fun onShowConfigSuccess(model: NfcDMXConfigBean?, configSize: Int) {
                if (model == null || nfcConfigBean == null){
                    toast(getString(R.string.refresh_error))
                    logD(TAG,"请检查配置model和nfcConfigBean是否为空,数据刷新异常")
                }else {
                    this@NfcDMXConfigActivity.configSize = configSize
                    if (!model.dmxAddressIsInvalid && model.dmxAddress<512){
                        // Example: address 1 with channelIntervalCount 3 gives offset 4, so the
                        // next address is 5. An interval of 0 leaves the address unchanged.
                        // Address 510 with interval 5 would reach 516 and is capped at 512.
                        val offset = if (model.channelIntervalCount==0) 0 else model.channelIntervalCount+1
                        nfcConfigBean!!.dmxAddress = min(model.dmxAddress + offset,512)
                    }
                    // Raises the light number by one only while it is below 2048, so it stops at
                    // 2048.
                    if (!model.lightNumberIsInvalid && model.lightNumber<2048) nfcConfigBean!!.lightNumber++
                    onLimitMaxToast(model)
                    // The payload asks the binder for a partial rebind of the single row.
                    adapter.notifyItemChanged(0,"payload")
                }
                onResumePrepareConfig()
            }

            override fun onShowConfigFail(model: NfcDMXConfigBean?) {
                onResumePrepareConfig()
            }
        }
        ).show()
    }

    private fun onResumePrepareConfig(){
        // Posted on mHandler, so onDestroy drops it if the page closes within the one-second
        // delay.
        mHandler.postDelayed({ nfcDMXConfigDialog?.changeConfigState(
            NfcDMXConfigStartDialog.ConfigState.Prepare, nfcConfigBean, configSize) },1000)
    }

    /**
     * Returns true when a limit toast was shown. With one field at its maximum, the message names
     * it and its limit through word29; with both at their maximum, word30 is used.
     */
    private fun onLimitMaxToast(model: NfcDMXConfigBean):Boolean{
        val isReachDmxAddressMax = !model.dmxAddressIsInvalid && model.dmxAddress == 512
        val isReachLightNumberMax = !model.lightNumberIsInvalid && model.lightNumber == 2048
        val linkedMap = mutableMapOf<String,Int>()
        if (isReachDmxAddressMax) linkedMap[getString(R.string.nfc_config_dmx_word3)] = 512
        if (isReachLightNumberMax) linkedMap[getString(R.string.nfc_config_dmx_word1)] = 2048
        if (linkedMap.isNotEmpty()){
            val limitMsg = if (linkedMap.size>1)getString(R.string.nfc_config_dmx_word30) else {
                getString(R.string.nfc_config_dmx_word29).format(linkedMap.keys.first(),linkedMap.values.first())
            }
            toast(limitMsg)
            return true
        }else return false
    }

    override fun onNoneDevice() {
        toast(getString(R.string.nfc_add_word3))
    }

    override fun onNfcNoneOpen() {
        showNfcOpenTipDialog()
    }

    override fun onNfcOpened() {
        nfcHandler?.enableNfc(this)
    }

    private fun showNfcOpenTipDialog(){
    }

    private fun onSaveCacheNfcDMXConfigData(configBean: NfcDMXConfigBean?) {
        if (configBean==null)return
        SpUtils.encode("cache_save_nfc_config_data", configBean.toJson())
    }

    private fun getCacheNfcDMXConfigData(): NfcDMXConfigBean? {
        val decodeString =
            SpUtils.decodeString("cache_save_nfc_config_data")
        // Only a string starting with "{" is handed to Gson, so an unset or non-object value
        // yields null and initView creates a fresh record.
        return if (decodeString != null && decodeString.isNotBlank() && decodeString.startsWith("{")) {
            Gson().fromJson(decodeString, NfcDMXConfigBean::class.java)
        } else null
    }

    private fun onSaveCacheDMXModeData(dmxModeList: MutableList<NfcDMXModeSelectDialog.NfcDMXModeBean>) {
        if (dmxModeList.isEmpty())return
        SpUtils.encode("cache_save_dmx_mode_list_data", dmxModeList.toJson())
    }

    private fun getCacheDMXModeData(): MutableList<NfcDMXModeSelectDialog.NfcDMXModeBean> {
        val childList = mutableListOf<NfcDMXModeSelectDialog.NfcDMXModeBean>()
        val decodeString =
            SpUtils.decodeString("cache_save_dmx_mode_list_data")
        // Only a string starting with "[" is parsed as a list; anything else returns an empty
        // list.
        if (decodeString != null && decodeString.isNotBlank() && decodeString.startsWith("[")) {
            val dataList:List<NfcDMXModeSelectDialog.NfcDMXModeBean> = Gson()
                .fromJson(decodeString, object : TypeToken<List<NfcDMXModeSelectDialog.NfcDMXModeBean>>() {}.type)
            childList.addAll(dataList)
        }
        return childList
    }

    private fun showGuideDialog(isMustShow: Boolean,isNotFullGuide: Boolean){
        // Unless forced, the guide appears only until the flag is stored. initEventAndData calls
        // this with (false, false), and the binder callback calls it with (true, true).
        if (!isMustShow && SpUtils.decodeBoolean("nfc_config_guide_shown")) return
        // Posting to the root view lets the layout finish before the guide anchors itself to
        // btnConfig and the interval title.
        vBind.root.post {
            NfcConfigPageGuideDialog.Builder(
                this,isNotFullGuide,
                vBind.btnConfig,
                findViewById<View>(R.id.ll_interval_count_title),
            ).setActionListener(object :
                NfcConfigPageGuideDialog.ActionListener{
                override fun onCompleteGuide(isClickIcon: Boolean) {
                    if (isClickIcon){
                        // The icon path goes the config button's way, with the config being edited.
                        onConfig(adapter.data[0] as NfcDMXConfigBean)
                    }
                    // The flag is stored on every completion, whether or not the icon was clicked.
                    SpUtils.encode("nfc_config_guide_shown", true)
                }
            }).show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        nfcHandler?.onDestroy()
        nfcDMXConfigDialog?.dismiss()
        nfcDMXConfigDialog = null
        // Removes any pending prepare callbacks posted by onResumePrepareConfig.
        mHandler.removeCallbacksAndMessages(null)
    }
}
