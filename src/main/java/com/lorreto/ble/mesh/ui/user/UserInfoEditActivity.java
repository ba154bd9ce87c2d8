/*
 * Shows and edits the signed-in user's avatar, nickname and sex. initView fills the sex label and
 * the circular avatar from UserInfoUtil and wires the rows. onResume refreshes the nickname so
 * edits made in ChangeNicknameActivity appear on return. A sex change goes from a bottom sheet to
 * updateUserInfo, which posts JSON and updates Prefs and the label on success. An avatar change
 * picks a gallery image or a camera thumbnail, returns through onActivityResult and is uploaded as
 * multipart; the new URL is then stored and reloaded with Glide. One lazily created ProgressDialog
 * is shared by all requests, and every subscription joins disposables, which onDestroy clears.
 */
package com.lorreto.ble.mesh.ui.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.bean.UserBean;
import com.lorreto.ble.mesh.databinding.ActivityUserinfoEditBinding;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.BitmapUtil;
import com.lorreto.ble.mesh.util.FileSizeUtil;
import com.lorreto.ble.mesh.util.FileUtil;
import com.lorreto.ble.mesh.util.PermissionConst;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoEditActivity extends BaseActivity<ActivityUserinfoEditBinding> {

    /**
     * Request code matched in onActivityResult for the gallery pick; it must differ from
     * CAMERA_REQUEST so the two branches there stay apart.
     */
    private int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
    /**
     * Request code for the camera capture, whose result arrives as a thumbnail bitmap rather than
     * a URI.
     */
    private int CAMERA_REQUEST = 2; // 拍照

    /**
     * Time in ms of the last accepted nickname tap. It starts at 0, so the first tap always passes
     * the one-second guard in changeNickname.
     */
    private long lastClickTime;
    /**
     * Progress dialog shared by updateUserInfo and both upload branches. It is created on first
     * use and then reused, so each request shows and dismisses the same instance. The local
     * AlertDialog variables in changeAvatar and changeUserSex shadow this name.
     */
    ProgressDialog dialog;
    /**
     * Holds every request subscription so that onDestroy can dispose all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_edit;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.fiveSectionWord22));
        // Maps the stored sex code to a label: 0 gives flash_word7, 1 gives flash_word8, and any
        // other value keeps the viewfinder_text23 default. updateUserInfo uses the same 0/1
        // mapping.
        int personSex = UserInfoUtil.INSTANCE.getUserSex();
        String userSex = getString(R.string.viewfinder_text23);
        if (personSex == 0) {
            userSex = getString(R.string.flash_word7);
        } else if (personSex == 1) {
            userSex = getString(R.string.flash_word8);
        }
        VBind.tvUserSex.setText(userSex);

        String imgUrl = UserInfoUtil.INSTANCE.getUserAvatarUrl();
        // Loads the saved avatar URL cropped to a circle, and shows icon_user if loading fails.
        // Both upload callbacks repeat this exact call after storing a new URL.
        Glide.with(mContext).load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.icon_user))
                .into(VBind.ivUserAvatar);

        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        VBind.lyAvatar.setOnClickListener(v -> changeAvatar());
        VBind.lyNickname.setOnClickListener(v -> changeNickname());
        VBind.lySex.setOnClickListener(v -> changeUserSex());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read here rather than in initView so a nickname changed in ChangeNicknameActivity
        // appears when the user comes back to this screen.
        String nickName = UserInfoUtil.INSTANCE.getNickName();
        VBind.tvUserName.setText(nickName);

    }

    public void pressBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending request, so an upload or sex update that finishes after
        // destroy no longer reaches its callbacks, which dismiss the dialog and set views.
        disposables.clear();
        super.onDestroy();
    }


    public void changeAvatar() {
        // Bottom sheet with three choices; this local dialog shadows the ProgressDialog field.
        // Each choice dismisses the sheet before acting, so the sheet is gone before a permission
        // prompt, picker or camera appears.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_select_picture)
                .fromBottom(true)
                .fullWidth()
                .show();
        TextView tv_choose_photo = dialog.findViewById(R.id.tv_photo);
        TextView tv_camera = dialog.findViewById(R.id.tv_camera);
        TextView rtCancle = dialog.findViewById(R.id.rt_cancel);

        tv_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startImageCaptrue();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openCamera();
            }
        });

        rtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void changeNickname() {
        // Drops taps within one second of the last accepted one. A tap at 5000 ms is accepted, one
        // at 5800 is ignored (800 <= 1000), and one at 6001 goes through. This keeps a double tap
        // from opening two nickname screens.
        long now = System.currentTimeMillis();
        if (now - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = now;
        Intent intent = new Intent(this, ChangeNicknameActivity.class);
        startActivity(intent);

    }

    public void changeUserSex() {
        // Same bottom-sheet pattern as changeAvatar. The two rows send sex code 0 or 1 to
        // updateUserInfo, and cancel only closes the sheet.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_select_sex)
                .fromBottom(true)
                .fullWidth()
                .show();
        TextView tv_sex_man = dialog.findViewById(R.id.tv_sex_man);
        TextView tv_sex_woman = dialog.findViewById(R.id.tv_sex_woman);
        TextView rtCancle = dialog.findViewById(R.id.rt_cancel);
        tv_sex_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateUserInfo(0);
            }
        });
        tv_sex_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateUserInfo(1);
            }
        });
        rtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the chosen sex code to the server. Only when the response status is true does it save
     * the code under usersex in Prefs and update the label. The progress dialog is shown before
     * the request and dismissed in onNext or onError.
     */
    private void updateUserInfo(int sex) {

        if (dialog == null) {
            dialog = new ProgressDialog();
        }

        dialog.show(getSupportFragmentManager(), "ProDialog");

        // The body is a one-field JSON object sent as application/json; for sex 1 it is {"sex":1}.
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("sex", sex);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userInfo.toString());
            // The request runs on the io scheduler and results come back on the main thread, which
            // the dialog and view updates in the callbacks need.
            RetrofitManager.INSTANCE.getService().updateUserInfo(jsonBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NodataBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(NodataBean userBean) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            if (userBean != null) {
                                Log.d("carl", "data:" + userBean.isStatus());
                                ToolUtil.getInstance().showShort(UserInfoEditActivity.this, userBean.getMsg());
                                // A 401 code hands the server message to exitLogin. The method
                                // does not return here, so the status check below still runs.
                                if (userBean.getCode() == 401) {//需要重新登录
                                    exitLogin(UserInfoEditActivity.this, userBean.getMsg());
                                }
                                if (userBean.isStatus()) {
                                    Prefs.getInstance().saveInt("usersex", sex);
                                    // Starts empty because only codes 0 and 1 reach this method,
                                    // both from the sex sheet.
                                    String userSex = "";
                                    if (sex == 0) {
                                        userSex = getString(R.string.flash_word7);
                                    } else if (sex == 1) {
                                        userSex = getString(R.string.flash_word8);
                                    }
                                    VBind.tvUserSex.setText(userSex);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            // A JSONException can only come from the put call, and on that path no request is
            // sent.
            e.printStackTrace();
        }
    }


    /**
     * 打开相册
     */
    private void startImageCaptrue() {
        // Opens the system image picker over external images. The callback does not check granted,
        // so the picker is launched either way. If no app handles the pick intent,
        // startActivityForResult throws and the pick-error tip is shown instead.
        checkRequestPermission(PermissionConst.INSTANCE.getReadImagePermission(), getString(R.string.permission_code_3), (permissions, granted) -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            } catch (Exception e) {
                ToolUtil.getInstance().showShort(mContext, getString(R.string.tip_select_pic_error));
            }
        });


    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // A denial shows permiss_tip, but the capture intent is launched only when the callback's
        // permission list contains CAMERA, whatever granted is. With no output URI given, the
        // camera returns a small thumbnail bitmap in the data extra, which the CAMERA_REQUEST
        // branch reads.
        checkRequestPermission(PermissionConst.INSTANCE.getOpenCameraPermission(), getString(R.string.permission_code_4), (permissions, granted) -> {
            if (!granted) {
                ToolUtil.getInstance().showShort(mContext, getString(R.string.permiss_tip));
            }

            if (permissions.contains(Manifest.permission.CAMERA)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures, or any other result than RESULT_OK, end here with no
        // dialog and no upload.
        if (resultCode != RESULT_OK) {
            return;
        }

        //从相册选择
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // A null intent skips the whole upload, so the progress dialog is never shown on that
            // path.
            if (data != null) {

                if (dialog == null) {
                    dialog = new ProgressDialog();
                }

                dialog.show(getSupportFragmentManager(), "ProDialog");

                Uri uri = data.getData();

                try {
                    // The URI is decoded to a bitmap first so a fallback file can be written from
                    // it if the original file is not accepted for upload.
                    Bitmap bitmap = BitmapUtil.getBitmapFormUri(mContext, uri);
                    String filePath = FileUtil.getFileAbsolutePath(mContext, uri);
                    Log.d("carl", "path:"+filePath);
                    File avatarFile = new File(filePath);
                    // If the resolved file fails isSatisfyUpload, the bitmap is re-encoded into a
                    // new file, and the upload then proceeds with that new file.
                    if (!FileSizeUtil.isSatisfyUpload(avatarFile)) {//不满足
                        avatarFile = FileUtil.getFileFromBitmap(mContext, bitmap);
                        FileSizeUtil.isSatisfyUpload(avatarFile);
                    }

                    // Wraps the file as a single multipart form part named file, carrying the
                    // file's own name, and passes the part list to uploadAvatar.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", avatarFile.getName(), requestFile)
                            .build();
                    List<MultipartBody.Part> parts = requestBody.parts();
                    RetrofitManager.INSTANCE.getService().uploadAvatar(parts)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(UserBean userBean) {
                                    Log.d("carl", "data:" + userBean.isStatus());
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToolUtil.getInstance().showShort(mContext, userBean.getMsg());
                                    if (userBean.getCode() == 401) {//需要重新登录
                                        exitLogin(mContext, userBean.getMsg());
                                    }
                                    // The avatar is updated only when the response has data and a
                                    // true status. A 401 response has already shown its message
                                    // and called exitLogin above.
                                    if (userBean.getData() != null && userBean.isStatus()) {
                                        // The URL is stored first and then read back through
                                        // UserInfoUtil, so the view shows the same URL that
                                        // initView loads next time.
                                        UserInfoUtil.INSTANCE.setUserAvatarUrl(userBean.getData().getAvatar());
                                        String imgUrl = UserInfoUtil.INSTANCE.getUserAvatarUrl();
                                        Log.d("carl", imgUrl);
                                        Glide.with(mContext).load(imgUrl)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.icon_user))
                                                .into(VBind.ivUserAvatar);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                    // On a network or parse error only the dialog is dismissed; no
                                    // message is shown and the old avatar stays.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }


                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    // Any failure while reading the URI, resolving the path or building the body
                    // ends here with a tip, and the progress dialog shown above is dismissed.
                    dialog.dismiss();
                    Log.e("carl", "error " + e.toString());
                    ToolUtil.getInstance().showShort(mContext, getString(R.string.tip_select_pic_error));
                }
            }
        }

        //拍照
        if (requestCode == CAMERA_REQUEST) {
            if (data != null) {
                // The camera returns its thumbnail as a parcelable Bitmap under the data extra. It
                // is written to a file because the multipart body is built from a File.
                Bitmap bitmap = data.getParcelableExtra("data");

                if (dialog == null) {
                    dialog = new ProgressDialog();
                }

                dialog.show(getSupportFragmentManager(), "ProDialog");
                try {
                    // From here the upload matches the gallery branch: one multipart part named
                    // file, and the same avatar update on success.
                    File avatarFile = FileUtil.getFileFromBitmap(mContext, bitmap);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", avatarFile.getName(), requestFile)
                            .build();
                    List<MultipartBody.Part> parts = requestBody.parts();

                    RetrofitManager.INSTANCE.getService().uploadAvatar(parts)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(UserBean userBean) {
                                    Log.d("carl", "data:" + userBean.isStatus());
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    ToolUtil.getInstance().showShort(mContext, userBean.getMsg());
                                    if (userBean.getCode() == 401) {//需要重新登录
                                        exitLogin(mContext, userBean.getMsg());
                                    }

                                    if (userBean.getData() != null && userBean.isStatus()) {
                                        UserInfoUtil.INSTANCE.setUserAvatarUrl(userBean.getData().getAvatar());
                                        String imgUrl = UserInfoUtil.INSTANCE.getUserAvatarUrl();
                                        Log.d("carl", imgUrl);
                                        Glide.with(mContext).load(imgUrl)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.icon_user))
                                                .into(VBind.ivUserAvatar);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } catch (Exception e) {
                    // Covers failures while writing the bitmap to a file or building the request.
                    // The dialog is closed and the same pick-error tip as in the gallery branch is
                    // shown.
                    dialog.dismiss();
                    Log.e("carl", "error " + e.toString());
                    ToolUtil.getInstance().showShort(mContext, getString(R.string.tip_select_pic_error));
                }


            }
        }
    }
}
