/*
 * Binds the police-car effect panel. Brightness and FXPatrolWagonJson come from the group bean
 * when the item is a group and from the node bean otherwise. Brightness moves go to
 * onBrightnessChange. Mode-number moves, auto-play toggles and taps in an eight-entry colour grid
 * write into the captured FXPatrolWagonJson and send it with isPlay to onFxChange. The colour
 * list, its adapter and the colour-name array are binder fields refilled on each convert. The
 * stored colour index picks both the highlighted grid entry and the name shown in tvColor.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.ColorBean
import com.lorreto.ble.mesh.databinding.PadFxPoliceCarBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadFxPoliceCarColorAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.view.PadFxControlPlayView
import com.lorreto.ble.mesh.util.ToolUtil

class PadFxPoliceCarBinder(private val onBrightnessChange: (Int,Boolean, isSeeking:Boolean) -> Unit,
                           private val onFxChange: (FXPatrolWagonJson, isAutoPlay:Boolean,isSeeking:Boolean) -> Unit) : QuickViewBindingItemBinder<PadFxInfo, PadFxPoliceCarBinding>(){

    /**
     * Holds one ColorBean per tabs_color image. The click handler addresses it by the same
     * indices, so its size must match tabs_color.
     */
    private val beanList: MutableList<ColorBean?> = ArrayList()
    /**
     * Eight images, in grid order. A grid position is also the value stored as the colour.
     */
    private val tabs_color = arrayOf<Int>(
        R.mipmap.police_light1, R.mipmap.police_light2, R.mipmap.police_light3, R.mipmap.police_light4,
        R.mipmap.police_light5, R.mipmap.police_light6, R.mipmap.police_light7, R.mipmap.police_light8
    )

    /**
     * Loaded from resources in convert and indexed by the colour value, so it needs at least as
     * many entries as tabs_color.
     */
    private var policeColor: Array<String?>? = null
    private var policeCarColorAdapter: PadFxPoliceCarColorAdapter? = null
    /**
     * 是否自动播放
     */
    var isPlay = true

    override fun convert(holder: BinderVBHolder<PadFxPoliceCarBinding>, data: PadFxInfo) {
        // !! throws if the bean that matches isGroup() is missing.
        val intensity: Brightness = if (data.isGroup()) {
            data.getGroupBean()!!.intensityJson
        } else {
            data.getNodeBean()!!.intensityJson
        }

        val patrolWagonJson: FXPatrolWagonJson = if (data.isGroup()) {
            data.getGroupBean()!!.patrolWagonJson
        } else {
            data.getNodeBean()!!.patrolWagonJson
        }

        logD("PadFxStormLightBinder", "data.lightDeviceBean.luminance:${data.lightDeviceBean.luminance}")

        //亮度
        holder.viewBinding.pcLightInt.setMinAndMaxValue(0, data.lightDeviceBean.luminance)
        holder.viewBinding.pcLightInt.setCentile(data.isCentile)
        holder.viewBinding.pcLightInt.setInputValueType(1)
        holder.viewBinding.pcLightInt.setActionListener(object : PadControlProgressView.ActionListener{
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                isTouch: Boolean,
                isSeeking: Boolean
            ) {
                onBrightnessChange.invoke(progress,isTouch,isSeeking)
            }
        })
        // Without centile, intValue 5 and pointValue 3 give progress 53. With centile the same
        // data gives 5.
        val brightness = if (data.isCentile){
            intensity.intValue
        }else{
            intensity.intValue*10+intensity.pointValue
        }

        holder.viewBinding.pcLightInt.setProgress(brightness)

        holder.viewBinding.pcModeNum.setInputValueType(3)
        holder.viewBinding.pcModeNum.setActionListener(object : PadControlProgressView.ActionListener{
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                isTouch: Boolean,
                isSeeking: Boolean
            ) {
                // The slider is one-based and the stored mode is zero-based: progress 1 stores 0
                // and progress 3 stores 2. The setProgress below adds the one back.
                patrolWagonJson.mode = progress-1
                onFxChange.invoke(patrolWagonJson, isPlay,isSeeking)
            }
        })
        holder.viewBinding.pcModeNum.setProgress(patrolWagonJson.mode+1)

        //是否自动播放
        holder.viewBinding.pcPlay.setActionListener(object : PadFxControlPlayView.ActionListener{
            override fun onAutoPlay(isAuto: Boolean) {
                isPlay = isAuto
                onFxChange.invoke(patrolWagonJson, isPlay,false)
            }
        })
        // Shows the binder-wide flag, so a new bind reflects the last toggle made on any item.
        holder.viewBinding.pcPlay.setAutoPlayMode(isPlay)

        //初始化警灯颜色选择的列表
        policeColor = context.resources.getStringArray(R.array.police_color)

        // Four columns lay the eight colours out in two rows.
        val layoutManager = GridLayoutManager(context, 4)
        holder.viewBinding.rvPoliceLight.setLayoutManager(layoutManager)
        val length = tabs_color.size
        // beanList belongs to the binder and is rebuilt on every convert. Each bind starts with
        // only the stored colour entry highlighted.
        beanList.clear()
        for (i in 0 until length) {
            val bean = ColorBean()
            bean.color = tabs_color[i]
            // Only the entry equal to the stored colour is highlighted. The name lookup below also
            // needs that index to lie within policeColor.
            if (i==patrolWagonJson.color){
                bean.isShow = true
            }
            beanList.add(bean)
        }
        holder.viewBinding.tvColor.text = policeColor!![patrolWagonJson.color]
        // A new adapter is built on each convert over the shared beanList. The click handler
        // refreshes whichever adapter this field holds at click time.
        policeCarColorAdapter = PadFxPoliceCarColorAdapter(beanList)
        holder.viewBinding.rvPoliceLight.setAdapter(policeCarColorAdapter)
        policeCarColorAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // When isFastClick reports a fast click the tap is ignored, and the highlight,
                // text and callback stay as they were.
                if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
                    return
                }

                val length = tabs_color.size
                // Every highlight is cleared and then the tapped one is set, leaving exactly one
                // selected. notifyDataSetChanged redraws all entries.
                for (i in 0 until length) {
                    beanList[i]?.isShow = false
                }

                beanList[position]?.isShow = true
                policeCarColorAdapter!!.notifyDataSetChanged()
                holder.viewBinding.tvColor.text = policeColor!![position]

                // The grid position becomes the stored colour, keeping it in the same index space
                // as tabs_color and policeColor. A tap is sent with isSeeking false.
                patrolWagonJson.color = position
                onFxChange.invoke(patrolWagonJson, isPlay,false)
            }
        })
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PadFxPoliceCarBinding {
        // attachToParent is false so that the list attaches the row itself.
        return PadFxPoliceCarBinding.inflate(layoutInflater, parent, false)
    }
}
