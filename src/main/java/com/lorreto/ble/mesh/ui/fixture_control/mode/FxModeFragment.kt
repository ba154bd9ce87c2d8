/*
 * Shows a fixture's effect mode page. A horizontal list offers each effect the device reports, and
 * a one-item panel beneath it shows the parameters of the selected effect. The device bean comes
 * in through the arguments and is turned into fxEffectList, which the small icon adapter and the
 * bottom dialog share. The current selection is kept in newEffectSymbol and selectItemPosition and
 * mirrored into FixtureControlViewModel. initModeFxView registers a binder for the chosen effect,
 * and its callbacks write each edit to the view model and pass it to sendQueueOrder, which queues
 * it, forwards the play state to remote help and records tracking events. initEventAndData must
 * build the list before onStart can show it.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.databinding.FragmentFxModeBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson
import com.lorreto.ble.mesh.modelfixture.FXCandleJson
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson
import com.lorreto.ble.mesh.modelfixture.FXFireJson
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson
import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.modelfixture.FXMusicJson
import com.lorreto.ble.mesh.modelfixture.FXPartyJson
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson
import com.lorreto.ble.mesh.modelfixture.FXSosJson
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson
import com.lorreto.ble.mesh.modelfixture.FXWeldJson
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.FxIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxModeBean
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.ui.fixture_control.helper.FxSymbolType
import com.lorreto.ble.mesh.ui.fixture_control.modechild.FxModeBottomEffectDialog
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxBrokenBulbBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxCandleBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxCloudyBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxColorChaseBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxColorCycleBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxColorFadeInBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxColorFlowBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxFireBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxFireworksBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxFlashLightBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxLaserLightBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxLightningBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxMusicBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxPixelCandleBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxPixelFireBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxPoliceCarBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxSosBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxStormLightBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxTVBinder
import com.lorreto.ble.mesh.ui.fixture_control.modefx.FxWeldingBinder
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.EffectVersion
import com.lorreto.ble.mesh.ui.home.FxIconResType
import com.lorreto.ble.mesh.ui.home.FxPlayState
import com.lorreto.ble.mesh.ui.home.findFxIconOrNameRes
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.view2.scrollerr.CenterSmoothScroller
import com.lorreto.ble.mesh.widget2.AutoOrHandFxView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import kotlin.jvm.JvmStatic

/**
 * The fragment only works after initEventAndData has loaded a LightDeviceBean from its arguments.
 * If that step fails, every later lifecycle step finds smallFxAdapter uninitialized and does
 * nothing.
 */
class FxModeFragment : BaseVBFragment<FragmentFxModeBinding>() {

    /**
     * This view model is scoped to the activity, so the effect symbol and per-effect JSON changed
     * here are shared with the other fixture control pages of the same activity.
     */
    private val fixtureControlVM: FixtureControlViewModel by activityViewModels()
    private val sharedDataVM: SharedDataViewModel by activityViewModels()
    /**
     * Holds one FxModeBean per supported effect, and exactly one of them is marked selected after
     * initCurrentData. The small icon adapter and the bottom dialog receive this same list, so
     * selection flags set in one are seen by the other.
     */
    private val fxEffectList: MutableList<FxModeBean> = mutableListOf()
    /**
     * A single adapter that is reused for every effect switch. initModeFxView registers the
     * current effect's binder for FxParamInfo and then replaces its one-item list.
     */
    private val fxControlAdapter: BaseBinderAdapter = BaseBinderAdapter()
    /**
     * The zero-based effect symbol that is currently shown, which is lightDeviceBean's effect name
     * minus one. It is compared against FxSymbolType symbols.
     */
    private var newEffectSymbol: Int = 0
    /**
     * Read from the arguments and used only to build fxEffectList. The parameter panel and the
     * colour temperature range use fixtureControlVM.lightDeviceBean instead.
     */
    private lateinit var lightDeviceBean: LightDeviceBean
    private lateinit var smallFxAdapter: FxIconAdapter
    /**
     * Index into fxEffectList of the selected effect. onStart scrolls here and reads the item at
     * this index, so it must stay within the list's bounds.
     */
    private var selectItemPosition = 0

