/*
 * Lets the user pick a colour from a picker view, or from a photo taken with the camera or chosen
 * from the gallery, shows it in a swatch, and sends it with the slider brightness to a mesh node
 * as a vendor message. Colour picks and slider moves share one throttle: the first change posts a
 * runnable 300 ms later and clears isSent, so later changes in that window only update mColor or
 * brightness, and the runnable sends the newest values. Photos are cropped to a centred square of
 * colorPickerSize before being shown. The save button stores the current colour under a unique
 * name in the local database.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.model.ColorchipInfo;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.control.views.ColorPickerView;
import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.ColorUtil;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.widget.EditPickColorDialog;
import com.lorreto.ble.mesh.ui.widget.IndicatorSeekBar;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PickColorFragment extends BaseFragment implements View.OnClickListener, ColorPickerView.ColorPickerViewListener {
    private Context context;
    private ColorPickerView colorPickerView;
    private TextView color_show_text; // 取色的结果显示
    private IndicatorSeekBar brightness_seek;
    private ImageView iv_pick_color_photo;
    private ImageView iv_pick_color_camera;
    private Button button_save;

    private float density;
    private int width;
    private int height;
    private final int CAMERA_REQUEST = 10001;
    private final int IMAGE_CODE = 10002;
    /**
     * Start value for the slider, copied into the second byte of each frame sent.
     */
    private int brightness = 10;
    /**
     * True while no send is scheduled; the posted runnable sets it back after sending.
     */
    private boolean isSent = true;
    private Handler handler = new Handler();
    private Uri fileUri = null;
    /**
     * Set by getOutputPhotoFile and read again in onActivityResult to decode the camera's photo,
     * so it must survive between launching the camera and its result.
     */
    private File targetFile = null;
    private int colorPickerSize = 0;
    /**
     * Stays opaque white until onColorSelected first runs, so a send or save before any pick uses
     * white.
     */
    private int mColor = 0xFFFFFFFF; // ARGB
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// With a null parent, the root's layout_ attributes in the XML are not applied.
		return inflater.inflate(R.layout.activity_pick_color, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Kept for the content resolver, the FileProvider call and the save dialog.
		context = getActivity();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Screen width minus 60 dp, used both as the picker height and as the crop edge; e.g. 1080
		// px at density 3 gives 1080 - 180 = 900 px.
		colorPickerSize = (int) (width - 60 * density);
		initView(view);
	}


    private void initView(View view) {
		colorPickerView = (ColorPickerView) view.findViewById(R.id.color_picker_view);
        colorPickerView.setColorPickerViewListener(this);

        color_show_text = (TextView) view.findViewById(R.id.color_show_text);

        brightness_seek = (IndicatorSeekBar) view.findViewById(R.id.brightness_seek);
        brightness_seek.setProgress(brightness);
        brightness_seek.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
                brightness = progress;

                // Only the first change schedules a send; without this check every slider tick
                // would post its own message.
                if (isSent) {
                    handler.postDelayed(runnable, 300);
                    isSent = false;
                }
            }
        });

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) colorPickerView.getLayoutParams();
		// Sets the height to the same edge that photos are cropped to, so the shown bitmap is not
		// resized again on that axis.
		param.height = colorPickerSize;
		colorPickerView.setLayoutParams(param);

        // Colours the swatch from the picker's colour string, while mColor is still the white
        // default.
        color_show_text.setBackgroundColor(Color.parseColor(colorPickerView.getPickColor()));

        iv_pick_color_photo = (ImageView) view.findViewById(R.id.iv_pick_color_photo);
        iv_pick_color_photo.setOnClickListener(this);
        iv_pick_color_camera = (ImageView) view.findViewById(R.id.iv_pick_color_camera);
        iv_pick_color_camera.setOnClickListener(this);

        button_save = (Button) view.findViewById(R.id.button_save);
        button_save.setOnClickListener(this);

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.iv_pick_color_camera: // 拍照取色
                openSystemCamera();
                break;
            case R.id.iv_pick_color_photo: // 相册取色
                openSystemAlbum();
                break;
            case R.id.button_save: // 保存
                showSaveDialog();
                break;
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery leaves the current picker image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST:
                    // Reads the file the camera wrote at targetFile; if decoding fails, a null
                    // bitmap reaches centerSquareScaleBitmap, which then returns null.
                    Bitmap overlay = BitmapFactory.decodeFile(targetFile.getAbsolutePath());
                    colorPickerView.setImageBitmap(centerSquareScaleBitmap(overlay, colorPickerSize));
                    break;
                case IMAGE_CODE:	// 选取相册
                    ContentResolver resolver = context.getContentResolver();
                    if (data != null) {
                        Uri originalUri = data.getData();
                        if (null != originalUri) {
                            // The stream is closed when the block ends, whether decoding succeeds
                            // or throws.
                            try (InputStream in = resolver.openInputStream(originalUri)) {
                                Bitmap photo = BitmapFactory.decodeStream(in);
                                colorPickerView.setImageBitmap(centerSquareScaleBitmap(photo, colorPickerSize));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns null for a null bitmap or a non-positive edge. Only when both sides exceed
     * edgeLength is the image scaled so its shorter side equals edgeLength and then cropped to the
     * centred square; otherwise the input comes back unchanged and may not be square. Example:
     * 4000x3000 with edge 900 gives longerEdge 900*4000/3000 = 1200, a 1200x900 scale, offsets
     * (150, 0) and a 900x900 crop.
     */
    private Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if(null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        if(widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (int) (edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            }catch(Exception e) {
                return null;
            }

            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                // createBitmap can hand back its source, so the scaled copy is recycled only when
                // it is a different object; the caller's bitmap is never recycled here.
                if (result != scaledBitmap) {
                    scaledBitmap.recycle();
                }
            } catch(Exception e) {
                return null;
            }
        }

        return result;
    }

	// 打开相册获取图片
	private void openSystemAlbum() {
        // The gallery result is read from the returned Intent's data, not from this file URI.
        fileUri = getOutputPhotoFile();
        Intent intent = new Intent();
        intent.setType("image/*"); // 查看类型获取Intent.ACTION_GET_CONTENT
        //设置intent的图片选择
        intent.putExtra("output", fileUri);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, IMAGE_CODE);
    }
	// 打开相机获取图片
	private void openSystemCamera() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		fileUri = getOutputPhotoFile();
		// If no output file could be prepared, the camera is not opened.
		if (fileUri == null)
			return;
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(openCameraIntent, CAMERA_REQUEST);
    }

    /**
     * Builds a timestamped JPEG path under external storage in LorretoMesh and stores it in
     * targetFile, which the camera result later reads. Returns null if the folder cannot be
     * created or no target file is available.
     */
    private Uri getOutputPhotoFile() {
        Uri fileUri;
        try {
            String state = Environment.getExternalStorageState();
            String path = "";
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStorageDirectory();
                path = sdCardDir.getPath() + "/LorretoMesh";
                File targetDir = new File(path);
                if (!targetDir.exists())// 目录不存在的情况下
                    if (!targetDir.mkdirs())// 创建目录,创建成败
                        return null;// 返回null

                // The three-letter year pattern still prints the full year.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyMMdd_HHmmss", Locale.US);
                String date = dateFormat.format(new Date());
                String photoFile = "IMG_" + date + ".jpg";

                String fileName = path + "/" + photoFile;
                targetFile = new File(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When storage is not mounted, targetFile keeps the path from an earlier call, so it is
        // null only if no call has set it yet.
        if (targetFile == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= 24) {
            // 要注意：authority一定要和manifest里面provider节点的 android:authorities 一致。
            fileUri = FileProvider.getUriForFile(context, "com.lorreto.ble.mesh.fileProvider", targetFile);
        } else {
            fileUri = Uri.fromFile(targetFile);
        }

        return fileUri;
    }

    private void showSaveDialog() {
        EditPickColorDialog dialog = new EditPickColorDialog(context, new EditPickColorDialog.DialogOkListener() {
            @Override
            public void onDialogOk(String name) {
                // A null or empty name shows a toast and saves nothing.
                if (name != null && !"".equals(name)) {
                    ColorchipInfo mColorchipInfo = new ColorchipInfo();
                    mColorchipInfo.setM_R(Color.red(mColor));
                    mColorchipInfo.setM_G(Color.green(mColor));
                    mColorchipInfo.setM_B(Color.blue(mColor));
                    // Every colour saved from this screen gets type 2.
                    mColorchipInfo.setType(2);
                    mColorchipInfo.setName(name);

                    // Names must be unique: any existing row with the same name blocks the insert.
                    List<ColorchipInfo> colorchipInfoList = DaoManager.getInstance().queryByKeyList(ColorchipInfo.class, "name", mColorchipInfo.getName());

                    // 判断取色名称是否重复
                    if (colorchipInfoList != null && colorchipInfoList.size() > 0) {
                        Toast.makeText(getActivity(), "不能存在相同的名称!", Toast.LENGTH_LONG).show();
                    } else {
                        DaoManager.getInstance().insert(ColorchipInfo.class,mColorchipInfo);
                    }
                } else {
                    Toast.makeText(getActivity(), "请输入名称!", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The dialog shows the picker's colour string, but the stored RGB comes from mColor.
        dialog.setColorStr(colorPickerView.getPickColor());
        dialog.show();
    }

    @Override
    public void onColorSelected(int pickColor) {
        // Stores the pick so the delayed runnable and the save dialog use the newest colour.
        mColor = pickColor;

        Log.i("testColor", "R||G||B:" + Color.red(pickColor) + "||" + Color.green(pickColor) + "||" + Color.blue(pickColor));
        // Passes the picked red, green and blue values to ColorUtil.test.
        ColorUtil.test(Color.red(pickColor), Color.green(pickColor), Color.blue(pickColor));
        color_show_text.setBackgroundColor(mColor);

        if (isSent) {
            handler.postDelayed(runnable, 300);
            isSent = false;
        }
    }

    /**
     * Sends once and then re-arms the throttle so the next change can schedule another send.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendMeshMessage();
            isSent = true;
        }
    };

    /**
     * 发送消息
     */
    private void sendMeshMessage() {
        // Builds an 8-byte frame: a fixed 0xf2 lead byte, brightness, red, green, blue, white, a
        // fixed 0xff byte, then a CRC-8 checksum. Channel values 0 to 255 keep their bits when
        // cast to byte, though values above 127 read as negative in Java.
        byte[] data = new byte[8];

        // White is the smallest RGB channel; e.g. R=200, G=120, B=80 gives white 80.
        byte white = (byte) Math.min(Color.red(mColor),
                Math.min(Color.green(mColor), Color.blue(mColor)));

        byte[] src = new byte[]{
                (byte) 0xf2,
                (byte) brightness,
                (byte) Color.red(mColor),
                (byte) Color.green(mColor),
                (byte) Color.blue(mColor),
                white,
                (byte) 0xff};

        System.arraycopy(src, 0, data, 0, src.length);

        // The checksum covers only the seven bytes of src, so the checksum byte itself is
        // excluded.
        data[7] = (byte) CRC8Util.getCheckCode(src);
        Log.e("test", ByteUtil.toHexString(data));

        // The destination is the static mesh address held by ControlManageActivity; the 8-byte
        // frame is the payload.
        MeshMessage mMeshMessage = PackageDataUtil.createVendorMessage(
                ControlManageActivity.meshAddress,
                135664,
                135664,
                data,
                11);

        MeshService.getInstance().sendMeshMessage(mMeshMessage);
    }

	@Override
	public void refreshFragment() {
		super.refreshFragment();

	}
}
