/*
 * Edits the logged-in user's profile on the pad UI: avatar, nickname and sex, each sent through
 * the activity-scoped PadMineVM. onResume chooses between the logged-in layout and a not-logged-in
 * tip, and refills the views from UserInfoUtil each time. Tapping a sex updates the icons at once
 * and sends the change, then restores the saved value if the call does not succeed. Avatar changes
 * go through a bottom dialog, a permission check and a result launcher registered in onAttach,
 * which turns a camera thumbnail or gallery pick into a File for upload. One ProgressDialog
 * instance is shown around each server call and dismissed in both callbacks.
 */
package com.lorreto.ble.mesh.uipad.mine.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentPadEditProfileBinding
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.ProgressDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.uipad.account.PadLoginActivity
import com.lorreto.ble.mesh.uipad.mine.vm.PadMineVM
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.BitmapUtil
import com.lorreto.ble.mesh.util.FileSizeUtil
import com.lorreto.ble.mesh.util.FileUtil
import com.lorreto.ble.mesh.util.PermissionConst
import com.lorreto.ble.mesh.util.Prefs
import com.lorreto.ble.mesh.util.ToolUtil
import java.io.File

class PadEditProfileFragment : BaseFragment<FragmentPadEditProfileBinding>() {

    //viewModel
    private val viewModel: PadMineVM by activityViewModels()

    //性别选择
    private var selectSex = -1

    //上传头像
    private var selectImageLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Created on first use by showLoadingDialog and reused for every later call.
     */
    private var dialog: ProgressDialog? = null

    /**
     * AndroidX requires registerForActivityResult to run before the fragment is created, so the
     * launcher is registered here rather than in a click handler.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //初始化上传头像
        initSelectPicLaunch()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_pad_edit_profile, container, false)
    }

    override fun initEventAndData() {
        VBind.lyAvatar.setOnClickListener {
            changeAvatar()
        }
        VBind.sbModifyAvator.setOnClickListener {
            changeAvatar()
        }

        // Codes 0 to 3 passed here match the branches in onSelectSexIcon; the same code is sent to
        // the server.
        VBind.llSelectMale.setOnClickListener {
            onSelectSexOnClick(0)
        }
        VBind.llSelectWoman.setOnClickListener {
            onSelectSexOnClick(1)
        }
        VBind.llSelectOther.setOnClickListener {
            onSelectSexOnClick(2)
        }
        VBind.llSelectSecret.setOnClickListener {
            onSelectSexOnClick(3)
        }
        //修改昵称
        VBind.sbSave.setOnClickListener {
            // Surrounding spaces are removed, so an input of "  abc " is sent as "abc".
            changeNickname(VBind.etInput.text.toString().trim())
        }
    }

    /**
     * Runs on every resume, so coming back from PadLoginActivity (opened by changeAvatar) switches
     * to the logged-in views without other refresh code.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoUtil.getIsLogin()) {
            VBind.tvNotLoginTip.gone()
            VBind.sbModifyAvator.visible()
            VBind.lyNickname.visible()
            VBind.lySex.visible()
            VBind.sbSave.visible()

            VBind.ivNoneLoginDir.gone()

            // Any stored value outside 0 to 3 leaves all four icons as they were.
            onSelectSex(UserInfoUtil.getUserSex())

            // If the avatar URL fails to load, the circular icon_user image is shown instead.
            Glide.with(this)
                .load(UserInfoUtil.getUserAvatarUrl())
                .apply(RequestOptions.bitmapTransform(CircleCrop())
                    .error(R.mipmap.icon_user))
                .into(VBind.ivUserAvatar)

            VBind.tvUserName.text = UserInfoUtil.getNickName()
            VBind.etInput.setText(UserInfoUtil.getNickName())
        } else {
            VBind.tvNotLoginTip.visible()
            VBind.sbModifyAvator.gone()
            VBind.lyNickname.gone()
            VBind.lySex.gone()
            VBind.sbSave.gone()
            VBind.tvUserName.text = getString(R.string.light_word6)
            VBind.ivUserAvatar.setImageResource(R.mipmap.icon_user)
            VBind.ivNoneLoginDir.visible()
        }
    }

    //选择性别事件
    private fun onSelectSexOnClick(numberType: Int) {
        if (!UserInfoUtil.getIsLogin()){
            return
        }
        // The icon changes before the server answers; updateUserInfo puts back the saved value if
        // the change is rejected.
        onSelectSexIcon(numberType)
        updateUserInfo(numberType)
        selectSex = numberType
    }

    //点击修改头像
    private fun changeAvatar(){
        // A user who is not logged in is sent to the login screen instead of getting the picture
        // dialog.
        if (!UserInfoUtil.getIsLogin()){
            startActivity(Intent(requireContext(),PadLoginActivity::class.java))
            return
        }

        val select = AlertDialog.Builder(requireContext())
            .setContentView(R.layout.dialog_select_picture)
            .fromBottom(true)
            .fullWidth()
            .show()

        val tvPhoto = select.findViewById<TextView>(R.id.tv_photo)
        val tvCamera = select.findViewById<TextView>(R.id.tv_camera)
        val tvCancel = select.findViewById<TextView>(R.id.rt_cancel)

        // The dialog is closed before the picker starts, so it is not left open behind the picker.
        tvPhoto.setOnClickListener {
            select.dismiss()
            startImageCapture()
        }
        tvCamera.setOnClickListener {
            select.dismiss()
            openCamera()
        }
        tvCancel.setOnClickListener {
            select.dismiss()
        }
    }

    //更改昵称
    private fun changeNickname(value:String){
        if (!UserInfoUtil.getIsLogin()){
            return
        }
        showLoadingDialog()
        // The first callback gets a response that may be null and the second handles a failed
        // call; both close the loading dialog.
        viewModel.onChangeNickName(value,{
            dismissLoading()
            it?.let { data ->
                Log.d("dana","data:${data.isStatus}")
                ToolUtil.getInstance().showShort(requireContext(),data.msg)
                // A 401 code logs the user out through exitLogin, after the message toast is
                // shown.
                if (data.code == 401){
                    exitLogin(requireContext(),data.msg)
                }
                // The stored nickname and the header change only on success; the edit box keeps
                // the typed text in every case.
                if (data.isStatus){
                    UserInfoUtil.setNickName(value)
                    VBind.tvUserName.text = value
                }
            }
        },{
            dismissLoading()
        })
    }

    /**
     * 打开相机
     */
    private fun openCamera(){
        checkRequestPermission(
            PermissionConst.openCameraPermission,
            getString(R.string.permission_code_4)
        ) { agreeList, deniedList ->
            if (!deniedList){
                ToolUtil.getInstance().showShort(requireContext(),getString(R.string.permiss_tip))
            }
            // The capture intent starts only when CAMERA is among the granted permissions;
            // otherwise nothing is launched.
            if (agreeList.contains(Manifest.permission.CAMERA)){
                // The result callback reads this flag to decide whether to expect a thumbnail
                // bitmap or a Uri.
                viewModel.selectOpenCamera = true
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                selectImageLauncher?.launch(intent)
            }
        }
    }

