/*
 * Shows a black strip with a horizontal ViewPager2 that holds two fixed pages: index 0 has the
 * light switch, add-device and hand-over buttons, and index 1 has the scene list with back and add
 * buttons. The outer adapter holds one private model per page. A state change updates that model's
 * flag and then calls notifyItemChanged with a payload, so the binder only redraws icons. Scenes
 * live in a separate adapter that page 1 attaches to its inner RecyclerView, and the highlighted
 * scene is tracked in lastSelectPosition together with each model's isUseSelect flag. Swipes and
 * clicks all go to the one optional listener.
 */
package com.lorreto.ble.mesh.ui.scene_preset.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewProjectBottomNormalBinding
import com.lorreto.ble.mesh.databinding.ViewProjectBottomScenePresetBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.scene_preset.SmallScenePresetAdapter
import com.lorreto.ble.mesh.ui.scene_preset.model.ScenePresetModel
import com.lorreto.ble.mesh.util2.SystemUtil
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration

/**
 * 可左右切换的两个页面：正常模式和场景模式
 *
 * 场景模式 1、添加场景  2、返回正常模式   3、场景列表
 */
class HandOverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts empty because null is passed in. The init block fills it with exactly two items, and
     * the two position fields below depend on that order.
     */
    private val mHandOverAdapter: BaseBinderAdapter by lazy { BaseBinderAdapter(null) }
    /**
     * Created once and reattached on every full bind of page 1, so the scene data outlives page
     * rebinds.
     */
    private val sceneAdapter: SmallScenePresetAdapter by lazy { SmallScenePresetAdapter() }
    /**
     * These indexes must match the order of the list built in init: normal first, scene preset
     * second.
     */
    private val scenePresetPosition = 1
    private val normalPosition = 0
    /**
     * Index of the highlighted scene, or null. It can point past the end after a new list is set,
     * so every use checks it with inRange first.
     */
    private var lastSelectPosition: Int? = null
    /**
     * While this is null, every callback below is skipped through the safe call.
     */
    private var listener: HandOverViewIconListener? = null

    private lateinit var viewPager: ViewPager2

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        viewPager = ViewPager2(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            addItemDecoration(
                SpaceItemDecoration(
                    5, true
                )
            )
            adapter = mHandOverAdapter
            mHandOverAdapter.addItemBinder(HandNormalModel::class.java, HandNormalBinder())
            mHandOverAdapter.addItemBinder(HandScenePresetModel::class.java, HandScenePresetBinder())
            // Only clicks on views with these ids reach the child click listener below, on either
            // page.
            mHandOverAdapter.addChildClickViewIds(
                R.id.ly_hand_over,
                R.id.ly_scene_back,
                R.id.ly_light_check,
                R.id.ly_add_device,
                R.id.ly_add_scene_preset,
                R.id.ly_add_scene_preset_small
            )
        }
        addView(viewPager)
        // 默认Normal
        val mList = mutableListOf<Any>()
        // The switch icon starts checked and the small add icon starts hidden until
        // onSceneSizeChangeUI runs.
        mList.add(HandNormalModel(true))
        mList.add(HandScenePresetModel(false))
        mHandOverAdapter.setList(mList)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reports true for page 0 and false for page 1. This also fires when the page is
                // changed in code at the hand-over and back clicks.
                listener?.onViewHandOver(position == normalPosition)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 0 ~ 0.999999 0.999999 ~ 0
                val slideOffset = positionOffset
                // position == 0 (Normal) 0 ~ 0.999999
                // position == 1 (Scene Preset) 0.999999 ~ 0
                listener?.onViewHandSlide(position == normalPosition, slideOffset)
            }
        })
        mHandOverAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ly_light_check -> {
                    // Only reports the tap. The icon changes only when the caller later calls
                    // setSwitchIcon.
                    listener?.onSwitch()
                }

                R.id.ly_add_scene_preset, R.id.ly_add_scene_preset_small -> {
                    // The large empty-state button and the small button both go here and pass the
                    // number of scenes at click time.
                    listener?.onAddScenePreset(sceneAdapter.data.size)
                }

                R.id.ly_add_device -> {
                    listener?.onAddDevice()
                }

                R.id.ly_hand_over -> {
                    viewPager.currentItem = scenePresetPosition
                }

                R.id.ly_scene_back -> {
                    viewPager.currentItem = normalPosition
                }
            }
        }
        sceneAdapter.setOnItemClickListener { adapter, view, position ->
            selectSceneIndexUI(position)
            listener?.onSceneIconClick(sceneAdapter.data[position], position)
        }
        sceneAdapter.setOnItemLongClickListener { adapter, view, position ->
            SystemUtil.vibrate(200)
            listener?.onOpenEditModeCheckCurrent(position)
            // Returning true consumes the long press, so the normal item click does not also fire.
            true
        }
    }

    /**
     * Marks the preselected model before handing the list to the adapter. A null or out-of-range
     * index, such as 3 for a list of 3, marks nothing and keeps the old lastSelectPosition. Flags
     * already set on the list's models are left as they are.
     */
    fun setSceneList(sceneList: MutableList<ScenePresetModel>, lastSelectUseIndex: Int? = null) {
        if (null != lastSelectUseIndex && lastSelectUseIndex in 0..<sceneList.size) {
            lastSelectPosition = lastSelectUseIndex
            sceneList[lastSelectUseIndex].isUseSelect = true
        }
        sceneAdapter.setList(sceneList)
        onSceneSizeChangeUI()
    }

    private fun inRange(position: Int): Boolean {
        return position in 0..<sceneAdapter.data.size
    }

    /**
     * Ignores indexes out of range. It clears the old highlight only if that index is still valid.
     * Selecting the current index again clears it and then sets it again.
     */
    fun selectSceneIndexUI(selectUseIndex: Int) {
        if (inRange(selectUseIndex)) {
            lastSelectPosition?.let {
                if (inRange(it)) {
                    sceneAdapter.data[it].isUseSelect = false
                    sceneAdapter.notifyItemChanged(it)
                }
            }
            lastSelectPosition = selectUseIndex
            sceneAdapter.data[selectUseIndex].isUseSelect = true
            sceneAdapter.notifyItemChanged(selectUseIndex)
        }
    }

    fun getSceneListSize() = sceneAdapter.data.size

    /**
     * Reflects the last settled page, so it does not change part way through a drag.
     */
    fun isNormalStyle() = viewPager.currentItem == normalPosition

    private fun onSceneSizeChangeUI() {
        // The size guard and type check make this a no-op if the outer list does not have the
        // expected shape. The payload makes the binder redraw icons only, without attaching the
        // adapter again.
        if (mHandOverAdapter.data.size > scenePresetPosition) {
            mHandOverAdapter.data[scenePresetPosition].run {
                if (this is HandScenePresetModel) {
                    // True when at least one scene exists.
                    this.isShowSmallScenePresetAddIcon = sceneAdapter.data.size > 0
                    mHandOverAdapter.notifyItemChanged(scenePresetPosition, "payload")
                }
            }
        }
    }

    fun setSwitchIcon(isSwitch: Boolean) {
        // Same pattern as onSceneSizeChangeUI, but for the switch icon on page 0.
        if (mHandOverAdapter.data.size > normalPosition) {
            mHandOverAdapter.data[normalPosition].run {
                if (this is HandNormalModel) {
                    this.isLightSwitch = isSwitch
                    mHandOverAdapter.notifyItemChanged(normalPosition, "payload")
                }
            }
        }
    }

    interface HandOverViewIconListener {
        /**
         * 是否向右滑动到scene preset页面
         *
         * isNormalStyle = true  ---> position == 0
         *
         * isNormalStyle = false ---> position == 1
         */
        fun onViewHandOver(isNormalStyle: Boolean)

        /**
         * 动态监听滑动到出Scene Preset的页面的位置偏移量
         *
         * slideOffset = 0 ~ 0.9999999  ---> position == 0
         *
         * slideOffset = 0.99999 ~ 0 ---> position == 1
         */
        fun onViewHandSlide(isNormalStyle: Boolean, slideOffset: Float)
        fun onSwitch()

        fun onAddDevice()
        fun onAddScenePreset(haveSize: Int)

        /**
         * @param selectedSceneIndex 当前操作的场景index
         */
        fun onSceneIconClick(sceneModel: ScenePresetModel, selectedSceneIndex: Int)

        /**
         * 长按场景图标触发此方法
         * @param checkEditPosition 长按的场景index
         */
        fun onOpenEditModeCheckCurrent(checkEditPosition: Int)

    }

    fun setOnHandOverViewIconListener(listener: HandOverViewIconListener) {
        this.listener = listener
    }

    /**
     * Draws page 0. The icon depends only on isLightSwitch.
     */
    private inner class HandNormalBinder :
        QuickViewBindingItemBinder<HandNormalModel, ViewProjectBottomNormalBinding>() {
        override fun convert(
            holder: BinderVBHolder<ViewProjectBottomNormalBinding>, data: HandNormalModel
        ) {
            onSwitchLight(holder, data)
        }

        override fun convert(
            holder: BinderVBHolder<ViewProjectBottomNormalBinding>,
            data: HandNormalModel,
            payloads: List<Any>
        ) {
            super.convert(holder, data, payloads)
            // Any non-empty payload list, such as the "payload" string from setSwitchIcon, only
            // redraws the switch icon.
            if (payloads.isNotEmpty()) {
                onSwitchLight(holder, data)
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
        ): ViewProjectBottomNormalBinding {
            return ViewProjectBottomNormalBinding.inflate(layoutInflater, parent, false)
        }

        private fun onSwitchLight(
            holder: BinderVBHolder<ViewProjectBottomNormalBinding>, data: HandNormalModel
        ) {
            if (data.isLightSwitch) {
                holder.viewBinding.ivLighton.setImageResource(R.mipmap.light_checked)
            } else {
                holder.viewBinding.ivLighton.setImageResource(R.mipmap.light_not_check)
            }
        }
    }

    private inner class HandScenePresetBinder :
        QuickViewBindingItemBinder<HandScenePresetModel, ViewProjectBottomScenePresetBinding>() {
        override fun convert(
            holder: BinderVBHolder<ViewProjectBottomScenePresetBinding>, data: HandScenePresetModel
        ) {
            // Each full bind sets a new horizontal layout manager and attaches the shared
            // sceneAdapter.
            holder.viewBinding.rvScenePreset.setHasFixedSize(true)
            holder.viewBinding.rvScenePreset.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.viewBinding.rvScenePreset.adapter = sceneAdapter
            onIconChange(holder, data)
        }

        override fun convert(
            holder: BinderVBHolder<ViewProjectBottomScenePresetBinding>,
            data: HandScenePresetModel,
            payloads: List<Any>
        ) {
            super.convert(holder, data, payloads)
            // The payload sent by onSceneSizeChangeUI only toggles between the empty state and the
            // list.
            if (payloads.isNotEmpty()) {
                onIconChange(holder, data)
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
        ): ViewProjectBottomScenePresetBinding {
            return ViewProjectBottomScenePresetBinding.inflate(layoutInflater, parent, false)
        }

        private fun onIconChange(
            holder: BinderVBHolder<ViewProjectBottomScenePresetBinding>, data: HandScenePresetModel
        ) {
            // The large add button shows only when there are no scenes and the flag is false. For
            // example, with 0 scenes the list is hidden, and with 2 scenes the list shows and the
            // large button is gone.
            if (sceneAdapter.itemCount <= 0 && !data.isShowSmallScenePresetAddIcon) {
                holder.viewBinding.llDataScenePresetParent.gone()
                holder.viewBinding.lyAddScenePreset.visible()
            } else {
                holder.viewBinding.llDataScenePresetParent.visible()
                holder.viewBinding.lyAddScenePreset.gone()
            }
        }
    }


    /**
     * Mutable so the outer view can flip the flag in place before calling notifyItemChanged.
     */
    private data class HandNormalModel(
        var isLightSwitch: Boolean = true
    )

    private data class HandScenePresetModel(
        var isShowSmallScenePresetAddIcon: Boolean = false
    )
}
