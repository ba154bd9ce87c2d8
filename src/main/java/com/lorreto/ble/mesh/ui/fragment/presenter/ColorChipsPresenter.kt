/*
 * Keeps the color-chip settings and brightness of either a group or a single node, picking
 * `groupBean` or `nodeBean` by `isGroup`. Every change method edits that bean's `colorChipJson` or
 * brightness and saves the whole bean through `DaoManager` right away, but none of them sends
 * anything. The caller has to call `sendData` afterwards. `sendData` reads the saved bean and
 * sends it either as a remote-help JSON message or as a `CommandExitApi` order. `colorChipVersion`
 * should be set through `setColorChipVersion` first, since the sent order carries it and it
 * decides whether `changeChipJsonAll` stores a subclass.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.model.ColorChipJson
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class ColorChipsPresenter(isGroup: Boolean, groupBean: GroupBean, nodeBean: NodeBean) :
    BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * Written by `changeColorChipId` and `changeChipJsonAll` together with `colorChipJson.number`,
     * so the two hold the same id after either call.
     */
    private var colorChipId = 0

    /**
     * Starts at 0, which `isChipV3Before` counts as an earlier version. Only 2 and 3 pass
     * `isChipV3AndAfter`, and any other value passes neither check.
     */
    private var colorChipVersion: Int = 0

    fun getColorChipJson(): ColorChipJson {
        // The `!!` throws if the bean chosen by `isGroup` has no `colorChipJson`.
        return if (isGroup) groupBean.colorChipJson!! else nodeBean.colorChipJson!!
    }

    /**
     * 发送数据
     * @param isDirect Boolean 立即发送
     */
    fun sendData(isDirect: Boolean) {
        // Skips sending in demo mode, when the switch is off, or when `ToolUtil` refuses the
        // change for this `isDirect` value. The edited values stay saved, because the change
        // methods already persisted them.
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance().isEnableChangeData(isDirect))
            return
        val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
        val colorChipJson = if (isGroup) groupBean.colorChipJson else nodeBean.colorChipJson
        if (MineApp.isSupportRemoteHelp) {
            // Brightness and chip settings are each serialized to Gson strings. They are wrapped
            // with `meshAddress`, `modeIndex` and `colorChipVersion` in a `ModeHelpModel`, and
            // that is wrapped again in a `colorChip`-typed `RemoteHelpModel`.
            val remoteHelpJson =
                RemoteHelpModel(
                    RemoteOrderTypes.colorChip,
                    ModeHelpModel(
                        meshAddress,
                        Gson().toJson(brightness),
                        Gson().toJson(colorChipJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                        colorChipVersion
                    ).toJson()
                ).toJson()
            OperateRemoteController.getInstants().sendMsg(remoteHelpJson)
        } else {
            // The `!!` operators throw here if the bean has no brightness or no chip settings.
            CommandExitApi.onColorChipsOrder(colorChipVersion, meshAddress, brightness!!, colorChipJson!!)
            logD("命令监听", "发送了色片灯光命令")
        }
    }

    /**
     * 保存亮度操作
     */
    fun changeBrightness(value: Int) {
        if (isGroup) {
            // The value is in tenths and is split into a whole part and one decimal digit, e.g.
            // 567 gives `intValue` 56 and `pointValue` 7.
            groupBean.brightness.intValue = value / 10
            groupBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.brightness.intValue = value / 10
            nodeBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * 切换品牌
     */
    fun changeBrand(brand: Int) {
        if (isGroup) {
            groupBean.colorChipJson.brand = brand
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.colorChipJson.brand = brand
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * sorts下面某一项
     * @param id Int
     */
    fun changeColorChipId(id: Int, index: Int) {
        // Records the selected item position as `index` and its id as `number` in one save.
        if (isGroup) {
            groupBean.colorChipJson.index = index
            colorChipId = id
            groupBean.colorChipJson.number = id
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.colorChipJson.index = index
            colorChipId = id
            nodeBean.colorChipJson.number = id
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }


    /**
     * 修改subClass
     */
    fun changeSubClass(subclass: Int) {
        if (isGroup) {
            // Brand 0 writes `roscoSubclass`, and any other brand writes `leeSubclass`. Set the
            // brand before calling this, or the value lands in the wrong field.
            if (groupBean.colorChipJson.brand == 0) {
                groupBean.colorChipJson.roscoSubclass = subclass
            } else {
                groupBean.colorChipJson.leeSubclass = subclass
            }
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            if (nodeBean.colorChipJson.brand == 0) {
                nodeBean.colorChipJson.roscoSubclass = subclass
            } else {
                nodeBean.colorChipJson.leeSubclass = subclass
            }
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * 修改tempMode
     */
    fun changeTempMode(mode: Int) {
        if (isGroup) {
            groupBean.colorChipJson.tempMode = mode
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.colorChipJson.tempMode = mode
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    fun setColorChipVersion(version: Int) {
        this.colorChipVersion = version
    }

    fun setReferenceType(type: Int) {
        if (isGroup) {
            groupBean.colorChipJson.referenceType = type
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.colorChipJson.referenceType = type
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    fun changeHueShift(value: Int) {
        if (isGroup) {
            groupBean.colorChipJson.hueOffset = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.colorChipJson.hueOffset = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    fun changeSatShift(value: Int) {
        if (isGroup) {
            groupBean.colorChipJson.satOffset = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.colorChipJson.satOffset = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }


    /**
     * Replaces brand, reference type, subclass, index and chip id together with a single save.
     * `sortValue` is stored as `referenceType`.
     */
    fun changeChipJsonAll(brand: Int, sortValue: Int, subclass: Int? = null, newColorChipId: Int, index: Int) {
        val colorChipJson = if (isGroup) groupBean.colorChipJson else nodeBean.colorChipJson
        colorChipJson.brand = brand
        colorChipJson.referenceType = sortValue
        // The subclass is stored only for chip versions 2 or 3 and only when one is passed.
        // Otherwise the earlier subclass stays as it was.
        if (isChipV3AndAfter() && subclass != null) {
            if (brand == 0) {
                colorChipJson.roscoSubclass = subclass
            } else {
                colorChipJson.leeSubclass = subclass
            }
        }

        colorChipJson.index = index
        this.colorChipId = newColorChipId
        colorChipJson.number = newColorChipId
        if (isGroup) {
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }


    fun isChipV3AndAfter(): Boolean {
        return colorChipVersion == 2 || colorChipVersion == 3
    }

    fun isChipV3Before(): Boolean {
        return colorChipVersion == 0 || colorChipVersion == 1
    }
}
