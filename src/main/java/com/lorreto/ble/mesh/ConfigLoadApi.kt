/*
 * Keeps local configuration in step with a remote service: product, colour chip and motion records
 * in the local database, plus downloaded diagram icons, the diagram config, waiting animations and
 * a country file. Each public extension launches work in the receiver scope, calls the shared
 * `service`, and checks for code 200. Most also compare the server timestamp with one saved in
 * SpUtils. Only newer data is written, and the saved timestamp is then moved forward. Database
 * tables that are empty are first seeded from CommonConfigLoadApi with the timestamp reset to 0.
 * Failures are logged, and whatever is already stored stays in use.
 */
package com.lorreto.ble.mesh


import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.WaitAnimationBean
import com.lorreto.ble.mesh.api.ApiService
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.ktx.downloadFile
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager.service
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.util.SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.util.Objects
import java.util.zip.ZipFile

private const val TAG = "ConfigLoadApi"

/**
 * Passes the scope in explicitly and forwards to the ktx `downloadFile` extension, so callers
 * inside `launch` blocks can name the target scope.
 */
private fun downloadFile(scope: CoroutineScope, url: String, saveDir: String, fileName: String, onFinish: (File) -> Unit, onProgress: (Int) -> Unit, onFailure: (Exception) -> Unit) =
    scope.downloadFile(url, saveDir, fileName, onFinish, onProgress, onFailure)

/**
 * Extracts every entry of the archive at zipPath under destDir, creating directories as needed and
 * overwriting existing files.
 */
private fun unzipIntoDir(zipPath: String, destDir: String) {
    // Canonical form resolves `..` segments and links, so the containment check below compares
    // real locations.
    val base = File(destDir).canonicalFile
    ZipFile(zipPath).use { zip ->
        for (entry in zip.entries().asSequence()) {
            val target = File(base, entry.name).canonicalFile
            // Entries that resolve outside base are skipped. For example, with base `/d/app`, the
            // entry `../x` resolves to `/d/x` and is skipped. Appending the separator stops a
            // sibling such as `/d/appx` from passing the prefix test.
            if (target != base && !target.path.startsWith(base.path + File.separator)) {
                logD(TAG, "跳过压缩包条目：${entry.name}")
                continue
            }
            if (entry.isDirectory) {
                target.mkdirs()
            } else {
                target.parentFile?.mkdirs()
                zip.getInputStream(entry).use { input ->
                    target.outputStream().use { output -> input.copyTo(output) }
                }
            }
        }
    }
}

/**
 * 在线检查更新Product并插入数据库
 */
fun CoroutineScope.getProductDataAndInsertDb(): Job {
    // The whole check runs inside the coroutine, so the empty-table seeding also happens off the
    // caller's thread.
    return launch {
        //先检查数据库是否为空，如果数据库为空，则插入本地数据库然后记录下时间戳
        if (MineBox.lightDeviceBox().count() <= 0) {
            // Resetting to 0 after seeding means the request sends 0, and any server timestamp
            // above 0 passes the comparison below.
            SpUtils.encode("key_product_last_timestamp", 0)
            CommonConfigLoadApi.initProductDataInsertDb()
        }
        val lastTime = SpUtils.decodeLong("key_product_last_timestamp")
        runCatching {
            service.getProductV2(lastTime!!)
        }.onSuccess {
            if (it.code != 200) {
                logD(TAG, "更新Product时：code!=200，不更新，用本地的")
                return@onSuccess
            }
            // Only strictly newer data is applied. With a stored 100, a response of 100 is
            // ignored, while 120 writes the records and stores 120.
            if (it.timestamp <= lastTime!!) {
                logD(TAG, "更新Product时:网络的时间戳和我们相同或低于，所以不更新了")
                return@onSuccess
            }
            if (it.data.isNullOrEmpty()) {
                logD(TAG, "更新Product时:数据为空的，所以不更新了")
                return@onSuccess
            }
            // The timestamp is saved only after `put` returns, so an exception while writing
            // leaves the old timestamp and the next run requests the same range again.
            MineBox.lightDeviceBox().put(it.data)
            SpUtils.encode(
                "key_product_last_timestamp", it.timestamp
            )
            logD(
                TAG, "Product 更新网络数据完毕,${it.data!!.size}条,保留了时间戳"
            )
        }.onFailure {
            logD(TAG, "Product onError输出:$it，${it.message}会使用本地离线版本")
        }
    }
}