    // ================================== 初始化 ================================

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFxModeBinding {
        return FragmentFxModeBinding.inflate(inflater, container, false)
    }

    /**
     * True only on a phone (not a tablet) whose shared style is "diagram_style". In that mode the
     * icon list shows text only, the effect name is also shown in tvPhoneLandFx, and the list is
     * hidden while a trigger effect is shown.
     */
    private fun isPhoneDiagramLand() = !MineApp.isTablet && sharedDataVM.currentUseStyle == "diagram_style"

    override fun initEventAndData() {
        arguments?.let {
            // If the arguments hold no bean, the method returns before initView, so the lateinit
            // fields stay unset and onStart bails out.
            val lightDeviceBean = it.getParcelable<LightDeviceBean>(KEY_LIGHT_DEVICE_BEAN) ?: return
            this.lightDeviceBean = lightDeviceBean
            initView()
        }
    }

    /**
     * Rebuilds fxEffectList from lightDeviceBean.effectType and returns the item matching
     * newEffectSymbol. If none matches, it falls back to the first item. It returns null, leaving
     * the list untouched, when effectType is null or empty.
     */
    private fun initCurrentData(newEffectSymbol: Int): FxModeBean? {
        var currentFxItemData: FxModeBean? = null
        // The takeIf/also chain clears the old list only when there is data to replace it. A null
        // or empty effectType makes the chain null, and control goes to the elvis branch below.
        lightDeviceBean.effectType?.takeIf {
            it.isNotEmpty()
        }?.also {
            fxEffectList.clear()
        }?.forEach {
            // Device effect names and gears are one-based, and the bean stores them zero-based.
            // For example, name 3 and gear 2 become symbol 2 and gear 1, and the item is selected
            // when newEffectSymbol is 2.
            val fxItemData = FxModeBean(
                findFxIconOrNameRes(it.name, EffectVersion.NewVersion, FxIconResType.StringRes),
                findFxIconOrNameRes(it.name, EffectVersion.NewVersion, FxIconResType.DrawableRes),
                it.name - 1,
                it.gear - 1,
                isSelect = newEffectSymbol == it.name - 1)
            if (fxItemData.isSelect) {
                currentFxItemData = fxItemData
            }
            fxEffectList.add(fxItemData)
        } ?: let {
            logD(TAG, "新版光效，【lightDeviceBean.effectType】空的")
            return null
        }
        // When the stored symbol is not among the device's effects, the first item is used
        // instead. For example, a stored symbol of 7 on a device reporting names 1, 2 and 3
        // selects symbol 0. That symbol is then written to the view model and to the field, so
        // both agree with the list.
        if (currentFxItemData == null) {
            currentFxItemData = fxEffectList[0]!!
            fixtureControlVM.changeNewEffectSymbol(currentFxItemData!!.symbol)
            this.newEffectSymbol = currentFxItemData!!.symbol
            currentFxItemData!!.isSelect = true
        }
        return currentFxItemData
    }

