/*
 * Fetches the latest Bluetooth (BTF) and MCU firmware records from the server, stores their
 * details in public fields, and then either updates a FirmwareUpdateActivity or downloads the
 * file. Both public fetch methods go through getFirmWare, which runs the request on the IO
 * scheduler and delivers the result on the main thread to one of two observers held by the
 * presenter. Each observer fills the fields for its firmware type, which later calls and the
 * activity can read. deviceFirmwareVersion should be set before a BTF response arrives, since that
 * response is compared against it. When MineApp.isReceiveRemoteHelp is set, the file is downloaded
 * through DownLoadAccess and the result goes to the matching constructor callback.
 */
package com.lorreto.ble.mesh.ui.light.presenter

import android.content.Context
import android.util.Log
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.bean.FirewareBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.light.FirmwareUpdateActivity
import com.lorreto.ble.mesh.util2.DownLoadAccess
import com.lorreto.ble.mesh.util2.FuncUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The two callbacks are captured by the observers' download lambdas: they receive (true, file)
 * when a download succeeds and (false, null) when it fails. Passing null means no result is
 * reported.
 */
class FirmwareUpdatePresenter(
    val context: Context,
    onBleGetServerAndDownResult: ((Boolean, File?) -> Unit)? = null,
    onMcuGetServerAndDownResult: ((Boolean, File?) -> Unit)? = null
) {

    private val TAG = "FirmwareUpdatePresenter"
     var deviceMcuVersion: Int = 0
     /**
      * Compared with the server versionCode in the BTF observer. At the default 0, any server
      * version above 0 counts as an update.
      */
     var deviceFirmwareVersion: Int = 0
     var mcuFileSize: String? = null
     var mcuCreated: String? = null
     var mcuDownloadCount: Int = 0
     var mcuVersionCode: Int = 0
     /**
      * Base name only; the MCU observer replaces it once a valid response arrives.
      */
     var mcuFileName = "file_base_mcu"
     var BTFFileName = "file_base_ble"
     var mcuDownLoadUrl: String? = null
     var BTFDownloadUrl: String? = null
     var serverBTFVersionCode: Int = 0
     var mcuVersionPoint: String? = null
     var hasMcuFirmware = false
     var isFirmwarePa = false

    /**
     * isPa is sent as "1" when true and "0" when false, with an empty radio value.
     */
    fun getServerBleFirmWare(isPa: Boolean) {
        getFirmWare("LorretoLight", "BTF", isPa, "", btfObserver)
    }

    /**
     * The type is sent as the radio query value, and the pa flag is always "0" for MCU firmware.
     */
    fun getServerMCUFirmWare(type: String) {
        getFirmWare("LorretoLight", "MCUF", false, type, mcuObserver)
    }

    private fun getFirmWare(
        appName: String,
        category: String,
        isPa: Boolean,
        radio: String,
        observer: Observer<FirewareBean>
    ) {

        var pa = "0"
        if (isPa) pa = "1"

        // The request runs on an IO thread and the observer runs on the main thread, so the
        // activity methods called from the observers run on the main thread.
        RetrofitManager.getService().getFirmware(appName, category, pa, radio)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

    }

    private val mcuObserver: Observer<FirewareBean> = object : Observer<FirewareBean> {
        override fun onSubscribe(d: Disposable) {}
        // showMCUVersionUI runs for every response, valid or not, before the response is checked.
        override fun onNext(firewareBean: FirewareBean) {
            if (context is FirmwareUpdateActivity)
                context.showMCUVersionUI()
            // A response counts as valid only when code is 200, status is true and data is
            // non-null. Anything else goes to the no-server-value branch.
            if (firewareBean.code == 200 && firewareBean.isStatus && firewareBean.data != null) {
                Log.d(
                    TAG,
                    "版本号：" + deviceMcuVersion + " MCU服务器版本：" + firewareBean.data.versionCode
                )
                val dataBean = firewareBean.data
                mcuVersionCode = dataBean.versionCode
                var substring =
                    FuncUtil.formatT00TimeTo00_00(dataBean.created)
                val firmwareName = dataBean.firmwareName
                if (firmwareName == null) {
                    // The name builds on the base name "file_base_mcu". For example, version 12 gives
                    // "file_base_mcu_12_" followed by the formatted created time.
                    mcuFileName = "file_base_mcu_${dataBean.versionCode}_${substring}"
                } else {
                    mcuFileName = firmwareName
                }
                // Keeps the first ten characters of created. This throws if created is null or
                // shorter than ten characters.
                val substring1 = dataBean.created!!.substring(0, 10)
                mcuCreated = substring1

                mcuDownloadCount = dataBean.downloadCount
                mcuFileSize = dataBean.fileSize
                mcuVersionPoint = dataBean.versionPoint
                mcuDownLoadUrl = dataBean.downloadURL
                // With remote help supported, only the version UI is shown. The version check and
                // download are skipped.
                if (MineApp.isSupportRemoteHelp) {
                    if (context is FirmwareUpdateActivity) {
                        context.showMcuVersionUI()
                    }
                } else {
                    if (context is FirmwareUpdateActivity) {
                        context.checkMCUVersion()
                    }
                    // Downloading happens only when remote help is not supported but a remote-help
                    // request is being received.
                    if (MineApp.isReceiveRemoteHelp) {
                        Log.d(
                            TAG,
                            ("路径：${DownLoadAccess.getDownDirPath(context)}" + ",mcu名称：" + mcuFileName)
                        )
                        DownLoadAccess.down(
                            context, mcuFileName, mcuDownLoadUrl!!,
                            {
                                onMcuGetServerAndDownResult?.invoke(true, it)
                                logD("remoteHelp", "mcu固件下载成功")
                            },
                            null,
                            {
                                onMcuGetServerAndDownResult?.invoke(false, null)
                            })
                    }
                }
            } else {
                // An invalid response is reported to the activity only when remote help is not
                // supported.
                if (!MineApp.isSupportRemoteHelp)
                    if (context is FirmwareUpdateActivity) {
                        context.onMCUNotgetServerValueCallback()
                    }
            }
        }

        // The error UI is shown whenever the context is the activity, but onMCUErrorDeal runs only
        // without remote-help support.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            if (context is FirmwareUpdateActivity) {
                context.showMCUErrorUI()
            }
            Log.d(TAG, "mcuObserver:" + e.message)
            if (!MineApp.isSupportRemoteHelp)
                if (context is FirmwareUpdateActivity) {
                    context.onMCUErrorDeal()
                }
        }

        override fun onComplete() {}
    }

    private val btfObserver: Observer<FirewareBean> = object : Observer<FirewareBean> {

        override fun onSubscribe(d: Disposable) {}
        override fun onNext(firewareBean: FirewareBean) {
            logD(
                TAG,
                " onNext----" + firewareBean.code + "isStatus:" + firewareBean.isStatus + "getdata!=null:" + (firewareBean.data != null)
            )
            // An invalid BTF response does nothing beyond the log above: no UI call and no
            // callback.
            if (firewareBean.code == 200 && firewareBean.isStatus && firewareBean.data != null) {
                logD(
                    TAG, " serverFirmwareVersion：" + firewareBean.data.versionCode +
                            ",BTFFileName:" + firewareBean.data.firmwareName
                )
                val dataBean = firewareBean.data
                val substring =
                    FuncUtil.formatT00TimeTo00_00(dataBean.created)
                // When the name is missing, the version code and formatted time are appended to
                // the base name. For example, version 7 gives "file_base_ble_7_" followed by the
                // formatted created time.
                val firmwareName =
                    dataBean.firmwareName ?: "file_base_ble_${dataBean.versionCode}_${substring}" // 判空拼接文件名
                BTFFileName = firmwareName
                serverBTFVersionCode = dataBean.versionCode
                BTFDownloadUrl = dataBean.downloadURL
                val substring1 = firewareBean.data.created!!.substring(0, 10)
                val downloadCount = firewareBean.data.downloadCount
                val versionPoint = firewareBean.data.versionPoint
                val fileSize = firewareBean.data.fileSize
                if (context is FirmwareUpdateActivity) {
                    // The comparison is strict. Device 5 against server 6 shows the update UI,
                    // while device 6 against server 6 calls btNoCanUpdate.
                    if (deviceFirmwareVersion < serverBTFVersionCode) {
                        context.btCanUpdateUI(
                            serverBTFVersionCode,
                            substring1,
                            downloadCount,
                            versionPoint,
                            fileSize
                        )
                    } else {
                        context.btNoCanUpdate()
                    }
                }

                if (MineApp.isReceiveRemoteHelp) {
                    // The same version check decides the download, whether or not the context is
                    // the activity.
                    if (deviceFirmwareVersion < serverBTFVersionCode) {
                        logD(TAG, "路径：${context.cacheDir.absolutePath}/download,btf名称：$BTFFileName")
                        // Unlike the MCU path, a null URL is logged instead of dereferenced, and
                        // no callback is invoked in that case.
                        if (BTFDownloadUrl != null) {
                            DownLoadAccess.down(
                                context, BTFFileName, BTFDownloadUrl!!,
                                {
                                    onBleGetServerAndDownResult?.invoke(true, it)
                                    logD("remoteHelp", "蓝牙固件下载成功")

                                },
                                null,
                                {
                                    onBleGetServerAndDownResult?.invoke(false, null)
                                }
                            )
                        } else {
                            logD(
                                TAG,
                                "蓝牙固件的BTFFileName或者BTFDownloadUrl是空的，BTFFileName:$BTFFileName,BTFDownloadUrl:$BTFDownloadUrl"
                            )
                        }
                    }
                }
            }
        }

        // Request errors are only logged. No UI method or onBleGetServerAndDownResult is called,
        // so nothing is notified of the failure.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            Log.d(TAG, "btfObserver:" + e.message)
        }

        override fun onComplete() {
            Log.d(TAG, " onComplete")
        }
    }
}
