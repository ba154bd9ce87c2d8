/*
 * Drives an RGBW light or group at ControlManageActivity.meshAddress from a colour field, four
 * vertical sliders, typed values and a brightness bar. initData loads the starting state from the
 * activity's dataBytes frame or from shared preferences. initView pushes that state into the
 * widgets and wires their listeners, and sendMeshMessage packs it into an 8-byte vendor frame with
 * a CRC8 trailer and sends it through MeshService. Every widget writes into the shared RGBWColor
 * array and brightness field, then goes through one 300 ms Handler throttle guarded by isSent, so
 * a fast drag produces one send per window carrying the latest values. initData must run before
 * initView because the widgets are filled from those fields.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.lorreto.ble.mesh.ui.widget.RectangleFrameLayoutView;
import com.lorreto.ble.mesh.ui.widget.VerticalSeekBar;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

public class RGBFragment extends BaseFragment implements RectangleFrameLayoutView.ColorPickerViewListener {

    private RectangleFrameLayoutView colorPickerView_layout;
    private SeekBar seekbar_brightness;
    private LinearLayout color_picker_view;
    private TextView color_field_btn, sliders_btn;

    private TextView redvalue_tv, greenvalue_tv, bluevalue_tv, whitevalue_tv;
    private ImageView show_btn;

    private VerticalSeekBar seekbar_r, seekbar_g, seekbar_b, seekbar_w;
    private View mView;
    private int saturation = 0;
    /**
     * Channel values in the order red, green, blue, white, each kept in 0..255. They are held as
     * floats to match the float preference keys, and every reader truncates them with an (int)
     * cast.
     */
    private float[] RGBWColor = new float[4];

    /**
     * Brightness sent as frame byte 1 and mirrored by the progress of seekbar_brightness; it is 10
     * until initData replaces it.
     */
    private int brightness = 10;

    /**
     * True when no send is pending. The first change in a quiet period posts runnable and clears
     * this flag; later changes only update the fields until runnable fires 300 ms later, sends the
     * values current at that moment and sets the flag back. Example: slider moves at 0, 100 and
     * 250 ms give one send at 300 ms carrying the third value.
     */
    private boolean isSent = true;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; runnable therefore runs on that same thread, alongside the listeners that
     * change the shared fields.
     */
    private Handler handler = new Handler();
    /**
     * Brightness bar listener: it records the progress and schedules a throttled send. Unlike the
     * colour channels, brightness is written to preferences only when a drag ends.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            //==========亮度调节========
            brightness = progress;
            if (isSent) {
                handler.postDelayed(runnable, 300);
                isSent = false;
            }


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // This is the only place KEY_RGBCOLOR_BRIGHTNESS is saved, so a progress change made
            // from code without a touch, as during refreshFragment, is not persisted here.
            SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_RGBCOLOR_BRIGHTNESS", brightness);
        }
    };

    /**
     * Red slider: stores the progress in channel 0, shows it on the label and schedules a
     * throttled send. The green, blue and white listeners below do the same for channels 1, 2 and
     * 3. Calls to setProgress from code (dialogs, changeTable, a refresh) also land here when the
     * value changes.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener_r = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            RGBWColor[0] = progress;
            redvalue_tv.setText("" + progress);
            if (isSent) {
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
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener_g = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            RGBWColor[1] = progress;
            greenvalue_tv.setText("" + progress);
            if (isSent) {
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
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener_b = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            RGBWColor[2] = progress;
            bluevalue_tv.setText("" + progress);

            if (isSent) {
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

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener_w = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            RGBWColor[3] = progress;
            whitevalue_tv.setText("" + progress);

            if (isSent) {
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
     * Fires 300 ms after the first change of a burst. Because it reads the fields only at that
     * point, intermediate values from the burst are never sent.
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
        // Inflated with no parent, so the XML root's layout parameters are not resolved against
        // the container. The view is kept in mView, which refreshFragment uses as its test that
        // the view exists.
        mView = inflater.inflate(R.layout.fragment_rgb, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData fills RGBWColor and brightness, initView copies them into the
        // labels, bars and picker, and the loaded state is then sent once so the light matches
        // what is shown.
        initData();
        initView();
        sendMeshMessage();

    }

    /**
     * Picks the starting state. A frame whose first byte is 0xA2 is read as brightness at index 1
     * and R, G, B, W at indexes 2 to 5, so the array must then hold at least six bytes. Otherwise
     * the last values saved to preferences are used, with red, green and blue defaulting to 255
     * and brightness to 10.
     */
    private void initData() {
        Log.i("test", "init" + ByteUtil.toHexString(ControlManageActivity.dataBytes));
        if (ControlManageActivity.dataBytes[0] == (byte) 0xA2) {
            // The & 0xFF mask turns the signed byte into 0..255; for example, byte 0xC8 (-56)
            // becomes 200.
            RGBWColor[0] = ControlManageActivity.dataBytes[2] & 0xFF;
            RGBWColor[1] = ControlManageActivity.dataBytes[3] & 0xFF;
            RGBWColor[2] = ControlManageActivity.dataBytes[4] & 0xFF;
            RGBWColor[3] = ControlManageActivity.dataBytes[5] & 0xFF;
            brightness = ControlManageActivity.dataBytes[1];
        } else {
            RGBWColor[0] = SharedPreferenceUtil.getSharedFloatValue(getActivity(), "KEY_RGBCOLOR_R", 255.0F);
            RGBWColor[1] = SharedPreferenceUtil.getSharedFloatValue(getActivity(), "KEY_RGBCOLOR_G", 255.0F);
            RGBWColor[2] = SharedPreferenceUtil.getSharedFloatValue(getActivity(), "KEY_RGBCOLOR_B", 255.0F);
            RGBWColor[3] = SharedPreferenceUtil.getSharedFloatValue(getActivity(), "KEY_RGBCOLOR_W");
            brightness = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_RGBCOLOR_BRIGHTNESS", 10);
        }


        Log.i("test", "selectColorByHsv-R|G|B===>" + (RGBWColor[0]) + "|" + (RGBWColor[1]) + (RGBWColor[2]));


    }

    /**
     * Binds every widget and listener. refreshFragment calls it again; that call re-finds the same
     * views and replaces their listeners rather than adding more. On a refresh, the bar listeners
     * from the previous call are still attached while progress is set, so any changed value
     * schedules a send.
     */
    private void initView() {
        show_btn = (ImageView) mView.findViewById(R.id.show_btn);


        redvalue_tv = (TextView) mView.findViewById(R.id.redvalue_tv);
        redvalue_tv.setText("" + (int) (RGBWColor[0]));
        redvalue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only returns text. On OK the text is checked by checkColorValue and
                // then applied to the label, the array and the bar. The green, blue and white
                // labels below repeat this for channels 1, 2 and 3.
                CommEditTextDialog mCommEditDialog = new CommEditTextDialog(getActivity(), new CommEditTextDialog.DialogOkListener() {
                    @Override
                    public void ononDialogok(String value) {
                        if (checkColorValue(value)) {

                            try {
                                // The text is parsed as a float and truncated, so "254.9" becomes
                                // 254. checkColorValue has already rejected empty, non-numeric and
                                // out-of-range text before this point.
                                int value_i = (int) Float.valueOf(value).floatValue();

                                redvalue_tv.setText("" + value_i);
                                RGBWColor[0] = value_i;
                                // Moving the bar goes through onSeekBarChangeListener_r when the
                                // progress changes, and that listener schedules the send. Entering
                                // the value the bar already shows sends nothing.
                                seekbar_r.setProgress((int) (RGBWColor[0]));

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), getResources().getString(R.string.input_number_text), 1).show();
                            }
                        }
                    }
                });
                mCommEditDialog.setEditNumberTextStyle();
                mCommEditDialog.setDialogTitle("Red");
                mCommEditDialog.setEditTexthintText(String.valueOf((int) RGBWColor[0]));
                mCommEditDialog.show();

            }
        });


        greenvalue_tv = (TextView) mView.findViewById(R.id.greenvalue_tv);
        greenvalue_tv.setText("" + (int) (RGBWColor[1]));
        greenvalue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommEditTextDialog mCommEditDialog = new CommEditTextDialog(getActivity(), new CommEditTextDialog.DialogOkListener() {
                    @Override
                    public void ononDialogok(String value) {
                        if (checkColorValue(value)) {

                            try {
                                int value_i = (int) Float.valueOf(value).floatValue();
                                greenvalue_tv.setText("" + value_i);
                                RGBWColor[1] = value_i;
                                seekbar_g.setProgress((int) (RGBWColor[1]));

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), getResources().getString(R.string.input_number_text), 1).show();
                            }
                        }
                    }
                });
                mCommEditDialog.setEditNumberTextStyle();
                mCommEditDialog.setDialogTitle("Green");
                mCommEditDialog.setEditTexthintText(String.valueOf((int) RGBWColor[1]));
                mCommEditDialog.show();

            }
        });

        bluevalue_tv = (TextView) mView.findViewById(R.id.bluevalue_tv);
        bluevalue_tv.setText("" + (int) (RGBWColor[2]));
        bluevalue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommEditTextDialog mCommEditDialog = new CommEditTextDialog(getActivity(), new CommEditTextDialog.DialogOkListener() {
                    @Override
                    public void ononDialogok(String value) {
                        if (checkColorValue(value)) {

                            try {
                                int value_i = (int) Float.valueOf(value).floatValue();
                                bluevalue_tv.setText("" + value_i);
                                RGBWColor[2] = value_i;
                                seekbar_b.setProgress((int) (RGBWColor[2]));

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), getResources().getString(R.string.input_number_text), 1).show();
                            }
                        }
                    }
                });
                mCommEditDialog.setEditNumberTextStyle();
                mCommEditDialog.setDialogTitle("Blue");
                mCommEditDialog.setEditTexthintText(String.valueOf((int) RGBWColor[2]));
                mCommEditDialog.show();

            }
        });

        whitevalue_tv = (TextView) mView.findViewById(R.id.whitevalue_tv);
        whitevalue_tv.setText("" + (int) (RGBWColor[3]));
        whitevalue_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommEditTextDialog mCommEditDialog = new CommEditTextDialog(getActivity(), new CommEditTextDialog.DialogOkListener() {
                    @Override
                    public void ononDialogok(String value) {
                        if (checkColorValue(value)) {

                            try {
                                int value_i = (int) Float.valueOf(value).floatValue();
                                whitevalue_tv.setText("" + value_i);
                                RGBWColor[3] = value_i;
                                seekbar_w.setProgress((int) (RGBWColor[3]));

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), getResources().getString(R.string.input_number_text), 1).show();
                            }
                        }
                    }
                });
                mCommEditDialog.setEditNumberTextStyle();
                mCommEditDialog.setDialogTitle("White");
                mCommEditDialog.setEditTexthintText(String.valueOf((int) RGBWColor[3]));
                mCommEditDialog.show();

            }
        });

        seekbar_brightness = (SeekBar) mView.findViewById(R.id.seekbar_brightness);
        // On the first call the listener is not yet attached, so this initial value schedules no
        // send; on a refresh the listener from the earlier call is already set.
        seekbar_brightness.setProgress(brightness);
        seekbar_brightness.setOnSeekBarChangeListener(onSeekBarChangeListener);


        // Color field
        colorPickerView_layout = (RectangleFrameLayoutView) mView.findViewById(R.id.colorPickerView_layout);
        colorPickerView_layout.setColorPickerViewListener(this);
        colorPickerView_layout.selectColorByHsv(RGBWColor);

        // Sliders
        color_picker_view = (LinearLayout) mView.findViewById(R.id.color_picker_view);

        color_field_btn = (TextView) mView.findViewById(R.id.color_field_btn);
        sliders_btn = (TextView) mView.findViewById(R.id.sliders_btn);


        seekbar_r = (VerticalSeekBar) mView.findViewById(R.id.seekbar_r);
        seekbar_r.setProgress((int) (RGBWColor[0]));
        seekbar_r.setOnSeekBarChangeListener(onSeekBarChangeListener_r);

        seekbar_g = (VerticalSeekBar) mView.findViewById(R.id.seekbar_g);
        seekbar_g.setProgress((int) (RGBWColor[1]));
        seekbar_g.setOnSeekBarChangeListener(onSeekBarChangeListener_g);

        seekbar_b = (VerticalSeekBar) mView.findViewById(R.id.seekbar_b);
        seekbar_b.setProgress((int) (RGBWColor[2]));
        seekbar_b.setOnSeekBarChangeListener(onSeekBarChangeListener_b);

        seekbar_w = (VerticalSeekBar) mView.findViewById(R.id.seekbar_w);
        seekbar_w.setProgress((int) (RGBWColor[3]));
        seekbar_w.setOnSeekBarChangeListener(onSeekBarChangeListener_w);


        // The two tab buttons switch between the colour field and the slider panel through
        // changeTable; neither sends anything by itself.
        color_field_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTable(color_field_btn);
            }
        });
        sliders_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTable(sliders_btn);
            }
        });

        show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("test", "CCT onClick===>");
                // Labels and values are built in the same order (brightness, then R, G, B, W), so
                // each label lines up with its value in the popup.
                String[] cctString = {getResources().getString(R.string.brightness_text),
                        "Red", "Green", "Blue", "white"
                };
                String[] cctValues = {String.valueOf(brightness), String.valueOf((int) RGBWColor[0]),
                        String.valueOf((int) RGBWColor[1]), String.valueOf((int) RGBWColor[2]), String.valueOf((int) RGBWColor[3])
                };
                showPupView(v, cctString, cctValues);
            }
        });
    }

    /**
     * Tab switch keyed by the tapped view's id: it highlights the tapped button, dims the other
     * one and shows a single panel. Any other id matches no case and changes nothing.
     */
    private void changeTable(TextView tv) {
        switch (tv.getId()) {
            case R.id.color_field_btn:
                tv.setBackgroundResource(R.drawable.left_focusbtn_black_bg);
                tv.setTextColor(getResources().getColor(R.color.black));
                sliders_btn.setBackgroundResource(R.drawable.right_btn_black_bg);
                sliders_btn.setTextColor(getResources().getColor(R.color.white_tt));

                colorPickerView_layout.setVisibility(View.VISIBLE);

                // Re-syncs the picker with RGBWColor, which the sliders or dialogs may have
                // changed while the picker was hidden.
                colorPickerView_layout.selectColorByHsv(RGBWColor);
                color_picker_view.setVisibility(View.GONE);
                break;
            case R.id.sliders_btn:
                tv.setBackgroundResource(R.drawable.right_focusbtn_black_bg);
                tv.setTextColor(getResources().getColor(R.color.black));
                color_field_btn.setBackgroundResource(R.drawable.left_btn_black_bg);
                color_field_btn.setTextColor(getResources().getColor(R.color.white));

                colorPickerView_layout.setVisibility(View.GONE);
                color_picker_view.setVisibility(View.VISIBLE);

                Log.i("test", "R:" + (int) RGBWColor[0] + "|G:" + (int) RGBWColor[1] + "|B:" + (int) RGBWColor[2] + "|W:" + (int) RGBWColor[3]);
                // Brings the bars up to date with values set from the colour field. Each bar whose
                // progress changes fires its listener, so opening this tab after picking a colour
                // can schedule a send.
                seekbar_r.setProgress((int) (RGBWColor[0]));
                seekbar_g.setProgress((int) (RGBWColor[1]));
                seekbar_b.setProgress((int) (RGBWColor[2]));
                seekbar_w.setProgress((int) (RGBWColor[3]));
                break;
        }
    }

    /**
     * Builds the frame 0xF2, brightness, R, G, B, W, 0xFF, followed by a CRC8 over those seven
     * bytes, and sends it as a vendor message to ControlManageActivity.meshAddress. It then saves
     * the channels to preferences and, through DataStorageUtil, to the group record when typeModel
     * is 1 or to the node record otherwise.
     */
    private void sendMeshMessage() {
        byte[] data = new byte[8];
        byte[] data_tmp = new byte[7];
        data_tmp[0] = (byte) 0xf2;
        data_tmp[1] = (byte) brightness;
        // A float-to-byte cast goes through int, so 255.0 becomes 0xFF and 128.0 becomes 0x80. The
        // bytes match the channels only because every writer keeps the values within 0..255.
        data_tmp[2] = (byte) RGBWColor[0];
        data_tmp[3] = (byte) RGBWColor[1];
        data_tmp[4] = (byte) RGBWColor[2];
        data_tmp[5] = (byte) RGBWColor[3];
        data_tmp[6] = (byte) 0xFF;
        System.arraycopy(data_tmp, 0, data, 0, 7);
        // The check code is computed over data_tmp, the seven bytes without the trailer, and
        // placed last, so bytes 0 to 6 can be checked against byte 7.
        data[7] = (byte) CRC8Util.getCheckCode(data_tmp);
        Log.e("test", ByteUtil.toHexString(data));

        // The numeric arguments are passed as given; the 8-byte payload is the only part that
        // changes between calls.
        MeshMessage _mesh = PackageDataUtil.createVendorMessage(ControlManageActivity.meshAddress, 135664, 135664, data, 11);
        MeshService.getInstance().sendMeshMessage(_mesh);
        // The channels are saved on every send, so the preference fallback in initData resumes
        // from the last values actually sent.
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_R", RGBWColor[0]);
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_G", RGBWColor[1]);
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_B", RGBWColor[2]);
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_W", RGBWColor[3]);



        // A typeModel of 1 stores the state under the group record for this address, and any other
        // value under the node record. Both use frame type 0xF2 and the same five values.
        if (ControlManageActivity.typeModel == 1) {
            DataStorageUtil.saveOrUpdateGroupRGBW(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(),ControlManageActivity.meshAddress,0xf2,brightness,(int)RGBWColor[0],(int)RGBWColor[1],(int)RGBWColor[2],(int)RGBWColor[3]);
        }else{
            DataStorageUtil.saveOrUpdateNodeRGBW(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(),ControlManageActivity.meshAddress,0xf2,brightness,(int)RGBWColor[0],(int)RGBWColor[1],(int)RGBWColor[2],(int)RGBWColor[3]);
        }
    }

    /**
     * Colour-field callback. The HSV colour is converted to 8-bit red, green and blue, and white
     * is set to the smallest of the three. For example, (200, 150, 100) gives W = 100, while a
     * fully saturated hue such as (255, 128, 0) gives W = 0. The slider bars are not updated here;
     * changeTable syncs them when the slider tab opens.
     */
    @Override
    public void onColorSelected(float[] hsv, int ppx, int ppy, boolean b) {

        int color = Color.HSVToColor(hsv);
        RGBWColor[0] = Color.red(color);
        RGBWColor[1] = Color.green(color);
        RGBWColor[2] = Color.blue(color);
        RGBWColor[3] = Math.min(RGBWColor[0], Math.min(RGBWColor[1], RGBWColor[2]));

        // Preferences are written here only when this call opens a new throttle window. Later
        // picks in the same window are saved by sendMeshMessage when runnable fires.
        if (isSent) {
            handler.postDelayed(runnable, 300);
            isSent = false;
            SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_R", RGBWColor[0]);
            SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_G", RGBWColor[1]);
            SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_B", RGBWColor[2]);
            SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_RGBCOLOR_W", RGBWColor[3]);
        }

    }

    /**
     * Reloads the state, rebinds the widgets and resends, in the same sequence as onViewCreated.
     */
    @Override
    public void refreshFragment() {
        super.refreshFragment();
        // Without a created view there are no widgets to fill, so nothing is loaded or sent.
        if (mView == null) {
            return;
        }
        Log.i("test", "refreshFragment====>");
        initData();
        initView();
        sendMeshMessage();
    }

    /**
     * Returns true only for text that parses as a float within 0..255. Each rejection shows its
     * own toast, so callers do not need to report errors themselves.
     */
    public boolean checkColorValue(String str) {
        Log.i("test", "value===>" + str);
        if (str == null || "".equals(str)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.input_color_text), 1).show();
            return false;
        }
        float value;
        try {
            value = Float.valueOf(str);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.input_number_text), 1).show();
            return false;
        }
        // Both bounds are inclusive, so "0" and "255" pass while "255.5" and "-1" fail.
        if (value < 0 || value > 255) {
            Toast.makeText(getActivity(), getResources().getString(R.string.rgbw_h_limit_text), 1).show();
            return false;
        }
        return true;
    }
}
