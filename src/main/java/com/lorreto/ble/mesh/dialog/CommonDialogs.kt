/*
 * Builds and shows BlackHintDialog prompts for the app's recurring situations: low node battery,
 * remote connection, login, backstage release, yes/no choices and text input. Each helper
 * constructs the dialog and attaches a ClickListener that maps the confirm and cancel buttons to
 * the caller's lambdas and to dismissal. It then sets whether a touch outside closes the dialog
 * and shows it. The only shared state is MineApp.isNeverWarningLowBattery, which the battery
 * helper both reads and sets. Some helpers return the dialog so the caller can keep a handle on
 * it; the others return nothing.
 */
package com.lorreto.ble.mesh.dialog

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Stateless holder of dialog helpers. Every call creates a new dialog, so calling a helper twice
 * stacks two dialogs; nothing here tracks or deduplicates them.
 */
object CommonDialogs {

    fun showUnAvailableDialog(
        mContext: Context,
        title: String? = null,
        hint: String,
        newConfirmText: String? = null,
        isHideCancel: Boolean = false,
        onConfirmListener: (() -> Unit)? = null
    ) {
        // The title is tinted with R.color.text_red from the given context. The other helpers
        // either take a caller-chosen colour or use a constructor without one.
        val dialog = BlackHintDialog(
            mContext, isHideCancel, title, ContextCompat.getColor(mContext, R.color.text_red), hint
        )
        // Only confirm is overridden, so the cancel button falls back to whatever
        // BlackHintDialog.ClickListener does by default. Nothing is invoked for the caller on
        // cancel.
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                // The caller's callback runs before dismiss(), so the dialog is still showing
                // while it executes.
                onConfirmListener?.invoke()
                dialog.dismiss()
            }
        })
        // Passing null keeps the dialog's own confirm label; any non-null text, even an empty
        // string, replaces it.
        if (newConfirmText != null) {
            dialog.setNewConfirmText(newConfirmText)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 弹出低电量节点通知弹框
     */
    fun showBatteryLowPowerDialog(
        mContext: Context?,
        lowPowerNodes: List<FDSNodeInfo>
    ): List<String> {
        // Each guard below returns an empty list, which tells the caller that nobody was notified.
        // The guards are checked in this order: missing context, the user's opt-out, no nodes, no
        // online nodes, screen off, and finally an Application context.
        if (mContext == null) {
            logD("BatterPower", "获取不到TopActivity，可能处于销毁和新建过程中，所以不再展示")
            return emptyList()
        }
        if (MineApp.isNeverWarningLowBattery) {
            logD("BatterPower", "低电量的节点不再通知，因为点击了【不再提示】")
            return emptyList()
        }
        if (lowPowerNodes.isEmpty()) {
            logD("BatterPower", "没有低电量的节点需要通知")
            return emptyList()
        }
        // Filters the input down to nodes not marked offline, keeping their input order. For
        // example, nodes A(state 0), B(state -1) and C(state 2) leave [A, C].
        val onlineNodes = mutableListOf<FDSNodeInfo>()
        lowPowerNodes.forEach {
            // -1 表示节点离线
            if (it.fdsNodeState != -1) {
                onlineNodes.add(it)
            }
        }
        if (onlineNodes.isEmpty()) {
            logD("BatterPower", "没有在线的低电量的节点需要通知")
            return emptyList()
        }
        // isInteractive is false when the screen is off. In that case no dialog is shown and the
        // nodes are not reported as notified, so a later call can try again.
        val pm = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = pm.isInteractive
        if (!isScreenOn) {
            logD("BatterPower", "屏幕息屏了，不执行本次节点低电量通知")

            return emptyList()
        }
        if (mContext is Application) {
            logD("BatterPower", "无法从ApplicationContext获取Activity,dialog需要依附于activity")
            return emptyList()
        }

        // Builds the visible list from display names resolved by ToolUtil, not raw names. For [A,
        // C] it gives "A,C", and the R.string.scene_word83 text is appended directly with no
        // separator.
        val nodeNames = onlineNodes.joinToString(",") {
            ToolUtil.getInstance().getDeviceName(it.name, it.macAddress)
        }
        val dialog = BlackHintDialog(
            mContext, nodeNames + mContext.getString(R.string.scene_word83), false, 1,
            mContext.getString(R.string.scene_word86)
        )
        // Cancel only closes the dialog, so the warning can appear again on the next call. Confirm
        // sets the process-wide opt-out flag, which makes every later call return at the second
        // guard.
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                MineApp.isNeverWarningLowBattery = true
                dialog.dismiss()
            }
        })
        // An outside touch is disabled here, so the user must press one of the two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        logD("BatterPower", "通知了" + nodeNames + "节点低电量")
        // Returns the MAC addresses of exactly the nodes named in the dialog, in the same order.
        // For example, [A, C] gives [macA, macC]; the list is presized to that count.
        val macList: MutableList<String> = ArrayList(onlineNodes.count())
        onlineNodes.forEach { node ->
            macList.add(node.macAddress)
        }
        return macList
    }

    /**
     * 显示断开远程链接提示
     * @param title 标题
     * @param hint 内容
     * @param clickConfirmListener 确认回调
     */
    fun showCloseRemoteDialog(
        mContext: Context,
        title: String? = null,
        titleColor: Int = Color.WHITE,
        hint: String,
        newConfirmText: String? = null,
        isHideCancel: Boolean = false,
        clickConfirmListener: (() -> Unit)? = null,
        clickCancelListener: (() -> Unit)? = null
    ): BlackHintDialog {
        // Unlike showUnAvailableDialog, the title colour comes from the caller and defaults to
        // Color.WHITE.
        val dialog =
            BlackHintDialog(mContext, isHideCancel, title, titleColor, hint)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                clickConfirmListener?.invoke()
                dialog.dismiss()
            }

            // Runs the listener's default cancel first, then the caller's callback, then
            // dismissal. Both buttons therefore close the dialog after their callback.
            override fun cancle() {
                super.cancle()
                clickCancelListener?.invoke()
                dialog.dismiss()
            }
        })
        if (newConfirmText != null) {
            dialog.setNewConfirmText(newConfirmText)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // The dialog is returned after show(), so the caller can dismiss it programmatically.
        return dialog
    }

    /**
     * 显示重试远程连接提示
     * @param title 标题
     * @param hint 内容
     * @param clickConfirmListener 确认回调
     */
    fun showRetryRemoteConnectDialog(
        mContext: Context,
        title: String? = null,
        hint: String,
        isHideCancel: Boolean = false,
        clickConfirmListener: () -> Unit,
        clickCancelListener: () -> Unit
    ) {
        // Both callbacks are required here. Both button labels are always overwritten below with
        // the R.string.remote_help_word24 and remote_help_word25 texts, so there is no parameter
        // for custom button text.
        val dialog = BlackHintDialog(mContext, isHideCancel, title, hint)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                clickConfirmListener.invoke()
                dialog.dismiss()
            }

            override fun cancle() {
                super.cancle()
                clickCancelListener.invoke()
                dialog.dismiss()
            }
        })
        dialog.setNewConfirmText(mContext.getString(R.string.remote_help_word24))
        dialog.setNewCancelText(mContext.getString(R.string.remote_help_word25))
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 显示无内容模式提示
     * @param title 标题
     * @param hint 内容
     * @param clickConfirmListener 确认回调
     */
    fun showNoneContentModeDialog(
        mContext: Context,
        title: String? = null,
        hint: String,
        newConfirmText: String? = null,
        isHideCancel: Boolean = false,
        clickConfirmListener: (() -> Unit)? = null
    ): BlackHintDialog {
        val dialog = BlackHintDialog(mContext, isHideCancel, title, hint)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                clickConfirmListener?.invoke()
                dialog.dismiss()
            }

            // Cancel reports nothing back to the caller; only confirm has a callback.
            override fun cancle() {
                super.cancle()
                dialog.dismiss()
            }
        })
        if (newConfirmText != null) {
            dialog.setNewConfirmText(newConfirmText)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog
    }


    fun showNoLoginDialog(context: Context, tips: String? = null, onConfirm: () -> Unit) {
        // Falls back to the R.string.light_word5 text only when tips is null; an empty string is
        // shown as given.
        val message = tips ?: let {
            context.getString(R.string.light_word5)
        }
        val dialog = BlackHintDialog(context, message, false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            // This dialog is dismissed before onConfirm runs, the reverse of the order used by the
            // remote-connection helpers above.
            override fun confirm() {
                dialog.dismiss()
                onConfirm.invoke()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 弹出 后台释放提示
     * @param isOperateRemote 是否是远程控制发起的
     */
    fun showBackStageReleaseTipDialog(
        context: Context,
        isOperateRemote: Boolean,
        onConfirmListener: () -> Unit
    ) {
        // The message depends only on isOperateRemote. True selects backstage_support_tip, and
        // false selects backstage_receive_tip.
        val tips: String = if (isOperateRemote) {
            context.getString(R.string.backstage_support_tip)
        } else {
            context.getString(R.string.backstage_receive_tip)
        }
        val dialog = BlackHintDialog(context, tips, false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()
                onConfirmListener.invoke()
            }
        })
        // An outside touch is disabled, so the dialog closes only through its buttons. Cancel does
        // not notify the caller.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 显示no/yes按钮提示dialog
     */
    fun showYesNoTipDialog(
        context: Context,
        tips: String,
        onCancelListener: () -> Unit,
        onConfirmListener: () -> Unit
    ) {
        // Passes 2 as the fourth constructor argument, the same value used by
        // showYesNoAndNewTitleTipDialog. Here the title is left to the constructor's default.
        val dialog = BlackHintDialog(context, tips, false, 2)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
                onCancelListener.invoke()
            }

            override fun confirm() {
                dialog.dismiss()
                onConfirmListener.invoke()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 显示关闭/设置按钮提示dialog，自定义title
     */
    fun showCloseOrSettingDialog(
        context: Context,
        title:String,
        tips: String,
        onCancelListener: () -> Unit,
        onConfirmListener: () -> Unit
    ): BlackHintDialog {
        // Uses 3 as the fourth argument and the caller's title as the fifth. The dialog is
        // returned so the caller can close it later.
        val dialog =
            BlackHintDialog(context, tips, false, 3,title)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
                onCancelListener.invoke()
            }

            override fun confirm() {
                dialog.dismiss()
                onConfirmListener.invoke()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog
    }

    /**
     * 显示confirm按钮提示dialog
     */
    fun showConfirmTipDialog(
        context: Context,
        tips: String,
        onCancelListener: () -> Unit,
        onConfirmListener: () -> Unit
    ) {
        // Uses the same constructor call as showNoLoginDialog. Unlike that helper, it forwards
        // cancel to the caller as well.
        val dialog = BlackHintDialog(context, tips, false)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
                onCancelListener.invoke()
            }

            override fun confirm() {
                dialog.dismiss()
                onConfirmListener.invoke()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * no yes模式，自定义title
     */
    fun showYesNoAndNewTitleTipDialog(
        context: Context,
        title: String,
        tips: String,
        onCancelListener: (() -> Unit)? = null,
        onConfirmListener: () -> Unit
    ) {
        // Same wiring as showYesNoTipDialog plus a custom title. The cancel callback is optional,
        // so a null value just dismisses.
        val dialog = BlackHintDialog(
            context,
            tips,
            false,
            2,
            title
        )
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
                onCancelListener?.invoke()
            }

            override fun confirm() {
                dialog.dismiss()
                onConfirmListener.invoke()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 取消或开启dialog
     * @param title 标题
     * @param tips 内容
     */
    fun showCancelOrOpenByNewTitleTipDialog(
        context: Context,
        title: String,
        tips: String,
        onCancelListener: (() -> Unit)? = null,
        onConfirmListener: () -> Unit
    ) {
        // Differs from showYesNoAndNewTitleTipDialog only in passing 5 instead of 2 as the fourth
        // argument.
        val dialog = BlackHintDialog(
            context,
            tips,
            false,
            5,
            title
        )
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
                onCancelListener?.invoke()
            }

            override fun confirm() {
                dialog.dismiss()
                onConfirmListener.invoke()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 输入框，自定义title
     */
    fun showInputValueDialog(
        context: Context,
        title: String = "",
        tips: String,
        onEmptyInputListener: () -> Unit,
        onCancelListener: (() -> Unit)? = null,
        onConfirmListener: (String) -> Unit
    ) {
        // The true third argument and 0 are what this input helper and
        // showInputValueByDefaultDialog pass. The text the user enters is read back through
        // dialog.inputName.
        val dialog = BlackHintDialog(context, tips, true, 0, title)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
                onCancelListener?.invoke()
            }

            override fun confirm() {
                // isBlank treats whitespace-only input such as "   " as empty. In that case
                // onEmptyInputListener fires and the dialog stays open for another try. Otherwise
                // the text is passed on untrimmed after dismissal.
                if (dialog.inputName.isBlank()) {
                    onEmptyInputListener.invoke()
                } else {
                    dialog.dismiss()
                    onConfirmListener.invoke(dialog.inputName)
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 输入框，自定义title
     */
    fun showInputValueByDefaultDialog(
        context: Context,
        title: String = "",
        tips: String,
        defaultString: String = "",
        onEmptyInputListener: () -> Unit,
        onCancelListener: (() -> Unit)? = null,
        onConfirmListener: (String) -> Boolean
    ) {
        // defaultString is the sixth constructor argument; it is not used anywhere else in this
        // helper.
        val dialog = BlackHintDialog(context, tips, true, 0, title, defaultString)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun cancle() {
                dialog.dismiss()
                onCancelListener?.invoke()
            }

            // The confirm callback decides whether the dialog closes. If it returns false for,
            // say, a name the caller rejects, the dialog stays open with the typed text. Blank
            // input never reaches the callback.
            override fun confirm() {
                if (dialog.inputName.isBlank()) {
                    onEmptyInputListener.invoke()
                } else if (onConfirmListener.invoke(dialog.inputName)) {
                    dialog.dismiss()
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * confirm确认按钮，自定义title
     */
    fun showNewTitleTipDialog(
        context: Context,
        title: String? = null,
        tips: String,
        onConfirmListener: () -> Unit
    ) {
        // Overrides only confirm, so cancel uses the listener's default behaviour. A null title is
        // passed straight to the constructor.
        val dialog = BlackHintDialog(context, tips, false, 4, title)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                dialog.dismiss()
                onConfirmListener.invoke()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }


    /**
     * 显示单按钮，自定义标题，内容的提示dialog
     * @param title 标题
     * @param hint 内容
     * @param clickConfirmListener 确认回调
     */
    fun showCustomConfirmAndTipAndTitleDialog(
        mContext: Context,
        title: String? = null,
        hint: String,
        newConfirmText: String? = null,
        isHideCancel: Boolean = false,
        clickConfirmListener: (() -> Unit)? = null
    ): BlackHintDialog {
        // Wiring matches showNoneContentModeDialog: confirm runs the optional callback and then
        // dismisses, while cancel only dismisses. The dialog is returned to the caller.
        val dialog = BlackHintDialog(mContext, isHideCancel, title, hint)
        dialog.setOnListener(object : BlackHintDialog.ClickListener {
            override fun confirm() {
                clickConfirmListener?.invoke()
                dialog.dismiss()
            }

            override fun cancle() {
                super.cancle()
                dialog.dismiss()
            }
        })
        if (newConfirmText != null) {
            dialog.setNewConfirmText(newConfirmText)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog
    }
}
