/*
 * Shows an about screen with the installed app version and offers an upgrade prompt based on a
 * server version check. Each resume asks the activity-scoped view model for the latest version and
 * resets its version click count. The observer turns the reply into an upgrade flag. The
 * check-version button reads that flag to open a download-page dialog or show a toast.
 */
package com.lorreto.ble.mesh.ui.user.pad

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.databinding.FragmentPadAboutBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 关于界面
 **/
class PadAboutFragment : BaseVBFragment<FragmentPadAboutBinding>(){

    /**
     * Scoped to the host activity, so the version LiveData and click count are shared with other
     * fragments of that activity.
     */
    private val userVM: UserViewModel by activityViewModels()

    //版本是否可升级
    private var isAppUpgrade = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPadAboutBinding.inflate(inflater,container,false)

    override fun initEventAndData() {
        vBind.tvIcp.visibility = View.GONE
        vBind.tvAppVersion.text = getString(R.string.pad_light_word8) +
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

        vBind.tvIcp.setOnClickListener {
            gotoICPWeb()
        }
        vBind.sbCheckVersion.setOnClickListener {
            gotoUpgrade()
            // Runs on every tap regardless of the upgrade result; the toast appears only if the
            // view model invokes the callback.
            userVM.checkReDownLoadCountryJsonFile{
                toast(getString(R.string.word_re_download_area_code))
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        userVM.getAppVersionLiveData.observe(viewLifecycleOwner) {
            if (it.status) {
                // Example: server versioncode 12 against installed 10 sets the flag true. A failed
                // reply leaves the previous value, which is false before the first success.
                isAppUpgrade = it.data.versioncode > ToolUtil.getInstance().getVersionCode(requireContext())
            }
        }
    }


    override fun onResume() {
        super.onResume()
        userVM.getAppVersion()
        userVM.resetVersionClickCount()
    }

    /**
     * 跳转到备案网页
     */
    private fun gotoICPWeb() {
        val uri = Uri.parse("https://beian.miit.gov.cn/")
        startActivity(Intent(Intent.ACTION_VIEW,uri))
    }

    private fun gotoUpgrade() {
        if (isAppUpgrade) {
            CommonOptionHintDialog(childFragmentManager).setTitle(getString(R.string.flash_word48))
                    .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                        override fun onRightIcon() {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse("https://www.vendor.example/version/meshLight/appVersion.html?appName=meshLight")
                            startActivity(intent)
                        }
                    }).show()
        } else {
            toast(getString(R.string.scene_word36))
        }
    }

    override fun onPause() {
        super.onPause()
    }

}
