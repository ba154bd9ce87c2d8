/*
 * Lets the user edit one DMX setup (mode, start address, light number, CRMX reset) and write it to
 * lights by tapping them over NFC. initView restores the cached setup and mode list and shows the
 * setup as the only row of the list. The config button goes through onConfig, which opens the
 * start dialog. While that dialog is showing, each tag read in appendResponse sends the enabled
 * fields through NfcHandler. On success the address and light number move on for the next light,
 * and after one second the dialog returns to Prepare. The setup and mode list are cached in
 * onPause.
 */
package com.lorreto.ble.mesh.ui.light

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityNfcDmxConfigBinding
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.guide.NfcConfigPageGuideDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.light.adapter.NfcDMXConfigBinder
import com.lorreto.ble.mesh.ui.light_old.bean.NfcDMXConfigBean
import com.lorreto.ble.mesh.ui.light_old.dialog.NfcDMXConfigStartDialog
import com.lorreto.ble.mesh.ui.light_old.dialog.NfcDMXModeSelectDialog
import com.lorreto.ble.mesh.ui.nfc.NfcHandler
import com.lorreto.ble.mesh.ui.nfc.NfcListener
import com.lorreto.ble.mesh.ui.nfc.bean.CRMXSetBean
import com.lorreto.ble.mesh.ui.nfc.bean.DMXSetBean
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.FuncUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.min

/**
 * @desc   : NFC配置灯具dmx参数页。
 */
class NfcDMXConfigActivity : BaseActivity<ActivityNfcDmxConfigBinding>(), NfcListener {

    private val TAG = "NfcDMXConfigActivity"

    /**
     * Created in initView, so the lifecycle callbacks use safe calls in case they run before it
     * exists.
     */
    private var nfcHandler: NfcHandler? = null
    /**
     * Non-null only while a start dialog exists; onDismiss clears it. appendResponse checks
     * whether it is showing to decide between writing to the tag and opening the dialog.
     */
    private var nfcDMXConfigDialog: NfcDMXConfigStartDialog.Builder? = null

    private var nfcNotOpenHintDialog: BlackHintDialog? = null
    /**
     * Holds exactly one item, the NfcDMXConfigBean added in initView; onConfig and the guide both
     * read it back as data[0].
     */
    val adapter = BaseBinderAdapter()

    /**
     * After initView this is the same object as adapter.data[0], so changes made in the success
     * callback show up when the row is rebound.
     */
    private var nfcConfigBean: NfcDMXConfigBean? = null

    /**
     * Given to each new start dialog and to every state change; reset to 0 when the dialog is
     * dismissed.
     */
    private var configSize: Int = 0 // 本次配置灯具的数量

    /**
     * The binder is given this same list instance, so edits made through the row are what onPause
     * saves.
     */
    private val dmxModeList = mutableListOf<NfcDMXModeSelectDialog.NfcDMXModeBean>() //本地缓存的DMX模式列表

    override fun getLayoutId(): Int {
        return R.layout.activity_nfc_dmx_config
    }

    override fun initView() {

        nfcHandler = NfcHandler(this)
        nfcHandler!!.init(this)

        VBind.inlTitleBar.tvPressBack.setOnClickListener {
            finish()
        }
        VBind.inlTitleBar.tvTitle.text = getString(R.string.home_str_5)

        // Null when nothing is cached or the cached text does not look like a JSON object; in that
        // case a default bean is created below.
        nfcConfigBean = getCacheNfcDMXConfigData()

        // Filled in place rather than replaced, because the binder below keeps a reference to this
        // list.
        dmxModeList.addAll(getCacheDMXModeData())

        adapter.addItemBinder(
            NfcDMXConfigBean::class.java,
            NfcDMXConfigBinder(dmxModeList, configItemChangeLiveData) {
                showGuideDialog(true, true)
            }
        )
        VBind.rvData.layoutManager = LinearLayoutManager(this)
        VBind.rvData.adapter = adapter

        if (nfcConfigBean == null) {
            nfcConfigBean = NfcDMXConfigBean()
        }
        // This is the only row the adapter ever holds.
        adapter.data.add(nfcConfigBean!!)
        adapter.notifyItemChanged(0)

        VBind.btnConfig.setSafeQuickListener {
            onConfig(adapter.data[0] as NfcDMXConfigBean)
        }
    }

