/*
 * Lets the user pick a colour chip from one of three database-backed lists (type "0", "1" or "2"),
 * adjust hue, saturation and brightness sliders, and send the result as an 8-byte vendor mesh
 * message to ControlManageActivity.meshAddress. On creation and refresh, initDeviceParamData fills
 * type, position and the slider values from the activity's reply bytes or from saved preferences.
 * initData then uses type and position to choose the adapter and the selected chip, and the first
 * send follows. Slider moves are coalesced through a delayed runnable guarded by isSent. Tab 2
 * sends an RGB frame; the others send a chip frame and also persist it through DataStorageUtil.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.ColorchipInfo;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.adapter.LorretoColorChipGridAdapter;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.DataStorageUtil;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;
import com.lorreto.ble.mesh.ui.widget.IndicatorSeekBar;
import com.lorreto.ble.mesh.ui.widget.ViewPagerIndicator;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ColorchipFragment
 * @Description 色片相关
 */
public class ColorchipFragment extends BaseFragment implements com.lorreto.ble.mesh.ui.widget.ViewPagerIndicator.IndicatorListener {
    /**
     * Root view inflated in onCreateView; initView looks up every widget in it, and
     * refreshFragment does nothing while it is null.
     */
    private View mView;
    private ViewPagerIndicator horizontal_scrollview;
    private IndicatorSeekBar seekbar_h, seekbar_s, seekbar_brightness;
    private GridView gd_gridview;
    /**
     * One adapter per tab; initData creates new instances each time it runs and onIndicator swaps
     * between them.
     */
    private LorretoColorChipGridAdapter leegodoxColorChipGridAdapter;
    private LorretoColorChipGridAdapter roscogodoxColorChipGridAdapter;
    private LorretoColorChipGridAdapter customgodoxColorChipGridAdapter;
    /**
     * The three lists are cleared and refilled from the database by initData, then handed to the
     * adapters, so grid positions index into these lists.
     */
    private List<ColorchipInfo> leeColorchipInfos = new ArrayList<>();
    private List<ColorchipInfo> roscoColorchipInfos = new ArrayList<>();
    private List<ColorchipInfo> customColorchipInfoBeans = new ArrayList<>();
    /**
     * Chip currently chosen for sending; while null, both send methods show a toast and return
     * without sending.
     */
    private ColorchipInfo colorchipInfo = null;
    private LinearLayout h_layout, s_layout;

