/*
 * Builds the account-security settings list from UserInfoUtil's current state: a password, phone
 * and email group, optional WeChat and QQ binding rows, and a log-off row. A row tap is dispatched
 * on its DataType. It either opens the account-info modify page with an ActionType, or starts a
 * bind, unbind or log-off request on the activity-scoped UserViewModel. Results come back through
 * LiveData observers, which toast and call loadData again on success. On tablets the modify page
 * opens as a PadUserModuleDialogFragment, whose view model also triggers a reload.
 */
package com.lorreto.ble.mesh.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.databinding.FragmentAccountSecurityBinding
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.login.AccountInfoModifyFragment
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogFragment
import com.lorreto.ble.mesh.ui.user.pad.PadUserModuleDialogViewModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.CommonUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.phoneDesensitization

/**
 * Shows the account-security options and reacts to the outcome of the requests it starts.
 */
class AccountSecurityFragment : BaseVBFragment<FragmentAccountSecurityBinding>() {

    /**
     * Assigned in initEventAndData; loadData submits to it, so calling loadData before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UserCommonSettingAdapter

    /**
     * activityViewModels scopes both view models to the host activity, so other fragments of the
     * same activity share these instances and their LiveData.
     */
    private val userVM by activityViewModels<UserViewModel>()
    private val padUserModuleDialogVM by activityViewModels<PadUserModuleDialogViewModel>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAccountSecurityBinding.inflate(inflater)

