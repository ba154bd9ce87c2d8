/*
 * Writes the current mesh state from FDSMeshApi into a stored project record, and computes a
 * display color for a mesh node. Saving looks up the project by id, copies in the mesh JSON and
 * the group and node counts, then calls saveProject. Exceptions there are printed and swallowed.
 * getDeviceLightColor combines the node's stored device row, its light type parameters and, for a
 * grouped device, the group row. It picks a mode name from the scene_type string array and
 * converts that mode's stored values to a color int. Unresolved cases fall back to black or to
 * color_666666. One lazily created instance is shared through instance and getInstance.
 */
package com.lorreto.ble.mesh.uipad.diagram.util

import android.app.Activity
import android.graphics.Color
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * DESC: 本地设备辅助类
 */
class DeviceAssistUtil {

    /**
     * 保存设备信息
     */
    fun saveMeshData2Project(projectId: Long) {
        try {
            // When no project matches the id, the method returns without saving anything.
            val info = BoxMultiHelper.queryProjectFirstByProjectId(projectId)
            saveMeshData2ProjectByBean(info ?: return)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存设备信息
     */
    private fun saveMeshData2ProjectByBean(projectInfoBean: ProjectBean) {
        try {
            // All three values are read from FDSMeshApi at call time. If any read throws, the bean
            // may already be partly changed, but saveProject is never reached.
            projectInfoBean.meshJson = FDSMeshApi.getInstance().currentMeshJson
            projectInfoBean.groupNum = FDSMeshApi.getInstance().groups.size
            projectInfoBean.deviceNum = FDSMeshApi.getInstance().getFDSNodes().size
            BoxMultiHelper.saveProject(projectInfoBean)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存改变的状态到本地
     */
    fun saveChangeData2Project(projectInfoBean: ProjectBean) {
        // Skips the id lookup and saves a bean the caller already holds.
        saveMeshData2ProjectByBean(projectInfoBean)
    }

    /**
     * 获取灯光的颜色
     */
    fun getDeviceLightColor(activity: Activity, fdsNodeInfo: FDSNodeInfo): Int {
        // Black is returned when a lookup fails, modeType is empty, an exception is caught, or the
        // mode name matches none of the handled array entries.
        var color: Int = Color.BLACK
        // Only entries 0, 3, 4 and 6 of this array are compared below, in the CCT, HSI, RGB and xy
        // branches.
        val modeTypes = activity.resources.getStringArray(R.array.scene_type)

        try {
            val typeInfoBean = BoxMultiHelper.getLightParam(fdsNodeInfo.type)
            val deviceBean = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)

            if (typeInfoBean != null && deviceBean != null) {

                val modeTypeValue = typeInfoBean.modeType
                // An empty modeType on the type row returns black.
                if (modeTypeValue.isNullOrEmpty()) return color

                // The device counts as grouped only when sourceType is 1 and isInGroup is set. The
                // flag can be cleared further down.
                var isGroup = deviceBean.sourceType == 1 && deviceBean.isInGroup
                // A device that is switched off and not grouped gets color_666666.
                if (deviceBean.isSwitch || isGroup) {

                    var fBean: FDSGroupInfo? = null
                    var bean: GroupBean? = null
                    if (isGroup) {
                        fBean =
                            FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(deviceBean.address)
                        bean = fBean?.let {
                            BoxMultiHelper.getGroup(it.address)
                        }
                    }
                    val templateBean = bean?.let {
                        // Builds a template from the parameters shared by all nodes of the group.
                        val fdsNodes = FDSMeshApi.getInstance().getGroupFDSNodes(it.address)
                        ContentCoverUtil.getLightGroupSameParamFDS(
                            fdsNodes
                        )
                    }

                    if (bean != null && templateBean != null) {
                        // A group that is switched off shows gray, whatever the device's own
                        // state.
                        if (!bean.isSwitch) {
                            return activity.resources.getColor(R.color.color_666666)
                        }
                        val modeTypeList = ContentCoverUtil.getAllModeTypeOfLightOrGroup(
                            true,
                            templateBean,
                            modeTypes
                        )
                        // Yields the group's mode name, or null when modeIndex is out of range. In
                        // the null case the name falls back to the device list, but isGroup stays
                        // true, so the values are still read from the group row.
                        modeTypeList.getOrNull(bean.modeIndex)
                    } else {
                        // Without both group rows, values are read from the device row instead.
                        isGroup = false
                        null
                    }.run {
                        val loginModeType: String = if (this.isNullOrBlank()) {
                            val modeTypeList = ContentCoverUtil.getAllModeTypeOfLightOrGroup(
                                false,
                                typeInfoBean,
                                modeTypes
                            )
                            // An out-of-range device modeIndex falls back to entry 0, the CCT
                            // branch.
                            if (deviceBean.modeIndex in 0..modeTypeList.lastIndex) {
                                modeTypeList[deviceBean.modeIndex]
                            } else {
                                modeTypes[0]
                            }
                        } else {
                            this
                        }
                        // Matching is by string equality against the array entries. No match
                        // leaves the color black.
                        when (loginModeType) {
                            // The stored temperature is multiplied by 100, so 56 becomes 5600. If
                            // greenMagenta is null, the !! throws, the catch swallows it, and
                            // black is returned.
                            modeTypes[0] -> {
                                // CCT
                                val triple = if (isGroup) {
                                    //CCT
                                    DiagramUtils.GetRGBByColorTemperatureAndGM(
                                        bean!!.cctJson.temperature * 100,
                                        bean.cctJson.gm,
                                        typeInfoBean.greenMagenta!!.max
                                    )
                                } else {
                                    //CCT
                                    DiagramUtils.GetRGBByColorTemperatureAndGM(
                                        deviceBean.cctJson.temperature * 100,
                                        deviceBean.cctJson.gm,
                                        typeInfoBean.greenMagenta!!.max
                                    )
                                }
                                color = Color.rgb(triple.first, triple.second, triple.third)
                            }

                            modeTypes[3] -> {
                                //HSI
                                val hsv = floatArrayOf(0f, 0F, 1f)
                                // Hue is used as stored, saturation is divided by 100 (50 gives
                                // 0.5), and value is fixed at 1 for full brightness.
                                if (isGroup) {
                                    hsv[0] = bean!!.hsiJson.hue.toFloat()
                                    hsv[1] = bean.hsiJson.sat.toFloat() / 100F
                                } else {
                                    hsv[0] = deviceBean.hsiJson.hue.toFloat()
                                    hsv[1] = deviceBean.hsiJson.sat.toFloat() / 100F
                                }
                                color = Color.HSVToColor(hsv)

                            }

                            // rgbDisplay "1" scales channels from 0–1000, so 500 gives 127. "2"
                            // scales from 0–100, so 50 gives 127. Any other value uses the
                            // channels as 0–255.
                            modeTypes[4] -> {
                                //RGB
                                if (isGroup) {
                                    //RGB
                                    color = when (typeInfoBean.rgbDisplay) {
                                        "1" -> Color.rgb(
                                            ((bean!!.rgbJson.red.toFloat() / 1000F) * 255f).toInt(),
                                            ((bean.rgbJson.green.toFloat() / 1000F) * 255f).toInt(),
                                            ((bean.rgbJson.blue.toFloat() / 1000F) * 255f).toInt()
                                        )

                                        "2" -> Color.rgb(
                                            ((bean!!.rgbJson.red.toFloat() / 100F) * 255f).toInt(),
                                            ((bean.rgbJson.green.toFloat() / 100F) * 255f).toInt(),
                                            ((bean.rgbJson.blue.toFloat() / 100F) * 255f).toInt()
                                        )

                                        else -> Color.rgb(
                                            bean!!.rgbJson.red,
                                            bean.rgbJson.green,
                                            bean.rgbJson.blue
                                        )
                                    }
                                } else {
                                    //RGB
                                    color = when (typeInfoBean.rgbDisplay) {
                                        "1" -> Color.rgb(
                                            ((deviceBean.rgbJson.red.toFloat() / 1000F) * 255f).toInt(),
                                            ((deviceBean.rgbJson.green.toFloat() / 1000F) * 255f).toInt(),
                                            ((deviceBean.rgbJson.blue.toFloat() / 1000F) * 255f).toInt()
                                        )

                                        "2" -> Color.rgb(
                                            ((deviceBean.rgbJson.red.toFloat() / 100F) * 255f).toInt(),
                                            ((deviceBean.rgbJson.green.toFloat() / 100F) * 255f).toInt(),
                                            ((deviceBean.rgbJson.blue.toFloat() / 100F) * 255f).toInt()
                                        )

                                        else -> Color.rgb(
                                            deviceBean.rgbJson.red,
                                            deviceBean.rgbJson.green,
                                            deviceBean.rgbJson.blue
                                        )
                                    }
                                }
                            }

                            modeTypes[6] -> {
                                // xy
                                val rgb = if (isGroup) {
                                    //xy
                                    val yxy = DoubleArray(3)
                                    // Stored x and y are divided by 10000, so 3127 becomes 0.3127.
                                    // Luminance is fixed at 1 before the conversion.
                                    yxy[0] = (bean!!.xyJson.x.toFloat() / 10000F).toDouble()
                                    yxy[1] = (bean.xyJson.y.toFloat() / 10000F).toDouble()
                                    yxy[2] = 1F.toDouble()
                                    DiagramUtils.YxyToRGB(yxy)
                                } else {
                                    //xy
                                    val yxy = DoubleArray(3)
                                    yxy[0] = (deviceBean.xyJson.x.toFloat() / 10000F).toDouble()
                                    yxy[1] = (deviceBean.xyJson.y.toFloat() / 10000F).toDouble()
                                    yxy[2] = 1F.toDouble()
                                    DiagramUtils.YxyToRGB(yxy)
                                }
                                // YxyToRGB returns an int array indexed 0 to 2, which is used
                                // directly as the red, green and blue values.
                                color = Color.rgb(
                                    rgb[0], rgb[1], rgb[2]
                                )
                            }
                        }
                    }
                } else {
                    // A device that is switched off and not grouped returns gray here.
                    return activity.resources.getColor(R.color.color_666666)
                }
            } else {
                // A missing type row or device row returns black.
                return color
            }

        } catch (ignore: Exception) {


        }
        // Reached after a handled mode or a caught exception, returning whatever color was set,
        // black by default.
        return color
    }

    /**
     * The instance is created once, under a lock, on first access. The JvmName stops the property
     * getter from clashing with the static getInstance for Java callers.
     */
    companion object {
        /**
         * 单例对象
         */
        @get:JvmName("instanceProperty")
        val instance: DeviceAssistUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceAssistUtil()
        }
        @JvmStatic fun getInstance() = instance
    }
}
