/*
 * Shows the parameter panel for one lighting effect, chosen by the integer passed through
 * newInstance, and turns the user's edits into view-model updates and outgoing orders. initAction
 * registers one effect-specific binder on a BaseBinderAdapter and fills the RecyclerView with a
 * single PadFxInfo row built from the shared light-control view model. Each binder callback stores
 * the effect data in the view model without sending it, records the play and trigger flags in this
 * fragment, may sync the switch state, and asks onSendOrder to send or hold depending on whether
 * the user is still dragging. When sendQueueOrderEvent fires, onSendQueueOrder rebuilds the effect
 * order from the same symbol and the remembered flags. The symbol must arrive through the
 * arguments before initAction runs, since both dispatch tables key on it.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.fx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentFxParamBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.param.fx.bean.PadFxInfo
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxBrokenBulbBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxCandleBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxCloudyBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxColorChaseBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxColorCycleBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxColorFadeInBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxColorFlowBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxFireBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxFireworkBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxFlashLightBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxLaserLightBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxLightningBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxMusicBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxPixelCandleBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxPixelFireBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxPoliceCarBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxSOSBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxStormLightBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxTVBinder
import com.lorreto.ble.mesh.uipad.diagram.param.fx.binder.PadFxWeldingBinder
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel

/**
 * Both view models are scoped to the hosting activity, so the diagram and light-control state
 * edited here is the same instance that other fragments of that activity use.
 */
class PadFxParamFragment : PadBaseParamFragment<PadFragmentFxParamBinding, PadDiagramViewModel, PadLightControlViewModel>() {
    override val viewModel: PadDiagramViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels()

    /**
     * Stays 0 until initArguments reads the argument. Both when tables, in initAction and
     * onSendQueueOrder, match on this value, so a symbol that matches no branch leaves the page
     * empty and sends nothing.
     */
    private var newEffectSymbol = 0

    /**
     * Created along with the fragment. It receives exactly one binder in initAction and one row,
     * so the list shows a single effect panel.
     */
    private val adapter = BaseBinderAdapter()

    companion object {
        // Stores the symbol in a Bundle under "newEffectSymbol". Use this factory rather than the
        // bare constructor: initArguments calls requireArguments, which throws when no arguments
        // were set, and the fragment framework restores these arguments when it recreates the
        // fragment.
        fun newInstance(
            newEffectSymbol: Int
        ): PadFxParamFragment {
            val args = Bundle()
            args.putInt("newEffectSymbol", newEffectSymbol)
            val fragment = PadFxParamFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.pad_fragment_fx_param, container, false)
    }

    override fun initArguments() {
        // getInt returns 0 when the key is absent, for example in a Bundle that was built without
        // going through newInstance.
        newEffectSymbol = requireArguments().getInt("newEffectSymbol")
    }

    override fun initEventAndData() {
        // The base setup runs first, and then initAction builds the list.
        super.initEventAndData()
        initAction()
    }