    /**
     * chip_h and chip_s hold raw slider progress, shown as progress minus 20, so the default 20
     * displays as 0; all three are overwritten by initDeviceParamData.
     */
    private int chip_h = 20, chip_s = 20, brightness = 10;
    /**
     * True while no delayed send is pending: a user slider move posts runnable only when this is
     * true and clears it, and runnable sets it back after sending.
     */
    private boolean isSent = true;
    /**
     * Selected tab index, matching the titles order and the database type value: 0 ROSCO, 1 LEE, 2
     * custom.
     */
    private int type = 0;
    /**
     * Index into the current tab's list, restored from device bytes or preferences; grid clicks
     * save it to preferences but do not assign this field.
     */
    private int position = 0;
    /**
     * Created with the fragment, so runnable is posted to the looper of the thread that
     * constructed it.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_colorchip, null);
        // initView must run first so the sliders have listeners and the widgets exist;
        // initDeviceParamData must precede initData because initData reads type and position; the
        // send comes last so colorchipInfo is already set.
        initView();
        initDeviceParamData();
        initData();
        sendMeshMessage();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the same sequence again against mView, so widgets are looked up again, adapters are
        // recreated and, if a chip is selected, a second message is sent.
        initView();
        initDeviceParamData();
        initData();
        sendMeshMessage();
    }

    private void initData() {
        customColorchipInfoBeans.clear();
        // The type column is matched as a string; "2" yields the user's custom chips shown on the
        // third tab.
        customColorchipInfoBeans.addAll(DaoManager.getInstance().queryByKeyList(ColorchipInfo.class, "type", "2"));

        roscoColorchipInfos.clear();
        roscoColorchipInfos.addAll(DaoManager.getInstance().queryByKeyList(ColorchipInfo.class, "type", "0"));

        leeColorchipInfos.clear();
        leeColorchipInfos.addAll(DaoManager.getInstance().queryByKeyList(ColorchipInfo.class, "type", "1"));


        leegodoxColorChipGridAdapter = new LorretoColorChipGridAdapter(getActivity(), leeColorchipInfos);
        roscogodoxColorChipGridAdapter = new LorretoColorChipGridAdapter(getActivity(), roscoColorchipInfos);
        customgodoxColorChipGridAdapter = new LorretoColorChipGridAdapter(getActivity(), customColorchipInfoBeans);
        // Moves the tab strip highlight to the restored type.
        horizontal_scrollview.onPageSelected(type);
        Log.i("test", "type===>" + type);
        // Any type outside 0 to 2 matches no case, leaving the grid's previous adapter and
        // colorchipInfo unchanged.
        switch (type) {
            case 0:
                roscogodoxColorChipGridAdapter.selectedItemByPosition(position);
                gd_gridview.setAdapter(roscogodoxColorChipGridAdapter);
                h_layout.setVisibility(View.VISIBLE);
                s_layout.setVisibility(View.VISIBLE);
                // An out-of-range position leaves colorchipInfo at its earlier value, e.g.
                // position 15 with 10 LEE chips keeps null on first load, so the following send
                // only shows a toast.
                if (position < roscoColorchipInfos.size()) {
                    colorchipInfo = roscoColorchipInfos.get(position);
                }
                break;
            case 1:
                leegodoxColorChipGridAdapter.selectedItemByPosition(position);
                gd_gridview.setAdapter(leegodoxColorChipGridAdapter);
                h_layout.setVisibility(View.VISIBLE);
                s_layout.setVisibility(View.VISIBLE);
                if (position < leeColorchipInfos.size()) {
                    colorchipInfo = leeColorchipInfos.get(position);
                }
                break;

            case 2:
                customgodoxColorChipGridAdapter.selectedItemByPosition(position);
                gd_gridview.setAdapter(customgodoxColorChipGridAdapter);
                // The custom tab hides the hue and saturation rows because the RGB frame carries
                // neither value.
                h_layout.setVisibility(View.GONE);
                s_layout.setVisibility(View.GONE);
                if (position < customColorchipInfoBeans.size()) {
                    colorchipInfo = customColorchipInfoBeans.get(position);
                }
                break;
        }
        gd_gridview.smoothScrollToPosition(position);
    }

    private void initDeviceParamData() {
        // Logs the last reply bytes from the control activity in hex before deciding where to read
        // state from.
        Log.e("test", ByteUtil.toHexString(ControlManageActivity.dataBytes));
        // When the reply starts with 0xA4, bytes 1 to 5 hold brightness, type, position, H and S;
        // only position is masked to 0 to 255, the others are sign-extended, so a byte of 0xC8
        // reads as -56 while 0x96 as position reads 150.
        if (ControlManageActivity.dataBytes[0] == (byte) 0xA4) {
            chip_h = ControlManageActivity.dataBytes[4];
            chip_s = ControlManageActivity.dataBytes[5];
            brightness = ControlManageActivity.dataBytes[1];
            type = ControlManageActivity.dataBytes[2];
            position = ControlManageActivity.dataBytes[3] & 0xFF;
        } else {
            // Without a device reply, saved preferences are used, with H and S defaulting to 20
            // (displayed 0) and type to 0.
            chip_h = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_COLORCHIP_H", 20);
            chip_s = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_COLORCHIP_S", 20);
            brightness = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_COLORCHIP_BRIGHTNESS");
            type = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_COLORCHIP_TYPE", 0);
            position = SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_COLORCHIP_POSITION");
        }

        seekbar_h.setUserModel(true);
        // The listeners are already attached, so this fires onProgressChanged with fromUser false:
        // chip_h and the label update but no send is scheduled.
        seekbar_h.setProgress(chip_h);

        seekbar_s.setUserModel(true);
        seekbar_s.setProgress(chip_s);

        seekbar_brightness.setProgress(brightness);
        Log.i("test", "type|position|brightness|chip_h|chip_s===" + type + "|" + position + "|" + brightness + "|" + chip_h + "|" + chip_s);
    }

    private void initView() {
        h_layout = (LinearLayout) mView.findViewById(R.id.h_layout);
        s_layout = (LinearLayout) mView.findViewById(R.id.s_layout);
        //Tab标题
        horizontal_scrollview = (ViewPagerIndicator) mView.findViewById(R.id.horizontal_scrollview);
        //色相
        seekbar_h = (IndicatorSeekBar) mView.findViewById(R.id.seekbar_h);
        // Hue and saturation sliders get a custom label through setProgressText; brightness keeps
        // the widget's own.
        seekbar_h.setPrenct(false);
        seekbar_h.setOnSeekBarChangeListener(h_onSeekBarChangeListener);
        //饱和度
        seekbar_s = (IndicatorSeekBar) mView.findViewById(R.id.seekbar_s);
        seekbar_s.setPrenct(false);
        seekbar_s.setOnSeekBarChangeListener(s_onSeekBarChangeListener);
        //亮度
        seekbar_brightness = (IndicatorSeekBar) mView.findViewById(R.id.seekbar_brightness);
        seekbar_brightness.setOnSeekBarChangeListener(brightness_onSeekBarChangeListener);
        horizontal_scrollview.setIndicatorListener(this);

        //GridView中的item监听
        gd_gridview = (GridView) mView.findViewById(R.id.gd_gridview);
        // Here position is the clicked grid index, which shadows the field of the same name.
        gd_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 0:
                        colorchipInfo = roscoColorchipInfos.get(position);
                        roscogodoxColorChipGridAdapter.selectedItemByPosition(position);
                        //恢复硬件默认H,S值
                        seekbar_h.setProgress(20);
                        seekbar_s.setProgress(20);
                        chip_h = 20;
                        chip_s = 20;
                        break;
                    case 1:
                        colorchipInfo = leeColorchipInfos.get(position);
                        leegodoxColorChipGridAdapter.selectedItemByPosition(position);
                        //恢复硬件默认H,S值
                        seekbar_h.setProgress(20);
                        seekbar_s.setProgress(20);
                        chip_h = 20;
                        chip_s = 20;
                        break;
                    case 2:
                        colorchipInfo = customColorchipInfoBeans.get(position);
                        customgodoxColorChipGridAdapter.selectedItemByPosition(position);
                        break;
                }
                // Only the preference is updated; type was already saved when the tab was chosen.
                SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_COLORCHIP_POSITION", position);
                // Clicks send at once rather than through the 300 ms delay.
                if (type == 2) {
                    sendRGBMeshMessage();
                } else {
                    sendMeshMessage();
                }
            }
        });
        //设置 横向 ScrollView显示的数据
        String[] titles = {"ROSCO", "LEE", getResources().getString(R.string.color_chip_tip_text)};
        ViewPager mViewPager = new ViewPager(getActivity());
        // The ViewPager passed here is newly created and not added to any layout.
        horizontal_scrollview.setParams(50, 20, titles, mViewPager, false);
    }

    @Override
    public void onIndicator(int position) {
        // Re-selecting the current tab keeps the adapter. A tab switch clears colorchipInfo, so
        // nothing is sent until a grid item is clicked.
        if (position != type) {
            colorchipInfo = null;
            switch (position) {
                case 0:
                    gd_gridview.setAdapter(roscogodoxColorChipGridAdapter);
                    h_layout.setVisibility(View.VISIBLE);
                    s_layout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    gd_gridview.setAdapter(leegodoxColorChipGridAdapter);
                    h_layout.setVisibility(View.VISIBLE);
                    s_layout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    gd_gridview.setAdapter(customgodoxColorChipGridAdapter);
                    h_layout.setVisibility(View.GONE);
                    s_layout.setVisibility(View.GONE);
                    break;
            }
        }
        // Saved even when the tab did not change, so a restart reopens the last tab shown.
        type = position;
        SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_COLORCHIP_TYPE", type);
    }

    //色相
    private SeekBar.OnSeekBarChangeListener h_onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updated on every change, including programmatic ones, so the send always uses what
            // the slider shows.
            chip_h = progress;
            seekbar_h.setProgressText(transformationToData(chip_h) + "");
            if (fromUser && isSent) {
                // Coalesces drags: moves at 0, 100 and 250 ms schedule one send at 300 ms carrying
                // the latest values, and the next move after that starts a new window.
                handler.postDelayed(runnable, 300);
                isSent = false;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //保存现在的状态值
            SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_COLORCHIP_H", chip_h);
        }
    };
    //饱和度
    private SeekBar.OnSeekBarChangeListener s_onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            chip_s = progress;
            Log.i("test", "chip_s===>" + chip_s);
            seekbar_s.setProgressText(transformationToData(chip_s) + "");
            if (fromUser && isSent) {
                handler.postDelayed(runnable, 300);
                isSent = false;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //保存现在的状态值
            SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_COLORCHIP_S", chip_s);

        }
    };
    //亮度
    private SeekBar.OnSeekBarChangeListener brightness_onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Brightness has no label transform; its progress is sent as is.
            brightness = progress;
            if (fromUser && isSent) {
                handler.postDelayed(runnable, 300);
                isSent = false;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //保存现在的状态值
            SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_COLORCHIP_BRIGHTNESS", brightness);
        }
    };

    /**
     * Reads type and the fields at run time, not when posted; isSent is restored even when the
     * send stops at the toast.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (type == 2) {
                sendRGBMeshMessage();
            } else {
                sendMeshMessage();
            }
            isSent = true;
        }
    };

    private void sendMeshMessage() {
        if (colorchipInfo == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.select_colorchip_text), Toast.LENGTH_LONG).show();
            return;
        }

        // Custom chips return silently here, so onCreateView and refreshFragment send nothing
        // while on tab 2; that tab sends through sendRGBMeshMessage from clicks and sliders.
        if (type == 2) {
            return;
        }

        // Frame: back holds 0xf4, brightness, type, chip index, H, S, 0xff; data is back followed
        // by a CRC8 of those 7 bytes at data[7].
        byte[] data = new byte[8];
        byte[] back = new byte[7];
        back[0] = (byte) 0xf4;
        back[1] = (byte) brightness;
        back[2] = (byte) type;
        // Sends the chip's stored index, not its grid position.
        back[3] = (byte) colorchipInfo.getIndex();
        back[4] = (byte) chip_h;
        back[5] = (byte) chip_s;
        back[6] = (byte) 0xff;
        System.arraycopy(back, 0, data, 0, back.length);
        data[7] = (byte) CRC8Util.getCheckCode(back);
        Log.e("test", ByteUtil.toHexString(back));
        int vendorId = 135664;
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(ControlManageActivity.meshAddress, vendorId, vendorId, data, 11);
        MeshService.getInstance().sendMeshMessage(meshMessage);
        // Persists the sent values for the current studio resource under a group when typeModel is
        // 1, otherwise under a node.
        if (ControlManageActivity.typeModel == 1) {
            DataStorageUtil.saveOrUpdateGroupColorChip(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 244, brightness, chip_h, chip_s, type, colorchipInfo.getIndex());
        } else {
            DataStorageUtil.saveOrUpdateNodeColorChip(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 244, brightness, chip_h, chip_s, type, colorchipInfo.getIndex());
        }
    }

    private void sendRGBMeshMessage() {
        if (colorchipInfo == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.select_colorchip_text), Toast.LENGTH_LONG).show();
            return;
        }
        int red = Color.red((int) colorchipInfo.getM_R());
        int green = Color.green((int) colorchipInfo.getM_G());
        int blue = Color.blue((int) colorchipInfo.getM_B());
        Color.rgb(red, green, blue);
        byte[] data = new byte[8];
        byte[] back = new byte[7];
        // RGB frame: 0xf2, brightness, R, G, B, min of R, G and B, 0xff, then a CRC8 of those 7
        // bytes; R 200, G 120, B 80 puts 80 in byte 5.
        back[0] = (byte) 0xf2;
        back[1] = (byte) brightness;
        // The cast keeps the low 8 bits of each channel value.
        back[2] = (byte) (int) colorchipInfo.getM_R();
        back[3] = (byte) (int) colorchipInfo.getM_G();
        back[4] = (byte) (int) colorchipInfo.getM_B();
        back[5] = (byte) (int) Math.min(colorchipInfo.getM_R(), Math.min(colorchipInfo.getM_G(), colorchipInfo.getM_B()));
        back[6] = (byte) 0xff;
        System.arraycopy(back, 0, data, 0, back.length);
        data[7] = (byte) CRC8Util.getCheckCode(back);
        Log.e("test", ByteUtil.toHexString(data));
        int vendorId = 135664;
        // Unlike sendMeshMessage, nothing is stored through DataStorageUtil after this send.
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(ControlManageActivity.meshAddress, vendorId, vendorId, data, 11);
        MeshService.getInstance().sendMeshMessage(meshMessage);
    }

    @Override
    public void refreshFragment() {
        // Before the view exists there are no widgets to fill, so it returns after the base
        // refresh.
        super.refreshFragment();
        if (mView == null) {
            return;
        }
        initDeviceParamData();
        initData();
        sendMeshMessage();
    }

    /**
     * 进度转显示数值
     */
    private int transformationToData(int progress) {
        return progress - 20;
    }

    /**
     * 显示数值转进度
     */
    private int transformationToProgress(int data) {
        return data + 20;
    }
}