    override fun initEventAndData() {

        // Config counts as disabled only when all four fields are invalid; any one valid field
        // enables it. Until the binder first posts a change, isDisabledConfig keeps its initial
        // false.
        configItemChangeLiveData.observe(this) {
            val bean: NfcDMXConfigBean = nfcConfigBean ?: return@observe
            isDisabledConfig =
                bean.dmxModeIsInvalid && bean.dmxAddressIsInvalid && bean.lightNumberIsInvalid && bean.resetCRMXIsInvalid
            if (isDisabledConfig) {
                // Dimming is only visual. The button still responds, and onConfig shows a toast
                // instead of starting.
                VBind.btnConfig.alpha = 0.6f
            } else {
                VBind.btnConfig.alpha = 1f
            }
        }

        // Called with its defaults, so the guide appears only until its "shown" flag has been
        // saved.
        showGuideDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes the tag intent to the handler for reading; the intent given to appendResponse is
        // what the write uses.
        nfcHandler?.readNfcIdAndTextCallback(intent)
    }

    override fun onResume() {
        super.onResume()
        // Enabled here and disabled in onPause, so NFC handling stays tied to the foreground
        // period.
        nfcHandler?.enableNfc(this)
    }

    override fun onPause() {
        super.onPause()
        nfcHandler?.disableNfc(this)
        // Saving on every pause keeps the last edits even if the activity is later destroyed.
        onSaveCacheNfcDMXConfigData(nfcConfigBean)
        onSaveCacheDMXModeData(dmxModeList)
    }

    override fun appendResponse(hexId: String?, nfcText: String?, newIntent: Intent) {
        logD(TAG, "NFC扫描到的数据：" + nfcText)

        // apply is inline, so the return statements inside it leave appendResponse itself. If no
        // start dialog is showing, the tag read falls through to performClick below, which starts
        // a session.
        nfcDMXConfigDialog?.takeIf { it.isShowing() }?.apply {

            val config = nfcConfigBean
            if (config == null) {
                nfcDMXConfigDialog?.changeConfigState(
                    NfcDMXConfigStartDialog.ConfigState.Error,
                    null,
                    configSize
                )
                return
            }

            //设置dmx模式和dmx起始地址
            val dmxSetBean = DMXSetBean()
            // Fields flagged invalid are left unset on the bean, so only what the user enabled is
            // sent.
            if (!config.dmxAddressIsInvalid) {
                dmxSetBean.dmxAddress = config.dmxAddress
            }
            if (!config.dmxModeIsInvalid) {
                dmxSetBean.mode = config.dmxMode
            }

            //重置CRMX
            val crmxSetBean = CRMXSetBean()
            if (!config.resetCRMXIsInvalid) {
                crmxSetBean.crmxReset = 1
            }

            //设置灯号
            val lightNumber = if (config.lightNumberIsInvalid) 0xFFFF else config.lightNumber

            // The result callback only switches the dialog to Success or Fail; the dialog's own
            // listener then does the follow-up work.
            nfcHandler?.onDMXSetByLightNumAndCRMX(
                newIntent,
                lightNumber,
                dmxSetBean,
                crmxSetBean
            ) { success ->
                if (success) {
                    //显示配置成功状态
                    nfcDMXConfigDialog?.changeConfigState(
                        NfcDMXConfigStartDialog.ConfigState.Success,
                        config,
                        configSize
                    )
                } else {
                    //显示配置失败状态
                    nfcDMXConfigDialog?.changeConfigState(
                        NfcDMXConfigStartDialog.ConfigState.Fail,
                        config,
                        configSize
                    )
                }

            }
            return
        }
        // The first tap outside a session acts like pressing the config button.
        VBind.btnConfig.performClick()
    }