    private fun initView() {
        // This requires the view model to have loaded fixtureLightJson before the fragment is
        // initialized. Its newEffectSymbol is the last chosen effect.
        val fixtureJsonData = fixtureControlVM.fixtureLightJson!!
        val newEffectSymbol = fixtureJsonData.newEffectSymbol
        this.newEffectSymbol = newEffectSymbol

        val currentFxItemData = initCurrentData(newEffectSymbol)
        // When this returns early, smallFxAdapter stays uninitialized, which makes onStart skip
        // all display work.
        if (currentFxItemData == null) {
            logD(TAG, "无效的新版光效控制，【lightDeviceBean.effectType】空的")
            return
        }
        // The returned item is one of the list's own entries, so indexOf finds its position.
        selectItemPosition = fxEffectList.indexOf(currentFxItemData)!!

        // The style, padding and selection highlight all depend on isPhoneDiagramLand. In that
        // mode the selected name is shown separately in tvPhoneLandFx instead.
        smallFxAdapter = FxIconAdapter().apply {
            // 手机图示横屏模式只显示Text，否则显示小图标和Text
            setIconStyle(if (isPhoneDiagramLand()) FxIconAdapter.FxIconStyle.Text else FxIconAdapter.FxIconStyle.SmallIconText)
            setSmallIconFirstMorePadding(!isPhoneDiagramLand())
            setShowSelectStyle(!isPhoneDiagramLand())
            // A click clears every selection flag, then sets the clicked one, so exactly one item
            // stays selected. onAdapterItemRefresh then redraws the list and applies the new
            // effect.
            setOnItemClickListener { adapter, view, position ->
                getItem(position)?.let {
                    // 反正就只有2种状态，每次同时要么是选中的，要么是没选中
                    for (data in items) {
                        data.isSelect = false
                    }
                    it.isSelect = true
                    onAdapterItemRefresh(position, it)
                }
            }
        }
        // Only one of these two views is wired to open the full effect dialog, depending on the
        // layout mode. Both are nullable bindings because each exists in only one layout variant.
        if (isPhoneDiagramLand()) {
            vBind.tvPhoneLandFx?.setSafeQuickListener {
                showBottomEffectDialog()
            }
        } else {
            vBind.flExpandUp?.setSafeQuickListener {
                showBottomEffectDialog()
            }
        }

        // The horizontal layout is what CenterSmoothScroller scrolls within when it centres the
        // selected icon.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        vBind.rvSmallFxList.layoutManager = layoutManager
        vBind.rvSmallFxList.adapter = smallFxAdapter

        smallFxAdapter.animationEnable = true
    }

    /**
     * This step runs on every start, including a return to the page. It resubmits the list,
     * recentres the selection and rebuilds the parameter panel, but it does not call
     * sendQueueOrder, so nothing is sent to the fixture.
     */
    override fun onStart() {
        super.onStart()
        // This guard covers both failure paths of initialization: missing arguments and an empty
        // effectType.
        if (!::smallFxAdapter.isInitialized) return
        smallFxAdapter.submitList(fxEffectList)
        smoothScrollToCenter(selectItemPosition, fxEffectList[selectItemPosition])
        initModeFxView(newEffectSymbol)
    }

    /**
     * This is the common path for a selection from either the icon list or the bottom dialog. It
     * redraws the list, stores the new position and symbol in the fragment and the view model,
     * rebuilds the panel, and sends an order with touch end set to true.
     */
    private fun onAdapterItemRefresh(position: Int, itemData: FxModeBean) {
        // A full refresh is used because two items change at once: the old selection loses its
        // highlight and the new one gains it.
        smallFxAdapter.notifyDataSetChanged()
        smoothScrollToCenter(position, itemData)
        selectItemPosition = position
        newEffectSymbol = itemData.symbol
        fixtureControlVM.changeNewEffectSymbol(newEffectSymbol)
        // The returned triple holds initModeFxView's locals at the moment it returns. If no
        // parameter callback has run by then, this is (Auto, "", ""), so sendQueueOrder still
        // queues the order but skips event tracking.
        val uidList = initModeFxView(newEffectSymbol)
        sendQueueOrder(uidList.first, true, uidList.second, uidList.third)
    }

