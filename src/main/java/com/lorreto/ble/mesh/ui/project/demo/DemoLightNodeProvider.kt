/*
 * Renders one demo device row in a node-tree list and wires its taps: the title, power switch,
 * product image, battery readout and accessory icons all come from a DemoNodeBean and the device
 * parameters BoxMultiHelper returns for its symbol. A full bind sets every view and attaches the
 * click listeners. A bind with payloads refreshes only the group padding, battery and accessory
 * icons. Tapping the function area opens a scene or motion screen. The switch writes its new state
 * back to the node and tells the DemoProjectLightAdapter. The settings button builds a bottom
 * sheet whose entries are shown or hidden from the device parameters.
 */
package com.lorreto.ble.mesh.ui.project.demo

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.SceneControlActivity
import com.lorreto.ble.mesh.ui.motion.MotionActivity
import com.lorreto.ble.mesh.ui.motion.control.ControlModeModifyDialog
import com.lorreto.ble.mesh.ui.motion.electronic.ElectronicControlAngleFindDialog
import com.lorreto.ble.mesh.ui.motion.smoothness.SmoothnessModifyDialog
import com.lorreto.ble.mesh.ui.motion.soft.FrequencyModifySoftLightDialog
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum
import com.lorreto.ble.mesh.ui.project.ProjectActivity
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.common.view.BatteryCanvasView
import kotlin.random.Random

/**
 * 灯布局
 */