    /**
     * Holds the last play value reported by the effect binder. It starts true, so a queue send
     * before any edit orders the effect as playing. onSendQueueOrder reads it.
     */
    private var isFxPlay: Boolean = true
    /**
     * Only the FlashLights, Lightning and StormLight callbacks change this flag. For every other
     * effect it stays false, and onSendQueueOrder never passes it for them.
     */
    private var isFxTriggering: Boolean = false
    /**
     * Picks the binder for the current symbol, then sets up the RecyclerView and the single row.
     * The binder is added before setList so that the row's class, PadFxInfo, has a binder that can
     * render it.
     */
    private fun initAction() {
        //1.调取对应参数item
        when (newEffectSymbol) {
            // Each branch passes the shared onBrightnessChange plus a callback. That callback
            // keeps its second value as isFxPlay and uses it as the play state for the switch
            // sync.
            PadFxParamType.FadeIn.symbol -> {
                //渐变
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxColorFadeInBinder(onBrightnessChange) { rgbFadeInJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        // The binder's third flag is used here as the seeking flag, not passed on.
                        // The view model always gets isSendOrder = false (it stores, the queue sends); the flag only
                        // decides whether the switch state is synced and which value goes to
                        // onSendOrder. Every branch below follows the same steps.
                        viewModelLightControl.changeFxColorFadeIn(rgbFadeInJson, isTouching, isSendOrder = false)
                        // Worked example: during a drag the callback reports isRefreshUI = true,
                        // so the switch is left alone and onQueueOrder calls onSendOrder(false).
                        // On release it reports false, so the switch follows the play value (when
                        // MineApp.isSwitch is set) and onSendOrder(true) is called. The switch
                        // sync always runs before the send request.
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.ColorFlow.symbol -> {
                //流彩
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxColorFlowBinder(onBrightnessChange) { rgbFlowJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxColorFlow(rgbFlowJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.ColorChase.symbol -> {
                //追彩
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxColorChaseBinder(onBrightnessChange) { rgbChaseJson ,isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxColorChase(rgbChaseJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.ColorCycle.symbol -> {
                //彩光循环
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxColorCycleBinder(onBrightnessChange) { colorCycleJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxColorCycle(colorCycleJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.LaserLights.symbol -> {
                //激光
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxLaserLightBinder(onBrightnessChange) { partyJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxLaserLightParty(partyJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.FlashLights.symbol -> {
                //闪光灯
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxFlashLightBinder(onBrightnessChange) { flashJson, isTouching, isTriggering, isRefreshUI ->
                        isFxPlay = isTouching
                        // The trigger value is kept so that a later queue send can rebuild the
                        // order with it. The Lightning and StormLight branches do the same.
                        isFxTriggering = isTriggering
                        // These three effects also pass isTriggering to the view model. This
                        // matches the three-argument order calls they get in onSendQueueOrder.
                        viewModelLightControl.changeFxFlashLight(flashJson, isTouching, isTriggering, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.Lightning.symbol -> {
                //雷电
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxLightningBinder(onBrightnessChange) { lightingJson, isTouching, isTriggering, isRefreshUI ->
                        isFxPlay = isTouching
                        isFxTriggering = isTriggering
                        viewModelLightControl.changeFxLightning(lightingJson, isTouching, isTriggering, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.Cloudy.symbol -> {
                //阴天
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxCloudyBinder(onBrightnessChange) { cloudyJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxCloudy(cloudyJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.BrokenBulb.symbol -> {
                //碎灯泡
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxBrokenBulbBinder(onBrightnessChange) { brokenBulbJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxBrokenBulb(brokenBulbJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.TV.symbol -> {
                //电视
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxTVBinder(onBrightnessChange) { televisionJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxTV(televisionJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.Candle.symbol -> {
                //蜡烛
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxCandleBinder(onBrightnessChange) { candleJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxCandle(candleJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.Fire.symbol -> {
                //火焰
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxFireBinder(onBrightnessChange) { fireJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxFire(fireJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.Firework.symbol -> {
                //焰火
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxFireworkBinder(onBrightnessChange) { fireworksJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxFirework(fireworksJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.StormLight.symbol -> {
                //风暴灯
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxStormLightBinder(onBrightnessChange) { bombJson, isTouching, isTriggering, isRefreshUI ->
                        isFxPlay = isTouching
                        isFxTriggering = isTriggering
                        viewModelLightControl.changeFxStormLight(bombJson, isTouching, isTriggering, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.Welding.symbol -> {
                //电焊
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxWeldingBinder(onBrightnessChange) { weldJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxWelding(weldJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.PoliceCar.symbol -> {
                //警车灯
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxPoliceCarBinder(onBrightnessChange) { patrolWagonJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxPoliceCar(patrolWagonJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.SOS.symbol -> {
                //应急灯
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxSOSBinder(onBrightnessChange) { sosJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxSos(sosJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.Music.symbol -> {
                //音乐律动
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxMusicBinder(onBrightnessChange) { musicJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxMusic(musicJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.PixelFire.symbol -> {
                //像素火焰
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxPixelFireBinder(onBrightnessChange) { pixelFireJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxPixelFire(pixelFireJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            PadFxParamType.PixelCandle.symbol -> {
                //像素蜡烛
                adapter.addItemBinder(
                    PadFxInfo::class.java,
                    PadFxPixelCandleBinder(onBrightnessChange) { pixelCandleJson, isTouching, isRefreshUI ->
                        isFxPlay = isTouching
                        viewModelLightControl.changeFxPixelCandle(pixelCandleJson, isTouching, isSendOrder = false)
                        onPlaySwitchOrder(isRefreshUI, isTouching)
                        onQueueOrder(isRefreshUI)
                    })
            }
            else -> {
                //没有这个特效项,本页面无效，或可崩溃（基本上不可能有这个else,但以后不保准，所以加上便于调试）
                logD(TAG,"没有这个特效项,本页面无效，或可崩溃（基本上不可能有这个else,但以后不保准，所以加上便于调试）")
                // Returning here skips the RecyclerView setup, so the panel has no adapter and
                // shows no rows.
                return
            }
        }

        // A vertical linear layout holding the one parameter row.
        VBind.rvFxView.layoutManager = LinearLayoutManager(requireContext())
        VBind.rvFxView.adapter = adapter
        // Takes the view model's current group flag and light device plus this fragment's
        // isCentile and isGmShow. The result is the data the adapter hands to the binder for the
        // row.
        val pxFxInfo = PadFxInfo(
            isGroup = viewModelLightControl.isGroup,
            lightDeviceBean = viewModelLightControl.lightDeviceBean,
            isCentile = isCentile,
            isGmShow = isGmShow,
        )
        // Only one of groupBean or nodeBean is set, chosen by isGroup. The other keeps its default
        // value from PadFxInfo.
        if (pxFxInfo.isGroup) {
            pxFxInfo.groupBean = viewModelLightControl.groupBean
        } else {
            pxFxInfo.nodeBean = viewModelLightControl.nodeBean
        }
        val mutableListOf = mutableListOf<PadFxInfo>()
        mutableListOf.add(pxFxInfo)

        // setList replaces the adapter's data with this one-item list, so the RecyclerView shows
        // exactly one row.
        adapter.setList(mutableListOf)
    }

    /**
     * The size argument is ignored. The order is rebuilt from the effect symbol and the stored
     * isFxPlay and isFxTriggering flags, always with isDirect = true.
     */
    override fun sendQueueOrderEvent(size: Int) {
        onSendQueueOrder()
    }

    //发送队中数据
    private fun onSendQueueOrder() {
        // Uses the same symbol table as initAction. Each branch calls the view model's order
        // method for the effect whose data the matching binder callback stored. For example, after
        // a FlashLights release that reported play true and triggering false, this calls
        // onFlashLightOrder(true, false, isDirect = true).
        when (newEffectSymbol) {
            PadFxParamType.FadeIn.symbol -> {
                //渐变
                viewModelLightControl.onRgbColorFadeIn(isFxPlay, isDirect = true)
            }
            PadFxParamType.ColorFlow.symbol -> {
                //流彩
                viewModelLightControl.onRgbColorFlow(isFxPlay, isDirect = true)
            }
            PadFxParamType.ColorChase.symbol -> {
                //追彩
                viewModelLightControl.onRgbColorChase(isFxPlay, isDirect = true)
            }
            PadFxParamType.ColorCycle.symbol -> {
                //彩光循环
                viewModelLightControl.onFxColorCycleOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.LaserLights.symbol -> {
                //激光
                viewModelLightControl.onFxLaserLightPartyOrder(isFxPlay, isDirect = true)
            }
            // Only FlashLights, Lightning and StormLight pass isFxTriggering here, matching the
            // three binders that report a trigger value.
            PadFxParamType.FlashLights.symbol -> {
                //闪光灯
                viewModelLightControl.onFlashLightOrder(isFxPlay, isFxTriggering, isDirect = true)
            }
            PadFxParamType.Lightning.symbol -> {
                //雷电
                viewModelLightControl.onLightNingOrder(isFxPlay, isFxTriggering, isDirect = true)
            }
            PadFxParamType.Cloudy.symbol -> {
                //阴天
                viewModelLightControl.onFxCloudyOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.BrokenBulb.symbol -> {
                //碎灯泡
                viewModelLightControl.onBrokenBulbOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.TV.symbol -> {
                //电视
                viewModelLightControl.onBrokenTV(isFxPlay, isDirect = true)
            }
            PadFxParamType.Candle.symbol -> {
                //蜡烛
                viewModelLightControl.onFxCandleOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.Fire.symbol -> {
                //火焰
                viewModelLightControl.onFxFireOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.Firework.symbol -> {
                //焰火
                viewModelLightControl.onFxFireworkOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.StormLight.symbol -> {
                //风暴灯
                viewModelLightControl.onStormLightOrder(isFxPlay, isFxTriggering, isDirect = true)
            }
            PadFxParamType.Welding.symbol -> {
                //电焊
                viewModelLightControl.onWeldingOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.PoliceCar.symbol -> {
                //警车灯
                viewModelLightControl.onPoliceCarOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.SOS.symbol -> {
                //应急灯
                viewModelLightControl.onSosOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.Music.symbol -> {
                //音乐律动
                viewModelLightControl.onMusicOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.PixelCandle.symbol -> {
                //像素蜡烛
                viewModelLightControl.onPixelCandleOrder(isFxPlay, isDirect = true)
            }
            PadFxParamType.PixelFire.symbol -> {
                //像素火焰
                viewModelLightControl.onPixelFireOrder(isFxPlay, isDirect = true)
            }
            else -> {
                logD(TAG,"非法特效命令，不处理")
                // An unknown symbol sends nothing. initAction already returned early for that
                // symbol, so no binder was registered and the flags still hold their starting
                // values.
                return
            }
        }
    }

    override fun onOutSideSwitchLightOn() {
        // A switch-on from outside this panel counts as a finished edit: onQueueOrder(false)
        // becomes onSendOrder(true).
        onQueueOrder(false)
    }

    /**
     * One shared lambda used by every binder. It is created with the fragment, so it is ready when
     * initAction passes it on. It stores the brightness, then treats isTouching as the seeking
     * flag. Example: dragging to 40 calls changeBrightness(40) and then onSendOrder(false);
     * releasing at 55 calls changeBrightness(55) and then onSendOrder(true).
     */
    private val onBrightnessChange: (brightness: Int, isXy: Boolean, isTouching: Boolean) -> Unit =
        { brightness, isXy, isTouching ->
            viewModelLightControl.changeBrightness(brightness)
            onQueueOrder(isTouching)
        }

    /**
     * Inverts the seeking flag: true (still dragging) becomes onSendOrder(false), and false (edit
     * finished) becomes onSendOrder(true). Every onSendOrder call in this fragment goes through
     * here.
     */
    private fun onQueueOrder(isSeeking: Boolean) {
        onSendOrder(!isSeeking)
    }

    /**
     * isPlay comes from the binder's play value. So when sync is on and the edit is finished, an
     * edit that stops the effect sets the light switch to false, and one that plays it sets the
     * switch to true.
     */
    private fun onPlaySwitchOrder(isSeeking: Boolean, isPlay: Boolean) {
        //MineApp.isSwitch 为 true 且不在拖动时，将开关状态同步为播放状态
        if (MineApp.isSwitch && !isSeeking) {
            viewModelLightControl.changeLightSwitchNotSaveData(isPlay)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. It requires sendQueueUtils to be non-null at
        // that point; if it is null, the !! throws a NullPointerException.
        sendQueueUtils!!.addDataSampling(1)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