/**
 * 在线检查更新色卡并插入数据库
 */
fun CoroutineScope.getColorDataAndInsertDb() =
    launch {
        //先检查数据库是否为空，如果数据库为空，则插入本地数据库然后记录下时间戳
        if (MineBox.colorChipBox().count() <= 0) {
            SpUtils.encode("key_color_chips_last_timestamp", 0)
            CommonConfigLoadApi.initColorDataInsertDb()
        }
        val lastTime = SpUtils.decodeLong("key_color_chips_last_timestamp")
        runCatching {
            // Unlike the product call, the timestamp is sent as a JSON body of the form
            // {"timestamp": lastTime}.
            var responseBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JSONObject().apply { put("timestamp", lastTime!!) }.toString()
            )
            service.getColorChipsV5(responseBody!!)
        }.onSuccess {
            if (it.code != 200) {
                logD(TAG, "更新ColorChips时：code!=200，不更新，用本地的")
                return@onSuccess
            }
            // Same rule as for products: data is applied only when the server timestamp is greater
            // than the stored one.
            if (it.timestamp <= lastTime!!) {
                logD(TAG, "更新ColorChips时:网络的时间戳和我们相同或低于，所以不更新了")
                return@onSuccess
            }
            if (it.data.isNullOrEmpty()) {
                logD(TAG, "更新ColorChips时:数据为空的，所以不更新了")
                return@onSuccess
            }
            MineBox.colorChipBox().put(it.data)
            SpUtils.encode(
                "key_color_chips_last_timestamp", it.timestamp
            )
            logD(
                TAG, "ColorChips 更新完毕," + it.data!!.size + "条，保留了时间戳"
            )
        }.onFailure {
            logD(TAG, "ColorChips onError输出:${it}，会使用本地离线版本")
        }
    }

/**
 * 更新所有动态功能区数据
 */
fun CoroutineScope.getMotionDataAndInsertDb(): Job {
    // These counts and the seeding run on the calling thread before `launch`, unlike the product
    // and colour functions.
    val pitchSize = MineBox.pitchAxisBeanBox().count()
    if (pitchSize <= 0) {
        val softSize = MineBox.softLightBeanBox().count()
        val standSize = MineBox.lightStandBeanBox().count()
        val fresnelSize = MineBox.fresnelBeanBox().count()
        // Because this sits inside the `pitchSize <= 0` branch, seeding happens only when both the
        // pitch-axis and soft-light tables are empty.
        if ((pitchSize + softSize) <= 0) {
            SpUtils.encode("key_motion_last_timestamp", 0)
            CommonConfigLoadApi.initMotionDataInsertDb()
        }
    }
    return launch {
        val lastTime = SpUtils.decodeLong("key_motion_last_timestamp")
        runCatching {
            service.getMotionAllList(lastTime!!)
        }.onSuccess {
            if (it.code != 200) {
                logD(TAG, "更新Motion时：code!=200，不更新，用本地的")
                return@onSuccess
            }
            if (it.timestamp <= lastTime!!) {
                logD(TAG, "更新Motion时:网络的时间戳和我们相同或低于，所以不更新了")
                return@onSuccess
            }
            // Guards the field accesses below, since `data` is dereferenced directly afterwards.
            if (Objects.isNull(it.data)) {
                logD(TAG, "更新Motion时:数据为空的，所以不更新了")
                return@onSuccess
            }
            // The update is skipped only when all four lists are null or empty. Otherwise each
            // non-null list is written, even an empty one.
            if (it.data.pitchAxisList.isNullOrEmpty() && it.data.softLightList.isNullOrEmpty() && it.data.lightStandList.isNullOrEmpty() && it.data.fresnelList.isNullOrEmpty()) {
                logD(TAG, "Motion->全部都是空的,不再更新到数据库")
                return@onSuccess
            }
            it.data.pitchAxisList?.let { list ->
                MineBox.pitchAxisBeanBox().put(list)
                logD(
                    TAG, "Motion->俯仰类 更新完毕," + list.size + "条"
                )
            }
            it.data.softLightList?.let { list ->
                MineBox.softLightBeanBox().put(list)
                logD(
                    TAG, "Motion->柔光片 更新完毕," + list.size + "条"
                )
            }
            it.data.lightStandList?.let { list ->
                MineBox.lightStandBeanBox().put(list)
                logD(
                    TAG, "Motion->灯架类 更新完毕," + list.size + "条"
                )
            }
            it.data.fresnelList?.let { list ->
                MineBox.fresnelBeanBox().put(list)
                logD(TAG, "Motion->菲尼尔 更新完毕," + list.size + "条")
            }
            // One timestamp covers all four tables and is stored after every present list has been
            // written.
            SpUtils.encode(
                "key_motion_last_timestamp", it.timestamp
            )
            logD(
                TAG, "Motion 更新完毕,保留了时间戳"
            )
        }.onFailure {
            logD(TAG, "Motion:${it}，会使用本地离线版本")
        }
    }
}

