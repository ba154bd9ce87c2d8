/*
 * Binds one device row in the project device tree and wires all of that row's actions. The full
 * bind casts the node to GDSNodeInfo, fills the name, image, switch icon, offline shade, battery
 * block and accessory icons, and installs click handlers. Most handlers send a JSON order through
 * OperateRemoteController when MineApp.isSupportRemoteHelp is set and call the mesh command API
 * directly otherwise; the MotionActivity, soft light frequency and accessory actions are refused
 * or skipped in remote mode instead. Device records and parameters are read from BoxMultiHelper by
 * mesh address or type, and switch, pin and removal changes go to the owning ProjectLightAdapter.
 * The payload bind refreshes only state views, and the listeners from the last full bind stay in
 * place.
 */
package com.lorreto.ble.mesh.ui.project

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import com.lorreto.ble.mesh.ui.home.SceneControlActivity
import com.lorreto.ble.mesh.ui.light.FindLightActivity
import com.lorreto.ble.mesh.ui.light.FirmwareUpdateActivity
import com.lorreto.ble.mesh.ui.light.presenter.FanControlPresenter
import com.lorreto.ble.mesh.ui.light_api.LightBgControlApi
import com.lorreto.ble.mesh.ui.light_api.LightOrderDataChangeApi
import com.lorreto.ble.mesh.ui.motion.MotionActivity
import com.lorreto.ble.mesh.ui.motion.control.ControlModeModifyDialog
import com.lorreto.ble.mesh.ui.motion.smoothness.SmoothnessModifyDialog
import com.lorreto.ble.mesh.ui.motion.soft.FrequencyModifySoftLightDialog
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightType
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ControlModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.SmoothnessHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.common.view.BatteryCanvasView
import com.lorreto.sdk.api.FDSMeshApi
import com.ruffian.library.widget.RLinearLayout

/**
 * description:灯实体
 */
