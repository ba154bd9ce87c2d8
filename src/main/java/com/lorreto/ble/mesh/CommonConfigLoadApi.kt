/*
 * Fills local database boxes from JSON files bundled in the app assets, replacing what the boxes
 * held before. Each method reads its asset line by line into one string, and Gson parses that
 * string into a BaseResponse wrapper. The method then clears the matching box and puts the parsed
 * rows. The methods share no state apart from the boxes, so they can run in any order. Any
 * exception is printed and swallowed, so an unreadable or malformed asset that fails before
 * removeAll leaves that box as it was.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.FresnelBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.LightStandBean
import com.lorreto.ble.database.table.PitchAxisBean
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.mesh.bean.MotionAllInfo
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.BaseResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

object  CommonConfigLoadApi {
    fun initProductDataInsertDb() {
        try {
            logD("ConfigLoadApi", "initProductData...插入本地的Product.json文件配置")
            val inputStream = MineApp.getAppContext().assets.open("product.json")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val builder = StringBuilder()
            var line: String? = null
            // readLine returns null at end of file. Lines are joined with no separator, which JSON
            // parsing tolerates because a line break outside a string is only whitespace.
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            reader.close()
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
            // LightDeviceBean elements instead of untyped maps.
            val response: BaseResponse<List<LightDeviceBean>>? = Gson().fromJson(
                builder.toString(),
                object : TypeToken<BaseResponse<List<LightDeviceBean>>>() {}.type
            )
            // An empty data list keeps the existing rows rather than wiping the box.
            if (response != null && response.data.isNotEmpty()) {
                // Clearing first makes the box mirror the asset instead of accumulating duplicates
                // on each call.
                MineBox.lightDeviceBox().removeAll()
                MineBox.lightDeviceBox().put(response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initColorDataInsertDb() {
        try {

            logD("ConfigLoadApi", "initColorData，插入本地色片配置")
            val inputStream = MineApp.getAppContext().assets.open("colorchips.json")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val builder = StringBuilder()
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            reader.close()
            val response: BaseResponse<List<ColorChipBean>>? = Gson().fromJson(
                builder.toString(),
                object : TypeToken<BaseResponse<List<ColorChipBean>>>() {}.type
            )
            // Same rule as the product list: only a non-empty list replaces the stored chips.
            if (response != null && response.data.isNotEmpty()) {
                MineBox.colorChipBox().removeAll()
                MineBox.colorChipBox().put(response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initMotionDataInsertDb() {
        try {
            logD("ConfigLoadApi", "initMotionDataInsertDb，插入本地附件配置")
            val inputStream = MineApp.getAppContext().assets.open("motion.json")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val builder = StringBuilder()
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
            reader.close()
            val type = object : TypeToken<BaseResponse<MotionAllInfo>>() {}.type
            val response: BaseResponse<MotionAllInfo>? = Gson().fromJson(builder.toString(), type)
            // Unlike the other loaders, only the wrapper is null-checked. Each sub-list is then
            // replaced on its own: a null list leaves its box untouched, while an empty non-null
            // list clears it.
            if (response != null) {
                val pitchAxisList: List<PitchAxisBean>? = response.data.pitchAxisList
                pitchAxisList?.let {
                    MineBox.pitchAxisBeanBox().removeAll()
                    MineBox.pitchAxisBeanBox().put(it)
                    logD("ConfigLoadApi", "initPitchAxisData pitchAxisList存入了数据库")
                }

                val softLightList: List<SoftLightBean>? = response.data.softLightList
                softLightList?.let {
                    MineBox.softLightBeanBox().removeAll()
                    MineBox.softLightBeanBox().put(it)
                    logD("ConfigLoadApi", "initSoftLightData softLightList存入了数据库")
                }

                val lightStandList: List<LightStandBean>? = response.data.lightStandList
                lightStandList?.let {
                    MineBox.lightStandBeanBox().removeAll()
                    MineBox.lightStandBeanBox().put(it)
                    logD("ConfigLoadApi", "initLightStandData lightStandList存入了数据库")
                }

                // For example, a file with fresnelList set to [] and the other lists missing
                // empties only the fresnel box.
                val fresnelList: List<FresnelBean>? = response.data.fresnelList
                fresnelList?.let {
                    MineBox.fresnelBeanBox().removeAll()
                    MineBox.fresnelBeanBox().put(it)
                    logD("ConfigLoadApi", "initFresnelData fresnelList存入了数据库")
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
