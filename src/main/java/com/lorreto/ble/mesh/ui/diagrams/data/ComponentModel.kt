/*
 * Builds the diagram component catalogue from a JSON array and keeps it in process-wide lists.
 * loadData takes the text from a config file in the app's data directory when that file exists, or
 * from the bundled asset otherwise, and passes it to parseConfigFile. That method clears every
 * list and walks each top-level entry by its type code. Scene, prop, character and camera entries
 * are flat child lists; lighting nests brand, series and component, and accessory nests brand and
 * component. Display names at every level come from parseLang, and the getters and their property
 * forms expose the filled lists.
 */
package com.lorreto.ble.mesh.ui.diagrams.data

import android.content.Context
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.bean.diagrams.LanguageBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.ComponentClassBean
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.common.language.LocaleContract
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * 元件
 */
object ComponentModel {
    /**
     * Catalogue rebuilt by each parseConfigFile call. The getters return these same list objects,
     * so a reload changes lists that callers already hold. mAllComponents is filled from every
     * category list once parsing ends.
     */
    private val mAllComponents = mutableListOf<DiagramsComponentBean>()
    private val mSceneComponents = mutableListOf<DiagramsComponentBean>()
    private val mPropComponents = mutableListOf<DiagramsComponentBean>()
    private val mCharacterComponents = mutableListOf<DiagramsComponentBean>()
    private val mLightingComponents = mutableListOf<DiagramsComponentBean>()
    /**
     * Each series entry carries the code of the brand it was nested under.
     */
    private val mLightingSeries = mutableListOf<ComponentClassBean>()
    /**
     * Brand entries get only a code and a name; the middle constructor argument is left at its
     * default, so they have no parent code.
     */
    private val mLightingBrands = mutableListOf<ComponentClassBean>()

    private val mAccessoryComponents = mutableListOf<DiagramsComponentBean>()
    /**
     * Despite its name, this list holds the accessory brand entries, which are the only grouping
     * level accessories have in the config.
     */
    private val mAccessorySeries = mutableListOf<ComponentClassBean>()

    private val mCameraComponents = mutableListOf<DiagramsComponentBean>()

    /**
     * Reading and parsing run on the calling thread. A later call rebuilds every list from scratch
     * unless the text turns out blank.
     */
    fun loadData(context: Context) {
        //先检查是否有本地文件
        val localFile = File(MineApp.getAppContext().filesDir.parent + "/diagram_config.json")
        // The local file is checked first, so a file in the parent of filesDir takes precedence
        // over the bundled asset. The context argument is used only for the asset fallback.
        val content = if (localFile.exists()) {
            localFile.readText()
        } else {
            // On a read failure this returns "[]", which is not blank, so parsing goes on and
            // leaves every list empty.
            readAssetFile(context, "diagram/diagram_config.json")
        }
        parseConfigFile(content)
    }

