/*
 * Keeps the local product and color chip tables in step with the server or with bundled JSON, and
 * also checks the login token and uploads the mesh log file. Each network method builds an RxJava
 * chain that runs the request on the io scheduler and handles the result on the Android main
 * thread. There, a table is cleared and refilled only when the response has its status set and a
 * non-empty list. The two init methods read JSON from assets and insert it without clearing the
 * table first. Network failures go to caller callbacks; asset failures are printed and swallowed.
 */
package com.lorreto.ble.mesh.ui.base

import com.base.mesh.api.log.LOGUtils
import com.lorreto.ble.light.greendao.bean.ColorChipBean
import com.lorreto.ble.light.greendao.bean.LightDeviceBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.api.ApiServiceOld
import com.lorreto.ble.mesh.bean.ColorChipsV3Bean
import com.lorreto.ble.mesh.bean.NodataBean
import com.lorreto.ble.mesh.bean.ProductBean
import com.lorreto.ble.mesh.bean.ProductData
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.oss.MeshLogUploadOssUtil
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

class CommonViewModel : BaseViewModel() {

    /**
     * 检验TOKEN 是否有效
     */
    fun checkTokenEffect(
        onResultListener: (isTokenEffect: Boolean, errorMessage: String) -> Unit,
        onNetWorkErrorListener: ((message: String, code: Int) -> Unit)? = null
    ) {
        // The Observer keeps no Disposable from onSubscribe, so the request cannot be cancelled
        // from here and runs to completion.
        RetrofitManager.getService().checkTokenEffect()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: NodataBean) {
                    // Only code 401 counts as an invalid token. Any other code, even another error
                    // code, reports the token as valid with an empty message.
                    if (data.code == 401) {
                        onResultListener(false, data.msg)

                    } else {
                        onResultListener(true, "")

                    }
                }

