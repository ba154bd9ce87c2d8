/*
 * Hosts the motion-control screen for one device. It copies the launch intent extras into
 * MotionViewModel, loads the device record from BoxMultiHelper, and adds a fragment chosen by
 * category into fl_content. A launch with a blank symbol, or with a category other than pitch axis
 * or soft light, closes the activity before any fragment is added.
 */
package com.lorreto.ble.mesh.ui.motion

import androidx.activity.viewModels
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityMotionBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.motion.pitch.PitchAxisFragment
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightFragment
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum

class MotionActivity : BaseActivity<ActivityMotionBinding>() {

    private val viewModel: MotionViewModel by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.activity_motion
    }

    override fun initEventAndData() {
    }

    override fun initView() {
        viewModel.isDemo = intent.getBooleanExtra("isDemo", false)
        viewModel.meshAddress = intent.getIntExtra("meshAddress", 0)
        viewModel.category = intent.getIntExtra("category", -1)
        viewModel.symbol = intent.getStringExtra("symbol") ?: ""
        if (viewModel.symbol.isBlank()) {
            logD("Fragment", "错误的symbol到MotionActivity页面，直接退出页面")
            finish()
            return
        }
        // The device record is loaded into the ViewModel before the fragment is created, so it is
        // already set when the fragment starts.
        viewModel.nodeBean = BoxMultiHelper.getDevice(viewModel.meshAddress)
        val boxName = intent.getStringExtra("deviceName")
        VBind.inTitle.tvHeadTitle.text = boxName
        VBind.inTitle.ivActivityBack.setOnClickListener {
            finish()
        }
        // Only the pitch-axis and soft-light categories get a fragment, each built from the
        // symbol; any other value yields null, and the check below finishes the activity.
        val fragment = when (viewModel.category) {
            DeviceCategoryEnum.PITCHAXIS.category -> {
                PitchAxisFragment.newInstance(viewModel.symbol)
            }

            DeviceCategoryEnum.SOFTLIGHT.category -> {
                SoftLightFragment.newInstance(viewModel.symbol)
            }

            else -> {
                null
            }
        }
        if (fragment == null) {
            logD("Fragment", "错误的category到MotionActivity页面，直接退出页面")
            finish()
            return
        }
        supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment!!).commit()
    }
}
