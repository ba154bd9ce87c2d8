/*
 * Shows a mesh device's Bluetooth and MCU firmware versions next to the newest ones the server
 * offers, and lets the user start an update of either. MineApp.isSupportRemoteHelp picks one of
 * two modes. In local mode, device versions come from LorretoCommandApi callbacks, and firmware
 * files are downloaded into the download directory and handed to FirmwareUpdateDialog. In remote
 * mode, version requests and OTA commands go out as JSON RemoteHelpModel messages through
 * OperateRemoteController, and the replies are handled in onLiveEventOperateRemoteHelp. Both modes
 * fill the same version, file-name and URL fields, and the two RxJava observers turn server
 * metadata into visible rows and update buttons.
 */
package com.lorreto.ble.mesh.uipad.diagram.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.agm.callback.FirmwareCallBack
import com.lorreto.agm.callback.MCUCallBack
import com.lorreto.agm.callback.OpenPaCallback
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.FirewareBean
import com.lorreto.ble.mesh.databinding.PadDialogUpdateFireworkBinding
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.dialog.FirmwareUpdateDialog
import com.lorreto.ble.mesh.dialog.HintDialogWithClose
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteFirmwareUpdateDialog
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.util2.DownLoadAccess
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Opened for one node. fdsNodeInfo supplies the mesh address for commands, the MAC address for
 * remote OTA orders, and the type used for MCU lookups. activity hosts the progress dialog and the
 * child update dialogs.
 */
