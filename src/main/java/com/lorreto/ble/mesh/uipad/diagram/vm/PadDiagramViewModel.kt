/*
 * Holds the state of a pad diagram screen: project id, current scene and project JSON, mode names,
 * flags and live data channels for observers. elementCodesInCanvas lists the real-light elements
 * of the current scene, and createDeviceLightColor turns a light's stored parameters, or its
 * group's, into one display color. currentSceneJsonObject and allModeTypeArr must be assigned
 * before these members are read.
 */
package com.lorreto.ble.mesh.uipad.diagram.vm

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.sdk.api.FDSMeshApi

open class PadDiagramViewModel : CommonViewModel() {

  var projectId: Long = 0

  var hasUseMultiSelect: Boolean = false

  var hasInitLoading: Boolean = false

  private var tempTypeValue: IntArray = intArrayOf(32, 28, 65, 65, 22, 28, 90, 32, 65, 100)

  var isNeedSendDataDueToTheToggleLightModeTab = false

  // 设备参数面板是否需要开启蒙版展示--------平板版特有
  var deviceParamsPanelMaskVisible = false

  // 数据库参数
  lateinit var diagramProjectUUID: String
  var currentSceneIndexInProjectJson = 0
  lateinit var currentSceneUUID: String

  // 当前场景与当前工程的 JSON 数据
  lateinit var currentSceneJsonObject: JSONObject
  lateinit var currentProjectJsonObject: JSONObject
  /**
   * Read by position in createDeviceLightColor: index 0 selects the color-temperature branch, 3
   * the hue/saturation branch, 4 the RGB branch and 6 the xy branch. An array too short for an
   * index that gets evaluated throws inside that method's try, which returns black.
   */
  lateinit var allModeTypeArr: Array<String>

  /**
   * Not cached: every read runs a new database query by projectId, and the result may be null.
   */
  val curProjectBean: ProjectBean?
    get() = BoxMultiHelper.queryProjectFirstByProjectId(projectId)

  /**
   * Rebuilt from currentSceneJsonObject on every read, so callers may change the returned list
   * freely. Only elements of type ELEMENT_TYPE_REAL_LIGHT are kept, as code and MAC pairs where
   * the MAC may be null. A missing or empty scene_elements array gives an empty list.
   */
  val elementCodesInCanvas: MutableList<Pair<String, String?>>
    get() {
      val sceneElementsInCurrentSceneInProjectJson =
        currentSceneJsonObject.getJSONArray(JsonKey.scene_elements)
      val list = ArrayList<Pair<String, String?>>()
      if (sceneElementsInCurrentSceneInProjectJson == null || sceneElementsInCurrentSceneInProjectJson.isEmpty()) return list
      for (index in 0 until sceneElementsInCurrentSceneInProjectJson.size) {
        val jsonObj = sceneElementsInCurrentSceneInProjectJson.getJSONObject(index)
        if (jsonObj.getIntValue(JsonKey.element_type) == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
          list.add(
            Pair(
              jsonObj.getString(JsonKey.element_code),
              jsonObj.getString(JsonKey.element_light_mac)
            )
          )
        }
      }
      return list
    }