class LightNodeProvider(
    override val itemViewType: Int,
    override val layoutId: Int = R.layout.item_light_info_device,
    private val actionListener: ActionNodeListener
) :
    BaseNodeProvider() {

    /**
     * Full bind for a row without payload. It sets every view and installs every listener; each
     * closure captures this item and helper, so the next bind of the row replaces them with
     * closures over the new item.
     */
    override fun convert(helper: BaseViewHolder, baseNodeItem: BaseNode) {
        // A node of any other type is logged, its stack is printed and the row is left unbound, so
        // the list does not crash.
        val item = try {
            baseNodeItem as GDSNodeInfo
        } catch (e: Exception) {
            "project".logD("请检查实体传入的是否是GDSNodeInfo")
            e.printStackTrace()
            return
        }

        //是否在组
        changeIsGroupDifferenceUI(helper, item.isInGroup)

        //名称处理过滤
        val name = ToolUtil.getInstance().getDeviceName(item.fdsNodeInfo!!.name,item.fdsNodeInfo!!.macAddress)

        //name
        helper.setText(R.id.tv_light_name, name)

        //灯光照开关
        if (item.category == DeviceCategoryEnum.LIGHT.category) {
            // Only LIGHT devices get the on/off button. Its icon comes from the switch state
            // stored under the mesh address, not from a field on the item.
            helper.getView<View>(R.id.ly_lighton).visible()
            changeSwitchIcon(helper, BoxMultiHelper.getDeviceSwitch(item.fdsNodeInfo!!.meshAddress))
        } else {
            helper.getView<View>(R.id.ly_lighton).gone()
        }

        //离线处理
        changeOfflineShade(helper, item.localFdsNodeState)

        //电池电量处理
        changeBattleLevel(helper, item.batteryPowerModel)

        //加载图片
        ToolUtil.getInstance().glideWithImage(
            context, BoxMultiHelper.getDeviceImageUrl(item.fdsNodeInfo!!.type), helper.getView<ImageView>(R.id.iv_image)
        )

        // The cast assumes this provider is registered only in ProjectLightAdapter. That adapter
        // supplies the handler, switch sync, pin and removal calls used by the listeners below.
        val lightAdapter = getAdapter() as ProjectLightAdapter

        helper.getView<View>(R.id.ly_function).setOnClickListener {
            // State -1 is the value changeOfflineShade treats as offline. An offline row only
            // shows scene_word15 and opens nothing, and the same guard is repeated in most actions
            // below.
            if (item.localFdsNodeState == -1) {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word15))
                return@setOnClickListener
            }
            // Clears the offline shade on this row before leaving the list.
            helper.setVisible(R.id.view_hide, false)
            if (item.category == DeviceCategoryEnum.LIGHT.category) {

                //更新下本地的灯的时间戳信息
                BoxMultiHelper.getDevice(item.fdsNodeInfo!!.meshAddress)?.run {
                    // Writes the current time into the stored device record and saves it back
                    // before the control screen opens.
                    timeStamp = System.currentTimeMillis()
                    BoxMultiHelper.putDevice(this)
                }

                // Light parameters are looked up by the node's type and the device record by mesh
                // address. Both are needed for the extras sent to SceneControlActivity.
                val lightParam = BoxMultiHelper.getLightParam(item.fdsNodeInfo!!.type)
                val deviceName = ToolUtil.getInstance().getDeviceName(item.fdsNodeInfo!!.name,item.fdsNodeInfo!!.macAddress)
                val nodeBean = BoxMultiHelper.getDevice(item.fdsNodeInfo!!.meshAddress)
                // If either lookup returns null, the toast is nfc_add_word29 formatted with the
                // device name, followed by nfc_add_word30. The screen is not opened.
                if (nodeBean == null || lightParam == null) {
                    context.apply {
                        ToolUtil.getInstance().showShort(
                            this,
                            String.format(
                                getString(R.string.nfc_add_word29),
                                deviceName
                            ) +
                                    getString(R.string.nfc_add_word30)
                        )
                    }
                    "project".logD("获取到的device-->nodeBean is null or paramdata != null")
                    return@setOnClickListener
                }

                (context as ProjectActivity).run {
                    //记录一下上次的灯选择
                    saveLastSceneData(lightParam, deviceName!!, false, nodeBean.id)
                }
                // The receiving screen reads these extras by key: lightparam, name, isGroup set to
                // false for a single device, and the device record as data. They must be renamed
                // together with that screen.
                context.startActivity(Intent(
                    context,
                    SceneControlActivity::class.java
                ).apply {
                    putExtra(
                        "lightparam", lightParam
                    )
                    putExtra(
                        "name", deviceName
                    )
                    putExtra("isGroup", false)
                    putExtra("data", nodeBean)
                })
            } else {
                // Non-light categories go to MotionActivity, but that screen is refused with
                // motion_word21 while remote help mode is active.
                if (MineApp.isSupportRemoteHelp) {
                    ToolUtil.getInstance().showShort(context,context.getString(R.string.motion_word21))
                    return@setOnClickListener
                }
                // Passes isDemo false, the mesh address, the display name, the category, and the
                // node type under the key symbol.
                context.startActivity(
                    Intent(context, MotionActivity::class.java).putExtra(
                        "isDemo",
                        false
                    ).putExtra("meshAddress", item.fdsNodeInfo!!.meshAddress)
                        .putExtra("deviceName", name).putExtra("category", item.category)
                        .putExtra("symbol", item.fdsNodeInfo!!.type)
                )
            }

        }

        // An offline row only warns on long press. Returning false leaves the long press
        // unconsumed, so the click listener above still runs when the finger lifts.
        helper.getView<View>(R.id.ly_function).setOnLongClickListener {
            if (item.localFdsNodeState == -1) {
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.scene_word15))
            }
            false
        }


        //灯开关操作
        helper.getView<View>(R.id.ly_lighton).setOnClickListener {
            // Offline rows cannot be toggled, and the stored state stays unchanged.
            if (item.localFdsNodeState == -1) {
                ToolUtil.getInstance()
                    .showShort(context, context.getString(R.string.scene_word15))
                return@setOnClickListener
            }
            helper.setVisible(R.id.view_hide, false)
            // The toggle works on the stored record, not on the item. Without a record, nothing
            // changes and no command is sent.
            val nodeBean = BoxMultiHelper.getDevice(item.fdsNodeInfo!!.meshAddress)
            if (nodeBean == null) {
                "ChenBabys".logD("节点开关按钮按下时----nodeBean is null")
                return@setOnClickListener
            }
            // The stored state is flipped, the icon is updated and the record is persisted before
            // any command goes out. The row therefore shows the new state at once.
            nodeBean.isSwitch = !nodeBean.isSwitch
            changeSwitchIcon(helper, nodeBean.isSwitch)
            BoxMultiHelper.putDevice(nodeBean)

            // Called with the record's address and false before the switch is sent. The call is
            // made in both remote and direct modes.
            LightOrderDataChangeApi.changeSourceType(nodeBean.address, false)

            // In remote help mode only a deviceSwitch order with the new state and the mesh
            // address is sent. The saved light parameters are not replayed and no direct command
            // is issued.
            if (MineApp.isSupportRemoteHelp) {
                val data = CommonHelpModel(state = nodeBean.isSwitch, address = item.fdsNodeInfo!!.meshAddress).toJson()
                val orderJson = RemoteHelpModel(RemoteOrderTypes.deviceSwitch,data).toJson()
                OperateRemoteController.getInstants().sendMsg(orderJson)
            } else {

                if (nodeBean.isSwitch) {
                    // Only when turning on: parameters stored for this type are sent first. If
                    // none exist, only the switch command follows.
                    val lightParam = BoxMultiHelper.getLightParam(item.fdsNodeInfo!!.type)
                    if (lightParam != null) {
                        //开状态时下发上次的灯光参数
                        LightBgControlApi.switchLightControl(
                            context, item.fdsNodeInfo!!.meshAddress, lightParam, false, nodeBean = nodeBean
                        )
                    } else {
                        "LightBgControlApi".logD("没有上次操作的lightParam数据，所以不执行")
                    }
                }

                //开灯时稍作延迟再发送开关指令
                val time = if (nodeBean.isSwitch) 50L else 0L
                // The switch command runs on the adapter's handler after 50 ms when turning on and
                // at once when turning off. When turning on, the parameter send above is therefore
                // issued first. The captured state is read when the delayed block runs.
                lightAdapter.handler.postDelayed({
                    LorretoCommandApi.getInstance().changeLightSwitch(item.fdsNodeInfo!!.meshAddress,nodeBean.isSwitch)
                },time)

            }
            // Runs in both modes, so the adapter learns of the toggle for this item whether the
            // order went remotely or directly.
            lightAdapter.onNodeChangeSwitchSync(item)

        }

        // The background marks pinned devices. A pinned top-level row uses device_top_color, and
        // every other row uses black.
        val layout = helper.getView<RLinearLayout>(R.id.ly_function)
        if (!item.isInGroup) {
            if (item.isTop) {
                layout.helper.setBackgroundColorNormal(
                    ContextCompat.getColor(context, R.color.device_top_color)
                )
            } else {
                layout.helper.setBackgroundColorNormal(
                    ContextCompat.getColor(context, R.color.black)
                )
            }
        } else {
            // A device inside a group cannot stay pinned, so binding clears the flag on the item
            // itself, not only in the view.
            item.isTop = false
            layout.helper.setBackgroundColorNormal(
                ContextCompat.getColor(context, R.color.black)
            )
        }


        //灯操作弹窗
        helper.getView<View>(R.id.iv_light_set).setOnClickListener {
            // Rapid repeated taps are ignored, so only one settings sheet opens.
            if (ToolUtil.getInstance().isFastClick) {
                return@setOnClickListener
            }
            // The bottom sheet is shown first and then configured. Every row shown or hidden below
            // is looked up on this dialog instance.
            val dialog =
                AlertDialog.Builder(context).setContentView(R.layout.dialog_light_set).fromBottom(
                    true
                )
                    .fullWidth().show()
            //置顶处理
            if (item.isInGroup) {
                // Grouped devices get no pin option at all.
                dialog.findViewById<View>(R.id.ly_top).visibility = View.GONE
            } else {
                // The label follows the current pin flag: scene_word100 when pinned, scene_word99
                // otherwise.
                dialog.findViewById<TextView>(R.id.tv_top).run {
                    if (item.isTop) {
                        text = this@LightNodeProvider.context.getString(R.string.scene_word100)
                    } else {
                        text = this@LightNodeProvider.context.getString(R.string.scene_word99)
                    }

                }
                dialog.findViewById<View>(R.id.ly_top).setOnClickListener {
                    dialog.dismiss()
                    // The new pin state is the inverse of the current flag. The adapter applies it
                    // locally in both modes; remote mode also sends a topNode order with the MAC
                    // address.
                    val isTop = !item.isTop
                    //远程操作方式
                    if (MineApp.isSupportRemoteHelp) {
                        val data = CommonHelpModel(macAddress = item.fdsNodeInfo!!.macAddress, state = isTop).toJson()
                        val orderJson = RemoteHelpModel(RemoteOrderTypes.topNode,data).toJson()
                        OperateRemoteController.getInstants().sendMsg(orderJson)
                    }

                    lightAdapter.onTopDevice(
                        item.fdsNodeInfo!!.meshAddress, isTop
                    )
                }
            }

            // This single lookup decides which optional rows appear. Each row's click handler
            // looks the parameters up again when tapped.
            val lightParam = BoxMultiHelper.getLightParam(item.fdsNodeInfo!!.type)
            //控制风扇档位
            if (lightParam != null && lightParam.fanGear > 1) {
                // The fan row shows only for more than one gear. For example, fanGear 3 shows it,
                // while fanGear 1 or missing parameters hide it.
                dialog.findViewById<View>(R.id.tv_fan).visible()
                dialog.findViewById<View>(R.id.tv_fan_view).visible()
            } else {
                dialog.findViewById<View>(R.id.tv_fan).gone()
                dialog.findViewById<View>(R.id.tv_fan_view).gone()
            }

            //控制平滑度
            if (lightParam == null || lightParam.smoothness.isNullOrEmpty()) {
                // Smoothness is hidden when there are no parameters or the smoothness list is null
                // or empty.
                dialog.findViewById<View>(R.id.tv_smoothness).gone()
            } else {
                dialog.findViewById<View>(R.id.tv_smoothness).visible()
            }

            //控制控制模式频率
            if (lightParam == null || lightParam.frequency.isNullOrEmpty() || lightParam.controlMode.isNullOrEmpty()) {
                // Control mode needs both a frequency list and a controlMode list. Its click
                // handler repeats the same check before building its dialog.
                dialog.findViewById<View>(R.id.tv_control_mode).gone()
            } else {
                dialog.findViewById<View>(R.id.tv_control_mode).visible()
            }

            //控制柔光片频率
            if (item.category == DeviceCategoryEnum.SOFTLIGHT.category) {
                // Soft light frequency comes from a separate soft light table keyed by the same
                // node type. Every non-soft-light category hides the row.
                val softLightParam = BoxMultiHelper.getSoftLightParam(item.fdsNodeInfo!!.type)
                if (softLightParam == null || softLightParam.frequency.isNullOrEmpty()) {
                    dialog.findViewById<View>(R.id.tv_freq_modify).gone()
                } else {
                    dialog.findViewById<View>(R.id.tv_freq_modify).visible()
                }
            } else {
                dialog.findViewById<View>(R.id.tv_freq_modify).gone()
            }

            // The find and accessory rows apply only to LIGHT devices. All other categories hide
            // both.
            val findView = dialog.findViewById<View>(R.id.tv_find_light)
            val accessorySupportView = dialog.findViewById<View>(R.id.tv_accessory_support_mode)

            //灯支持查找灯功能
            if (item.category == DeviceCategoryEnum.LIGHT.category) {
                findView.visible()
                //查找灯
                findView.setOnClickListener {
                    dialog.dismiss()
                    // The sheet is dismissed before the offline check, so it closes either way.
                    if (item.localFdsNodeState == -1) {
                        ToolUtil.getInstance()
                            .showShort(context, context.getString(R.string.scene_word15))
                    } else {
                        helper.setVisible(R.id.view_hide, false)
                        context.startActivity(Intent(
                            context, FindLightActivity::class.java
                        ).apply {
                            // Sends the node info together with the on/off state read from storage
                            // at tap time.
                            putExtra("device", item.fdsNodeInfo)
                            //是否开关
                            val isSwitch =
                                BoxMultiHelper.getDeviceSwitch(item.fdsNodeInfo!!.meshAddress)
                            putExtra("isSwitch", isSwitch)
                        })
                    }
                }

                //支持配件
                if (lightParam?.accessorySupport == true) {
                    // The accessory row requires accessorySupport to be exactly true. A null
                    // parameter set hides it.
                    accessorySupportView.visible()
                } else {
                    accessorySupportView.gone()
                }
            } else {
                accessorySupportView.gone()
                findView.gone()
            }


            //修改名称
            dialog.findViewById<View>(R.id.tv_modify_name).setOnClickListener {
                dialog.dismiss()
                // The rename dialog is never opened for an offline device.
                if (item.localFdsNodeState == -1) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word15))
                    return@setOnClickListener
                }
                // This input dialog shadows the sheet variable, so dismiss inside its listener
                // closes the input dialog.
                val dialog = BlackHintDialog(
                    context, context.getString(R.string.light_word64), true
                )
                dialog.setOnListener(object : BlackHintDialog.ClickListener {
                    override fun cancle() {
                        dialog.dismiss()
                    }

                    override fun confirm() {
                        // Empty input leaves the dialog open and changes nothing.
                        if (TextUtils.isEmpty(dialog.inputName)) {
                            return
                        }
                        dialog.dismiss()
                        // The item's name is set before either branch. The row text rebuilt below
                        // therefore shows the new name in both remote and direct modes, through
                        // the same name filter as the full bind.
                        item.fdsNodeInfo!!.name = dialog.inputName

                        //远程操作方式
                        if (MineApp.isSupportRemoteHelp) {
                            val data = CommonHelpModel(macAddress = item.fdsNodeInfo!!.macAddress, rename = dialog.inputName).toJson()
                            val orderJson = RemoteHelpModel(RemoteOrderTypes.renameNode,data).toJson()
                            OperateRemoteController.getInstants().sendMsg(orderJson)
                        } else {
                            //直连操作
                            MineApp.appViewModel().renameFDSNodeInfo(
                                item.fdsNodeInfo!!, dialog.inputName
                            )
                        }
                        //名称处理过滤
                        helper.setText(
                            R.id.tv_light_name,
                            ToolUtil.getInstance().getDeviceName(item.fdsNodeInfo!!.name,item.fdsNodeInfo!!.macAddress)
                        )

                    }

                })
                // Tapping outside closes the rename dialog without renaming.
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }

            //档位风扇功能
            dialog.findViewById<View>(R.id.tv_fan).setOnClickListener {
                dialog.dismiss()
                if (item.localFdsNodeState == -1) {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word15))
                    return@setOnClickListener
                }
                // Parameters are fetched again at tap time. FanControlPresenter gets the current
                // gear count, and nothing happens if the parameters are gone.
                val lightParam = BoxMultiHelper.getLightParam(item.fdsNodeInfo!!.type)
                if (null != lightParam){
                    FanControlPresenter(
                        context, item.fdsNodeInfo!!.meshAddress, lightParam.fanGear
                    ).init()
                }
            }

            //频率调节
            dialog.findViewById<View>(R.id.tv_freq_modify).setOnClickListener {
                dialog.dismiss()
                if (item.localFdsNodeState == -1) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word15))
                    return@setOnClickListener
                }
                // Only soft lights act on this row, and the row is hidden for other categories.
                // Remote mode refuses with motion_word21.
                if (item.category == DeviceCategoryEnum.SOFTLIGHT.category) {
                    //远程操作方式
                    if (MineApp.isSupportRemoteHelp) {
                        ToolUtil.getInstance().showShort(context,context.getString(R.string.motion_word21))
                        return@setOnClickListener
                    }
                    val softLightParam = BoxMultiHelper.getSoftLightParam(item.fdsNodeInfo!!.type)
                    if (softLightParam == null || softLightParam.frequency.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    // The write from the dialog and the read from the device both use the Freq
                    // parameter type.
                    val type = SoftLightType.Freq.value
                    val dialog = FrequencyModifySoftLightDialog.Builder(
                        context, false, softLightParam.frequency!!
                    )
                        .setOnActionListener(object : FrequencyModifySoftLightDialog.ActionListener {
                            override fun onGearSelect(modeTag: Int, gear: Int, hz: String) {
                                // The selected hz label must parse as an integer. For example,
                                // "50" sends 50, while a label such as "50Hz" fails the parse and
                                // is only logged.
                                kotlin.runCatching {
                                    Integer.parseInt(hz)
                                }.onSuccess {
                                    LorretoCommandApi.getInstance()
                                        .changeMotionSoftLightParam(item.fdsNodeInfo!!.meshAddress,
                                            type,
                                            it
                                        )
                                }.onFailure {
                                    "柔光片".logD("频率档位选择时，频率的数值字符，必须是数字：${it.message}")
                                }
                            }

                        })
                    dialog.show()
                    // After the dialog shows, the current value is read from the device. A failure
                    // shows scene_word51, and a reply whose type matches Freq moves the dialog to
                    // that gear.
                    LorretoCommandApi.getInstance().onGainMotionSoftLightParam(
                        item.fdsNodeInfo!!.meshAddress, type, {
                            ToolUtil.getInstance()
                                .showShort(context, context.getString(R.string.scene_word51))
                        }, { paramType, value ->
                            if (paramType == type) {
                                dialog.onSelectGear(value)
                            }
                            "柔光片".logD("频率：type：$paramType, value:${value}")
                        })
                }
            }

            //删除
            dialog.findViewById<View>(R.id.tv_disconnect).setOnClickListener {
                dialog.dismiss()
                val tipContent = context.getString(R.string.light_word82)
                // Deleting the node the app is currently connected through, while more than one
                // node exists, shows scene_word81 with scene_word87 as extra text. Any other case
                // shows light_word82.
                val connectedFDSNodeInfo = FDSMeshApi.getInstance().connectedFDSNodeInfo

                val dialog = if (connectedFDSNodeInfo != null && connectedFDSNodeInfo.macAddress == item.fdsNodeInfo!!.macAddress && FDSMeshApi.getInstance().fdsNodes.size > 1) {
                    BlackHintDialog(
                        context, context.getString(R.string.scene_word81), false, 0, context.getString(R.string.scene_word87)
                    )
                } else {
                    BlackHintDialog(context, tipContent, false)
                }
                dialog.setOnListener(object : BlackHintDialog.ClickListener {
                    override fun cancle() {
                        dialog.dismiss()
                    }

                    override fun confirm() {
                        // Shows the activity's delete loading state before the removal is started.
                        dialog.dismiss()
                        (context as ProjectActivity).deleteNodeLoading()

                        //远程操作方式
                        if (MineApp.isSupportRemoteHelp) {
                            val data = CommonHelpModel(macAddress = item.fdsNodeInfo!!.macAddress).toJson()
                            val orderJson = RemoteHelpModel(RemoteOrderTypes.removeNode,data).toJson()
                            OperateRemoteController.getInstants().sendMsg(orderJson)
                        } else {
                            // Direct mode hands the node info to the adapter for removal from the
                            // network. Remote mode instead sends a removeNode order with the MAC
                            // address.
                            lightAdapter.deviceRemoteOnNet(item.fdsNodeInfo)
                        }
                    }

                })
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()

            }

            //固件升级
            dialog.findViewById<View>(R.id.tv_firmware_update).setOnClickListener {
                // The sheet closes first. Offline devices then get the warning instead of the
                // firmware screen.
                dialog.dismiss()
                if (item.localFdsNodeState == -1) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word15))
                    return@setOnClickListener
                }
                helper.setVisible(R.id.view_hide, false)
                // The firmware screen receives the node info under the key nodeinfo.
                context.startActivity(
                    Intent(
                        context,
                        FirmwareUpdateActivity::class.java
                    ).apply { putExtra("nodeinfo", item.fdsNodeInfo) })
            }

            dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }

            //平滑度
            dialog.findViewById<View>(R.id.tv_smoothness).setOnClickListener {
                dialog.dismiss()
                if (item.localFdsNodeState == -1) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word15))
                    return@setOnClickListener
                }
                val smoothnessParam = BoxMultiHelper.getLightParam(item.fdsNodeInfo!!.type)
                if (smoothnessParam == null || smoothnessParam.smoothness.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // The dialog options come from the stored smoothness list. A pick sends only the
                // mode tag, remotely as a smoothness order with the address as text, or directly
                // as a command.
                val dialog = SmoothnessModifyDialog.Builder(context, false, smoothnessParam.smoothness!!)
                    .setOnActionListener(object : SmoothnessModifyDialog.ActionListener {
                        override fun onOnlyModeSelect(modeTag: Int) {
                            //远程操作方式
                            if (MineApp.isSupportRemoteHelp) {
                                val data = SmoothnessHelpModel(item.fdsNodeInfo!!.meshAddress.toString(), modeTag).toJson()
                                val orderJson = RemoteHelpModel(RemoteOrderTypes.smoothness,data).toJson()
                                OperateRemoteController.getInstants().sendMsg(orderJson)
                            } else {
                                //直接操作
                                LorretoCommandApi.getInstance().changeSmoothnessParam(item.fdsNodeInfo!!.meshAddress,modeTag)
                            }
                        }
                    })
                dialog.show()

                //远程操作方式
                if (MineApp.isSupportRemoteHelp) return@setOnClickListener

                // In direct mode only, the current smoothness is read back to preselect the index
                // and value. A failure shows scene_word51.
                LorretoCommandApi.getInstance().onGainSmoothnessParam(
                    item.fdsNodeInfo!!.meshAddress, {
                        ToolUtil.getInstance()
                            .showShort(context, context.getString(R.string.scene_word51))
                    }, { _, index, value ->
                        dialog.onSelectGear(index, value)
                    })
            }

            //控制类型
            dialog.findViewById<View>(R.id.tv_control_mode).setOnClickListener {
                dialog.dismiss()
                if (item.localFdsNodeState == -1) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word15))
                    return@setOnClickListener
                }
                val controlLightParam = BoxMultiHelper.getLightParam(item.fdsNodeInfo!!.type)
                // The dialog requires both the controlMode and frequency lists, which are non-null
                // here, so the non-null assertions below hold.
                if (controlLightParam == null || controlLightParam.controlMode.isNullOrEmpty() || controlLightParam.frequency.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                val dialog = ControlModeModifyDialog.Builder(
                    context,
                    false,
                    controlLightParam.controlMode!!,
                    controlLightParam.frequency!!
                ).setOnActionListener(object : ControlModeModifyDialog.ActionListener {
                        // The code value is converted to Int and sent with the gear index. The
                        // same pair goes into a remote controlMode order or into the direct
                        // command.
                        override fun onGearSelect(modeTag: Int, gear: Int, code: Number) {
                            kotlin.runCatching { code.toInt() }.onSuccess {
                                //远程操作方式
                                if (MineApp.isSupportRemoteHelp) {
                                    val data = ControlModeHelpModel(item.fdsNodeInfo!!.meshAddress.toString(),
                                        gear,
                                        it
                                    ).toJson()
                                    val orderJson = RemoteHelpModel(RemoteOrderTypes.controlMode,data).toJson()
                                    OperateRemoteController.getInstants().sendMsg(orderJson)
                                } else {
                                    //直接操作方式
                                    LorretoCommandApi.getInstance()
                                        .changeControlModeParam(item.fdsNodeInfo!!.meshAddress,
                                            gear,
                                            it
                                        )
                                }
                            }.onFailure {
                                "灯具相关".logD("控制模式选择时，频率的数值字符，必须是数字：${it.message}")
                            }
                        }
                    })
                dialog.show()
                //远程操作方式
                if (MineApp.isSupportRemoteHelp) return@setOnClickListener

                // In direct mode only, the current mode is read, with 1 passed as the second
                // argument. The reply's type and value preselect the dialog, and a failure shows
                // scene_word51.
                LorretoCommandApi.getInstance()
                    .onGainControlModeParam(item.fdsNodeInfo!!.meshAddress,
                        1,
                        {
                            ToolUtil.getInstance()
                                .showShort(context, context.getString(R.string.scene_word51))
                        },
                        { _, type, value ->
                            dialog.onSelectGear(type, value)
                        })

            }

            //配件型号
            accessorySupportView.setOnClickListener {
                dialog.dismiss()
                // Accessory handling is skipped for offline devices and, silently, in remote help
                // mode.
                if (item.localFdsNodeState == -1) {
                    ToolUtil.getInstance()
                        .showShort(context, context.getString(R.string.scene_word15))
                    return@setOnClickListener
                }
                //远程操作方式
                if (MineApp.isSupportRemoteHelp) return@setOnClickListener
                // A stored device record is required. The accessory flow is handed to
                // actionListener with both the item and that record.
                val nodeBean = BoxMultiHelper.getDevice(item.fdsNodeInfo!!.meshAddress)
                if (nodeBean == null) {
                    "ChenBabys".logD("accessorySupport nodeBean is null")
                    return@setOnClickListener
                }
                actionListener.onAccessorySupport(item, nodeBean)
            }

        }

        //更新配件UI
        changeAliveWithLightStandUI(helper,item)


    }

    /**
     * 带Payload局部刷新时走这个方法
     */
    override fun convert(
        helper: BaseViewHolder, baseNodeItem: BaseNode, payloads: List<Any>
    ) {
        // The base call runs first. With payloads present, only state views are refreshed; with an
        // empty list, nothing here changes.
        super.convert(helper, baseNodeItem, payloads)
        if (payloads.isNotEmpty()) {
            // Uses the same type guard as the full bind.
            val item = try {
                baseNodeItem as GDSNodeInfo
            } catch (e: Exception) {
                "project".logD("请检查实体传入的是否是GDSNodeInfo")
                e.printStackTrace()
                return
            }
            // Refreshes the grouping pad, offline shade, switch icon, battery block and accessory
            // icons. The name, image, background and listeners are left as set by the last full
            // bind.
            changeIsGroupDifferenceUI(helper, item.isInGroup)

            //离线处理
            changeOfflineShade(helper, item.localFdsNodeState)

            //置换灯光开关
            changeSwitchIcon(helper, BoxMultiHelper.getDeviceSwitch(item.fdsNodeInfo!!.meshAddress))

            //电池电量处理
            changeBattleLevel(helper, item.batteryPowerModel)

            //更新配件状态
            changeAliveWithLightStandUI(helper,item)

        }

    }

    //更新配件的UI  灯架和菲涅尔
    private fun changeAliveWithLightStandUI(helper: BaseViewHolder, item: GDSNodeInfo) {
        // At most one accessory icon shows. motionFixtureType 0 selects the stand, and any other
        // value selects the fresnel. Either one shows only when accessorySupport and
        // accessoryALive are both true; otherwise both are hidden.
        val lightStand = helper.getView<View>(R.id.iv_light_stand)
        val fresnel = helper.getView<View>(R.id.iv_fresnel)
        if (item.motionFixtureType == 0) {//显示灯架
            if (item.accessorySupport && item.accessoryALive) {
                lightStand.visible()
            } else {
                lightStand.gone()
            }
            fresnel.gone()
        } else {//显示菲涅尔
            if (item.accessorySupport && item.accessoryALive) {
                fresnel.visible()
            } else {
                fresnel.gone()
            }
            lightStand.gone()
        }
    }

    /**
     * Grouped devices show the leading pad view, which indents them; top-level devices hide it.
     */
    private fun changeIsGroupDifferenceUI(helper: BaseViewHolder, isInGroup: Boolean) {
        val view = helper.getView<View>(R.id.v_start_pad)
        if (isInGroup) {
            view.visible()
        } else {
            view.gone()
        }
    }

    /**
     * The icon reflects only the passed flag. Callers pass the stored state or the freshly toggled
     * record.
     */
    private fun changeSwitchIcon(helper: BaseViewHolder, status: Boolean) {
        val ivLighton = helper.getView<ImageView>(R.id.iv_lighton)
        if (status) {
            ivLighton.setImageResource(R.mipmap.light_checked)
        } else {
            ivLighton.setImageResource(R.mipmap.light_not_check)
        }
    }

    /**
     * The view_hide shade covers the row for state -1 and is hidden for every other state.
     */
    private fun changeOfflineShade(helper: BaseViewHolder, localFdsNodeState: Int) {
        if (localFdsNodeState == -1) {
            helper.setVisible(R.id.view_hide, true)
        } else {
            helper.setVisible(R.id.view_hide, false)
        }
    }


    //电池电量百分比处理
    private fun changeBattleLevel(
        helper: BaseViewHolder, model: MeshBatteryPowerModel? = null
    ) {
        // All four battery views are fetched up front, because each type branch below toggles a
        // different subset.
        val layout = helper.getView<LinearLayout>(R.id.ll_power)
        val imageView = helper.getView<BatteryCanvasView>(R.id.iv_power)
        val chargeView = helper.getView<ImageView>(R.id.iv_ac_power)
        val textView = helper.getView<TextView>(R.id.tv_power_value)
        // The whole block hides when there is no model, powerShow is false, the category is not 0,
        // or the state is 3.
        if (null == model || !model.powerShow || model.category != 0 || model.state == 3) {
            // Visibility is checked first, so an already hidden block is not changed.
            if (layout.isVisible) layout.gone()
            return
        }
        layout.visible()
        when (model.batteryReturnType) {
            0 -> {
                //电量值直接作为百分比，不超过100%
                chargeView.gone()
                imageView.visible()
                // For example, power 87 shows 87%, and power 120 is capped at 100%.
                val progress = Math.min(model.power, 100)
                // The second argument is true only when the state is 2. It applies the same way in
                // types 0, 1 and 3.
                imageView.setBatteryLevel(progress, model.state == 2)
                textView.text = "$progress%"
            }

            1 -> {
                //电量值按3档换算为百分比，不超过100%
                chargeView.gone()
                imageView.visible()
                // For example, power 2 gives 2 / 3 * 100 = 66.67, rounded to 67%. Power 3 gives
                // 100%, and power 4 gives 133, which is capped at 100.
                val progress = Math.min(Math.round(model.power.toFloat() / 3f * 100f), 100)
                imageView.setBatteryLevel(progress, model.state == 2)
                textView.text = "$progress%"
            }

            2 -> {
                // Shows the plug icon instead of the level drawing, with the fixed text AC Power.
                chargeView.visible()
                imageView.gone()
                textView.text = "AC Power"
            }

            3 -> {
                //电量值按3档换算为百分比，不超过100%，文字显示剩余时长
                chargeView.gone()
                imageView.visible()
                // The level uses the same three-step math as type 1, and the text shows hours and
                // minutes; for example, hour 2 and minute 5 give 2h5min.
                val progress = Math.min(Math.round(model.power.toFloat() / 3f * 100f), 100)
                imageView.setBatteryLevel(progress, model.state == 2)
                textView.text = "${model.hour}h${model.minute}min"
            }

            4 -> {
                // Type 4 hides the whole block even though it was made visible above. Any other
                // unlisted type leaves the views as the last bind set them.
                if (layout.isVisible) layout.gone()
            }
        }
    }


}
