/*
 * Binds one FxParamInfo row to a view with two sliders that edit the cloudy effect settings held
 * in its fixtureLightJson. convert takes the row's cloudyJson object and attaches a listener to
 * each slider. Each listener writes the new progress into that same object and passes it to
 * onFxChange, together with whether the seek has ended. convert then sets both sliders from the
 * stored values, translating a stored speed of 0 to slider position 101.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxCloudyViewBinding
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

class FxCloudyBinder(
    private val fragmentManager: FragmentManager,
    private val onFxChange: (FXCloudyJson, Boolean) -> Unit
) :
    QuickViewBindingItemBinder<FxParamInfo, BinderFxCloudyViewBinding>() {

    override fun convert(
        holder: BinderVBHolder<BinderFxCloudyViewBinding>,
        data: FxParamInfo
    ) {
        // Non-null asserted, so a row whose cloudyJson is null throws here. The listeners below
        // capture this instance and change it in place, so the callback receives the same edited
        // object each time.
        val cloudyJson = data.fixtureLightJson.cloudyJson!!
        holder.viewBinding.seekbarLightRatio.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                cloudyJson.lightDark = progress
                // isSeekEnd is forwarded so the callback can tell values sent during a drag from
                // the final one.
                onFxChange(cloudyJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager {
                return fragmentManager
            }
        })
        // Progress 101 is shown as a text label and stands for speed 0
        holder.viewBinding.seekbarSpeed.setActionListener(object :
            CommonSlideControlView.SimpleActionListener() {

            override fun onCustomProgressShow(progress: Int): Pair<String?, Boolean> {
                return if (progress == 101) Pair(
                    context.getString(R.string.scene_word28),
                    false
                ) else Pair(
                    progress.toString(), true
                )
            }

            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // Example: dragging to 101 stores speed 0, while progress 40 is stored as 40.
                val speedProgress = if (progress == 101) {
                    0
                } else progress
                cloudyJson.speed = speedProgress
                onFxChange(cloudyJson, isSeekEnd)
            }

            override fun getFragmentManager(): FragmentManager {
                return fragmentManager
            }
        })
        holder.viewBinding.seekbarLightRatio.setProgress(cloudyJson.lightDark, false, true)
        // This reverses the mapping above: stored speed 0 puts the slider at 101, and stored speed
        // 25 puts it at 25.
        if (cloudyJson.speed == 0) {
            holder.viewBinding.seekbarSpeed.setProgress(101, false, true)
        } else {
            holder.viewBinding.seekbarSpeed.setProgress(cloudyJson.speed, false, true)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BinderFxCloudyViewBinding {
        // attachToParent is false because RecyclerView adds item views to the parent itself.
        return BinderFxCloudyViewBinding.inflate(layoutInflater, parent, false)
    }

}
