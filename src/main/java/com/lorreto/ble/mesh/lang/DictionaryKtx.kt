/*
 * Loads a translation dictionary into the app view model's dictionaryMap and then merges newer
 * entries from the network. updateDictionary first reads a saved JSON file under the app's data
 * directory. If that text is blank or is not an object, it parses a bundled asset instead. It then
 * asks the service for changes since a stored timestamp. When the reply is newer and non-empty, it
 * merges it, rewrites the whole map to the file, and records the new timestamp only if that write
 * succeeds. getFromDictionary lets any Context read from the map.
 */
package com.lorreto.ble.mesh.lang

import android.content.Context
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.bean.DictionaryModel
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.readTextFileAsync
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.writeFileAsync
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.util.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.Objects

private const val TAG = "updateDictionary"

/**
 * The folder sits beside filesDir, in its parent, not inside it; the value is computed once, when
 * these top-level properties are first accessed.
 */
val dictionaryPath =
    MineApp.getAppContext().filesDir.parent + "/dictionary"
val dictionaryFileName = "godoxlight_dictionary.json"
val dictionaryFullPath = dictionaryPath + "/" + dictionaryFileName

/**
 * 先从本地文件读取，读不到才去拿asstes目录的文件，然后根据时间戳，从网络获取字典翻译内容
 */
fun CoroutineScope.updateDictionary() {
    launch {
        val fileTxt = readTextFileAsync(dictionaryFullPath)
        // Text that does not start with '{', such as a truncated or non-object file, is treated as
        // unusable and falls back to the asset.
        if (fileTxt.isNullOrBlank() || fileTxt.startsWith("{").not()) {
            val inputStreamReader =
                InputStreamReader(MineApp.getAppContext().assets.open("constant/dictionary.json"))
            val reader = BufferedReader(inputStreamReader)
            val sb = StringBuilder()
            var str: String?
            while (reader.readLine().also { str = it } != null) {
                sb.append(str)
            }
            reader.close()

            // The asset is wrapped in a BaseResponse, so its map sits under data; the saved file
            // holds the bare map written further down.
            val responseType: Type = object : TypeToken<BaseResponse<Map<String, DictionaryModel>>>() {}.type
            val baseResponse: BaseResponse<Map<String, DictionaryModel>> = Gson().fromJson(sb.toString(), responseType)
            // Entries are put over whatever the map already holds, so existing keys are
            // overwritten but nothing is cleared.
            baseResponse.data.forEach {
                MineApp.appViewModel().dictionaryMap[it.key] = it.value
            }
            logD(TAG, "没有读取到本地file字典文件,去拿Assert目录那份了")
        } else {
            val type: Type = object : TypeToken<Map<String, DictionaryModel>>() {}.type
            val fromJsonMap: Map<String, DictionaryModel> = Gson().fromJson(fileTxt, type)
            fromJsonMap.forEach {
                MineApp.appViewModel().dictionaryMap[it.key] = it.value
            }
            logD(TAG, "从本地File读取成功")
        }

        logD(TAG, "本地/Assert数据读取完毕，开始从网络拿更新字典的部分数据,若无网络则直接走onFailure，不更新")
        // 网络获取(如果返回的数据非空，则从网络加载)
        val lastTimeStamp = SpUtils.decodeLong("key_dictionary_last_timestamp")
        // If the stored timestamp is null, the !! throws inside runCatching and the code ends in
        // onFailure with no update; a network error takes the same path.
        kotlin.runCatching {
            RetrofitManager.service.getDictionary(lastTimeStamp!!)
        }.onSuccess { response ->
            if (response.code != 200) {
                logD(TAG, "更新字典时：code!=200，不更新，用本地的")
                // return@launch ends the whole coroutine, so none of the later steps or logs run.
                return@launch
            }
            //网络上的时间戳如果<=本地存储的，那么就不更新,等于的情况下，相同所以也不在更新
            if (response.timestamp <= lastTimeStamp!!) {
                logD(TAG, "网络的时间戳和我们相同或低于，所以不更新了")
                return@launch
            }
            val data = response.data
            // Null or empty data leaves both the map and the stored timestamp unchanged, so the
            // next run sends the same timestamp again.
            if (Objects.isNull(data) || data.isNullOrEmpty()) {
                logD(TAG, "本地返回的字典数据为空的，所以不更新了")
                return@launch
            }
            data.forEach {
                MineApp.appViewModel().dictionaryMap[it.key] = it.value
            }
            // The whole merged map is serialized, including entries from the asset or the old
            // file, so the next start reads it back through the bare-map branch.
            val toJson = MineApp.appViewModel().dictionaryMap.toJson()
            val writeSucc = writeFileAsync(dictionaryFullPath, toJson)
            // The timestamp is stored only when the write succeeds.
            if (writeSucc == true) {
                // If the write fails, the old timestamp stays, so the next run fetches these
                // entries again.
                SpUtils.encode(
                    "key_dictionary_last_timestamp", response.timestamp
                )
            }
            logD(TAG, "从网络拿到新的字典替换进去的:isWriteSuc:${writeSucc}，MapEmpty?:${MineApp.appViewModel().dictionaryMap.isEmpty()}")
        }.onFailure {
            logD(TAG, "从网络拿发生错误：${it.message}，不更新字典内容")
        }
    }
}


/**
 * The receiver Context is not used; the call only delegates to the app view model and passes
 * defaultValue through.
 */
fun Context.getFromDictionary(key: String, defaultValue: String = ""): String =
    MineApp.appViewModel().getFromDictionary(key, defaultValue)
