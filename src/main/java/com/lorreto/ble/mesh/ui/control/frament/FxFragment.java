/*
 * Lets the user pick one of fourteen lighting effects, set its brightness and speed, and send the
 * result to the mesh address held by ControlManageActivity. Starting state comes from
 * ControlManageActivity.dataBytes when its first byte is 0xA3, and from SharedPreferences
 * otherwise. The effect radio group and the two seek bars write into the shared fields brightness,
 * fx_type and speed. Every send goes through sendMeshMessage, which packs those fields into an
 * 8-byte vendor payload, sends it, and saves them to SharedPreferences and DataStorageUtil.
 * Seek-bar drags are throttled by the isSent flag and a 300 ms delayed runnable.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.control.views.FlowRadioGroup;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.DataStorageUtil;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;
import com.lorreto.ble.mesh.ui.widget.IndicatorSeekBar;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

public class FxFragment extends BaseFragment implements FlowRadioGroup.OnCheckedChangeListener {

    private View mView;
    private IndicatorSeekBar seekbar_speed, seekbar_brightness;
    private FlowRadioGroup flowRadioGroup;
    private LinearLayout seekbar_layout;
    private ImageView show_btn;

    /**
     * This is the state that sendMeshMessage packs. fx_type is 0 to 13 and indexes both arrayTmp
     * and the radio buttons; speed is a gear index from 0 to 2.
     */
    private int brightness = 0, fx_type = 0, speed = 0;
    /**
     * True when no delayed send is pending. It is cleared when runnable is posted and set again
     * once runnable has run, so a drag posts at most one send per 300 ms window.
     */
    private boolean isSent = true;
    private Handler handler = new Handler();
    /**
     * Effect names indexed by fx_type, used by the info popup. Its 14 entries line up with the 14
     * radio buttons mapped in onCheckedChanged.
     */
    int[] arrayTmp = new int[]{
            R.string.fx_mu_text1, R.string.fx_mu_text2, R.string.fx_mu_text3, R.string.fx_mu_text4,
            R.string.fx_mu_text5, R.string.fx_mu_text6, R.string.fx_mu_text7, R.string.fx_mu_text8,
            R.string.fx_mu_text9, R.string.fx_mu_text10, R.string.fx_mu_text11, R.string.fx_mu_text12,
            R.string.fx_mu_text13, R.string.fx_mu_text14};

    /**
     * Runs 300 ms after a seek-bar change and sends whatever brightness and speed hold at that
     * moment, not the values from when it was posted. For example, dragging brightness from 10 to
     * 50 within 300 ms posts once and sends 50.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendMeshMessage();
            isSent = true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_fxf, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData writes into the seek bars and radio
        // group that initView looks up. The immediate send pushes the restored state to the
        // device.
        initView();
        initData();
        sendMeshMessage();
    }

    private void initView() {
        flowRadioGroup = mView.findViewById(R.id.flowRadioGroup);
        flowRadioGroup.setOnCheckedChangeListener(this);
        seekbar_speed = mView.findViewById(R.id.seekbar_speed);
        seekbar_layout = mView.findViewById(R.id.seekbar_layout);
        seekbar_speed.setGearModel(true);
        seekbar_brightness = mView.findViewById(R.id.seekbar_brightness);

        seekbar_speed.setOnSeekBarChangeListener(speed_onSeekBarChangeListener);
        seekbar_brightness.setOnSeekBarChangeListener(brightness_onSeekBarChangeListener);
        show_btn = mView.findViewById(R.id.show_btn);
        // Shows the current brightness, the effect name and the speed gear label in a popup
        // through BaseFragment.showPupView.
        show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("test", "CCT onClick===>");
                String[] strings = new String[]{getResources().getString(R.string.brightness_text),
                        getResources().getString(R.string.fx_text),
                        getResources().getString(R.string.speed_text)};
                String[] values = new String[]{String.valueOf(brightness),
                        getResources().getString(arrayTmp[fx_type])
                        , ValueOfSpeed(speed)};
                showPupView(view, strings, values);
            }
        });
    }

    private void initData() {
        // A first byte of 0xA3 marks dataBytes as effect state: byte 1 is brightness, byte 2 the
        // effect index and byte 3 the speed. This is the same order sendMeshMessage writes after
        // its own first byte.
        if (ControlManageActivity.dataBytes[0] == (byte) 0xA3) {
            fx_type = ControlManageActivity.dataBytes[2];
            brightness = ControlManageActivity.dataBytes[1];
            speed = ControlManageActivity.dataBytes[3];
        } else {
            fx_type = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_FX_TYPE");
            // Brightness defaults to 10 when nothing has been saved; the type and speed keys fall
            // back to the helper's own default.
            brightness = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_FX_BRIGHTNESS", 10);
            speed = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_FX_SPEED");
        }
        Log.i("testFX", "inti data ===>fx_type:" + fx_type + "|brightness:" + brightness + "|speed:" + speed);
        seekbar_brightness.setProgress(brightness);
        // Max is set before progress so that speed is clamped against this effect's range. Effect
        // 12 allows gears 0 and 1; every other effect allows 0 to 2.
        seekbar_speed.setMax(fx_type == 12 ? 1 : 2);
        seekbar_speed.setProgress(speed);
        setFxGear(speed);
        flowRadioGroup.setRadioButtonsCheckedByIndex(fx_type);

        // Effect 13 has no speed control, so its seek-bar row is hidden. onCheckedChanged repeats
        // the same three-way split.
        if (fx_type == 12) {
            seekbar_speed.setMax(1);
            seekbar_layout.setVisibility(View.VISIBLE);
        } else if (fx_type == 13) {
            seekbar_layout.setVisibility(View.GONE);
        } else {
            seekbar_speed.setMax(2);
            seekbar_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
        if (group.getId() == R.id.flowRadioGroup) {
            switch (checkedId) {
                case R.id.radio_button_fx1:
                    fx_type = 0;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx2:
                    fx_type = 1;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx3:
                    fx_type = 2;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx4:
                    fx_type = 3;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx5:
                    fx_type = 4;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx6:
                    fx_type = 5;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx7:
                    fx_type = 6;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx8:
                    fx_type = 7;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx9:
                    fx_type = 8;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx10:
                    fx_type = 9;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx11:
                    fx_type = 10;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx12:
                    fx_type = 11;
                    seekbar_speed.setMax(2);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx13:
                    fx_type = 12;
                    seekbar_speed.setMax(1);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_button_fx14:
                    fx_type = 13;
                    // speed keeps its previous value here and is still sent in cmd[3] for this
                    // effect.
                    seekbar_layout.setVisibility(View.GONE);
                    break;
            }
            sendMeshMessage();
        }
    }

    private SeekBar.OnSeekBarChangeListener brightness_onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // The field is updated on every change so the pending runnable sends the latest value.
            // Only user changes schedule a send, so setProgress calls made by initData do not.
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
            // Catches the end of a drag. If the window covering earlier changes has already sent,
            // this schedules one more send after release.
            if (isSent) {
                handler.postDelayed(runnable, 300);
                isSent = false;
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener speed_onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Updates the gear label on every change, including the ones caused by setProgress in
            // initData.
            speed = progress;
            setFxGear(speed);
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


        }
    };

    /**
     * Builds cmd as 0xF3, brightness, fx_type, speed and three 0xFF bytes; each cast keeps only
     * the low 8 bits. A CRC8 of those seven bytes is appended as byte 7. The 8-byte payload is
     * wrapped by PackageDataUtil.createVendorMessage for ControlManageActivity.meshAddress and
     * handed to the MeshService singleton.
     */
    private void sendMeshMessage() {
        byte[] data = new byte[8];
        byte[] cmd = new byte[7];
        cmd[0] = (byte) 0xF3;
        cmd[1] = (byte) brightness;
        cmd[2] = (byte) fx_type;
        cmd[3] = (byte) speed;
        cmd[4] = (byte) 0xFF;
        cmd[5] = (byte) 0xFF;
        cmd[6] = (byte) 0xFF;
        System.arraycopy(cmd, 0, data, 0, 7);
        data[7] = (byte) CRC8Util.getCheckCode(cmd);
        Log.i("test", ByteUtil.toHexString(data));
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(ControlManageActivity.meshAddress, 0x0211F0, 0x0211F0, data, 11);
        MeshService.getInstance().sendMeshMessage(meshMessage);
        // State is saved after every send, so the next initData without 0xA3 data restores
        // whatever was last sent.
        SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_FX_BRIGHTNESS", brightness);
        SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_FX_SPEED", speed);
        SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_FX_TYPE", fx_type);

        //存储数据到数据库
        if (ControlManageActivity.typeModel == 1) {
            DataStorageUtil.saveOrUpdateGroupFx(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 0xF3, brightness, fx_type, speed);
        } else {
            DataStorageUtil.saveOrUpdateNodeFx(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 0xF3, brightness, fx_type, speed);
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

    /**
     * Labels gears 0, 1 and 2 as I, II and III on the seek bar. Any other index leaves the
     * previous label in place.
     */
    private void setFxGear(int index) {
        switch (index) {
            case 0:
                seekbar_speed.setProgressText("I");
                break;
            case 1:
                seekbar_speed.setProgressText("II");
                break;
            case 2:
                seekbar_speed.setProgressText("III");
                break;
        }
    }

    /**
     * Gives the same gear labels as setFxGear, returned as text for the popup. Any other value
     * gives an empty string.
     */
    private String ValueOfSpeed(int speed) {
        String speedStr = "";
        switch (speed) {
            case 0:
                speedStr = "I";
                break;
            case 1:
                speedStr = "II";
                break;
            case 2:
                speedStr = "III";
                break;
        }

        return speedStr;
    }


}