class DemoLightNodeProvider(
    itemType: Int,
    layoutId: Int = R.layout.item_light_info_device,
) : BaseNodeProvider() {

    /**
     * The view type and layout come from the constructor, so one provider class can back several
     * item types; the layout defaults to item_light_info_device.
     */
    override val itemViewType = itemType
    override val layoutId: Int = layoutId

    /**
     * Full bind for a row. Listeners capture this row's item and helper, so they are replaced on
     * every full rebind of a recycled holder.
     */
    override fun convert(helper: BaseViewHolder, itemBaseNode: BaseNode) {
        // If the node is not a DemoNodeBean, the cast throws, the error is logged and the row is
        // left unbound, keeping whatever a recycled holder showed before.
        val item = try {
            itemBaseNode as DemoNodeBean
        } catch (e: Exception) {
            logD("drag", "请检查实体传入的是否是DemoNodeBean，并且DemoNodeBean.nodeInfo不空")
            e.printStackTrace()
            return
        }
        //是否在组
        changeIsGroupDifferenceUI(helper, item.nodeInfo.isInGroup)
        //灯名
        val name = (if (item.nodeInfo.productName.isBlank()) {
            item.nodeInfo.groupName
        } else {
            item.nodeInfo.productName
        }) + "-" + item.nodeInfo.macAddress
        helper.setText(R.id.tv_light_name, name)

        //是否显示开关
        if (item.category == DeviceCategoryEnum.LIGHT.category) {
            visible(helper.getView(R.id.ly_lighton))
            onSwitchSelect(helper, item.nodeInfo.isSwitch)
        } else {
            gone(helper.getView(R.id.ly_lighton))
        }

        //图片
        val imageUrl = BoxMultiHelper.getDeviceImageUrl(item.nodeInfo.symbol)
        // The image is looked up by the node's symbol, not stored on the node.
        ToolUtil.getInstance().glideWithImage(
            context,
            imageUrl,
            helper.getView(R.id.iv_image)
        )

        //电量状态
        changeBattleLevel(helper, item)

        //点击功能区域
        helper.getView<View>(R.id.ly_function).setOnClickListener {
            // Plain lights go to scene control and other categories go to the motion screen with
            // isDemo true. The title is rebuilt at tap time, so a rename made after binding is
            // picked up.
            if (item.category == DeviceCategoryEnum.LIGHT.category) {
                //普通灯
                val name = (if (item.nodeInfo.productName.isBlank()) {
                    item.nodeInfo.groupName
                } else {
                    item.nodeInfo.productName
                }) + "-" + item.nodeInfo.macAddress
                // Nothing happens for a light whose lightDeviceBean is null. The cast requires the
                // hosting context to be a ProjectActivity, and the last scene is saved there
                // before the scene screen opens.
                item.lightDeviceBean?.run {
                    (context as ProjectActivity).saveLastSceneData(
                        this,
                        name,
                        false,
                        item.nodeInfo.id
                    )
                    // SceneControlActivity reads the device parameters, title, a false group flag
                    // and the node itself from these extras.
                    val intent = Intent(context, SceneControlActivity::class.java)
                    intent.putExtra("lightparam", this as Parcelable)
                    intent.putExtra("name", name)
                    intent.putExtra("isGroup", false)
                    intent.putExtra("data", item.nodeInfo as Parcelable)
                    context.startActivity(intent)
                }
            } else {
                //非普通灯
                context.startActivity(
                    Intent(context, MotionActivity::class.java)
                        .putExtra("isDemo", true)
                        .putExtra("deviceName", (if (item.nodeInfo.productName.isBlank()) item.nodeInfo.groupName else item.nodeInfo.productName) + "-" + item.nodeInfo.macAddress)
                        .putExtra("category", item.category)
                        .putExtra("symbol", item.nodeInfo.symbol)
                )

            }
        }
        //点击开关
        helper.getView<View>(R.id.ly_lighton).setOnClickListener {
            // The icon is updated immediately and the new state is stored on the shared nodeInfo
            // before the adapter is told, so the adapter sees the flipped value.
            val switch = !item.nodeInfo.isSwitch
            onSwitchSelect(helper, switch)
            item.nodeInfo.isSwitch = switch
            (getAdapter() as DemoProjectLightAdapter).onNodeChangeSwitchSync(item.nodeInfo)
        }

        //点击更多
        helper.getView<View>(R.id.iv_light_set).setOnClickListener {
            // The fast-click guard stops a quick double tap from stacking two settings sheets.
            if (ToolUtil.getInstance().isFastClick) return@setOnClickListener
            val grayColor = ContextCompat.getColor(context, R.color.gray)
            val dialog = AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_light_set)
                .fromBottom(true)
                .fullWidth()
                .show()

            val tvTop = dialog.findViewById<TextView>(R.id.tv_top)
            val tvFindLight = dialog.findViewById<TextView>(R.id.tv_find_light)
            val tvFan = dialog.findViewById<TextView>(R.id.tv_fan)
            val tvFanView = dialog.findViewById<View>(R.id.tv_fan_view)
            val tvFreqModify = dialog.findViewById<TextView>(R.id.tv_freq_modify)
            val tvDisconnect = dialog.findViewById<TextView>(R.id.tv_disconnect)
            val tvFirmwareUpdate = dialog.findViewById<TextView>(R.id.tv_firmware_update)
            val tvSmoothness = dialog.findViewById<TextView>(R.id.tv_smoothness)
            val tvControlMode = dialog.findViewById<TextView>(R.id.tv_control_mode)
            // These five entries are greyed out because in the demo they only show the
            // scene_word17 toast.
            tvTop.setTextColor(grayColor)
            tvFan.setTextColor(grayColor)
            tvFindLight.setTextColor(grayColor)
            tvDisconnect.setTextColor(grayColor)
            tvFirmwareUpdate.setTextColor(grayColor)
            // Frequency editing is offered only for soft lights whose soft-light parameters exist
            // and carry a non-empty frequency.
            if (item.category == DeviceCategoryEnum.SOFTLIGHT.category) {
                BoxMultiHelper.getSoftLightParam(item.nodeInfo.symbol)?.run {
                    if (!frequency.isNullOrEmpty()) {
                        visible(tvFreqModify)
                    } else {
                        gone(tvFreqModify)
                    }
                } ?: run {
                    gone(tvFreqModify)
                }
            } else {
                gone(tvFreqModify)
            }

            val boxLightParam = BoxMultiHelper.getLightParam(item.nodeInfo.symbol)
            // The fan entry and its view need at least two fan gears; a missing parameter record
            // hides both.
            if (boxLightParam != null && boxLightParam.fanGear > 1) {
                visible(tvFan)
                visible(tvFanView)
            } else {
                gone(tvFan)
                gone(tvFanView)
            }
            // Through the safe call, a missing parameter record counts as empty, so the smoothness
            // entry is hidden.
            if (boxLightParam?.smoothness.isNullOrEmpty()) {
                gone(tvSmoothness)
            } else {
                visible(tvSmoothness)
            }
            // Control mode is shown only when both frequency and controlMode are non-empty.
            if (boxLightParam?.frequency.isNullOrEmpty() || boxLightParam?.controlMode.isNullOrEmpty()) {
                gone(tvControlMode)
            } else {
                visible(tvControlMode)
            }

            dialog.findViewById<View>(R.id.ly_top).setOnClickListener {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word17))
            }
            tvFan.setOnClickListener {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word17))
            }
            val tvAccessorySupportMode = dialog.findViewById<View>(R.id.tv_accessory_support_mode)
            // The find-light and accessory-mode entries exist only for plain lights, and accessory
            // mode also needs accessorySupport in the parameters.
            if (item.category == DeviceCategoryEnum.LIGHT.category) {
                visible(tvFindLight)
                tvFindLight.setOnClickListener {
                    ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word17))
                }
                //如果支持多功能连接：显示多功能显示模式设置，否则不显示
                if (boxLightParam != null && boxLightParam.accessorySupport) {
                    visible(tvAccessorySupportMode)
                } else {
                    gone(tvAccessorySupportMode)
                }
            } else {
                gone(tvFindLight)
                gone(tvAccessorySupportMode)
            }
            tvDisconnect.setOnClickListener {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word17))
            }
            tvFirmwareUpdate.setOnClickListener {
                ToolUtil.getInstance().showShort(context, context.getString(R.string.scene_word17))
            }

            // Closes the sheet and opens a name-input dialog.
            dialog.findViewById<View>(R.id.tv_modify_name).setOnClickListener {
                dialog.dismiss()
                val blackHintDialog = BlackHintDialog(context, context.getString(R.string.light_word64), true)
                blackHintDialog.setOnListener(object : BlackHintDialog.ClickListener {
                    override fun cancle() {
                        blackHintDialog.dismiss()
                    }

                    override fun confirm() {
                        // An empty entry leaves the input dialog open.
                        if (TextUtils.isEmpty(blackHintDialog.inputName)) {
                            return
                        }
                        blackHintDialog.dismiss()
                        //修改设备名称并保存
                        item.nodeInfo.productName = blackHintDialog.inputName
                        // The new name is written to the node, shown in the title and persisted
                        // with putDevice.
                        helper.setText(R.id.tv_light_name, "${item.nodeInfo.productName}-${item.nodeInfo.macAddress}")
                        BoxMultiHelper.putDevice(item.nodeInfo)
                    }
                })
                blackHintDialog.setCanceledOnTouchOutside(true)
                blackHintDialog.show()
            }

            //频率修改
            tvFreqModify.setOnClickListener {
                // The soft-light parameters are fetched again at tap time rather than reused from
                // when the sheet was built.
                dialog.dismiss()
                if (item.category == DeviceCategoryEnum.SOFTLIGHT.category) {
                    BoxMultiHelper.getSoftLightParam(item.nodeInfo.symbol)?.run {
                        if (!frequency.isNullOrEmpty()) {
                            FrequencyModifySoftLightDialog.Builder(
                                context, true,
                                frequency!!
                            ).show()
                        }
                    }
                }
            }

            tvSmoothness.setOnClickListener {
                dialog.dismiss()
                // The editor is opened only if the freshly read parameters still have a non-empty
                // smoothness.
                BoxMultiHelper.getLightParam(item.nodeInfo.symbol)?.run {
                    if (!smoothness.isNullOrEmpty()) {
                        SmoothnessModifyDialog.Builder(
                            context,
                            false,
                            smoothness!!
                        ).show()
                    }
                }
            }
            tvControlMode.setOnClickListener {
                dialog.dismiss()
                // The entry is shown only when both frequency and controlMode were non-empty, and
                // both are passed to the editor.
                BoxMultiHelper.getLightParam(item.nodeInfo.symbol)?.run {
                    if (!controlMode.isNullOrEmpty()) {
                        ControlModeModifyDialog.Builder(
                            context,
                            false,
                            controlMode!!, frequency!!
                        ).show()
                    }
                }
            }
            tvAccessorySupportMode.setOnClickListener {
                dialog.dismiss()
                // The dialog is built from the node's electronicControlJson, which is read with a
                // non-null assertion.
                ElectronicControlAngleFindDialog.Builder(
                    context,
                    item.nodeInfo.electronicControlJson!!,
                ).show()
            }
            dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
        }
        //灯是否有支架
        changeAliveWithLightStandUI(helper, item)
    }

    /**
     * Partial refresh: name, switch, image and listeners keep their last full-bind state, and only
     * group padding, battery and accessory icons are redrawn. Empty payloads do nothing beyond the
     * base call.
     */
    override fun convert(helper: BaseViewHolder, itemBaseNode: BaseNode, payloads: List<Any>) {
        super.convert(helper, itemBaseNode, payloads)
        if (payloads.isNotEmpty()) {
            val item = try {
                itemBaseNode as DemoNodeBean
            } catch (e: Exception) {
                logD("drag", "请检查实体传入的是否是DemoNodeBean，并且DemoNodeBean.nodeInfo不空")
                e.printStackTrace()
                return
            }
            changeIsGroupDifferenceUI(helper, item.nodeInfo.isInGroup)
            changeBattleLevel(helper, item)
            changeAliveWithLightStandUI(helper, item)
        }
    }

    /**
     * At most one accessory icon is visible. Fixture type 0 can show the stand icon, and any other
     * type can show the Fresnel icon; either one appears only when accessorySupport is set.
     */
    private fun changeAliveWithLightStandUI(helper: BaseViewHolder, item: DemoNodeBean) {
        val ivLightStand = helper.getView<View>(R.id.iv_light_stand)
        val ivFresnel = helper.getView<View>(R.id.iv_fresnel)
        if (item.motionFixtureType == 0) {
            // 是否有支架功能
            if (item.accessorySupport) {
                visible(ivLightStand)
            } else {
                gone(ivLightStand)
            }
            gone(ivFresnel)
        } else {
            if (item.accessorySupport) {
                visible(ivFresnel)
            } else {
                gone(ivFresnel)
            }
            gone(ivLightStand)
        }
    }


    /**
     * Maps the switch state to the checked or unchecked icon.
     */
    private fun onSwitchSelect(helper: BaseViewHolder, data: Boolean) {
        val ivLightOnView = helper.getView<ImageView>(R.id.iv_lighton)
        if (data) {
            ivLightOnView.setImageResource(R.mipmap.light_checked)
        } else {
            ivLightOnView.setImageResource(R.mipmap.light_not_check)
        }
    }

    /**
     * 当灯是否有分组，UI差异化显示
     */
    private fun changeIsGroupDifferenceUI(helper: BaseViewHolder, isGroup: Boolean) {
        // A node inside a group gets the leading padding view, which indents it under its group.
        val vStartPad = helper.getView<View>(R.id.v_start_pad)
        if (isGroup) {
            visible(vStartPad)
        } else {
            gone(vStartPad)
        }
    }

    /**
     * Battery UI appears only when device parameters exist, powerShow is true and category is 0;
     * otherwise the row is hidden.
     */
    private fun changeBattleLevel(helper: BaseViewHolder, item: DemoNodeBean) {
        val llPower = helper.getView<LinearLayout>(R.id.ll_power)
        val ivPower = helper.getView<BatteryCanvasView>(R.id.iv_power)
        val ivAcPower = helper.getView<ImageView>(R.id.iv_ac_power)
        val tvPowerValue = helper.getView<TextView>(R.id.tv_power_value)
        val model = item.lightDeviceBean
        if (model != null && model.powerShow && model.category == 0) {
            visible(llPower)
            // batteryReturnType selects the readout: 4 hides the row again, 0 and 1 show a
            // percentage, 2 shows an AC label and 3 shows a time text. Any other value leaves the
            // row visible with its children as previously set.
            when (model.batteryReturnType) {
                4 -> {
                    //隐藏电量
                    gone(llPower)
                }
                0, 1,
                -> {
                    // Battery icon with a percentage, for example batteryPower 80 gives "80%".
                    gone(ivAcPower)
                    visible(ivPower)
                    val level = item.batteryPower
                    ivPower.setBatteryLevel(level, item.isCharging)
                    tvPowerValue.text = "$level%"
                }
                2 -> {
                    // AC supply swaps the battery drawing for the AC icon and a fixed label.
                    gone(ivPower)
                    visible(ivAcPower)
                    tvPowerValue.text = "AC Power"
                }
                3 -> {
                    // The text combines a value computed from batteryPower with a random minute
                    // count, so it can change on every rebind.
                    gone(ivAcPower)
                    visible(ivPower)
                    val level = item.batteryPower
                    ivPower.setBatteryLevel(level, item.isCharging)
                    tvPowerValue.text = "${level / 100 * 255}h${Random.nextInt(0, 60)}min"
                }
            }
        } else {
            // The row is hidden only when it is currently visible.
            if (llPower.isVisible()) {
                gone(llPower)
            }
        }

    }
}