/**
 * 获取最新的布光图图标压缩包，然后解压存放到固定到固定的目录
 */
fun CoroutineScope.downloadLightDiagramComponentIconsFile(onProgress: (Int) -> Unit) {
    // The caller gets no Job back. Progress reaches the UI only through onProgress, passed
    // straight to the download.
    launch {
        runCatching {
            service.getLightDiagramComponentIconsFileUrl()
        }.onSuccess { apiResponse ->
            if (apiResponse.code != 200) return@onSuccess
            //与保存好的时间戳相比较
            val lastTime =
                SpUtils.decodeLong("KEY_DIAGRAM_ICON_RES_FILE_UPDATE_TIME")!!
            // Equal or older server timestamps skip the download, so a stored value that matches
            // the server keeps the existing extracted icons.
            if (lastTime >= apiResponse.data.timestamp) {
                logD(
                    TAG, "布光图时间戳更新时间：$lastTime,现在时间戳：${apiResponse.data.timestamp}"
                )
                //服务器的时间和本地记录的一样，所以不需要更新
                return@onSuccess
            }
            DiagramUtils.log("需要更新图标压缩包：${apiResponse.data.timestamp}")
            val baseDir = MineApp.getAppContext().filesDir.parent
            // The zip is saved to the app's data directory (the parent of filesDir) and extracted
            // into that same directory.
            downloadFile(
                scope = this,
                url = apiResponse.data.url,
                saveDir = baseDir!!,
                fileName = "diagram_icon.zip",
                onFinish = {
                    try {
                        //下载完压缩包后做两件事，一：更新本地时间戳，二：解压压缩包
                        SpUtils.encode(
                            "KEY_DIAGRAM_ICON_RES_FILE_UPDATE_TIME", apiResponse.data.timestamp
                        )
                        // The timestamp is stored before extraction. If unzipping throws, the
                        // exception is only logged, and the stored time already equals the
                        // server's.
                        unzipIntoDir(
                            baseDir + "/diagram_icon.zip", baseDir
                        )
                    } catch (e: Exception) {
                        logD(
                            TAG, "布光图压缩包解析出现问题，$e"
                        )
                    }
                }, onProgress = onProgress,
                onFailure = {
                    logD(
                        TAG, "布光图压缩包下载出现问题，${it}"
                    )
                })
        }.onFailure {
            logD(TAG, "布光图压缩包请求接口获取更新失败了，${it}")
        }
    }
}

/**
 * 下载并且装配布光图组件的配置文件
 */