    /**
     * Expects a top-level JSON array of objects, each with an int type and a children array. Every
     * child needs a code and a lang object.
     */
    private fun parseConfigFile(content: String) {
        // Blank text returns before any list is cleared, so a previously loaded catalogue stays in
        // place.
        if (content.isBlank()) {
            DiagramUtils.log("解析内容为空")
            return
        }
        val time = System.currentTimeMillis()
        // Parsing happens before the clears below, so the old catalogue is dropped only once the
        // text has been read into an array.
        val array: JSONArray = JSONArray.parse(content)
        logD("diagrams", "解析耗时：${System.currentTimeMillis() - time}")
        // Every list is emptied, including the brand and series lists, so entries from an earlier
        // load are not duplicated.
        mAllComponents.clear()
        mSceneComponents.clear()
        mPropComponents.clear()
        mCharacterComponents.clear()
        mLightingComponents.clear()
        mLightingBrands.clear()
        mLightingSeries.clear()
        mAccessoryComponents.clear()
        mAccessorySeries.clear()
        mCameraComponents.clear()
        // Top-level entries may come in any order, and a type may repeat; a repeated type appends
        // to the same list, because the lists are cleared only once above.
        for (i in 0 until array.size) {
            val topItem = array.getJSONObject(i)
            // A missing type reads as 0, which maps to RealLight and is then skipped.
            val topElementType = topItem.getIntValue("type")
            // fromInt returns null for an unknown code, and RealLight and RealAccessory have no
            // branch here. All of these fall to the empty else and are skipped.
            when (ElementType.fromInt(topElementType)) {
                ElementType.SCENE -> {
                    val children = topItem.getJSONArray("children")
                    for (sceneIndex in 0 until children.size) {
                        val sceneItem = children.getJSONObject(sceneIndex)
                        val code = sceneItem.getString("code")
                        val sceneLang = parseLang(sceneItem)
                        // The top-level type code is stored on each child, so every bean in this
                        // list carries type 1.
                        val sceneElement =
                            DiagramsComponentBean(topElementType, code, sceneLang)
                        mSceneComponents.add(sceneElement)
                    }
                }

                ElementType.PROP -> {
                    val children = topItem.getJSONArray("children")
                    for (propIndex in 0 until children.size) {
                        val propItem = children.getJSONObject(propIndex)
                        val code = propItem.getString("code")
                        val propLang = parseLang(propItem)
                        val propElement = DiagramsComponentBean(topElementType, code, propLang)
                        mPropComponents.add(propElement)
                    }
                }

                ElementType.CHARACTER -> {
                    val children = topItem.getJSONArray("children")
                    for (characterIndex in 0 until children.size) {
                        val characterItem = children.getJSONObject(characterIndex)
                        val code = characterItem.getString("code")
                        val characterLang = parseLang(characterItem)
                        val characterElement =
                            DiagramsComponentBean(topElementType, code, characterLang)
                        mCharacterComponents.add(characterElement)
                    }
                }

                // Lighting is nested three deep: brand items hold series items, which hold
                // component items. Each level adds one entry to its own list.
                ElementType.LIGHTING -> {
                    val lightingBrandChildren = topItem.getJSONArray("children")
                    for (brandIndex in 0 until lightingBrandChildren.size) {
                        val brandItem = lightingBrandChildren.getJSONObject(brandIndex)
                        val brandCode = brandItem.getString("code")
                        val brandLang = parseLang(brandItem)
                        val brandElement = ComponentClassBean(brandCode, name = brandLang)
                        mLightingBrands.add(brandElement)

                        val lightingSeriesChildren = brandItem.getJSONArray("children")
                        for (seriesIndex in 0 until lightingSeriesChildren.size) {
                            val seriesItem = lightingSeriesChildren.getJSONObject(seriesIndex)
                            val seriesCode = seriesItem.getString("code")
                            val seriesLang = parseLang(seriesItem)
                            val seriesElement =
                                ComponentClassBean(seriesCode, brandCode, seriesLang)
                            mLightingSeries.add(seriesElement)

                            val lightingComponentsChildren = seriesItem.getJSONArray("children")
                            for (componentIndex in 0 until lightingComponentsChildren.size) {
                                val componentItem =
                                    lightingComponentsChildren.getJSONObject(componentIndex)
                                val componentCode = componentItem.getString("code")
                                val componentLang = parseLang(componentItem)
                                // Each lighting component records both its brand code and its
                                // series code, linking it to the brand and series entries added
                                // above. For example, a component under brand B and series S gets
                                // B and S.
                                val componentElement = DiagramsComponentBean(
                                    topElementType,
                                    componentCode,
                                    componentLang,
                                    brandCode,
                                    seriesCode
                                )
                                mLightingComponents.add(componentElement)
                            }
                        }
                    }
                }

                // Accessories are nested two deep, brand then component, with no series level.
                ElementType.ACCESSORY -> {
                    val accessoryBrandChildren = topItem.getJSONArray("children")
                    for (brandIndex in 0 until accessoryBrandChildren.size) {
                        val brandItem = accessoryBrandChildren.getJSONObject(brandIndex)
                        val brandCode = brandItem.getString("code")
                        val brandLang = parseLang(brandItem)
                        val brandElement = ComponentClassBean(brandCode, name = brandLang)
                        mAccessorySeries.add(brandElement)

                        val accessoryComponentsChildren = brandItem.getJSONArray("children")
                        for (componentIndex in 0 until accessoryComponentsChildren.size) {
                            val componentItem =
                                accessoryComponentsChildren.getJSONObject(componentIndex)
                            val componentCode = componentItem.getString("code")
                            val componentLang = parseLang(componentItem)
                            // The brand code is passed in both the brand position and the series
                            // position, since there is no series code at this level.
                            val componentElement = DiagramsComponentBean(
                                topElementType,
                                componentCode,
                                componentLang,
                                brandCode,
                                brandCode
                            )
                            mAccessoryComponents.add(componentElement)
                        }
                    }
                }

                ElementType.CAMERA -> {
                    val cameraChildren = topItem.getJSONArray("children")
                    for (cameraIndex in 0 until cameraChildren.size) {
                        val cameraItem = cameraChildren.getJSONObject(cameraIndex)
                        val cameraCode = cameraItem.getString("code")
                        val cameraLang = parseLang(cameraItem)
                        val cameraElement =
                            DiagramsComponentBean(topElementType, cameraCode, cameraLang)
                        mCameraComponents.add(cameraElement)
                    }
                }

                else -> {}
            }
        }
        // The combined list is always in the category order scene, prop, character, lighting,
        // accessory, camera, whatever the order of the top-level JSON entries. Brand and series
        // entries are not included.
        mAllComponents.addAll(mSceneComponents + mPropComponents + mCharacterComponents + mLightingComponents + mAccessoryComponents + mCameraComponents)
        logD("diagrams", "获取到的灯光设备数量：${mLightingComponents.size}")
        logD("diagrams", "获取到的灯光系列数量：${mLightingSeries.size}")
        logD("diagrams", "获取到的灯光品牌数量：${mLightingBrands.size}")
    }