  /**
   * Null beans or an empty modeType give black, and a light that is off and not group-managed
   * gives grey. Otherwise the mode comes from the group when its data is complete, else from the
   * light, and the matching stored values become an ARGB int. Any exception in the try returns
   * black.
   */
  fun createDeviceLightColor(
    context: Context,
    nodeBean: NodeBean?,
    lightDeviceBean: LightDeviceBean?
  ): Int {
    var color = Color.BLACK
    if (lightDeviceBean == null || nodeBean == null || lightDeviceBean.modeType.isNullOrEmpty()) {
      return color
    }
    try {
      // Only a grouped light with sourceType 1 counts as group-managed, and for it the grey check
      // below is skipped even when its own switch is off.
      val grpType = nodeBean.sourceType == 1 && nodeBean.isInGroup
      if (!nodeBean.isSwitch && !grpType) {
        return ContextCompat.getColor(context, R.color.color_666666)
      }
      var modeState: String? = null
      // 当前灯是否属于组，当灯是独立灯时，下面为空
      val curNodeBelongGroupInfo =
        if (grpType) FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(nodeBean.address) else null
      //  当前灯有归属组的话，用之赖获取组展示范围FDS。里面含有modeType信息
      var groupBean: GroupBean? =
        if (curNodeBelongGroupInfo == null) null else BoxMultiHelper.getGroup(curNodeBelongGroupInfo.address)
      val groupMergeFDS = if (curNodeBelongGroupInfo == null || groupBean == null) null else {
        ContentCoverUtil.getLightGroupSameParamFDS(
          FDSMeshApi.getInstance().getGroupFDSNodes(curNodeBelongGroupInfo.address)
        )
      }

      // 独立灯才会有switch，组中的灯是没有的
      if (curNodeBelongGroupInfo != null && groupBean != null && groupMergeFDS != null) {
        if (!groupBean.isSwitch) {
          return ContextCompat.getColor(context, R.color.color_666666)
        }
        // getOrNull yields null when modeIndex is outside the merged list, which sends control to
        // the per-light fallback below.
        modeState = ContentCoverUtil.getAllModeTypeOfLightOrGroup(true, groupMergeFDS, allModeTypeArr).getOrNull(groupBean.modeIndex)
      } else {
        // 组信息不完整时按独立灯处理
        groupBean = null
      }
      // A null or blank group mode falls back to the light's own list at nodeBean.modeIndex. When
      // that index is out of range, the first mode is used, so modeState is always set before the
      // comparison below.
      if (modeState.isNullOrBlank()) {
        val allModelTypeList =
          ContentCoverUtil.getAllModeTypeOfLightOrGroup(false, lightDeviceBean, allModeTypeArr)
        modeState = if (nodeBean.modeIndex in 0..allModelTypeList.lastIndex) {
          allModelTypeList[nodeBean.modeIndex]
        } else {
          allModeTypeArr[0]
        }
      }
      val curUseRGBValue = if (modeState == allModeTypeArr[0]) {
        val a = if (groupBean == null) {
          // Stored temperature is multiplied by 100, so a stored 56 is passed as 5600. A null
          // greenMagenta throws and ends in the catch's black.
          DiagramUtils.GetRGBByColorTemperatureAndGM(
            nodeBean.cctJson.temperature * 100,
            nodeBean.cctJson.gm, lightDeviceBean.greenMagenta!!.max
          )
        } else {
          DiagramUtils.GetRGBByColorTemperatureAndGM(
            groupBean.cctJson.temperature * 100,
            groupBean.cctJson.gm, lightDeviceBean.greenMagenta!!.max
          )
        }
        Color.rgb(a.first, a.second, a.third)
      } else {
        when (modeState) {
          allModeTypeArr[3] -> {
            // Value stays at 1, so only hue and saturation vary. Saturation is divided by 100, so
            // 50 becomes 0.5.
            val a = floatArrayOf(0f, 0f, 1f)
            if (groupBean != null) {
              a[0] = groupBean.hsiJson.hue.toFloat()
              a[1] = groupBean.hsiJson.sat / 100f
            } else {
              a[0] = nodeBean.hsiJson.hue.toFloat()
              a[1] = nodeBean.hsiJson.sat / 100f
            }
            Color.HSVToColor(a)
          }

          allModeTypeArr[4] -> when {
            groupBean != null -> {
              // rgbDisplay picks the channel scale. With "1", channels are read as 0 to 1000, so
              // 500 gives 127. With "2", they are read as 0 to 100, so 40 gives 102. Any other
              // value passes the channels to Color.rgb unchanged.
              when (lightDeviceBean.rgbDisplay) {
                "1" -> Color.rgb(
                  (255 * (groupBean.rgbJson.red / 1000f)).toInt(),
                  (255 * (groupBean.rgbJson.green / 1000f)).toInt(),
                  (255 * (groupBean.rgbJson.blue / 1000f)).toInt()
                )

                "2" -> Color.rgb(
                  (255 * (groupBean.rgbJson.red / 100f)).toInt(),
                  (255 * (groupBean.rgbJson.green / 100f)).toInt(),
                  (255 * (groupBean.rgbJson.blue / 100f)).toInt()
                )

                else -> {
                  Color.rgb(groupBean.rgbJson.red, groupBean.rgbJson.green, groupBean.rgbJson.blue)
                }
              }
            }

            else -> {
              when (lightDeviceBean.rgbDisplay) {
                "1" -> Color.rgb(
                  (255 * (nodeBean.rgbJson.red / 1000f)).toInt(),
                  (255 * (nodeBean.rgbJson.green / 1000f)).toInt(),
                  (255 * (nodeBean.rgbJson.blue / 1000f)).toInt()
                )

                "2" -> Color.rgb(
                  (255 * (nodeBean.rgbJson.red / 100f)).toInt(),
                  (255 * (nodeBean.rgbJson.green / 100f)).toInt(),
                  (255 * (nodeBean.rgbJson.blue / 100f)).toInt()
                )

                else -> {
                  Color.rgb(nodeBean.rgbJson.red, nodeBean.rgbJson.green, nodeBean.rgbJson.blue)
                }
              }
            }
          }

          // 使用色彩空间
          allModeTypeArr[6] -> {
            // Stored x and y are divided by 10000, so 3127 becomes 0.3127, and luminance is fixed
            // at 1.0 before conversion.
            val rgbList = when {
              groupBean != null -> {
                DiagramUtils.YxyToRGB(
                  doubleArrayOf(
                    (groupBean.xyJson.x / 10000f).toDouble(),
                    (groupBean.xyJson.y / 10000f).toDouble(), 1.0
                  )
                )
              }

              else -> {
                DiagramUtils.YxyToRGB(
                  doubleArrayOf(
                    (nodeBean.xyJson.x / 10000f).toDouble(),
                    (nodeBean.xyJson.y / 10000f).toDouble(), 1.0
                  )
                )
              }
            }
            Color.rgb(rgbList[0], rgbList[1], rgbList[2])
          }

          else -> color
        }
      }
      color = curUseRGBValue
    } catch (e: Exception) {
      // 数据异常时返回默认颜色
      return color
    }
    return color
  }

  val updatePendingElementInfoLiveData = QLiveData<DiagramsComponentBean>()

  val resetComponentFragmentStateLiveData = QLiveData<Unit>()
  val openLightSwitchLiveData = QLiveData<Unit>()

  val changeLightColorLiveData = QLiveData<Int>()
  val fxParamPageShowLiveData = QLiveData<Pair<String, Int>>()

}
