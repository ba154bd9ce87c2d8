/*
 * Shows the user's profile as a list of setting rows and lets the user change the avatar, nickname
 * and gender through dialogs. initEventAndData sets the margins for tablet or phone and wires the
 * row clicks, then loadData builds the rows from UserInfoUtil. Each edit is sent to the
 * activity-scoped UserViewModel. Its LiveData results are observed here: each shows a toast,
 * patches the matching row with the value read back from UserInfoUtil, and redraws the list.
 * Avatar images return through onImageObtain from the camera and album base class and are then
 * uploaded.
 */
package com.lorreto.ble.mesh.ui.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.databinding.FragEditProfileBinding
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionMenuDialog
import com.lorreto.ble.mesh.ktx.PredicateResult
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ui.base.BaseCameraAlbumEventFragment
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import java.io.File

/**
 * Describe:编辑个人信息
 */
class EditProfileFragment : BaseCameraAlbumEventFragment<FragEditProfileBinding>() {

    /**
     * Assigned only in initEventAndData, and loadData uses it, so initEventAndData must run before
     * any loadData call, including the one in onResume.
     */
    private lateinit var adapter: UserCommonSettingAdapter

    /**
     * Scoped to the host activity, so other fragments in that activity share the same instance and
     * its LiveData.
     */
    private val userVM by activityViewModels<UserViewModel>()