    private var isDisabledConfig = false

    internal fun onConfig(model: NfcDMXConfigBean) {
        val nfcHandler = nfcHandler
        // The tip appears only when a handler exists and reports NFC off; with no handler, config
        // goes ahead.
        if (nfcHandler != null && !nfcHandler.isNfcEnable) {
            showNfcOpenTipDialog()
            return
        }

        if (isDisabledConfig) {
            ToolUtil.getInstance()
                .showShort(this, getString(R.string.nfc_config_dmx_word21))
            return
        }

        // Keeps the field pointing at the item being configured, which appendResponse reads on
        // each tag.
        nfcConfigBean = model
        //展示发起配置的弹框
        showNfcStartConfigDialog(model)
        logD(TAG, "本次配置的数据：" + model.toJson())
    }

    /**
     * 显示NFC配置对话框
     * @param model NFC配置数据模型
     */
    internal fun showNfcStartConfigDialog(model: NfcDMXConfigBean) {
        // 释放旧对话框并初始化新实例
        nfcDMXConfigDialog?.dismiss()
        nfcDMXConfigDialog = NfcDMXConfigStartDialog.Builder(this, model, configSize)
            .setOnActionListener(object : NfcDMXConfigStartDialog.ActionListener {
                override fun onShow() {
                }

                // Clearing the reference sends later tag reads back to the performClick path and
                // restarts the light count.
                override fun onDismiss() {
                    nfcDMXConfigDialog = null
                    configSize = 0
                }

                // The configSize parameter hides the field, which is why the field is written
                // through this@NfcDMXConfigActivity.
                override fun onShowConfigSuccess(
                    model: NfcDMXConfigBean?,
                    configSize: Int
                ) {
                    //有一个为空都不允许更新页面数据
                    if (model == null || nfcConfigBean == null) {
                        ToolUtil.getInstance().showShort(
                            this@NfcDMXConfigActivity, getString(R.string.refresh_error)
                        )
                        logD(TAG, "请检查配置model和nfcConfigBean是否为空,数据刷新异常")
                    } else {
                        //更新此时的配置灯具数
                        this@NfcDMXConfigActivity.configSize = configSize

                        // 因为可能有通道设置值,所以成功配置后,重新刷新一下列表的dmx地址。
                        if (!model.dmxAddressIsInvalid && model.dmxAddress < 512) {
                            // The next address skips the interval plus one. With address 1 and
                            // interval 3 it becomes 5. With interval 0 it stays the same. With 510
                            // and interval 3 it is capped from 514 to 512.
                            val dmxResult = if (model.channelIntervalCount != 0) {
                                model.channelIntervalCount + 1
                            } else {
                                0
                            }
                            val newDmxAddress = min(model.dmxAddress + dmxResult, 512)
                            // Reads from the callback's model but writes to nfcConfigBean, the
                            // object shown in the list.
                            nfcConfigBean!!.dmxAddress = newDmxAddress
                        }
                        // 灯号+1
                        if (!model.lightNumberIsInvalid && model.lightNumber < 2048) {
                            // Advances only below 2048, so 2047 becomes 2048 and stops there.
                            nfcConfigBean!!.lightNumber += 1
                        }
                        //检查是否达到dmx地址的限制，如有，会有Toast提示
                        onLimitMaxToast(model)

                        // The "payload" argument asks the binder for a partial rebind of row 0
                        // instead of a full one.
                        adapter.notifyItemChanged(0, "payload")
                    }
                    //准备再次发起扫描
                    onResumePrepareConfig()
                }

                override fun onShowConfigFail(model: NfcDMXConfigBean?) {
                    //准备再次发起扫描
                    onResumePrepareConfig()
                }
            }).show()
    }