    /**
     * Reads the nested lang object and looks up one string per supported locale, keyed by that
     * locale's language code. A missing key becomes an empty string.
     */
    fun parseLang(json: JSONObject): LanguageBean {
        val lang = json.getJSONObject("lang")
        val en = lang.getString(LocaleContract.getEnglishLocale().language) ?: ""
        val zh = lang.getString(LocaleContract.getSimplifiedChineseLocale().language) ?: ""
        val ko = lang.getString(LocaleContract.getKoreanLocale().language) ?: ""
        val ja = lang.getString(LocaleContract.getJapaneseLocale().language) ?: ""
        val de = lang.getString(LocaleContract.getGermanLocale().language) ?: ""
        val fr = lang.getString(LocaleContract.getFrenchLocale().language) ?: ""
        val it = lang.getString(LocaleContract.getItalianLocale().language) ?: ""
        val es = lang.getString(LocaleContract.getSpainLocale().language) ?: ""
        // The constructor gets the values in the order en, zh, de, fr, it, ja, ko, es, which
        // differs from the order they are read above.
        return LanguageBean(en, zh, de, fr, it, ja, ko, es)
    }

    /**
     * 获取所有设备列表
     * @return 所有设备列表[DiagramsComponentBean]
     */
    fun getAllComponents(): List<DiagramsComponentBean> {
        return mAllComponents
    }

    /**
     * 获取所有场景列表
     * @return 所有场景列表[DiagramsComponentBean]
     */
    fun getSceneComponents(): List<DiagramsComponentBean> {
        return mSceneComponents
    }

    /**
     * 获取所有道具列表
     * @return 所有道具列表[DiagramsComponentBean]
     */
    fun getPropComponents(): List<DiagramsComponentBean> {
        return mPropComponents
    }

