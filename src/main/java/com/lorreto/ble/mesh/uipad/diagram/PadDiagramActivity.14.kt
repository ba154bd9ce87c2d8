package com.lorreto.ble.mesh.uipad.diagram

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Layout
import android.text.TextPaint
import android.view.View
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.blankj.utilcode.util.AppUtils
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadTitleMenuBean
import com.lorreto.ble.mesh.uipad.diagram.deviceadd.PadAddDeviceManager
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import com.lorreto.ble.mesh.util.BleUtils

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(),
    NodeStatusChangeListener, MeshLoginListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_diagrams_scene
    }
    val TAG: String = ""
    lateinit var titleMenuAdapter: TitleMenuAdapter
    var deviceAddManager: PadAddDeviceManager? = null
    /**
     * 启用或禁用置底/置顶菜单项
     */
    private fun enableToBottomOrTop(toBottom: Boolean, toTop: Boolean) {
        // Only ToBottom and ToTop items change, and each is refreshed by its own index.
        for ((index, item) in titleMenuAdapter.data.withIndex()) {
            // Every adapter item must be a PadTitleMenuBean, or this cast throws.
            val bean = item as PadTitleMenuBean
            when (bean.menuType) {
                TitleMenuAdapter.MenuType.ToBottom -> {
                    bean.enable = toBottom
                    titleMenuAdapter.notifyItemChanged(index)
                }

                TitleMenuAdapter.MenuType.ToTop -> {
                    bean.enable = toTop
                    titleMenuAdapter.notifyItemChanged(index)
                }

                else -> {}
            }
        }
    }


    /**
     * When Bluetooth is off, any search is stopped before prompting. Closing the dialog does
     * nothing, and the settings action asks to turn Bluetooth on.
     */
    private fun checkBleOpen() {
        if (BleUtils.getInstance().isBleOpen()) {
            return
        }
        deviceAddManager?.stopSearchDevice()
        CommonDialogs.showCloseOrSettingDialog(
            this,
            AppUtils.getAppName() + getString(R.string.scene_word113),
            getString(R.string.scene_word111),
            {},
            {
                BleUtils.getInstance().openBle(this)
            }
        )
    }

    override fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
    }


    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                // The default 0 matches neither branch, so a missing extra does nothing, and so do
                // the turning-on and turning-off states.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    BluetoothAdapter.STATE_ON -> {
                        logD(TAG, "监听到蓝牙的开启")
                        // The search runs 300 ms later on mHandler, not inside onReceive.
                        mHandler.postDelayed({
                            deviceAddManager?.searchDevice()
                        }, 300)
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        // This re-checks after 300 ms, so if Bluetooth is already back on by then,
                        // no dialog appears.
                        mHandler.postDelayed({
                            checkBleOpen()
                        }, 300)
                        logD(TAG, "监听到蓝牙的关闭")
                    }
                }
            }
        }
    }


    class MyDragShadowBuilder(private val context: Context, val num: Int = 1) :
        View.DragShadowBuilder() {
        //内部私有shadow对象
        private val shadow: ShapeDrawable = ShapeDrawable(
            RoundRectShape(floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f), null, null)
        )

        /**
         * 用于绘制View的影音与触摸点对View做移动处理
         */
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            // The shadow is a square, size_p44 pixels on each side. The touch point is its centre,
            // e.g. 88 px gives (44, 44).
            val padding = context.resources.getDimension(R.dimen.size_p44).toInt()

            shadow.paint.color = context.resources.getColor(R.color.color_999999)
            //设置bounds,控制图形宽高
            shadow.setBounds(0, 0, padding, padding)
            //设置阴影的宽高
            outShadowSize?.set(padding, padding)
            //设置触摸点正中心,也就是阴影图案的中心
            outShadowTouchPoint?.set(
                padding / 2,
                padding / 2
            )
        }


        private val paint: TextPaint by lazy {
            TextPaint().apply {
                flags = Paint.ANTI_ALIAS_FLAG
                color = Color.WHITE
            }
        }

        override fun onDrawShadow(canvas: Canvas) {
            shadow.draw(canvas)
            val fontMetrics = paint.fontMetrics
            // The measured width centres the number horizontally.
            val width = Layout.getDesiredWidth("$num", paint)
            val s = "$num"
            canvas.drawText(
                s,
                (canvas.width - width) / 2,
                (canvas.height - fontMetrics.bottom - fontMetrics.top) / 2,//中心文字垂直居中的方法
                paint
            )
        }
    }
}