    /**
     * 准备再次发起扫描
     */
    private fun onResumePrepareConfig() {
        // 1秒钟之后切换到准备再次发起扫描的状态
        mHandler.postDelayed({
            // Posted on mHandler, whose pending tasks are removed in onDestroy; if the dialog was
            // dismissed first, the null reference makes this do nothing.
            nfcDMXConfigDialog?.changeConfigState(
                NfcDMXConfigStartDialog.ConfigState.Prepare,
                nfcConfigBean,
                configSize
            )
        }, 1000)
    }

    /**
     * 检查是否达到dmx地址的限制，如有，会有Toast提示
     *
     * @return true 有提示的Toast，否则返回false
     */
    private fun onLimitMaxToast(model: NfcDMXConfigBean): Boolean {
        // Each flag needs both that the field is enabled and that it sits exactly at its maximum.
        val isDmxAddressIsMax =
            !model.dmxAddressIsInvalid && model.dmxAddress == 512 //dmx地址是否达到了最大512，达到了, 需要给提示
        val isLightNumberIsMax =
            !model.lightNumberIsInvalid && model.lightNumber == 2048 //灯号是否达到了最大2048，达到了, 需要给提示

        // linkedMapOf keeps insertion order, so with one entry first() returns that label and its
        // limit.
        val maxHintMap = linkedMapOf<String, Int>()
        if (isDmxAddressIsMax) {
            maxHintMap[getString(R.string.nfc_config_dmx_word3)] = 512
        }
        if (isLightNumberIsMax) {
            maxHintMap[getString(R.string.nfc_config_dmx_word1)] = 2048
        }

        if (maxHintMap.isNotEmpty()) {
            // Two hits use one combined message. One hit fills word29 with a label and limit, such
            // as the address label and 512.
            val hintStr = if (maxHintMap.size > 1) {
                getString(R.string.nfc_config_dmx_word30)
            } else {
                String.format(
                    getString(R.string.nfc_config_dmx_word29),
                    maxHintMap.keys.first(),
                    maxHintMap.values.first()
                )
            }
            ToolUtil.getInstance().showAutoTopMsg(this, hintStr)
            return true
        }
        return false
    }


    /**
     * 无设备时回调
     */
    override fun onNoneDevice() {
        // Shows a toast when the handler reports the device has no NFC.
        ToolUtil.getInstance().showShort(this, getString(R.string.nfc_add_word3))
    }


    /**
     * 未打开NFC功能
     */
    override fun onNfcNoneOpen() {
        showNfcOpenTipDialog()
    }

    /**
     * 打开功能后回调
     */
    override fun onNfcOpened() {
        // Turns NFC handling back on once the user has enabled NFC.
        nfcHandler?.enableNfc(this)
    }

    /**
     * 显示未开启NFC提示弹窗
     */
    private fun showNfcOpenTipDialog() {
        //展示未开启NFC的提示弹框
        nfcNotOpenHintDialog?.dismiss()
        // The close action also dismisses any open start dialog; the other action opens the system
        // NFC settings.
        nfcNotOpenHintDialog = CommonDialogs.showCloseOrSettingDialog(
            this,
            getString(R.string.scene_word112),
            getString(R.string.scene_word111), {
                nfcDMXConfigDialog?.dismiss()
            }) {
            //跳转系统NFC页面
            FuncUtil.startNfcSettingPage(this)
        }
    }

    /**
     * 缓存 最后一次NFC配置的DMX数据
     *
     * @param configBean 本次NFC配置的DMX数据
     */
    private fun onSaveCacheNfcDMXConfigData(configBean: NfcDMXConfigBean?) {
        if (configBean == null) {
            return
        }
        // Stored as JSON under a fixed key, and read back by getCacheNfcDMXConfigData at the next
        // start.
        SpUtils.encode("cache_save_nfc_config_data", configBean.toJson())
    }