    /**
     * 打开图片库
     */
    private fun startImageCapture(){
        // This callback ignores the grant results and starts the picker whatever was granted.
        checkRequestPermission(
            PermissionConst.readImagePermission,
            getString(R.string.permission_code_3)
        ){ _,_->
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // launch throws when no app can handle ACTION_PICK; the catch turns that into a toast.
            try {
                viewModel.selectOpenCamera = false
                selectImageLauncher?.launch(intent)
            } catch (e: Exception) {
                ToolUtil.getInstance().showShort(requireContext(),getString(R.string.tip_select_pic_error))
            }
        }
    }

    /**
     * 修改性别
     */
    private fun updateUserInfo(sex:Int){
        showLoadingDialog()
        viewModel.onChangeSexInServer(sex,{
            dismissLoading()
            // A null response or isStatus false sets selectSex and the icons back to the saved sex
            // from UserInfoUtil.
            if (it?.isStatus != true){
                selectSex = UserInfoUtil.getUserSex().also { saved -> onSelectSex(saved) }
            }
            it?.let { data ->
                Log.d("dana","data:${data.isStatus}")
                ToolUtil.getInstance().showShort(requireContext(),data.msg)
                if (data.code == 401){
                    exitLogin(requireContext(),data.msg)
                }
                if (data.isStatus){
                    // On success the new sex is saved under the "usersex" key before the icons are
                    // set again.
                    Prefs.getInstance().saveInt("usersex",sex)
                    onSelectSex(sex)
                }
            }
        },{
            dismissLoading()
            // A failed call also puts back the saved sex, so the icons never stay on a value the
            // server did not accept.
            selectSex = UserInfoUtil.getUserSex().also { saved -> onSelectSex(saved) }
        })
    }

