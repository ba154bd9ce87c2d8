/*
 * Lets the user set a colour by hue and saturation, plus a separate brightness, and sends it to
 * ControlManageActivity.meshAddress. State lives in HSIColorArray (hue in degrees, saturation as a
 * 0 to 1 fraction, and a third picker value) and in brightness. It is loaded from
 * ControlManageActivity.dataBytes when the first byte is 0xA1, and from SharedPreferences
 * otherwise. The colour picker, the brightness seek bar and two numeric entry dialogs all write
 * into that state. sendMeshMessage packs the state into an 8-byte vendor payload, sends it and
 * stores it; picker and seek-bar changes are throttled by isSent and a 300 ms delayed runnable.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.DataStorageUtil;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;
import com.lorreto.ble.mesh.ui.widget.CircularFrameLayoutView;
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

public class HSIFragment extends BaseFragment implements CircularFrameLayoutView.ColorPickerViewListener, CommEditTextDialog.DialogOkListener {

    private View mView;
    private CircularFrameLayoutView circularFrameLayoutView;
    private TextView btn_s, btn_h;
    private SeekBar seekbar_w;
    private ImageView show_btn;
    private int brightness = 0, saturated = 0;
    /**
     * Holds hue, saturation and a third value as supplied by the picker's hsv array. Only the
     * first two are sent; the third is kept in SharedPreferences and passed back to the picker.
     */
    private float[] HSIColorArray = new float[3];
    /**
     * True when no delayed send is pending. It is cleared when runnable is posted and set again
     * after runnable runs.
     */
    private boolean isSent = true;
    private Handler handler = new Handler();
    /**
     * Selects which value the shared dialog callback updates: 0 for hue, 1 for saturation. The
     * initial -1 matches neither.
     */
    private int dialogType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_hsi, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData runs first here because initView reads HSIColorArray and brightness for the
        // labels, the picker and the seek bar.
        initData();
        initView();
        sendMeshMessage();
    }

    private void initData() {
        Log.i("test", "init" + ByteUtil.toHexString(ControlManageActivity.dataBytes));
        // A first byte of 0xA1 marks dataBytes as colour state, in the layout sendMeshMessage
        // writes: brightness at byte 1, hue split over bytes 2 and 3, and saturation percent at
        // byte 4. Saturation is turned back into a fraction, so 50 becomes 0.5. The third value is
        // not in the bytes and comes from SharedPreferences.
        if (ControlManageActivity.dataBytes[0] == (byte) 0xA1) {
            HSIColorArray[0] = ByteUtil.getByteByLowAndHeight(ControlManageActivity.dataBytes[3], ControlManageActivity.dataBytes[2]);
            HSIColorArray[1] = (float) ControlManageActivity.dataBytes[4] / 100;
            HSIColorArray[2] = SharedPreferenceUtil.getSharedFloatValue(getContext(), "KEY_HSICOLOR_I");
            brightness = ControlManageActivity.dataBytes[1];
        } else {
            HSIColorArray[0] = SharedPreferenceUtil.getSharedFloatValue(getContext(), "KEY_HSICOLOR_H");
            HSIColorArray[1] = SharedPreferenceUtil.getSharedFloatValue(getContext(), "KEY_HSICOLOR_S");
            HSIColorArray[2] = SharedPreferenceUtil.getSharedFloatValue(getContext(), "KEY_HSICOLOR_I");
            brightness = SharedPreferenceUtil.getSharedIntValue(getContext(), "KEY_HSICOLOR_BRIGHTNESS");
        }
        Log.i("testHSI", "===>111111111H:" + HSIColorArray[0] + "|S:" + HSIColorArray[1]);
    }

    private void initView() {
        btn_h = mView.findViewById(R.id.btn_h);
        btn_s = mView.findViewById(R.id.btn_s);
        // Labels show whole numbers: hue is truncated to degrees, and saturation is shown as a
        // percent, so 0.5 shows as 50%.
        btn_h.setText("H: " + (int) HSIColorArray[0] + "°");
        btn_s.setText("S: " + (int) (HSIColorArray[1] * 100) + "%");
        circularFrameLayoutView = mView.findViewById(R.id.colorPickerView_layout);
        circularFrameLayoutView.setColorPickerViewListener(this);
        circularFrameLayoutView.selectColorByHsv(HSIColorArray);

        seekbar_w = mView.findViewById(R.id.seekbar_w);
        seekbar_w.setProgress(brightness);
        seekbar_w.setOnSeekBarChangeListener(seekbaSeekBarChangeListener);
        show_btn = mView.findViewById(R.id.show_btn);
        show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("test", "CCT onClick===>");
                String[] strings = new String[]{getResources().getString(R.string.brightness_text), "HUE",
                        getResources().getString(R.string.sat_text)};
                String[] values = new String[]{String.valueOf(brightness), String.valueOf((int) HSIColorArray[0]), String.valueOf((int) (HSIColorArray[1] * 100))};
                showPupView(view, strings, values);
            }
        });


        // Both buttons open the same dialog type with this fragment as its listener. dialogType
        // records which value ononDialogok should change.
        btn_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommEditTextDialog dialog = new CommEditTextDialog(getActivity(), HSIFragment.this);
                dialog.setEditNumberTextStyle();
                dialog.setDialogTitle("HUE");
                dialog.setEditTexthintText(String.valueOf((int) HSIColorArray[0]));
                dialog.show();
                dialogType = 0;
            }
        });

        btn_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommEditTextDialog dialog = new CommEditTextDialog(getActivity(), HSIFragment.this);
                dialog.setEditNumberTextStyle();
                dialog.setDialogTitle("饱和度");
                dialog.setEditTexthintText(String.valueOf((int) (HSIColorArray[1] * 100)));
                dialog.show();
                dialogType = 1;
            }
        });

    }

    private SeekBar.OnSeekBarChangeListener seekbaSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Each change updates the field so the pending runnable sends the latest brightness.
            // Only user drags schedule a send.
            brightness = progress;
            if (isSent && fromUser) {
                handler.postDelayed(runnable, 300);
                isSent = false;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing the bar only writes the preference; the send comes from the runnable
            // scheduled during the drag.
            SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_HSICOLOR_BRIGHTNESS", brightness);
        }
    };
    /**
     * Runs 300 ms after a picker or brightness change and sends the state as it is at that moment.
     * It then lets the next change schedule a send again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendMeshMessage();
            isSent = true;
        }
    };

    /**
     * Builds cmd as 0xF1, brightness, the hue over two bytes from ByteUtil's low and high helpers,
     * saturation as a whole percent, and two 0xFF bytes. Hue needs two bytes because it can reach
     * 360, more than one byte holds. A CRC8 of those seven bytes is appended. For saturation 0.75,
     * byte 4 is 75.
     */
    private void sendMeshMessage() {
        byte[] data = new byte[8];
        byte[] cmd = new byte[7];
        cmd[0] = (byte) 0xF1;
        cmd[1] = (byte) brightness;
        cmd[2] = (byte) ByteUtil.getLowByte((int) HSIColorArray[0]);
        cmd[3] = (byte) ByteUtil.getHeightByte((int) HSIColorArray[0]);
        cmd[4] = (byte) (HSIColorArray[1] * 100);//S
        cmd[5] = (byte) 0xFF;
        cmd[6] = (byte) 0xFF;
        System.arraycopy(cmd, 0, data, 0, 7);
        data[7] = (byte) CRC8Util.getCheckCode(cmd);
        Log.e("test", ByteUtil.toHexString(data));
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(ControlManageActivity.meshAddress, 0x0211F0, 0x0211F0, data, 11);
        MeshService.getInstance().sendMeshMessage(meshMessage);
        // After the send, the state is saved to SharedPreferences and DataStorageUtil, so a later
        // initData without 0xA1 data restores it.
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_HSICOLOR_H", HSIColorArray[0]);
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_HSICOLOR_S", HSIColorArray[1]);
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_HSICOLOR_I", HSIColorArray[2]);
        //存储数据到数据库
        if (ControlManageActivity.typeModel == 1) {//群组
            DataStorageUtil.saveOrUpdateGroupHSI(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 0xF1, brightness, (int) HSIColorArray[0], HSIColorArray[1]);
        } else {//单灯
            DataStorageUtil.saveOrUpdateNodeHSI(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 0xF1, brightness, (int) HSIColorArray[0], HSIColorArray[1]);
        }
    }

    @Override
    public void onColorSelected(float[] hsv, float hue, float saturation, boolean fromUser) {
        HSIColorArray[0] = hsv[0];
        HSIColorArray[1] = hsv[1];
        HSIColorArray[2] = hsv[2];
        btn_h.setText("H: " + (int) HSIColorArray[0] + "°");
        btn_s.setText("S: " + (int) (HSIColorArray[1] * 100) + "%");
        if (isSent) {
            handler.postDelayed(runnable, 300);
            isSent = false;
            SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_HSICOLOR_H", HSIColorArray[0]);
            SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_HSICOLOR_S", HSIColorArray[1]);
            SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_HSICOLOR_I", HSIColorArray[2]);
        }
    }

    @Override
    public void refreshFragment() {
        super.refreshFragment();
        if (mView == null) {
            return;
        }
        initData();
        initView();
        sendMeshMessage();
    }

    @Override
    public void ononDialogok(String value) {
        if (value == null || "".equals(value)) {
            return;
        }
        float number = 0;
        try {
            number = Float.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.input_number_text), Toast.LENGTH_LONG).show();
            return;
        }
        switch (dialogType) {
            case 0:
                // Hue is accepted from 0 to 360 inclusive. Out-of-range input shows a toast and
                // keeps the old value.
                if (number >= 0 && number <= 360) {
                    HSIColorArray[0] = (float) number;
                    btn_h.setText("H: " + (int) HSIColorArray[0] + "°");
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.hsi_h_limit_text), Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                // Saturation is entered as a percent from 0 to 100 and stored as a fraction, so 40
                // becomes 0.4.
                if (number >= 0 && number <= 100) {
                    float m = (float) (number / 100);
                    Log.i("test", "====" + number + "||" + m);
                    HSIColorArray[1] = m;
                    btn_s.setText("S: " + (int) (HSIColorArray[1] * 100) + "%");
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.hsi_s_limit_text), Toast.LENGTH_LONG).show();
                }
                break;
        }
        // This runs even after out-of-range input, so the picker is reselected and the current values
        // are sent again unchanged.
        circularFrameLayoutView.selectColorByHsv(HSIColorArray);
        sendMeshMessage();
    }
}
