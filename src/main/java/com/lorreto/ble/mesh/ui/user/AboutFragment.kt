/*
 * Shows the About screen: a title bar with back navigation and a three-row list for sharing the
 * app, the user agreement and the privacy policy. initEventAndData builds the rows, submits them
 * to UserCommonSettingAdapter and handles clicks by each item's dataType. Sharing opens a bottom
 * dialog whose buttons check that the target app is installed and then call a per-platform helper.
 * Each helper looks up a ShareSDK platform and passes it, with the shared title and text strings,
 * to UserViewModel.shareApp.
 */
package com.lorreto.ble.mesh.ui.user

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.databinding.FragmentAboutBinding
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.util.CommonUtil
import com.lorreto.ble.mesh.util2.FuncUtil

class AboutFragment : BaseVBFragment<FragmentAboutBinding>() {

    /**
     * Scoped to the host activity, so this fragment uses the same UserViewModel instance as other
     * fragments of that activity.
     */
    private val userVM: UserViewModel by activityViewModels()


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentAboutBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        vBind.run {
            commonTitle.tvTitle.text = getString(R.string.user_about)
            commonTitle.tvPressBack.setOnClickListener {

                // popBackStack returns false when there is nothing to pop, for example when this
                // screen is the first destination; the activity is then finished so the back
                // button still leaves the screen.
                val popSuc = findNavController().popBackStack()
                if (!popSuc) {
                    activity?.finish()
                }

            }

            val adapter = UserCommonSettingAdapter()

            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter

            // Each row gets HEAD, MIDDLE or TAIL by its place in the list, so keep these in step
            // if rows are added or reordered; the payload is Unit because these rows show no
            // state.
            val list = ArrayList<UserCommonSettingItemBean>()

            tvIcp.gone()

            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.ShareApp,
                    Unit,
                    UserCommonSettingItemBean.ItemPosition.HEAD.value
                )
            )



            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.UserAgreement,
                    Unit,
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )

            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.UserPrivacy,
                    Unit,
                    UserCommonSettingItemBean.ItemPosition.TAIL.value
                )
            )


            adapter.submitList(list)

            // The clicked row is read from the adapter's current items by position and cast; every
            // row submitted above is a UserCommonSettingItemBean. Data types without a branch are
            // ignored.
            adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = baseQuickAdapter.items[position] as UserCommonSettingItemBean

                when (item.dataType) {

                    UserCommonSettingItemBean.DataType.ShareApp -> {

                        shareApp()

                    }

                    UserCommonSettingItemBean.DataType.UserAgreement -> {
                        //用户协议
                        FuncUtil.startUserAgreementWeb(requireContext())
                    }

                    UserCommonSettingItemBean.DataType.UserPrivacy -> {
                        //隐私政策
                        FuncUtil.startUserPrivacyWeb(requireContext())
                    }

                    else -> {
                    }
                }
            }

            tvIcp.setOnClickListener {

                gotoICPWeb()
            }
        }
    }


    private fun shareApp() {

        // The click handlers below are wired after show(), on views looked up from the dialog's
        // content layout.
        val dialog = AlertDialog.Builder(requireContext())
            .setContentView(R.layout.dialog_share)
            .fromBottom(true)
            .fullWidth()
            .show()

        // Install state is read once when the dialog opens, so an app installed while the dialog
        // is showing stays inert until the dialog is reopened.
        val isInstallQQ = CommonUtil.isQQClientAvailable(requireContext())
        val isInstallWeChat = CommonUtil.isWeixinAvilible(requireContext())


        dialog.findViewById<LinearLayout>(R.id.ly_share_wechat).setOnClickListener {

            // A tap for an app that is not installed does nothing. A tap that does share also
            // leaves the dialog open; only Cancel dismisses it.
            if (!isInstallWeChat) return@setOnClickListener

            shareAppToWeChat()
        }

        dialog.findViewById<LinearLayout>(R.id.ly_share_wechat_moments).setOnClickListener {

            if (!isInstallWeChat) return@setOnClickListener

            shareAppToWeChatMoments()
        }

        dialog.findViewById<LinearLayout>(R.id.ly_share_qq).setOnClickListener {

            if (!isInstallQQ) return@setOnClickListener

            shareAppToQQ()
        }


        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }

    }


    //Facebook
    private fun shareAppToFacebook() {

        val platName = ShareSDK.getPlatform(Facebook.NAME)
        val title = getString(R.string.share_app_title)
        val text = getString(R.string.share_app_text)


        userVM.shareApp(platName, title, text)

    }

    //QQ
    private fun shareAppToQQ() {

        // The share helpers differ only in the ShareSDK platform name they look up; title and text
        // always come from the same two string resources.
        val platName = ShareSDK.getPlatform(QQ.NAME)
        val title = getString(R.string.share_app_title)
        val text = getString(R.string.share_app_text)

        userVM.shareApp(platName, title, text)

    }


    //WeChat
    private fun shareAppToWeChat() {

        val platName = ShareSDK.getPlatform(Wechat.NAME)
        val title = getString(R.string.share_app_title)
        val text = getString(R.string.share_app_text)


        userVM.shareApp(platName, title, text)

    }

    //WeChat Moments
    private fun shareAppToWeChatMoments() {

        val platName = ShareSDK.getPlatform(WechatMoments.NAME)
        val title = getString(R.string.share_app_title)
        val text = getString(R.string.share_app_text)

        userVM.shareApp(platName, title, text)

    }


    private fun gotoICPWeb() {

        // ACTION_VIEW lets the system pick an app, usually a browser, for the fixed address;
        // startActivity throws ActivityNotFoundException if no installed app can handle it.
        val uri = Uri.parse("https://beian.miit.gov.cn/")
        val iICP = Intent(Intent.ACTION_VIEW, uri)
        startActivity(iICP)
    }

}