    /**
     * Besides scrolling, in phone diagram landscape mode this also updates the visible effect
     * name, because the icon list shows text only there.
     */
    private fun smoothScrollToCenter(position: Int, itemData: FxModeBean) {
        if (isPhoneDiagramLand()) {
            itemData.fxNameStringRes?.let {
                vBind.tvPhoneLandFx?.text = getString(it)
            }
        }
        // A new scroller is created on each call. The scroller is given the target position and
        // run by the layout manager, so it animates from the current offset.
        val smoothScroller = CenterSmoothScroller(vBind.rvSmallFxList.context)
        smoothScroller.targetPosition = position
        vBind.rvSmallFxList.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * The dialog receives the same fxEffectList instance, so a choice made there goes through the
     * same onAdapterItemRefresh path as an icon click.
     */
    internal fun showBottomEffectDialog() {
        FxModeBottomEffectDialog().setActionListener(object : FxModeBottomEffectDialog.ActionListener{
                override fun onClickEffect(position: Int, itemData: FxModeBean): Boolean {
                    onAdapterItemRefresh(position, itemData)
                    // The boolean returned to the dialog is true only in phone diagram landscape
                    // mode. What it means is left to FxModeBottomEffectDialog.
                    return isPhoneDiagramLand()
                }
            })
            .submitList(fxEffectList)
            .show(childFragmentManager)
    }

   /**
    * Builds the parameter panel for one effect symbol. It registers that effect's binder for
    * FxParamInfo, clamps the stored colour temperature where the effect has one, sets the
    * visibility of the auto/hand trigger view, and fills fxControlAdapter with a single
    * FxParamInfo item. An unknown symbol returns early and leaves the panel unchanged.
    */
   private fun initModeFxView(
       newEffectSymbol: Int,
   ): Triple<FxPlayState, String, String> {
      // These locals are captured by the listener lambdas below, so each later edit overwrites
      // them. The trigger effects (Flash, Lightning and StormLight) also update fxPlayState. For
      // every other effect it stays Auto.
      var fxPlayState = FxPlayState.Auto
      var operateName = ""
      var operateJson = ""
      // 过滤色温
      var isSupportTemp = true
      val colorTemp = fixtureControlVM.lightDeviceBean.colorTemp!!
      // The device range is divided by 100 with integer division to match the scale of the stored
      // effect temperatures. For example, a range of 2750 to 6500 becomes 27 to 65.
      val minTemp = colorTemp.min / 100
      val maxTemp = colorTemp.max / 100
      // coerceIn throws when its minimum is greater than its maximum. An inverted range therefore
      // turns off all clamping below instead of letting it throw.
      if (maxTemp < minTemp) {
          isSupportTemp = false
          logD(TAG, "FxMode中无效的色温范围，min>max了")
      }

      val fixtureNode = fixtureControlVM.fixtureNode
      val fixtureLightJson = fixtureControlVM.fixtureLightJson!!
      val lightDeviceBean = fixtureControlVM.lightDeviceBean


      // Each branch builds a listener that stores the edited JSON through the matching view model
      // method, records the operation name and JSON, and calls sendQueueOrder. The listener is
      // then handed to that effect's binder.
      when (newEffectSymbol) {
          FxSymbolType.FadeIn.symbol -> {
              val onFxChangeListener: (FXRgbFadeInJson, Boolean) -> Unit = { jsonData: FXRgbFadeInJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxColorFadeIn(jsonData)
                  operateName = "FadeIn"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              // Registering a binder for FxParamInfo decides which binder draws the single
              // FxParamInfo item set at the end of this method.
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxColorFadeInBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.ColorFlow.symbol -> {
              val onFxChangeListener: (FXRgbFlowJson, Boolean) -> Unit = { jsonData: FXRgbFlowJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxColorFlow(jsonData)
                  operateName = "ColorFlow"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxColorFlowBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.ColorChase.symbol -> {
              val onFxChangeListener: (FXRgbChaseJson, Boolean) -> Unit = { jsonData: FXRgbChaseJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxColorChase(jsonData)
                  operateName = "ColorChase"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxColorChaseBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.ColorCycle.symbol -> {
              val onFxChangeListener: (FXRgbCycleJson, Boolean) -> Unit =  { jsonData, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxColorCycle(jsonData)
                  operateName = "ColorCycle"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxColorCycleBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.LaserLights.symbol -> {
              val onFxChangeListener: (FXPartyJson, Boolean) -> Unit = { jsonData: FXPartyJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxLaserLightParty(jsonData)
                  operateName = "LaserLights"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxLaserLightBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.FlashLights.symbol -> {
              // The trigger effects take a third argument, the play state. It is stored in
              // fxPlayState before sending, so remote help receives the auto or hand choice.
              val onFxChangeListener: (FXFlashJson, Boolean, FxPlayState) -> Unit = { jsonData: FXFlashJson,isTouchEnd: Boolean, fxState  ->
                  fixtureControlVM.changeFxFlashLight(jsonData)
                  fxPlayState = fxState
                  operateName = "FlashLights"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              // The binder calls this to attach the shared autoOrHand view to the current JSON.
              // Tapping a trigger icon writes the trigger into the JSON and sends immediately,
              // with touch end set to true.
              val bindFlashAutoOrHand: (FXFlashJson) -> Unit = { jsonData: FXFlashJson ->
                  vBind.autoOrHand.setActionListener(object : AutoOrHandFxView.ActionListener {
                      override fun onClickIconEvent(trigger: Int, state: FxPlayState) {
                          jsonData.trigger = trigger
                          onFxChangeListener(jsonData, true, state)
                      }
                  })
                  vBind.autoOrHand.updateAnimSourceType(AutoOrHandFxView.JsonAnimType.Flash)
                  vBind.autoOrHand.changeSelectItem(jsonData.trigger)
              }
              // Slider edits reuse the play state currently shown on the autoOrHand view, so
              // moving a slider keeps the chosen auto or hand mode.
              val flashSeekListener: (FXFlashJson, Boolean) -> Unit = { jsonData: FXFlashJson, isTouchEnd: Boolean ->
                  onFxChangeListener(jsonData, isTouchEnd, vBind.autoOrHand.curPlayState)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxFlashLightBinder(childFragmentManager, bindFlashAutoOrHand, flashSeekListener))
              // 规范整理数据：如果本地色温越界就限制到有效范围内
              if (isSupportTemp) {
                  // A stored temperature outside the device range is clamped and saved back to the
                  // database. For example, with a range of 27 to 65, a stored value of 70 becomes
                  // 65. A value already inside the range causes no write.
                  val itemJson = fixtureLightJson.flashJson!!
                  val newTemp = itemJson.temp.coerceIn(minTemp, maxTemp)
                  if (itemJson.temp != newTemp) {
                      fixtureLightJson.flashJson!!.temp = newTemp
                      fixtureLightJson.syncFixtureLightJson2DataBase()
                  }
              }
          }
          FxSymbolType.Lightning.symbol -> {
              val onFxChangeListener: (FXLightingJson, Boolean, FxPlayState) -> Unit =  { jsonData: FXLightingJson, isTouchEnd: Boolean, fxState ->
                  fixtureControlVM.changeFxLightning(jsonData)
                  fxPlayState = fxState
                  operateName = "Lightning"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              // 根据触发方式显示或隐藏频率滑杆
              val seekBarFreqShowHide: (CommonSlideControlView, Int) -> Unit = { seekbarFreq: CommonSlideControlView, trigger: Int ->
                  if (trigger == 0) {
                      seekbarFreq.visible()
                  } else {
                      seekbarFreq.gone()
                  }
              }
              val bindLightningAutoOrHand: (FXLightingJson, CommonSlideControlView) -> Unit = { jsonData, seekbarFreq ->
                  vBind.autoOrHand.setActionListener(object : AutoOrHandFxView.ActionListener {
                      override fun onClickIconEvent(trigger: Int, state: FxPlayState) {
                          jsonData.trigger = trigger
                          seekBarFreqShowHide(seekbarFreq, trigger)
                          onFxChangeListener(jsonData, true, state)
                      }
                  })
                  vBind.autoOrHand.updateAnimSourceType(AutoOrHandFxView.JsonAnimType.Lightning)
                  vBind.autoOrHand.changeSelectItem(jsonData.trigger)
                  seekBarFreqShowHide(seekbarFreq, jsonData.trigger)
              }
              val lightningSeekListener: (FXLightingJson, Boolean) -> Unit = { jsonData: FXLightingJson, isTouchEnd: Boolean ->
                  onFxChangeListener(jsonData, isTouchEnd, vBind.autoOrHand.curPlayState)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxLightningBinder(childFragmentManager, bindLightningAutoOrHand, lightningSeekListener))
              // 规范整理数据：如果本地色温越界就限制到有效范围内
              if (isSupportTemp) {
                  // This is the same clamp as for the other effects, except that the lightning
                  // JSON keeps its value in temperature rather than temp.
                  val itemJson = fixtureLightJson.lightingJson!!
                  val newTemp = itemJson.temperature.coerceIn(minTemp, maxTemp)
                  if (itemJson.temperature != newTemp) {
                      fixtureLightJson.lightingJson!!.temperature = newTemp
                      fixtureLightJson.syncFixtureLightJson2DataBase()
                  }
              }
          }
          FxSymbolType.Cloudy.symbol -> {
              val onFxChangeListener: (FXCloudyJson, Boolean) -> Unit = { jsonData: FXCloudyJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxCloudy(jsonData)
                  operateName = "Cloudy"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxCloudyBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.BrokenBulb.symbol -> {
              val onFxChangeListener: (FXBrokenBulbJson, Boolean) -> Unit = { jsonData: FXBrokenBulbJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxBrokenBulb(jsonData)
                  operateName = "BrokenBulb"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxBrokenBulbBinder(childFragmentManager, onFxChangeListener))
              // 规范整理数据：如果本地色温越界就限制到有效范围内
              if (isSupportTemp) {
                  val itemJson = fixtureLightJson.brokenBulbJson!!
                  val newTemp = itemJson.temp.coerceIn(minTemp, maxTemp)
                  if (itemJson.temp != newTemp) {
                      fixtureLightJson.brokenBulbJson!!.temp = newTemp
                      fixtureLightJson.syncFixtureLightJson2DataBase()
                  }
              }
          }
          FxSymbolType.TV.symbol -> {
              val onFxChangeListener: (FXTelevisionJson, Boolean) -> Unit = { jsonData: FXTelevisionJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxTV(jsonData)
                  operateName = "TV"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxTVBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.Candle.symbol -> {
              val onFxChangeListener: (FXCandleJson, Boolean) -> Unit = { jsonData: FXCandleJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxCandle(jsonData)
                  operateName = "Candle"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxCandleBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.Fire.symbol -> {
              val onFxChangeListener: (FXFireJson, Boolean) -> Unit = { jsonData: FXFireJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxFire(jsonData)
                  operateName = "Fire"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxFireBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.Firework.symbol -> {
              val onFxChangeListener: (FXFireworksJson, Boolean) -> Unit = { jsonData: FXFireworksJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxFirework(jsonData)
                  operateName = "Firework"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxFireworksBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.StormLight.symbol -> {
              // StormLight edits FXBombJson and uses the Bomb animation on the autoOrHand view.
              // Otherwise it works like the Flash branch.
              val onFxChangeListener: (FXBombJson, Boolean, FxPlayState) -> Unit = { jsonData: FXBombJson, isTouchEnd: Boolean, fxState ->
                  fixtureControlVM.changeFxStormLight(jsonData)
                  fxPlayState = fxState
                  operateName = "StormLight"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              val bindStormAutoOrHand: (FXBombJson) -> Unit = { jsonData: FXBombJson ->
                  vBind.autoOrHand.setActionListener(object : AutoOrHandFxView.ActionListener {
                      override fun onClickIconEvent(trigger: Int, state: FxPlayState) {
                          jsonData.trigger = trigger
                          onFxChangeListener(jsonData, true, state)
                      }
                  })
                  vBind.autoOrHand.updateAnimSourceType(AutoOrHandFxView.JsonAnimType.Bomb)
                  vBind.autoOrHand.changeSelectItem(jsonData.trigger)
              }
              val stormSeekListener: (FXBombJson, Boolean) -> Unit = { jsonData: FXBombJson, isTouchEnd: Boolean ->
                  onFxChangeListener(jsonData, isTouchEnd, vBind.autoOrHand.curPlayState)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxStormLightBinder(childFragmentManager, bindStormAutoOrHand, stormSeekListener))
              // 规范整理数据：如果本地色温越界就限制到有效范围内
              if (isSupportTemp) {
                  val itemJson = fixtureLightJson.bombJson!!
                  val newTemp = itemJson.temp.coerceIn(minTemp, maxTemp)
                  if (itemJson.temp != newTemp) {
                      fixtureLightJson.bombJson!!.temp = newTemp
                      fixtureLightJson.syncFixtureLightJson2DataBase()
                  }
              }
          }
          FxSymbolType.Welding.symbol -> {
              val onFxChangeListener: (FXWeldJson, Boolean) -> Unit = { jsonData: FXWeldJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxWelding(jsonData)
                  operateName = "Welding"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxWeldingBinder(childFragmentManager, onFxChangeListener))
              // 规范整理数据：如果本地色温越界就限制到有效范围内
              if (isSupportTemp) {
                  val itemJson = fixtureLightJson.weldJson!!
                  val newTemp = itemJson.temp.coerceIn(minTemp, maxTemp)
                  if (itemJson.temp != newTemp) {
                      fixtureLightJson.weldJson!!.temp = newTemp
                      fixtureLightJson.syncFixtureLightJson2DataBase()
                  }
              }
          }
          FxSymbolType.PoliceCar.symbol -> {
              val onFxChangeListener: (FXPatrolWagonJson, Boolean) -> Unit = { jsonData: FXPatrolWagonJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxPoliceCar(jsonData)
                  operateName = "PoliceCar"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxPoliceCarBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.SOS.symbol -> {
              val onFxChangeListener: (FXSosJson, Boolean) -> Unit = { jsonData: FXSosJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxSos(jsonData)
                  operateName = "SOS"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxSosBinder(childFragmentManager, onFxChangeListener))
              // 规范整理数据：如果本地色温越界就限制到有效范围内
              if (isSupportTemp) {
                  val itemJson = fixtureLightJson.sosJson!!
                  val newTemp = itemJson.temp.coerceIn(minTemp, maxTemp)
                  if (itemJson.temp != newTemp) {
                      fixtureLightJson.sosJson!!.temp = newTemp
                      fixtureLightJson.syncFixtureLightJson2DataBase()
                  }
              }
          }
          FxSymbolType.Music.symbol -> {
              val onFxChangeListener: (FXMusicJson, Boolean) -> Unit = { jsonData: FXMusicJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxMusic(jsonData)
                  operateName = "Music"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxMusicBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.PixelCandle.symbol -> {
              val onFxChangeListener: (FXPixelCandleJson, Boolean) -> Unit = { jsonData: FXPixelCandleJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxPixelCandle(jsonData)
                  operateName = "PixelCandle"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxPixelCandleBinder(childFragmentManager, onFxChangeListener))
          }
          FxSymbolType.PixelFire.symbol -> {
              val onFxChangeListener: (FXPixelFireJson, Boolean) -> Unit = { jsonData: FXPixelFireJson, isTouchEnd: Boolean ->
                  fixtureControlVM.changeFxPixelFire(jsonData)
                  operateName = "PixelFire"
                  operateJson = jsonData.toJson()
                  sendQueueOrder(fxPlayState, isTouchEnd, operateName, operateJson)
              }
              fxControlAdapter.addItemBinder(FxParamInfo::class.java, FxPixelFireBinder(childFragmentManager, onFxChangeListener))
          }
          else -> {
              logD(TAG, "没有这个特效项,本页面无效，或可崩溃（基本上不可能有这个else,加上便于调试）")
              // The early return skips the visibility changes and leaves the previous adapter list
              // in place. The caller receives (Auto, "", "").
              return Triple(fxPlayState, operateName, operateJson) // 略过下面的函数
          }
      }
      // The autoOrHand view appears only for the three trigger effects. In phone diagram landscape
      // mode the icon list is hidden while it shows and made visible again for every other effect.
      if (newEffectSymbol == FxSymbolType.FlashLights.symbol ||
          newEffectSymbol == FxSymbolType.Lightning.symbol ||
          newEffectSymbol == FxSymbolType.StormLight.symbol) {
          vBind.autoOrHand.visible()
          if (isPhoneDiagramLand()) {
              vBind.rvSmallFxList.gone()
          }
      } else {
          vBind.autoOrHand.gone()
          if (isPhoneDiagramLand()) {
              vBind.rvSmallFxList.visible()
          }
      }
      // The layout manager is set on every call. Nested scrolling is turned off so the panel
      // scrolls together with its parent instead of on its own.
      vBind.rvFxControlList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      vBind.rvFxControlList.isNestedScrollingEnabled = false
      vBind.rvFxControlList.adapter = fxControlAdapter

      // The flag is true only when luminance is exactly 100.
      val isMaxBrightness = (lightDeviceBean.luminance == 100)
      val isSupportGM = lightDeviceBean.isSupportGM
      // The list always holds one item, built from the view model's current node, fixture JSON and
      // device bean. Replacing it makes the newly registered binder draw the panel.
      val list = mutableListOf(FxParamInfo(fixtureNode, fixtureLightJson, lightDeviceBean, isMaxBrightness, isSupportGM))
      fxControlAdapter.setList(list)
      return Triple(fxPlayState, operateName, operateJson)
   }

    /**
     * Called for every parameter change and every effect switch. isTouchEnd separates intermediate
     * drags from final values, and only final values reach event tracking.
     */
    private fun sendQueueOrder(
        fxPlayState: FxPlayState,
        isTouchEnd: Boolean,
        operateName: String = "",
        operateJson: String = ""
    ) {
        // The order is queued through the view model with type 9 and the touch end flag. How the
        // queue handles intermediate values is up to FixtureControlViewModel.
        fixtureControlVM.sendQueueAddData(9, isTouchEnd)
        // Remote help is told about the play state only when it is supported and the fixture's
        // isSwitch() is true. Any state other than Hand is sent as true, which includes the Auto
        // that non-trigger effects always pass.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            if (fixtureControlVM.isSwitch()) {
                OperateOrderApi.onRemoteSingleFxSwitch(fixtureControlVM.meshAddress, fxPlayState != FxPlayState.Hand)
            }
        }
        // This skips tracking when no name or JSON is set, for example for the (Auto, "", "")
        // triple passed after an effect switch.
        if (operateName.isNotBlank() && operateJson.isNotBlank()) {
            onEventTrackingMode(operateName, operateJson, isTouchEnd)
        }
    }

    private fun onEventTrackingMode(operateName: String, operateJson: String, isTouchEnd: Boolean) {
        // Only final values are recorded, so a slider drag produces at most one tracking event,
        // when the touch ends.
        if (!isTouchEnd) return
        val deviceName = fixtureControlVM.curFixtureName
        // Each event is recorded as a successful "Fx" "Adjust" with the effect name as the
        // operation and the JSON as its value. It is keyed by the fixture's mesh address in the
        // shared view model.
        val eventLightControl = EventLightControl(deviceName, null, "Fx", operateJson, "Adjust", operateName, "Success")
        sharedDataVM.putEventTrackingLightControl(fixtureControlVM.meshAddress, EventTrackingManager.EventLightControlType.Fx, eventLightControl)
    }

    companion object {
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"
        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?) = FxModeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
            }
        }
    }
}