    /**
     * 获取所有人物列表
     * @return 所有人物列表[DiagramsComponentBean]
     */
    fun getCharacterComponents(): List<DiagramsComponentBean> {
        return mCharacterComponents
    }

    /**
     * 获取所有灯光列表
     * @return 所有灯光列表[DiagramsComponentBean]
     */
    fun getLightingComponents(): List<DiagramsComponentBean> {
        return mLightingComponents
    }

    /**
     * 获取所有灯光品牌列表
     * @return 所有灯光品牌列表[ComponentClassBean]
     */
    fun getLightingBrands(): List<ComponentClassBean> {
        return mLightingBrands
    }

    /**
     * 获取所有灯光系列列表
     * @return 所有灯光系列列表[ComponentClassBean]
     */
    fun getLightingSeries(): List<ComponentClassBean> {
        return mLightingSeries
    }

    /**
     * 获取所有配件列表
     * @return 所有配件列表[DiagramsComponentBean]
     */
    fun getAccessoryComponents(): List<DiagramsComponentBean> {
        return mAccessoryComponents
    }

    /**
     * 获取所有配件系列列表
     * @return 所有配件系列列表[ComponentClassBean]
     */
    fun getAccessorySeries(): List<ComponentClassBean> {
        return mAccessorySeries
    }

    /**
     * 获取所有摄影机列表
     * @return 所有摄影机列表[DiagramsComponentBean]
     */
    fun getCameraComponents(): List<DiagramsComponentBean> {
        return mCameraComponents
    }

    /**
     * 从assets文件夹中读取文件内容
     * @param fileName assets中的文件名，如："diagram/example.json"
     * @return 文件内容字符串，读取失败返回空列表
     */
    fun readAssetFile(context: Context, fileName: String): String {
        // Any IOException from opening or reading is caught, its stack trace is printed, and "[]"
        // is returned. The "empty list" in the doc comment means this empty JSON array text.
        return try {
            val inputStream: InputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read call, and the bytes
            // are then decoded as UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            "[]"
        }
    }

    /* Property forms of the getters above, for the callers that read them as properties */
    val allComponents: List<DiagramsComponentBean> @JvmName("allComponentsList") get() = getAllComponents()
    val sceneComponents: List<DiagramsComponentBean> @JvmName("sceneComponentsList") get() = getSceneComponents()
    val propComponents: List<DiagramsComponentBean> @JvmName("propComponentsList") get() = getPropComponents()
    val characterComponents: List<DiagramsComponentBean> @JvmName("characterComponentsList") get() = getCharacterComponents()
    val lightingComponents: List<DiagramsComponentBean> @JvmName("lightingComponentsList") get() = getLightingComponents()
    val lightingBrands: List<ComponentClassBean> @JvmName("lightingBrandsList") get() = getLightingBrands()
    val lightingSeries: List<ComponentClassBean> @JvmName("lightingSeriesList") get() = getLightingSeries()
    val accessoryComponents: List<DiagramsComponentBean> @JvmName("accessoryComponentsList") get() = getAccessoryComponents()
    val accessorySeries: List<ComponentClassBean> @JvmName("accessorySeriesList") get() = getAccessorySeries()
    val cameraComponents: List<DiagramsComponentBean> @JvmName("cameraComponentsList") get() = getCameraComponents()

    /** Older element-type codes: the values of [ElementType]. */
    const val ELEMENT_TYPE_REAL_LIGHT = 0
    const val ELEMENT_TYPE_SCENE = 1
    const val ELEMENT_TYPE_PROP = 2
    const val ELEMENT_TYPE_CHARACTER = 3
    const val ELEMENT_TYPE_LIGHTING = 4
    const val ELEMENT_TYPE_ACCESSORY = 5
    /**
     * These codes match the ElementType values 0 to 6; ElementType.RealAccessory, value 7, has no
     * constant here.
     */
    const val ELEMENT_TYPE_CAMERA = 6
}