class PadUpdateFireworkDialog(
    private val activity: FragmentActivity,
    private val fdsNodeInfo: FDSNodeInfo
) :
    AppCompatDialog(activity, R.style.Dialog_bocop), View.OnClickListener {
    private val TAG = PadUpdateFireworkDialog::class.java.simpleName
    /**
     * Built on first access. onCreate makes it the content view, so later callbacks and observers
     * write into the views that are on screen.
     */
    private val binding by lazy { PadDialogUpdateFireworkBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Expand flags flipped by onClick. Each one decides whether its detail section is shown or
     * collapsed on the next tap.
     */
    private var isBlueInfoExpand = false
    private var isMcuInfoExpand = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Remote update dialog, together with whether it was built for MCU (true) or Bluetooth
     * (false). It lets progress and result messages reach the dialog that is on screen.
     */
    private var remoteFirmwareUpdateDialog: RemoteFirmwareUpdateDialog? = null
    private var remoteDialogIsMcu = false

    //蓝牙数据
    private var BTFDownloadUrl: String? = null
    /**
     * Replaced by btfObserver when server data arrives. Used as the file name inside the download
     * directory, both for pre-downloading and for the cached-file check before a local update.
     */
    var BTFFileName = "file_base_ble"
    /**
     * Raw number reported by the device, shown in hex. It stays 0 until a reply arrives, and it
     * gates both Bluetooth updates and the MCU update.
     */
    private var deviceFirmwareVersion = 0
    /**
     * True when the device reports a non-zero PA value. It chooses which server Bluetooth firmware
     * is fetched, triggers openPaUpgrade before a local update, and is sent as paValue in the
     * remote OTA order.
     */
    var isFirmwarePa = false

    /**
     * Stays 0 until btfObserver stores the server's versionCode. With 0, a strict comparison never
     * offers a Bluetooth update.
     */
    private var serverBTFVersionCode= 0
    //mcu数据
    private var mcuDownloadCount = 0

    //是否有mcu固件
    private var hasMcuFirmware = false
    /**
     * MCU server metadata, copied from mcuObserver and shown later by showMcuVersionDetailUI.
     */
    private var mcuFileSize: String? = null
    var mcuFileName = "file_base_mcu"
    private var mcuCreated: String? = null
    private var mcuDownLoadUrl: String? = null
    private var mcuVersionPoint: String? = null
    /**
     * Both MCU versions are held in hundredths. A device string "1.23" becomes 123, and server
     * versionCode 130 is displayed as 1.3.
     */
    private var mcuVersionCode= 0
    private var deviceMcuVersion = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Touching outside does not close the dialog. The close icon is the way out, and it goes
        // through the overridden dismiss.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }
        // Must be read before either version path runs, because both paths use it to decide
        // whether to query MCU data. If getLightParam returns null for this type, the !! throws
        // and onCreate fails.
        hasMcuFirmware = BoxMultiHelper.getLightParam(fdsNodeInfo.type)?.hasMcuFirmware!!
        if (MineApp.isSupportRemoteHelp) {
            getRemoteFirmwareVersion()
        } else {
            getFirmwareVersion()
        }
        // 蓝牙 MCU 固件升级
        binding.tvBlueUpdate.setOnClickListener(this)
        binding.tvMcuUpdate.setOnClickListener(this)
        binding.lyBlueInfoHidden.setOnClickListener(this)
        binding.lyMcuInfoHidden.setOnClickListener(this)
    }

    /**
     * Local mode. It asks the device for its Bluetooth version and, independently, asks the server
     * for MCU metadata.
     */
    private fun getFirmwareVersion() {
        // Detail sections start collapsed, which matches isBlueInfoExpand and isMcuInfoExpand
        // starting false.
        binding.lyBlueHidden.visibility = View.GONE
        binding.lyMcuHidden.visibility = View.GONE
        // Only onSuccess is handled. If the device never answers, neither the Bluetooth server
        // query nor the version text happens.
        LorretoCommandApi.getInstance()
            .getFirmwareVersion(fdsNodeInfo.meshAddress, object : FirmwareCallBack {
                override fun onSuccess(
                    fdsNodeInfo: FDSNodeInfo,
                    version: Int,
                    paValue: Int
                ) {
                    isFirmwarePa = paValue != 0 //蓝牙固件是否是PA固件
                    deviceFirmwareVersion = version
                    // The server query waits for the device reply, because the PA flag selects
                    // which Bluetooth firmware the server returns.
                    getServerBleFirmWare(isFirmwarePa)
                    // Shown as two or more hex digits. A reported 86 appears as "56".
                    binding.tvBluetoothVersion.text = context.getString(R.string.fireware_word2) + intToHex(deviceFirmwareVersion)
                    // Run again once the device version is known, since the MCU button rule
                    // depends on deviceFirmwareVersion.
                    checkIsEnabledUpdateMCU()
                }
            })
        // The MCU server query starts right away, without waiting for the device's Bluetooth
        // reply. mcuObserver then reads the device's MCU version itself.
        if (hasMcuFirmware) {
            getServerMCUFirmWare(fdsNodeInfo.type)
        } else {
            binding.rlMcu.visibility = View.GONE
            binding.tvMcuVersion.visibility = View.GONE
        }
    }

    /**
     * 获取远程升级的蓝牙和mcu版本*/
    private fun getRemoteFirmwareVersion() {
        // Remote mode. It only sends requests here; the answers arrive later as hasBeenBleVersion
        // and hasBeenMcuVersion orders.
        binding.lyBlueHidden.visibility = View.GONE
        binding.lyMcuHidden.visibility = View.GONE
        /**发送获取蓝牙和mcu版本的远程指令*/
        val model = OTAHelpModel().apply {  address = fdsNodeInfo.meshAddress
            type = fdsNodeInfo.type
        }
        val helpModel = RemoteHelpModel(RemoteOrderTypes.getBleVersion,model.toJson()).toJson()
        OperateRemoteController.instants.sendMsg(helpModel)
        // The MCU version is requested only for types that have MCU firmware. Otherwise the MCU
        // row stays hidden, as in local mode.
        if (hasMcuFirmware) {
            val mcuModel = OTAHelpModel().apply {
                address = fdsNodeInfo.meshAddress
                type = fdsNodeInfo.type
            }
            val mcuHelpModel = RemoteHelpModel(RemoteOrderTypes.getMcuVersion,mcuModel.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(mcuHelpModel)
        } else {
            binding.rlMcu.visibility = View.GONE
            binding.tvMcuVersion.visibility = View.GONE
        }
    }


    @SuppressLint("CheckResult")
    fun getServerBleFirmWare(isPa: Boolean) {
        // Bluetooth firmware is looked up by category "BTF" and the PA flag, with an empty radio
        // argument. The result goes to btfObserver.
        getFirmWare("LorretoLight", "BTF", isPa, "", btfObserver)
    }

    @SuppressLint("CheckResult")
    fun getServerMCUFirmWare(type: String) {
        // MCU firmware is looked up by category "MCUF" and the device type, with the PA flag
        // always false. The result goes to mcuObserver.
        getFirmWare("LorretoLight", "MCUF", false, type, mcuObserver)
    }

    @SuppressLint("CheckResult")
    private fun getFirmWare(
        appName: String,
        category: String,
        isPa: Boolean,
        radio: String?,
        observer: Observer<FirewareBean>
    ) {
        // The server expects the flag as the string "1" or "0".
        val isPaString = if (isPa) "1" else "0"
        // The request runs on the IO scheduler and is observed on the main thread, because both
        // observers write straight into views.
        RetrofitManager.getService()
            .getFirmware(appName, category, isPaString, radio)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    //服务器的蓝牙固件版本
    private val btfObserver: Observer<FirewareBean> = object : Observer<FirewareBean> {
        override fun onSubscribe(d: Disposable) {}
        // Acts only on code 200 with status true and non-null data. Any other response is logged
        // and changes nothing on screen.
        override fun onNext(firewareBean: FirewareBean) {
            logD(
                TAG,
                " onNext----" + firewareBean.code + "isStatus:" + firewareBean.isStatus + "getdata!=null:" + (firewareBean.data != null)
            )
            if (firewareBean.code == 200 && firewareBean.isStatus) {
                if (firewareBean.data != null) {
                    logD(
                        TAG,
                        " serverFirmwareVersion：" + firewareBean.data!!.versionCode + ",BTFFileName:" + firewareBean.data!!.firmwareName
                    )
                    firewareBean.data?.apply {
                        // The formatted date is used only to build the fallback file name.
                        val formatCreateDate = FuncUtil.formatT00TimeTo00_00(this.created)
                        // Falls back to the base name plus "_<versionCode>_<formatted
                        // created>", so each server version gets its own cache file name.
                        BTFFileName = plainFileName(this.firmwareName) ?: ("file_base_ble_" + this.versionCode + "_" + formatCreateDate)
                        serverBTFVersionCode = this.versionCode
                        BTFDownloadUrl = this.downloadURL
                    }
                     // The !! throws when created is null. The substring keeps the first ten
                     // characters, so created must have at least ten.
                     val created = firewareBean.data!!.created
                    val date = created!!.substring(0, 10)
                    //蓝牙更新相关数据
                    val downloadCount = firewareBean.data!!.downloadCount
                    val serverVersionPoint = firewareBean.data!!.versionPoint
                    val fileSize = firewareBean.data!!.fileSize
                    // An update is offered only when the device is strictly older. For example,
                    // device 85 against server 86 shows the details, while 86 against 86 shows the
                    // "latest" text and hides the button.
                    if (deviceFirmwareVersion < serverBTFVersionCode) {
                        // versionPoint and fileSize must be non-null here, or the !! throws before
                        // the rows are filled.
                        btCanUpdateUI(serverBTFVersionCode, date, downloadCount, serverVersionPoint!!, fileSize!!)
                    } else {
                        btNoCanUpdate()
                    }
                    // 远程会话
                    if(MineApp.isReceiveRemoteHelp){
                        if (deviceFirmwareVersion < serverBTFVersionCode ) {
                            logD(TAG, "路径：" + context.cacheDir.absolutePath + "/download" + ",btf名称：" + BTFFileName)
                            if (BTFDownloadUrl != null) {
                                DownLoadAccess.down(context, BTFFileName, BTFDownloadUrl!!, { logD("remoteHelp", "蓝牙固件下载成功") }) { }
                            } else {
                                logD(
                                    TAG, "蓝牙固件的BTFFileName或者BTFDownloadUrl是空的，BTFFileName:$BTFFileName,BTFDownloadUrl:$BTFDownloadUrl"
                                )
                            }
                        }
                    }
                }
            }
        }
        // Errors are only logged, and the Bluetooth rows keep whatever they showed before.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            Log.d(TAG, "btfObserver:" + e.message)
        }

        override fun onComplete() {
            Log.d(TAG, " onComplete")
        }
    }

    private val mcuObserver: Observer<FirewareBean> = object : Observer<FirewareBean> {
        override fun onSubscribe(d: Disposable) {}
        // Runs before the response check, so the MCU row becomes visible even when the server
        // returns nothing usable.
        override fun onNext(firewareBean: FirewareBean) {
            showMCUVersionUI()
            if (firewareBean.code == 200 && firewareBean.isStatus && firewareBean.data != null) {
                firewareBean.data?.apply {
                    mcuVersionCode = this.versionCode
                    val formatCreateDate = FuncUtil.formatT00TimeTo00_00(this.created)
                    // Same naming rule as the Bluetooth observer: the plain server name, or a name
                    // that includes the version and created date.
                    mcuFileName = plainFileName(this.firmwareName) ?: ("file_base_mcu_" + this.versionCode + "_" + formatCreateDate)
                    // created must be non-null and at least ten characters long.
                    mcuCreated = this.created!!.substring(0, 10)
                    //mcu更新相关数据
                    mcuDownloadCount = this.downloadCount
                    mcuFileSize = this.fileSize
                    mcuVersionPoint = this.versionPoint
                    mcuDownLoadUrl = this.downloadURL
                }
                // In remote mode this query is only issued after a hasBeenMcuVersion reply has set
                // deviceMcuVersion, so the comparison can run at once.
                if (MineApp.isSupportRemoteHelp) {
                    showMcuVersionDetailUI()
                } else {
                    // In local mode the device's MCU version is fetched next. The comparison
                    // happens in its callback, once the server fields above are set.
                    checkMCUVersion()
                    // Pre-downloads the MCU file for the remote-help receiver, like the Bluetooth
                    // branch. Here it does not compare versions first.
                    if (MineApp.isReceiveRemoteHelp && mcuDownLoadUrl != null) {
                        Log.d(TAG, "路径：" + DownLoadAccess.getDownDirPath(context) + ",mcu名称：" + mcuFileName)
                        DownLoadAccess.down(context, mcuFileName, mcuDownLoadUrl!!, { logD("remoteHelp", "mcu固件下载成功") }) { }
                    }
                }
            } else {
                // In local mode, a response with no usable data still shows the device's own MCU
                // version, with the update controls hidden.
                if (!MineApp.isSupportRemoteHelp) onMCUNotgetServerValueCallback()
            }
        }

        // The row is shown even on failure. In local mode this falls back to the same device-only
        // display as an empty response.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            showMCUErrorUI()
            Log.d(TAG, "mcuObserver:" + e.message)
            if (!MineApp.isSupportRemoteHelp) onMCUErrorDeal()
        }

        override fun onComplete() {}
    }

    /**
     * Reads the device MCU version when the server is unreachable. mcuUpdateOnSuccess hides the
     * update controls, and then the version text is overwritten with the device's raw string.
     */
    fun onMCUErrorDeal() {
        LorretoCommandApi.getInstance()
            .getMcuVersion(fdsNodeInfo.meshAddress, object : MCUCallBack {
                override fun onSuccess(
                    fdsNodeInfo: FDSNodeInfo,
                    productVersion: String,
                    mcuVersion: String
                ) {
                    // For example, "1.23" becomes 123 and "1.5" becomes 150. A non-numeric string
                    // throws inside the callback.
                    deviceMcuVersion = productVersion.toBigDecimal().movePointRight(2).toInt()
                    mcuUpdateOnSuccess()
                    binding.tvMcuVersion.text = context.getString(R.string.fireware_word3) + productVersion
                }
            })
    }

    /**
     * Fills the Bluetooth detail rows and shows the expand toggle and the update button. The
     * detail section itself stays collapsed until the toggle is tapped.
     */
    fun btCanUpdateUI(
        serverBTFVersionCode: Int,
        date: String,
        downloadCount: Int,
        serverVersionPoint: String,
        fileSize: String
    ) {
        binding.tvBlueNewVersion.text =
            context.getString(R.string.fireware_word6) + intToHex(serverBTFVersionCode)
        binding.tvBlueCreateDate.text = context.getString(R.string.fireware_word7) + date
        binding.tvBlueDownloadTimes.text =
            context.getString(R.string.fireware_word8) + downloadCount
        binding.tvBlueKey.text = context.getString(R.string.fireware_word9) + serverVersionPoint
        binding.tvBlueInstallSize.text = context.getString(R.string.fireware_word10) + fileSize
        binding.lyBlueInfoHidden.visibility = View.VISIBLE
        binding.tvBlueUpdate.visibility = View.VISIBLE
    }

    /**
     * Shows the "latest" text and removes both the expand toggle and the update button, so no
     * Bluetooth update can be started from the UI.
     */
    fun btNoCanUpdate() {
        binding.tvBlueNewVersion.text = context.getString(R.string.fireware_word14)
        binding.lyBlueInfoHidden.visibility = View.GONE
        binding.tvBlueUpdate.visibility = View.GONE
    }

    fun showMCUVersionUI() {
        binding.rlMcu.visibility = View.VISIBLE
        binding.tvMcuVersion.visibility = View.VISIBLE
    }

    /**
     * Must run after mcuObserver has stored mcuVersionCode. The device reply then drives the
     * comparison in showMcuVersionDetailUI.
     */
    fun checkMCUVersion() {
        LorretoCommandApi.getInstance()
            .getMcuVersion(fdsNodeInfo.meshAddress, object : MCUCallBack {
                override fun onSuccess(
                    fdsNodeInfo: FDSNodeInfo,
                    productVersion: String,
                    mcuVersion: String
                ) {
                    deviceMcuVersion = productVersion.toBigDecimal().movePointRight(2).toInt()
                    logD(
                        TAG,
                        "deviceMcuVersion:" + deviceMcuVersion + " mcuVersionCode:" + mcuVersionCode
                    )
                    showMcuVersionDetailUI()
                }
            })
    }

    fun onMCUNotgetServerValueCallback() {
        LorretoCommandApi.getInstance()
            .getMcuVersion(fdsNodeInfo.meshAddress, object : MCUCallBack {
                override fun onSuccess(
                    fdsNodeInfo: FDSNodeInfo,
                    productVersion: String,
                    mcuVersion: String
                ) {
                    deviceMcuVersion = productVersion.toBigDecimal().movePointRight(2).toInt()
                    mcuUpdateOnSuccess()
                    binding.tvMcuVersion.text = context.getString(R.string.fireware_word3) + productVersion
                }
            })
    }

    fun showMCUErrorUI() {
        binding.rlMcu.visibility = View.VISIBLE
        binding.tvMcuVersion.visibility = View.VISIBLE
    }

    fun showMcuVersionDetailUI() {
        // The device value is turned back into decimal form, so 123 shows as 1.23 and 150 as 1.5.
        binding.tvMcuVersion.text = context.getString(R.string.fireware_word3) + deviceMcuVersion / 100.0
        // Strict comparison, as for Bluetooth. Equal versions fall to the "latest" branch.
        if (deviceMcuVersion < mcuVersionCode) {
            binding.tvMcuNewVersion.text = (context.getString(R.string.fireware_word6)
                    + ToolUtil.getInstance().covernTwoDecimal((mcuVersionCode * 1.0 / 100).toFloat()))
            binding.tvMcuCreateDate.text = context.getString(R.string.fireware_word7) + mcuCreated
            binding.tvMcuDownloadTimes.text =
                context.getString(R.string.fireware_word8) + mcuDownloadCount
            binding.tvMcuKey.text = context.getString(R.string.fireware_word9) + mcuVersionPoint
            binding.tvMcuInstallSize.text = context.getString(R.string.fireware_word10) + mcuFileSize
            binding.lyMcuInfoHidden.visibility = View.VISIBLE
            binding.tvMcuUpdate.visibility = View.VISIBLE
        } else {
            binding.tvMcuNewVersion.text = context.getString(R.string.fireware_word14)
            binding.lyMcuInfoHidden.visibility = View.GONE
            binding.tvMcuUpdate.visibility = View.GONE
        }
        // Called last because it may hide the MCU button that the branch above just showed.
        checkIsEnabledUpdateMCU()
    }

    /**
     * 蓝牙固件升级完成*/
     fun firmwareUpdateOnSuccess() {
        // Called when a Bluetooth update finishes, in local or remote mode. It collapses both
        // detail sections and marks the Bluetooth side as current.
        binding.lyBlueHidden.visibility = View.GONE
        binding.lyMcuHidden.visibility = View.GONE
        // Takes the server version as the device version without asking the device again.
        deviceFirmwareVersion = serverBTFVersionCode
        binding.tvBluetoothVersion.text = context.getString(R.string.fireware_word2) + intToHex(serverBTFVersionCode)
        binding.tvBlueNewVersion.text = context.getString(R.string.fireware_word14)
        binding.lyBlueInfoHidden.visibility = View.GONE
        binding.tvBlueUpdate.visibility = View.GONE
        // Makes the MCU update button visible again, undoing any hiding done by
        // checkIsEnabledUpdateMCU.
        updateMCUState(true)
    }

    /**
     * Mcu升级完成*/
     fun mcuUpdateOnSuccess() {
        // Shows the server MCU version as the current one. deviceMcuVersion itself keeps its
        // previous value.
        binding.lyMcuHidden.visibility = View.GONE
        // For types without MCU firmware, only the detail section is collapsed.
        if (hasMcuFirmware) {
            binding.tvMcuVersion.text = context.getString(R.string.fireware_word3) + ToolUtil.getInstance()
                .covernTwoDecimal((mcuVersionCode * 1.0 / 100).toFloat())
            binding.tvMcuNewVersion.text = context.getString(R.string.fireware_word14)
            binding.lyMcuInfoHidden.visibility = View.GONE
            binding.tvMcuUpdate.visibility = View.GONE
        }
    }

    /**
     * 开始升级 固件*/
     fun showRemoteUpdateDialog(isMcu: Boolean) {
        // The dialog is reused while the firmware type stays the same, and rebuilt when it
        // changes.
        if (remoteFirmwareUpdateDialog == null || remoteDialogIsMcu != isMcu) {
            // Any earlier dialog of the other type is closed before it is replaced.
            remoteFirmwareUpdateDialog?.dismiss()
            remoteFirmwareUpdateDialog = RemoteFirmwareUpdateDialog(activity,isMcu)
            remoteDialogIsMcu = isMcu
        }
        // Shown on every call and made non-cancelable. Its progress and result then come only from
        // progressOTA and updatedOTA messages.
        remoteFirmwareUpdateDialog!!.showDialog()
        remoteFirmwareUpdateDialog!!.setCancelable(false)
    }

    /**
     * Handles replies to this dialog's remote orders. Each data field is the JSON of an
     * OTAHelpModel, and empty data is ignored.
     */
    fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
        if (bean.order == null) return
        when (bean.order) {
            /**返回远程指令要获取到的数据
             * 蓝牙版本号
             * */
            RemoteOrderTypes.hasBeenBleVersion->{
                // This return leaves the whole method, not just the branch.
                if(TextUtils.isEmpty(bean.data)) return
                val model = Gson().fromJson(bean.data, OTAHelpModel::class.java)
                isFirmwarePa = model.paValue != 0
                // If the version is not numeric, deviceFirmwareVersion keeps its old value, but
                // the server query below still runs.
                try {
                  deviceFirmwareVersion = model.version.toInt()
                  binding.tvBluetoothVersion.text = context.getString(R.string.fireware_word2) + intToHex(deviceFirmwareVersion)
                } catch (e: Exception) {
                  e.printStackTrace()
                   logD(TAG, "拿到的远程蓝牙版本不是数字，出错了")
                }
                // Issued only after the device reply, matching the local order, so the PA flag
                // chooses the right server firmware.
                getServerBleFirmWare(isFirmwarePa)
                logD("remoteHelp", "固件升级拿到了蓝牙的版本" + model.version)
            }
            /**
             * MCU的版本号
             * */
            RemoteOrderTypes.hasBeenMcuVersion->{
                if(TextUtils.isEmpty(bean.data)) return
                val model = Gson().fromJson(bean.data, OTAHelpModel::class.java)
                try {
                    // "1.23" is stored as 123. On a parse failure, deviceMcuVersion and the text
                    // stay as they were.
                    deviceMcuVersion = model.version.toBigDecimal().movePointRight(2).toInt()
                    binding.tvMcuVersion.text = context.getString(R.string.fireware_word3) + model.version
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The MCU server query waits for the device version, so mcuObserver's remote
                // branch can compare right away.
                getServerMCUFirmWare(fdsNodeInfo.type)
                logD("remoteHelp", "固件升级拿到了Mcu的版本" + model.version)
            }
            /**
             * 远程的升级进度
             * */
            RemoteOrderTypes.progressOTA->{
                // Progress messages are dropped when no remote update dialog has been created.
                remoteFirmwareUpdateDialog?.let {
                    if(TextUtils.isEmpty(bean.data)) return
                    val model = Gson().fromJson(bean.data, OTAHelpModel::class.java)
                    it.setProgress(model.progress.toInt())
                }
            }
            /**OTA 升级完成
             *
             * */
            RemoteOrderTypes.updatedOTA ->{
                remoteFirmwareUpdateDialog?.let {
                    if(TextUtils.isEmpty(bean.data)) return
                    val model = Gson().fromJson(bean.data, OTAHelpModel::class.java)
                    // otaType 1 means MCU and any other value means Bluetooth, matching the 1 and
                    // 0 sent in the two confirm dialogs.
                    val isMcu = model.otaType == 1
                    if (model.state){
                        it.onSuccess()
                        it.onUpdateSuccessRemind(isMcu)
                        if(!isMcu) {
                            firmwareUpdateOnSuccess()
                        }else{
                            mcuUpdateOnSuccess()
                        }
                    }else{
                        it.onFailed()
                        it.onUpdateFailRemind(isMcu)
                    }
                }
            }

            else ->{}
        }
    }


    /**
     * Toggles the two detail sections and starts updates. Each expand tap flips its flag and swaps
     * the label and icon together.
     */
    override fun onClick(v: View) {
        when (v.id) {
            //藍牙固件信息展開縮隱
            R.id.ly_blue_info_hidden ->{
                isBlueInfoExpand = !isBlueInfoExpand
                if (isBlueInfoExpand) {
                    binding.lyBlueHidden.visibility = View.VISIBLE
                    binding.tvBlueHidden.text = context.getString(R.string.fireware_word11)
                    binding.ivBlueHidden.setBackgroundResource(R.mipmap.ic_shrink)
                } else {
                    binding.lyBlueHidden.visibility = View.GONE
                    binding.tvBlueHidden.text = context.getString(R.string.fireware_word12)
                    binding.ivBlueHidden.setBackgroundResource(R.mipmap.ic_expand)
                }
            }
            //mcu固件信息展開縮隱
            R.id.ly_mcu_info_hidden ->{
                isMcuInfoExpand = !isMcuInfoExpand
                if (isMcuInfoExpand) {
                    binding.lyMcuHidden.visibility = View.VISIBLE
                    binding.tvMcuHidden.text = context.getString(R.string.fireware_word11)
                    binding.ivMcuHidden.setBackgroundResource(R.mipmap.ic_shrink)
                } else {
                    binding.lyMcuHidden.visibility = View.GONE
                    binding.tvMcuHidden.text = context.getString(R.string.fireware_word12)
                    binding.ivMcuHidden.setBackgroundResource(R.mipmap.ic_expand)
                }
            }
            // Remote mode goes straight to the version check. Local mode may first have to open PA
            // upgrade on the device.
            R.id.tv_blue_update ->{
                if (MineApp.isSupportRemoteHelp) {
                    onRemoteBlueToothFirmwareUpdate()
                } else {
                    blueToothFirewareChooseUpdate()
                }
            }
            // The MCU button uses one confirm path in both modes. The mode is checked only after
            // the user confirms.
            R.id.tv_mcu_update ->{
                onMcuUpdateConfirmDialog()}

            else -> {}
        }
    }

      /**
       * Opens the MCU update dialog for a downloaded file, passing true where the Bluetooth
       * variant passes false.
       */
      fun onMcuUpdateDialog(it: File) {
        hideProgressDialog()
        val firmwareUpdateDialog =
            FirmwareUpdateDialog(activity, it, true)
        firmwareUpdateDialog.showDialog(fdsNodeInfo)
        firmwareUpdateDialog.setCancelable(false)
        firmwareUpdateDialog.setOnClickListener(object :
            FirmwareUpdateDialog.OnClickListenerInterface {
            // A failure only shows a reminder, and this dialog's MCU rows stay unchanged.
            override fun onFail(errorCode: Int) {
                firmwareUpdateDialog.onUpdateFailRemind(true)
            }

            override fun onSuccessClick() {
                firmwareUpdateDialog.onUpdateSuccessRemind(true)
                // On success the MCU rows switch to the server version and the update controls are
                // hidden.
                mcuUpdateOnSuccess()
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Asks the user to confirm an MCU update, then either sends a remote OTA order or updates from
     * a local file.
     */
    private fun onMcuUpdateConfirmDialog() {
        // MCU updates are refused while the device's Bluetooth version is below 44. That includes
        // 0 in remote mode before the hasBeenBleVersion reply arrives.
        if (deviceFirmwareVersion < 44) {
            ToolUtil.getInstance().showShort(context, context.getString(R.string.fireware_word17))
            return
        }
        val dialog =
            BlackHintDialog(
                context,
                String.format(
                    context.getString(R.string.fireware_word16),
                    ToolUtil.getInstance()
                        .getDeviceName(fdsNodeInfo.name, fdsNodeInfo.macAddress)
                ), false
            )
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()
                // The remote order targets the device by MAC address with otaType 1, and the
                // progress dialog is opened right after sending.
                if (MineApp.isSupportRemoteHelp) {
                    // 下发OTA指令
                    val model = OTAHelpModel().apply {
                        macAddress = fdsNodeInfo.macAddress
                        type = fdsNodeInfo.type
                        otaType = 1
                    }
                    val model1 = RemoteHelpModel(
                        RemoteOrderTypes.updateOTA, model.toJson()
                    ).toJson()
                    OperateRemoteController.instants.sendMsg(model1)
                    showRemoteUpdateDialog(true)
                } else {
                    // mcuFileName starts with a default value and is replaced only by server data.
                    if (TextUtils.isEmpty(mcuFileName)) return
                    val downDirPath = DownLoadAccess.getDownDirPath(context)
                    val it = File(downDirPath, mcuFileName)
                    // A file already downloaded under this name is used without downloading it
                    // again.
                    if (it.exists()) {
                        onMcuUpdateDialog(it)
                    } else {
                        // With no server URL, confirming the dialog does nothing beyond this log.
                        if (mcuDownLoadUrl == null) {
                            logD("carl", "getMcuDownLoadUrl 下载链接是空的")
                            return
                        }
                        showProgressDialog()
                        // On success the progress dialog is hidden and the update dialog opens,
                        // but only if the file is really present. The last lambda hides the
                        // progress dialog on failure.
                        DownLoadAccess.down(context, mcuFileName, mcuDownLoadUrl!!, {
                            hideProgressDialog()
                            val downloadedFile = File(downDirPath, mcuFileName)
                            if (downloadedFile.exists()) {
                                onMcuUpdateDialog(downloadedFile)
                            }
                        }, null) { hideProgressDialog() }
                    }
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * For PA firmware, the device must first switch into PA upgrade. The update continues only
     * when openPaComplete is called, and nothing happens if it never is.
     */
    private fun blueToothFirewareChooseUpdate() {
        if (isFirmwarePa) {
            LorretoCommandApi.getInstance()
                .openPaUpgrade(fdsNodeInfo.meshAddress, object : OpenPaCallback {
                    override fun openPaComplete() {
                        blueToothFirewareUpdate(BTFFileName)
                    }
                })
        } else {
            blueToothFirewareUpdate(BTFFileName)
        }
    }

    /**
     * 远程蓝牙固件升级*/
    private fun onRemoteBlueToothFirmwareUpdate(){
        // Uses the same strict comparison as the local path. Equal or newer device firmware shows
        // the "latest version" hint instead.
        if (deviceFirmwareVersion < serverBTFVersionCode) {
            onShowBleConfirmUpdate()
        } else {
            //版本不用升级
            onShowThisIsNewVersion()
        }
    }

    /**
     * Local Bluetooth check. Confirming leads to onShowBleConfirmUpdate, and any exception is only
     * logged.
     */
    private fun blueToothFirewareUpdate(BTFVersionName: String?) {
        try {
            if (deviceFirmwareVersion < serverBTFVersionCode) {
                if (BTFVersionName == null) {
                    logD("carl", "BTFVersionName==null")
                    return
                }
                onShowBleConfirmUpdate()
            } else {
                //版本不用升级
                onShowThisIsNewVersion()
            }
        } catch (e: Exception) {
            logD("carl", e.toString())
        }
    }

    /**
     * Bluetooth counterpart of the MCU confirm flow. It has no minimum-version gate, and the
     * remote order also carries the PA flag.
     */
    private fun onShowBleConfirmUpdate(){
        val dialog =
            BlackHintDialog(
                context,
                String.format(
                    context.getString(R.string.fireware_word15),
                    ToolUtil.getInstance()
                        .getDeviceName(fdsNodeInfo.name, fdsNodeInfo.macAddress)
                ), false
            )
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()
                if (MineApp.isSupportRemoteHelp) {
                    // 下发OTA指令
                    val model = OTAHelpModel().apply {
                        macAddress = fdsNodeInfo.macAddress
                        type = fdsNodeInfo.type
                        // The device's PA state is passed along so the remote side can handle PA
                        // firmware.
                        paValue = if (isFirmwarePa) 1 else 0
                        otaType = 0
                    }
                    val model1 = RemoteHelpModel(
                        RemoteOrderTypes.updateOTA, model.toJson()
                    ).toJson()
                    OperateRemoteController.instants.sendMsg(model1)
                    showRemoteUpdateDialog(false)
                } else {
                    // Same cached-file-or-download sequence as the MCU path, keyed by BTFFileName.
                    if (TextUtils.isEmpty(BTFFileName)) return
                    val downDirPath = DownLoadAccess.getDownDirPath(context)
                    val it = File(downDirPath, BTFFileName)
                    if (it.exists()) {
                        showBleUpdateDialog(it)
                    } else {
                        if (BTFDownloadUrl == null) {
                            logD("carl", "BTFDownloadUrl 下载链接是空的")
                            return
                        }
                        showProgressDialog()
                        DownLoadAccess.down(context, BTFFileName, BTFDownloadUrl!!, {
                            hideProgressDialog()
                            val downloadedFile = File(downDirPath, BTFFileName)
                            if (downloadedFile.exists()) {
                                showBleUpdateDialog(downloadedFile)
                            }
                        }, null) { hideProgressDialog() }
                    }
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

     /**
      * Reuses one instance until it is hidden, and shows it through the activity's fragment
      * manager under a fixed tag.
      */
     fun showProgressDialog() {
        if (progressDialog == null) progressDialog = ProgressDialog()
        progressDialog!!.show(activity.supportFragmentManager, "ProDialog")
    }

     /**
      * Clearing the reference means the next show creates a new instance, rather than reusing one
      * that was dismissed.
      */
     fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    /**
     * 显示蓝牙升级相关弹窗*/
     fun showBleUpdateDialog(it: File) {
        // Hides any download progress first, since this is also the success path after a download.
        hideProgressDialog()
        val firmwareUpdateDialog =
            FirmwareUpdateDialog(activity, it, false)
        firmwareUpdateDialog.showDialog(fdsNodeInfo)
        firmwareUpdateDialog.setCancelable(false)
        firmwareUpdateDialog.setOnClickListener(object :
            FirmwareUpdateDialog.OnClickListenerInterface {
            override fun onFail(errorCode: Int) {
                firmwareUpdateDialog.onUpdateFailRemind(false)
            }

            override fun onSuccessClick() {
                firmwareUpdateDialog.onUpdateSuccessRemind(false)
                // Marks the Bluetooth side current, which also shows the MCU update button again.
                firmwareUpdateOnSuccess()
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Shown when the user taps update but the device is not older than the server version. Tapping
     * the hint or outside it closes it.
     */
    private fun onShowThisIsNewVersion(){
        val dialog = HintDialogWithClose(
            context,
            context.getString(R.string.scene_word36), false, false
        )
        dialog.setOnListener { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Also closes the remote update dialog and the progress dialog, so neither stays on screen
     * after this dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        remoteFirmwareUpdateDialog?.let { it.dismiss() }
        progressDialog?.let { it.dismiss() }
    }

    /**
     * Acts only when the device's Bluetooth version is exactly 0x56. It runs both after the
     * Bluetooth reply and after the MCU comparison. If it runs before the server MCU data arrives,
     * mcuVersionCode is still 0 and nothing is hidden.
     */
    private fun checkIsEnabledUpdateMCU() {
        if (deviceFirmwareVersion != 0x56) return
        // For example, device MCU 120 against server 130 hides the MCU update button.
        if (deviceMcuVersion < mcuVersionCode) {
            updateMCUState(false)
        }
    }

    /**
     * Only toggles the visibility of the MCU update button; the detail rows are not touched.
     */
    private fun updateMCUState(isEnabledUpdateMCU: Boolean) {
            if (isEnabledUpdateMCU) {
                binding.tvMcuUpdate.visibility = View.VISIBLE
            } else {
                binding.tvMcuUpdate.visibility = View.GONE
            }
    }


    /**
     * int转化16进制*/
    private fun intToHex(data: Int): String {
        // Uppercase hex padded to at least two digits: 5 gives "05", 86 gives "56" and 300 gives
        // "12C".
        return String.format("%02X", data)
    }

    /**
     * 取文件名的最后一段，不允许目录部分*/
    private fun plainFileName(name: String?): String? {
        // Keeps only the last path segment, so "dir/ble.bin" becomes "ble.bin". A null name
        // returns null.
        val base = name?.let { File(it).name } ?: return null
        // An empty name, "." or ".." gives null, so the caller falls back to its version-based
        // file name.
        return if (base.isEmpty() || base == "." || base == "..") null else base
    }

}