fun CoroutineScope.downloadLightDiagramComponentConfigFile() {
    // The request failure, the non-200, up-to-date, finished-download and failed-download branches
    // all end by calling `ComponentModel.loadData`, so components are loaded with or without a new
    // file.
    launch {
        runCatching {
            service.downloadLightDiagramComponentConfigFile()
        }.onSuccess { apiResponse ->
            if (apiResponse.code != 200) {
                ComponentModel.loadData(MineApp.getAppContext())
                return@onSuccess
            }
            //与保存好的时间戳相比较
            val lastTime =
                SpUtils.decodeLong("KEY_DIAGRAM_ICON_CONFIG_FILE_UPDATE_TIME")!!
            // A newer server timestamp triggers a download of `diagram_config.json`. The saved
            // time is updated only in onFinish, so a failed download is retried on the next call.
            if (lastTime >= apiResponse.data.timestamp) {
                //服务器的时间和本地记录的一样，所以不需要更新
                ComponentModel.loadData(MineApp.getAppContext())
                return@onSuccess
            }
            val baseDir = MineApp.getAppContext().filesDir.parent
            downloadFile(
                scope = this,
                url = apiResponse.data.url,
                saveDir = baseDir!!,
                fileName = "diagram_config.json",
                onFinish = {
                    logD("diagrams", "下载图标配置文件成功：")
                    SpUtils.encode(
                        "KEY_DIAGRAM_ICON_CONFIG_FILE_UPDATE_TIME", apiResponse.data.timestamp
                    )
                    ComponentModel.loadData(MineApp.getAppContext())
                }, onProgress = {}, onFailure = {
                    logD("diagrams", "下载图标配置文件失败：${it?.printStackTrace()}")
                    ComponentModel.loadData(MineApp.getAppContext())
                }
            )
        }.onFailure {
            ComponentModel.loadData(MineApp.getAppContext())
        }
    }
}

/**
 * 获取新的等待动画
 */
fun CoroutineScope.downloadWaitAnimation() {
    launch {
        runCatching {
            service.getWaitingAnimationList()
        }.onSuccess {
            if (it.code != 200) return@onSuccess
            // Each item is stored in the database before its image download starts. A download
            // failure is ignored and does not remove the stored record.
            it.data.forEach { item ->
                MineBox.waitAnimationBox().put(
                    WaitAnimationBean(
                        description = item.description,
                        modeId = item.modeId,
                        modeImage = item.modeImage,
                        randomShow = item.randomShow
                    )
                )
                // The file name is the last path segment of the image URL. For example,
                // `x/y/anim.png` is saved as `anim.png` under the `waitAnimation` directory.
                val fileName = item.modeImage.substringAfterLast("/")
                val saveDir = MineApp.getAppContext().filesDir.parent + File.separator + "waitAnimation"
                downloadFile(
                    scope = this,
                    url = item.modeImage,
                    saveDir = saveDir,
                    fileName = fileName,
                    onFinish = {
                        logD(BaseViewModel.TAG, "下载等待动画图片，${fileName}")
                    },
                    onFailure = {

                    },
                    onProgress = {

                    }
                )
            }
        }.onFailure { }
    }
}

/**
 * 下载国家地区的Json文件
 */
fun CoroutineScope.downloadCountryJsonFile() {
    // A stored value of 0 means the file has not been fetched yet. onFinish replaces it with the
    // current time in milliseconds, so a failed download leaves 0 and the next call tries again.
    val hasBeenDownloadFile = SpUtils.decodeLong("has_been_download_country_json_file")
    //已经下载过一次了，第二次不需要下载了
    if (hasBeenDownloadFile != 0L) return
    val url = ApiService.COUNTRY_CODES_URL
    val savePath = MineApp.getAppContext().filesDir.path
    val fileName = ApiService.COUNTRY_CODES_FILE_NAME
    // No coroutine is launched here. The receiver scope is handed to `downloadFile`, and the file
    // lands in filesDir itself rather than its parent.
    downloadFile(
        scope = this,
        url = url,
        saveDir = savePath,
        fileName = fileName,
        onFinish = {
            SpUtils.encode("has_been_download_country_json_file", System.currentTimeMillis())
            logD(TAG, "下载国家地区Json文件成功！")
        },
        onProgress = {
        },
        onFailure = {
            logD(TAG, "下载国家地区Json文件失败：${it?.printStackTrace()}")
        }
    )
}