    override fun initEventAndData() {
        // On tablets the shared title bar is hidden and only side margins are set; on phones the
        // title shows and its back button pops the navigation stack.
        if (MineApp.isTablet) {
            vBind.commonTitle.root.gone()
            // The cast requires the RecyclerView to sit directly in a ConstraintLayout;
            // reassigning layoutParams makes the new margins take effect.
            vBind.rv.layoutParams =
                (vBind.rv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = resources.getDimension(R.dimen.size_p20).toInt()
                    rightMargin = resources.getDimension(R.dimen.size_p30).toInt()
                }
        } else {
            vBind.commonTitle.tvTitle.text = getString(R.string.user_operater)
            vBind.commonTitle.tvPressBack.setOnClickListener { findNavController().popBackStack() }
            vBind.rv.layoutParams = (vBind.rv.layoutParams as ConstraintLayout.LayoutParams).apply {
                val margin = resources.getDimension(R.dimen.sizes16).toInt()
                topMargin = margin
                leftMargin = margin
                rightMargin = margin
            }
        }

        adapter = UserCommonSettingAdapter()
        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        vBind.rv.adapter = adapter

        loadData()

        // Every item is cast to UserCommonSettingItemBean, which holds because loadData submits
        // only that type; Section rows fall to the empty else branch.
        adapter.setOnItemClickListener { a, _, position ->
            when ((a.items[position] as UserCommonSettingItemBean).dataType) {
                UserCommonSettingItemBean.DataType.SetPassword -> {
                    // While UserInfoUtil reports a default password, the same row opens password
                    // setting instead of password change.
                    if (UserInfoUtil.isDefaultPassword()) showAccountInfoModifyFragment(AccountInfoModifyFragment.ActionType.SETTING_PASSWORD)
                    else showAccountInfoModifyFragment(AccountInfoModifyFragment.ActionType.CHANGE_PASSWORD)
                }
                UserCommonSettingItemBean.DataType.BindPhone -> showAccountInfoModifyFragment(AccountInfoModifyFragment.ActionType.BIND_PHONE)
                UserCommonSettingItemBean.DataType.ChangePhone -> showAccountInfoModifyFragment(AccountInfoModifyFragment.ActionType.CHANGE_PHONE_STEP1)
                UserCommonSettingItemBean.DataType.BindEmail -> showAccountInfoModifyFragment(AccountInfoModifyFragment.ActionType.BIND_EMAIL)
                UserCommonSettingItemBean.DataType.ChangeEmail -> showAccountInfoModifyFragment(AccountInfoModifyFragment.ActionType.CHANGE_EMAIL_STEP1)
                UserCommonSettingItemBean.DataType.BindWechat -> {
                    // The row toggles: an unbound account starts binding, and a bound one goes
                    // through the unbind confirmation.
                    if (!UserInfoUtil.isBindWechat()) bind(UserViewModel.AuthPlatform.WeChat)
                    else unBind(UserViewModel.AuthPlatform.WeChat)
                }
                UserCommonSettingItemBean.DataType.BindQQ -> {
                    if (!UserInfoUtil.isBindQQ()) bind(UserViewModel.AuthPlatform.QQ)
                    else unBind(UserViewModel.AuthPlatform.QQ)
                }
                UserCommonSettingItemBean.DataType.AccountLogOff -> logOff()
                else -> {}
            }
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Only a successful log-off finishes the host activity; a failed one leaves the screen as
        // it is.
        userVM.logOffLiveData.observe(viewLifecycleOwner) {
            if (it.status) {
                activity?.finish()
            }
        }

        // it.second carries a message and a status; the message is always toasted, but the list
        // reloads only on success so the row shows the new bound state.
        userVM.bindOAuthUserLiveData.observe(viewLifecycleOwner) {
            toast(it.second.msg)
            if (it.second.status) {
                loadData()
            }
        }
        userVM.unbindOAuthUserLiveData.observe(viewLifecycleOwner) {
            toast(it.second.msg)
            if (it.second.status) {
                loadData()
            }
        }

        // Every emission reloads the list, and the emitted value is ignored.
        padUserModuleDialogVM.updateUILiveData.observe(viewLifecycleOwner) {
            loadData()
        }
    }

    private fun showAccountInfoModifyFragment(actionType: AccountInfoModifyFragment.ActionType) {
        if (MineApp.isTablet) {
            // Both branches pass the action type under the same "ActionType" key, so the modify
            // page receives it the same way on tablet and phone.
            Bundle().apply { putSerializable("ActionType", actionType) }.let {
                PadUserModuleDialogFragment.Instance.newInstance(R.id.accountInfoModifyFragment, it).show(childFragmentManager)
            }
        } else {
            userVM.switchFragment(UserViewModel.PageType.ACCOUNT_INFO_MODIFY) {
                it.putSerializable("ActionType", actionType)
            }
        }
    }

    /**
     * Rebuilds the whole list on each call and replaces the adapter contents, so it is safe to
     * repeat after any account change.
     */
    private fun loadData() {
        val list = arrayListOf<UserCommonSettingItemBean>()
        // Password, phone and email form one group marked HEAD, MIDDLE and TAIL, whatever the
        // binding state of phone and email.
        list.add(UserCommonSettingItemBean(UserCommonSettingItemBean.DataType.SetPassword, "", UserCommonSettingItemBean.ItemPosition.HEAD.value))
        if (UserInfoUtil.isBindPhone()) {
            val phone = UserInfoUtil.getPhone()
            // Only the masked phone is shown in the row; the debug log writes both the raw and the
            // masked number.
            val showPhone = phone.phoneDesensitization()
            logD("User", "phone: $phone,showPhone:$showPhone")
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.ChangePhone,
                    showPhone,
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )
        } else {
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.BindPhone,
                    "",
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )
        }
        if (UserInfoUtil.isBindEmail()) {
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.ChangeEmail,
                    UserInfoUtil.getEmail(),
                    UserCommonSettingItemBean.ItemPosition.TAIL.value
                )
            )
        } else {
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.BindEmail,
                    "",
                    UserCommonSettingItemBean.ItemPosition.TAIL.value
                )
            )
        }


        // Third-party rows appear only for clients found on the device. With both clients:
        // Section, WeChat HEAD, QQ TAIL. With only WeChat: Section, WeChat HEAD or TAIL. With
        // neither: no section and no rows.
        val isQQAvailable = CommonUtil.isQQClientAvailable(requireContext())
        val isWxAvailable = CommonUtil.isWeixinAvilible(requireContext())

        // The section header uses the fourth constructor argument, a horizontal padding of 32 in
        // the tablet or phone dimension set.
        if (isQQAvailable || isWxAvailable) list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.Section,
                getString(R.string.bind_other_account),
                paddingHorizontal = if (MineApp.isTablet) requireContext().resources.getDimension(R.dimen.size_p32)
                    .toInt() else requireContext().resources.getDimension(R.dimen.size32).toInt()
            )
        )

        // A lone WeChat row combines HEAD and TAIL with bitwise or, marking it as both first and
        // last of its group.
        if (isWxAvailable) list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.BindWechat,
                UserInfoUtil.isBindWechat(),
                if (isQQAvailable) UserCommonSettingItemBean.ItemPosition.HEAD.value else UserCommonSettingItemBean.ItemPosition.HEAD.value or UserCommonSettingItemBean.ItemPosition.TAIL.value,
                if (MineApp.isTablet) requireContext().resources.getDimension(R.dimen.size_p16)
                    .toInt() else requireContext().resources.getDimension(R.dimen.size16).toInt()
            )
        )

        if (isQQAvailable) list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.BindQQ,
                UserInfoUtil.isBindQQ(),
                if (isWxAvailable) UserCommonSettingItemBean.ItemPosition.TAIL.value else UserCommonSettingItemBean.ItemPosition.HEAD.value or UserCommonSettingItemBean.ItemPosition.TAIL.value
            )
        )

        // The log-off row is always added last, as its own HEAD and TAIL group with a padding of
        // 32.
        list.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.AccountLogOff,
                "",
                UserCommonSettingItemBean.ItemPosition.HEAD.value or UserCommonSettingItemBean.ItemPosition.TAIL.value,
                requireContext().resources.getDimension(if (!MineApp.isTablet) R.dimen.size32 else R.dimen.size_p32)
                    .toInt()
            )
        )

        adapter.submitList(list)
    }

    private fun logOff() {
        // Log-off runs only when the dialog's right icon is pressed; the result arrives through
        // logOffLiveData.
        CommonOptionHintDialog(childFragmentManager)
            .setTitle(getString(R.string.text_logout))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                override fun onRightIcon() {
                    userVM.logOff()
                }
            }).show()
    }

    private fun bind(authPlatform: UserViewModel.AuthPlatform) {
        // The condition lambda toasts and returns false when no network is available, and true
        // otherwise; showToast turns a string resource id from the view model into a toast.
        userVM.auth(authPlatform, UserViewModel.AuthType.BindUser, checkAuthConditions = {
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(requireContext())
            if (!isNetworkAvailable) {
                toast(getString(R.string.error_no_network))
                return@auth false
            }
            true
        }, showToast = {
            toast(getString(it))
        })
    }

    private fun unBind(authPlatform: UserViewModel.AuthPlatform) {
        // With a default password, unbinding is not offered; the dialog's right icon leads to
        // password setting instead.
        if (UserInfoUtil.isDefaultPassword()) {
            CommonOptionHintDialog(childFragmentManager)
                .setTitle(getString(R.string.viewfinder_text24))
                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                    override fun onRightIcon() {
                        showAccountInfoModifyFragment(AccountInfoModifyFragment.ActionType.SETTING_PASSWORD)
                    }
                }).show()
        } else {
            CommonOptionHintDialog(childFragmentManager)
                .setTitle(
                    when (authPlatform) {
                        UserViewModel.AuthPlatform.QQ -> getString(R.string.tip_unbind_qq)
                        UserViewModel.AuthPlatform.WeChat -> getString(R.string.tip_unbind_wechat)
                    }
                )
                .setActionListener(object : CommonOptionHintDialog.OnActionListener {
                    override fun onRightIcon() {
                        // The unbind result is reported through unbindOAuthUserLiveData, which
                        // toasts and reloads the list on success.
                        userVM.unbindOAuthUser(authPlatform)
                    }
                }).show()
        }
    }
}