    /**
     * 获取 最后一次NFC配置的DMX数据
     *
     * @return configBean 本次NFC配置的DMX数据
     */
    private fun getCacheNfcDMXConfigData(): NfcDMXConfigBean? {
        val cacheConfigData =
            SpUtils.decodeString("cache_save_nfc_config_data")
        // Only text starting with "{" is parsed; blank or other text yields null.
        return if (!cacheConfigData.isNullOrBlank() && cacheConfigData.startsWith("{")) {
            Gson().fromJson(cacheConfigData, NfcDMXConfigBean::class.java)
        } else {
            null
        }
    }

    /**
     * 缓存最后一次NFC配置的通道数据列表
     *
     * @param dmxModeList 本次NFC配置的通道数据列表
     */
    private fun onSaveCacheDMXModeData(dmxModeList: MutableList<NfcDMXModeSelectDialog.NfcDMXModeBean>) {
        // An empty list is not written, so the earlier cached list stays in place.
        if (dmxModeList.isEmpty()) {
            return
        }
        SpUtils.encode("cache_save_dmx_mode_list_data", dmxModeList.toJson())
    }

    /**
     * 获取 最后一次NFC配置的通道数据列表
     *
     * @return dmxModeList 本次NFC配置的通道数据列表
     */
    private fun getCacheDMXModeData(): MutableList<NfcDMXModeSelectDialog.NfcDMXModeBean> {
        val resultModeList = mutableListOf<NfcDMXModeSelectDialog.NfcDMXModeBean>()
        val cacheConfigData =
            SpUtils.decodeString("cache_save_dmx_mode_list_data")
        // Parsed only when the text starts with "["; otherwise an empty list is returned.
        return if (!cacheConfigData.isNullOrBlank() && cacheConfigData.startsWith("[")) {
            // TypeToken carries the generic element type that Gson needs to build a typed list.
            val type = object : TypeToken<List<NfcDMXModeSelectDialog.NfcDMXModeBean>>() {}.type
            val modelList: List<NfcDMXModeSelectDialog.NfcDMXModeBean> =
                Gson().fromJson(cacheConfigData, type)
            resultModeList.addAll(modelList)
            return resultModeList
        } else {
            resultModeList
        }
    }

    /**
     * Initialised at construction, before initView hands it to the binder; it carries no value,
     * only the fact that the row changed.
     */
    private val configItemChangeLiveData = MutableLiveData<Unit>()

    /**
     * isMustShow skips the saved-flag check; isNotFullGuide is passed to the guide builder
     * unchanged.
     */
    private fun showGuideDialog(
        isMustShow: Boolean = false,
        isNotFullGuide: Boolean = false
    ) {
        if (!isMustShow) {
            val shown: Boolean = SpUtils.decodeBoolean("nfc_config_guide_shown")
            if (shown) return
        }
        // Deferred with post so the list row is in the window when findViewById searches it; the
        // interval title lives inside that row.
        VBind.root.post {
            val configButton = VBind.btnConfig
            // 间隔数标题位于列表项内，需从窗口中查找
            val configIntervalView = findViewById<View>(R.id.ll_interval_count_title)
            NfcConfigPageGuideDialog.Builder(
                this,
                isNotFullGuide,
                configButton,
                configIntervalView
            ).setActionListener(object : NfcConfigPageGuideDialog.ActionListener {
                override fun onCompleteGuide(isClickIcon: Boolean) {

                    // Tapping the icon in the guide goes through the same path as the config
                    // button, using the page's current config.
                    if (isClickIcon) {
                        //展示发起配置的弹框
                        onConfig(adapter.data[0] as NfcDMXConfigBean)
                    }
                    // Saved after every completed guide, forced ones included, so the automatic
                    // guide in initEventAndData stops appearing.
                    SpUtils.encode("nfc_config_guide_shown", true)
                }
            }).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the handler, then dismisses both dialogs and drops pending delayed tasks such
        // as the Prepare switch.
        nfcHandler?.onDestroy()

        nfcDMXConfigDialog?.dismiss()
        nfcDMXConfigDialog = null

        nfcNotOpenHintDialog?.dismiss()
        nfcNotOpenHintDialog = null

        mHandler.removeCallbacksAndMessages(null)
    }

}
