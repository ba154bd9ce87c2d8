/*
 * Gets a QR code either from the camera scanner inherited from ScanActivity or from a picture
 * picked in the gallery, and sends the decoded text to the server's scanCodeAddScene call. Camera
 * results are handled in handleDecode. Gallery pictures come back through onActivityResult, are
 * loaded as a Bitmap and decoded by setZxingResult. Both paths need a network before the request
 * is made and show a progress dialog while it runs. The screen closes when the reply has code 200
 * and a true status.
 */
package com.lorreto.ble.mesh.ui.light;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import butterknife.OnClick;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.BitmapUtil;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.zxing.ScanActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class ScanQRcodeActivity extends ScanActivity {
    private String TAG = "ScanQRcodeActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor) {
        super.handleDecode(result, barcode, scaleFactor);
        Log.d(TAG, "result:" + result.toString());
        // An empty decoded string goes to mEmpty instead of to the server.
        if (TextUtils.isEmpty(result.toString())) {
            mEmpty();
        } else {
            // Without a network, only a toast is shown and no request is made.
            if (NetworkUtil.isNetworkAvailable(this)){
                scanCodeAddScene(result.toString());
            }else{
                ToolUtil.getInstance().showShort(this,getString(R.string.error_no_network));
            }
        }
    }

    @OnClick({R.id.iv_activity_back})
    public void clickBackKey() {
        finish();
    }

    @OnClick({R.id.tv_scan_lam})
    public void clickScanLight() {
        openLight();
    }

    @OnClick({R.id.tv_select_picture})
    public void clickSelectPic() {
        startImageCaptrue();
    }

    /**
     * Request code for the gallery pick; onActivityResult handles only results that carry this
     * value.
     */
    private int PHOTO_REQUEST_GALLERY = 1;

    private void startImageCaptrue() {
        // Opens the picker inside checkPermission's callback, passing the permiss_tip string and
        // the storage write and read permissions.
        checkPermission(new BaseActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                // 如果限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // startActivityForResult throws ActivityNotFoundException when no app can handle
                // the pick intent; that case and any other exception end in a toast.
                try {
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                } catch (Exception e) {
                    ToolUtil.getInstance().showShort(ScanQRcodeActivity.this, getString(R.string.tip_select_pic_error));
                }
            }
        }, R.string.permiss_tip, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, a different request code or a null Intent is ignored.
        if (resultCode == RESULT_OK && requestCode == PHOTO_REQUEST_GALLERY && data != null) {
            Uri uri = data.getData();
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFormUri(this, uri);
                // setZxingResult returns null both for a null bitmap and for an image with no
                // readable QR code; in either case only a log line is written.
                Result result = setZxingResult(bitmap);
                if (result == null) {
                    Log.d(TAG, "识别失败");
                } else {
                    Log.d(TAG, "识别成功:" + result.getText());
                    if (NetworkUtil.isNetworkAvailable(this)){
                        // Any exception raised while starting the request is swallowed here.
                        try {
                            scanCodeAddScene(result.getText());
                        } catch (Exception e) {
                        }
                    }else{
                        ToolUtil.getInstance().showShort(this,getString(R.string.error_no_network));
                    }

                }
            } catch (IOException e) {
                // An IOException while loading the picture shows the same toast as a failed pick.
                e.printStackTrace();
                ToolUtil.getInstance().showShort(this, getString(R.string.tip_select_pic_error));
            }
        }
    }

    /**
     * Created on first use and reused for later requests.
     */
    ProgressDialog dialog;

    /**
     * Holds only the most recent request's subscription; a second request overwrites it.
     */
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        // Disposing keeps onNext and onError from dismissing the dialog or finishing the activity
        // after it has been destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 扫描二维码添加场景
     */
    private void scanCodeAddScene(String scanResult) {
        // Creating the dialog lazily lets repeated scans reuse one instance, shown under the tag
        // ProDialog.
        if (dialog==null){
            dialog = new ProgressDialog();
        }
        dialog.show(getSupportFragmentManager(),"ProDialog");
        // The call runs on the io scheduler and its results are delivered on the main thread,
        // where the dialog and finish may be touched.
        RetrofitManager.INSTANCE.getService().scanCodeAddScene(scanResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(NodataBean bean) {
                        dialog.dismiss();
                        // Any code other than 200 leaves the screen open. With 200, a true status
                        // closes the screen and a false one leaves it open.
                        if (bean.getCode() != 200) return;
                        if (bean.isStatus()){
                            finish();
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes and nothing else is shown.
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static Result setZxingResult(Bitmap pic) {
        int width, height;
        if (pic == null) {
            return null;
        } else {
            width = pic.getWidth();
            height = pic.getHeight();
        }
        // Holds one ARGB int per pixel, filled row by row with a stride of width. A 1080 by 1920
        // picture needs 2,073,600 ints, about 8.3 MB.
        int[] pixels = new int[width * height];
        pic.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer turns the luminance values into black and white for the reader.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        // QRCodeReader looks only for QR codes, not for other barcode formats.
        QRCodeReader reader = new QRCodeReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The hints ask for UTF-8 text decoding and a slower, more thorough search.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, true);
        try {
            // 识别结果
            return reader.decode(bitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // A missing, damaged or malformed code is logged and reported as a null result.
            e.printStackTrace();
        }
        return null;
    }
}