    /**
     * 选择头像图片
     */
    private fun initSelectPicLaunch(){
        selectImageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

                result.data ?: return@registerForActivityResult
                val selected:File?
                if (viewModel.selectOpenCamera){
                    // ACTION_IMAGE_CAPTURE is launched without EXTRA_OUTPUT, so the camera app
                    // returns only a small thumbnail in the "data" extra.
                    val bitmap = result.data!!.getParcelableExtra<Bitmap?>("data")
                    if (bitmap != null){
                        //保存到本地
                        selected = FileUtil.getFileFromBitmap(requireContext(),bitmap)
                    } else {
                        logD("dana", "拍照拿不到bitmap图片回来")
                        selected = null
                    }
                }else{
                    //1.打开了图片库
                    val uri = result.data!!.data
                    if (uri != null) {
                        // The bitmap is decoded before the size check so it can be re-encoded if
                        // the original file is not accepted.
                        val bitmap = BitmapUtil.getBitmapFormUri(requireContext(), uri)
                        //3.通过Uri拿到path
                        val path = FileUtil.getFileAbsolutePath(requireContext(), uri)
                        logD("dana", "path:$path")
                        val file = File(path)
                        // The gallery file is uploaded as it is when isSatisfyUpload accepts it;
                        // otherwise a new file written from the decoded bitmap is uploaded.
                        selected = if (FileSizeUtil.isSatisfyUpload(file)) {
                            file
                        } else {
                            val newFile = FileUtil.getFileFromBitmap(requireContext(), bitmap)
                            FileSizeUtil.isSatisfyUpload(newFile)
                            newFile
                        }
                    } else {
                        selected = null
                    }
                }

                // A null file (no bitmap, no Uri) shows the same error toast as a failed picker
                // launch.
                if (selected == null) {
                    ToolUtil.getInstance()
                        .showShort(requireContext(), getString(R.string.tip_select_pic_error))
                    return@registerForActivityResult
                }
                //上传服务器
                showLoadingDialog()
                // The success callback uses the response directly, so it is expected to be
                // non-null here.
                viewModel.onUpdateAvatar(selected,{
                    dismissLoading()

                    ToolUtil.getInstance().showShort(requireContext(),it.msg)
                    if (it.code == 401){
                        exitLogin(requireContext(),it.msg)
                    }
                    // The avatar changes only when the response carries data and isStatus is true;
                    // a missing avatar field is stored as an empty string.
                    it.data?.let { data ->
                        if (it.isStatus){
                            UserInfoUtil.setUserAvatarUrl(data.avatar ?: "")
                            Glide.with(requireContext())
                                .load(UserInfoUtil.getUserAvatarUrl())
                                .apply(RequestOptions.bitmapTransform(CircleCrop())
                                    .error(R.mipmap.icon_user))
                                .into(VBind.ivUserAvatar)
                        }else{
                            ToolUtil.getInstance().showShort(requireContext(),it.msg)
                        }
                    }
                },{
                    dismissLoading()
                })
            }
    }

    //选择图标使用
    private fun onSelectSex(sex:Int){
        onSelectSexIcon(sex)
    }

    //设置选择性别
    private fun onSelectSexIcon(number:Int){
        // Exactly one of the four icons ends up selected for codes 0 to 3; any other value changes
        // nothing.
        when(number){
            0 -> {
                VBind.ivSelectMale.isSelected = true
                VBind.ivSelectWoman.isSelected = false
                VBind.ivSelectOther.isSelected = false
                VBind.ivSelectSecret.isSelected = false
            }
            1 -> {
                VBind.ivSelectMale.isSelected = false
                VBind.ivSelectWoman.isSelected = true
                VBind.ivSelectOther.isSelected = false
                VBind.ivSelectSecret.isSelected = false
            }
            2 -> {
                VBind.ivSelectMale.isSelected = false
                VBind.ivSelectWoman.isSelected = false
                VBind.ivSelectOther.isSelected = true
                VBind.ivSelectSecret.isSelected = false
            }
            3 -> {
                VBind.ivSelectMale.isSelected = false
                VBind.ivSelectWoman.isSelected = false
                VBind.ivSelectOther.isSelected = false
                VBind.ivSelectSecret.isSelected = true
            }
        }
    }

    /**
     * The isAdded check stops the same dialog instance from being shown twice, as with quick
     * repeated taps.
     */
    private fun showLoadingDialog(){
        if (dialog == null){
            dialog = ProgressDialog()
        }
        if (dialog!!.isAdded){
            return
        }
        dialog!!.show(childFragmentManager,"ProDialog")
    }

    private fun dismissLoading() {
        // Does nothing if the loading dialog was never created.
        dialog?.dismiss()
    }
}