                override fun onError(e: Throwable) {
                    // Transport or parse failures never reach onResultListener. The error callback
                    // gets the exception text with code 0, and because it is optional, a caller
                    // who passes no callback sees nothing.
                    onNetWorkErrorListener?.invoke(e.toString(), 0)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 上传MeshSDKlog 到oss服务日志到服务器
     */
    fun upLoadMeshSDKLog2Oss() {
        val logFilePath = LOGUtils.getLogFilePath()
        // The first lambda handles success and receives the full URL of the uploaded log. The
        // trailing lambda handles errors, ignores its progress value and only logs the error.
        MeshLogUploadOssUtil.getInstance().upMeshLog2OssService(logFilePath, { logFullUrl ->
            logD("meshLog", "日志上传完成,完整路径:$logFullUrl")
        }) { progress, error -> logD("meshLog", "日志上传错误:$error") }
    }

    /**
     * 通过网络获取产品信息,并插入数据库更新数据
     */
    fun getProductDataAndInsertDb(onErrorDoThing: () -> Unit) {
        RetrofitManager.getService().getProductV2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ProductBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(data: ProductBean) {
                    // The outer check requires a non-null list and a true status. The inner check
                    // adds size > 0, so an empty list leaves the old rows in place instead of
                    // wiping the table.
                    if (data.data != null && data.isStatus) {
                        //不为空则更新本地数据库
                        if (data.data != null && data.data.size > 0) {
                            //删除旧的产品数据
                            DaoManager.getInstance().deleteAll(LightDeviceBean::class.java)
                            //插入新的产品数据
                            DaoManager.getInstance()
                                .insert(LightDeviceBean::class.java, data.data)
                            // deleteAll runs before insert, so a good response replaces the stored
                            // products rather than adding to them. Both calls run on the main
                            // thread because of observeOn.
                            logD("carl", "getProductData 插入本地更新完毕")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Only errors reach the caller. On success, or when status is false, no
                    // callback runs at all.
                    onErrorDoThing.invoke()
                    logD("carl", "getProductData onError输出:$e")
                }

                override fun onComplete() {
                    logD("carl", "getProductData请求 onComplete")
                }
            })
    }

    /**
     * 网络获取颜色色卡信息,更新数据库操作
     */
    fun getColorDataAndInsertDb(onErrorDoThing: () -> Unit) {
        // The request body is an empty JSON object, serialized as "{}" with a UTF-8 JSON media
        // type.
        val json = JSONObject()
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        val service: ApiServiceOld = RetrofitManager.getService()
        service.getColorChipsV3(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ColorChipsV3Bean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(data: ColorChipsV3Bean) {
                    // This uses the same two-step check as the product request: non-null with true
                    // status, then non-empty, before the table is touched.
                    if (data.data != null && data.isStatus) {
                        // 用新的色卡信息替换数据库中的旧数据
                        if (data.data != null && data.data.size > 0) {
                            // Clearing before inserting replaces the stored color chips as a whole
                            // instead of merging with them.
                            DaoManager.getInstance().deleteAll(ColorChipBean::class.java)
                            DaoManager.getInstance()
                                .insert(ColorChipBean::class.java, data.data)
                            logD("carl", "getColorData 插入本地更新完毕")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // The caller is notified before the error is logged. A false status is not
                    // treated as an error.
                    onErrorDoThing.invoke()
                    logD("carl", "getColorData onError输出:$e")
                }

                override fun onComplete() {
                    logD("carl", "getColorData请求 onComplete")
                }
            })
    }

    /**
     * 单独读取本地产品assets目录下的本地数据插入到数据库中
     */
    fun initProductDataInsertDb() {
        try {
            // 初始化表基础数据  productdata
            logD("productdata", "initProductData...,读取/productV2/getProduct这个接口的同数据本地备份")
            // A missing asset throws here and is caught below, so the table stays unchanged.
            val bf = BufferedReader(
                InputStreamReader(
                    MineApp.getAppContext().assets.open("product.json")
                )
            )
            var line: String?
            val stringBuilder = StringBuilder()
            line = bf.readLine()
            // Lines are joined without their line breaks. JSON parsing still works, since
            // whitespace between tokens is optional.
            while (line != null) {
                stringBuilder.append(line)
                line = bf.readLine()
            }
            bf.close()
            // Malformed JSON throws here. Gson returns null for empty input, and reading .data on
            // that null also throws; both end in the catch below.
            val productData = Gson().fromJson(stringBuilder.toString(), ProductData::class.java)

            if (productData.data != null && productData.data.size > 0) {
                // No deleteAll happens first, so these rows are added to whatever the table
                // already holds.
                DaoManager.getInstance().insert(LightDeviceBean::class.java, productData.data)
            }
        } catch (e: Exception) {
            // The failure is only printed. The caller gets no signal that the seed data was not
            // loaded.
            e.printStackTrace()
        }
    }

    /**
     * 读取颜色的信息并插入到数据库中
     */
    fun initColorDataInsertDb() {
        try {
            logD("productdata", "initColorData...")
            // This follows the same read, join and parse path as initProductDataInsertDb, using
            // the color chip asset and ColorChipsV3Bean.
            val br = BufferedReader(
                InputStreamReader(
                    MineApp.getAppContext().assets.open("colorchips.json")
                )
            )
            var line: String?
            val stringBuilder2 = StringBuilder()
            line = br.readLine()
            while (line != null) {
                stringBuilder2.append(line)
                line = br.readLine()
            }
            br.close()
            val colorChipsV3Bean =
                Gson().fromJson(stringBuilder2.toString(), ColorChipsV3Bean::class.java)
            if (colorChipsV3Bean.data != null && colorChipsV3Bean.data.size > 0) {
                // As with products, the rows are inserted without clearing the table first.
                DaoManager.getInstance()
                    .insert(ColorChipBean::class.java, colorChipsV3Bean.data)
            }
        } catch (e: Exception) {
            // Any read or parse failure is printed and otherwise ignored.
            e.printStackTrace()
        }
    }
}