    /**
     * Rebuilds the rows every time the page resumes, so values changed elsewhere (for example
     * after the login screen opened from the PadAvatar row) are shown.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragEditProfileBinding =
        FragEditProfileBinding.inflate(inflater, container, false)

    //设置toolBar
    override fun initEventAndData() {
        // On a tablet the title bar is hidden and the list gets unequal side margins. On a phone
        // the title bar keeps its text and back button, and the list gets the same margin on the
        // top, left and right.
        if (MineApp.isTablet) {
            vBind.commonTitle.root.gone()
            vBind.rv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftMargin = resources.getDimension(R.dimen.size_p20).toInt()
                rightMargin = resources.getDimension(R.dimen.size_p30).toInt()
            }
        } else {
            vBind.commonTitle.tvTitle.text = getString(R.string.fiveSectionWord22)
            vBind.commonTitle.tvPressBack.setOnClickListener {
                // popBackStack returns false when the back stack has nothing to pop, so the host
                // activity is finished instead.
                if (!findNavController().popBackStack()) {
                    activity?.finish()
                }
            }
            vBind.rv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                resources.getDimension(R.dimen.sizes16).toInt().let {
                    topMargin = it
                    leftMargin = it
                    rightMargin = it
                }
            }
        }
        adapter = UserCommonSettingAdapter()
        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        vBind.rv.adapter = adapter
        // Rows are dispatched by dataType, and any other type does nothing. On a tablet the
        // PadAvatar row only opens login while logged out; once logged in, tapping it does nothing
        // here.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.items[position] as UserCommonSettingItemBean
            when (item.dataType) {
                UserCommonSettingItemBean.DataType.PadAvatar -> {
                    if (!UserInfoUtil.getIsLogin()) {
                        startActivity(LoginContainerActivity.getStartIntent(requireContext()))
                    }
                }

                UserCommonSettingItemBean.DataType.Avatar -> changeAvatar(view)
                // Casts the row data to String, so a row whose data is not a String would throw
                // here.
                UserCommonSettingItemBean.DataType.NickName -> changeNickName(item.data as String)
                UserCommonSettingItemBean.DataType.Gender -> changeSex(view)
                else -> {
                }
            }
        }
        // The tv_edit_info child in any row opens the avatar menu anchored on that child view,
        // whatever the row's type.
        adapter.addOnItemChildClickListener(R.id.tv_edit_info) { adapter, view, position ->
            changeAvatar(view)
        }

        loadData()
    }

    /**
     * Builds a new list on each call. A logged-out tablet gets one PadAvatar row, and a logged-in
     * tablet gets three rows. A phone always gets Avatar, NickName and Gender, tagged HEAD, MIDDLE
     * and TAIL.
     */
    private fun loadData() {
        val list: MutableList<UserCommonSettingItemBean> = mutableListOf()
        if (MineApp.isTablet) {
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.PadAvatar,
                    UserInfoUtil.getUserAvatarUrl(),
                    UserCommonSettingItemBean.ItemPosition.HEAD.value
                )
            )
            if (UserInfoUtil.getIsLogin()) {
                list.add(
                    UserCommonSettingItemBean(
                        UserCommonSettingItemBean.DataType.NickName,
                        UserInfoUtil.getNickName(),
                        UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                    )
                )
                list.add(
                    UserCommonSettingItemBean(
                        UserCommonSettingItemBean.DataType.Gender,
                        UserInfoUtil.getUserSex(),
                        UserCommonSettingItemBean.ItemPosition.TAIL.value
                    )
                )
            }
        } else {
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.Avatar,
                    UserInfoUtil.getUserAvatarUrl(),
                    UserCommonSettingItemBean.ItemPosition.HEAD.value
                )
            )
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.NickName,
                    UserInfoUtil.getNickName(),
                    UserCommonSettingItemBean.ItemPosition.MIDDLE.value
                )
            )
            list.add(
                UserCommonSettingItemBean(
                    UserCommonSettingItemBean.DataType.Gender,
                    UserInfoUtil.getUserSex(),
                    UserCommonSettingItemBean.ItemPosition.TAIL.value
                )
            )
        }
        // Replaces the whole list, so rows patched in place by the observers are dropped and
        // rebuilt from UserInfoUtil.
        adapter.submitList(list)
    }

    override fun initObserver() {
        super.initObserver()
        // Rebuilds the rows after logout. On a tablet this leaves only the PadAvatar row.
        userVM.logOutLiveData.observeSticky(viewLifecycleOwner) {
            loadData()
        }
        // Matches the first row of either avatar type. Its new value is read back from
        // UserInfoUtil rather than from the result. If no such row exists, only the toast is
        // shown.
        userVM.uploadAvatarLiveData.observe(viewLifecycleOwner) {
            toast(it.msg)
            val list = adapter.items
            val index = list.indexOfFirst { item ->
                item.dataType == UserCommonSettingItemBean.DataType.Avatar || item.dataType == UserCommonSettingItemBean.DataType.PadAvatar
            }
            if (index != -1) {
                // The wrapper only pairs the row with its index. The assignment changes the bean
                // object the adapter already holds, so notifyDataSetChanged is needed to redraw
                // it.
                PredicateResult(list[index], index).item.data = UserInfoUtil.getUserAvatarUrl()
                adapter.notifyDataSetChanged()
            }
        }
        // Only the second part of the emitted pair is used here, for its message.
        userVM.updateUserNickNameLiveData.observe(viewLifecycleOwner) {
            toast(it.second.msg)
            val list = adapter.items
            val index = list.indexOfFirst { item ->
                item.dataType == UserCommonSettingItemBean.DataType.NickName
            }
            if (index != -1) {
                PredicateResult(list[index], index).item.data = UserInfoUtil.getNickName()
                adapter.notifyDataSetChanged()
            }
        }
        // Same patch-and-redraw steps as the nickname observer, applied to the Gender row.
        userVM.updateUserSexLiveData.observe(viewLifecycleOwner) {
            toast(it.second.msg)
            val list = adapter.items
            val index = list.indexOfFirst { item ->
                item.dataType == UserCommonSettingItemBean.DataType.Gender
            }
            if (index != -1) {
                PredicateResult(list[index], index).item.data = UserInfoUtil.getUserSex()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * On a tablet the menu gets a minimum width and is anchored to the tapped view with a vertical
     * offset. On a phone it uses the dialog's default placement.
     */
    private fun changeAvatar(anchorView: View) {
        CommonOptionMenuDialog(childFragmentManager).apply {
            if (MineApp.isTablet) {
                setDialogMinWidth(resources.getDimension(R.dimen.size_p102).toInt())
                setAnchorView(anchorView)
                setAnchorConfig(
                    1,
                    offsetY = resources.getDimension(R.dimen.size_p10).toInt()
                )
            }
            setList(
                mutableListOf(
                    CommonOptionMenuDialog.CommonOptionMenuBean(R.string.album),
                    CommonOptionMenuDialog.CommonOptionMenuBean(R.string.camera)
                )
            )
            setOnActionListener(object : CommonOptionMenuDialog.ActionListener {
                override fun onSelect(it: CommonOptionMenuDialog.CommonOptionMenuBean) {
                    // Options are matched by their string resource id. The first option calls
                    // startImageCapture and the second calls openCamera. The chosen image comes
                    // back through onImageObtain.
                    when (it.nameRes) {
                        R.string.album -> {
                            startImageCapture()
                        }

                        R.string.camera -> {
                            openCamera()
                        }
                    }
                }
            })
        }.show()
    }


    private fun changeNickName(nickName: String) {
        // The dialog is a fragment not yet attached: the texts are this page's.
        CommonInputValueDialog(childFragmentManager).apply {
            setTitle(this@EditProfileFragment.getString(R.string.user_nickname))
                .setInputHint(
                    String.format(
                        this@EditProfileFragment.getString(R.string.word_light_fixture_88),
                        this@EditProfileFragment.getString(R.string.word_light_fixture_91)
                    )
                )
                .setFocusAndShowInput(true)
                .setDefaultInputString(nickName)
                .setActionListener(object : CommonInputValueDialog.OnActionListener {
                    override fun onConfirm(inputName: String) {
                        // The typed text is passed to the view model unchanged. The row changes
                        // only when updateUserNickNameLiveData emits.
                        userVM.updateUserNickName(inputName)
                    }
                })
        }.show()
    }

    private fun changeSex(anchorView: View) {
        CommonOptionMenuDialog(childFragmentManager).apply {
            if (MineApp.isTablet) {
                // Unlike the avatar menu, this sets a fixed width rather than a minimum width, and
                // passes no offset to the anchor.
                setDialogWidth(resources.getDimension(R.dimen.size_p102).toInt())
                setAnchorView(anchorView)
                setAnchorConfig(
                    10,
                )
            }
            setList(
                mutableListOf(
                    CommonOptionMenuDialog.CommonOptionMenuBean(R.string.flash_word7),
                    CommonOptionMenuDialog.CommonOptionMenuBean(R.string.flash_word8)
                )
            )
            setOnActionListener(object : CommonOptionMenuDialog.ActionListener {
                override fun onSelect(it: CommonOptionMenuDialog.CommonOptionMenuBean) {
                    // The first option sends 0 and the second sends 1. The row text is refreshed
                    // from UserInfoUtil.getUserSex when updateUserSexLiveData emits.
                    when (it.nameRes) {
                        R.string.flash_word7 -> {
                            userVM.updateUserSex(0)
                        }

                        R.string.flash_word8 -> {
                            userVM.updateUserSex(1)
                        }
                    }
                }
            })
        }.show()
    }

    /**
     * 监听图片头像选择回调
     */
    override fun onImageObtain(imageFile: File) {
        // The upload result arrives through uploadAvatarLiveData, which updates whichever avatar
        // row is present.
        userVM.uploadAvatar(imageFile)
    }
}
