/*
 * Lets the user set a light's brightness, color temperature and GM offset, and sends them as one
 * checksummed vendor mesh message to ControlManageActivity.meshAddress. initData fills brightness,
 * cctValue and gmValue from the activity's scene bytes or from SharedPreferences, initView binds
 * them to the dashboard, the +/- buttons and two seek bars, and then the values are sent once.
 * Later changes only edit these shared fields and, through the isSent flag, schedule one runnable
 * 300 ms out, so a burst of changes sends once with the latest values. Each send also stores the
 * values as group or node data.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.control.views.DashboardView;
import com.lorreto.ble.mesh.ui.utils.ByteUtil;
import com.lorreto.ble.mesh.ui.utils.CRC8Util;
import com.lorreto.ble.mesh.ui.utils.DataStorageUtil;
import com.lorreto.ble.mesh.ui.utils.PackageDataUtil;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;
import com.lorreto.ble.mesh.ui.widget.IndicatorSeekBar;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.foundation.MeshService;

import java.math.BigDecimal;

public class CCTFragment extends BaseFragment implements DashboardView.DashboardViewLisChangeListener {

    private View mView;

    //查看更多效果
    private ImageView show_btn;
    private DashboardView panView;
    private RelativeLayout rl_dash;
    //亮度值，默认为10
    private int brightness = 10;
    //色温值 25-85 转换K值 2500-8500 默认为25
    private float cctValue = 25.0f;
    private TextView tv_dashboardView;
    private ImageView reduce_btn,plus_btn;
    //百分比进度
    private float cctPrect=0;
    private static final int COLOR_TEMPERATURE_INIT = 25;
    private static final int COLOR_TEMPERATURE_MAX = 85;
    /**
     * Span that onChangeListener multiplies the dashboard percent by; computeCCTvalue divides by
     * the same 61.
     */
    private static final int COLOR_PROGRESS_MAX = 61;
    //CCT滚动条
    private TextView tv_cct;
    private SeekBar seekbar_cct;
    private IndicatorSeekBar seekbar_brightness;
    //滚动条值
    private int gmValue = 50;

    /**
     * True when no send is pending; the first change clears it and queues runnable, and runnable
     * sets it back after sending, so changes made inside the 300 ms window only update the fields
     * the pending send reads.
     */
    private boolean isSent = true;
    /**
     * Created without a looper argument, so it posts runnable to the looper of the thread that
     * built the fragment.
     */
    private Handler handler = new Handler();
    private SeekBar.OnSeekBarChangeListener oncctSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            gmValue = progress;
            tv_cct.setText("" + transformationToData(gmValue));
            // Only touch changes schedule a send, so progress set from code does not.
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
            gmValue = seekBar.getProgress();
            // GM is persisted only when the drag ends, not on every step.
            SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_CCT_GM", gmValue);
        }
    };

    private SeekBar.OnSeekBarChangeListener onBrightnessSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
            SharedPreferenceUtil.saveSharedIntValue(getActivity(), "KEY_CCT_BRIGHTNESS", seekBar.getProgress());
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The message is built from the fields at run time, so it carries whatever was last
            // set during the wait; resetting isSent lets the next change queue a new send.
            sendMeshMessage();
            isSent = true;
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_cct, null);
        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads the fields that initData fills, and the send then pushes the restored
        // state to the light as soon as the view exists.
        initData();
        initView();
        sendMeshMessage();
    }


    private void initData(){
        Log.i("test","typeModel==>"+ControlManageActivity.typeModel);
        Log.i("testCCT","inti data ===>brightness:" +Integer.toHexString(ControlManageActivity.dataBytes[0]) );
        //1.存在scenes数据，则从scenes里获取亮度，CCT,GM值
        if(ControlManageActivity.dataBytes[0]==-96){
            Log.i("testCCT","inti data ===>brightness: true");
            brightness=ControlManageActivity.dataBytes[1];
            cctValue=ControlManageActivity.dataBytes[2];
            gmValue=ControlManageActivity.dataBytes[3];
        }else {
            //2.从缓存中获取值
            Log.i("testCCT","inti data ===>brightness: false" );
            // Defaults match the field initializers; these keys are written by the seek bar
            // listeners, onChangeListener and sendMeshMessage.
            brightness= SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_CCT_BRIGHTNESS",10);
            cctValue= SharedPreferenceUtil.getSharedFloatValue(getActivity(), "KEY_CCT_TEMPERATURE",25.0f);
            gmValue=SharedPreferenceUtil.getSharedIntValue(getActivity(), "KEY_CCT_GM");
        }
        Log.i("testCCT","inti data ===>brightness:"+brightness+"|cctValue:"+cctValue+"|gmValue:"+gmValue );
    }

    private void initView(){
        //仪器盘
        panView = (DashboardView)mView.findViewById(R.id.panView);
        panView.setDashboardViewLisChangeListener(this);
        show_btn=(ImageView)mView.findViewById(R.id.show_btn);
        show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("test", "CCT onClick===>");
                String[] names = new String[]{getResources().getString(R.string.brightness_text),getResources().getString(R.string.cct_text),getResources().getString(R.string.hue_text)};
                // The cast applies before the multiply, so a cctValue of 55.5 shows as 5500.
                String[] values = new String[]{String.valueOf(brightness),String.valueOf((int)cctValue*100),String.valueOf(gmValue)};
                showPupView(view, names, values);
            }
        });
        //设置仪表盘大小
        //获取当前屏幕的密度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density  = dm.density;
        int screenWidth = dm.widthPixels;
        rl_dash=(RelativeLayout)mView.findViewById(R.id.rl_dash);
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) rl_dash.getLayoutParams(); //取控件当前的布局参数
        // Half the width left after 40 dp, plus 13 dp; e.g. 1080 px at density 3 gives (1080 -
        // 120) / 2 + 39 = 519 px.
        linearParams.height=(int)((screenWidth-40.0f*density)/2+13.0f*density);

        rl_dash.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        tv_dashboardView=(TextView)mView.findViewById(R.id.tv_dashboardView) ;
        setDashboardViewValue(cctValue, false);
        Log.i("cctValue","cctValue===>" +cctValue);
        //减色温
        reduce_btn=(ImageView)mView.findViewById(R.id.reduce_btn);
        reduce_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the value at 25 or above; a fractional value such as 25.5 from the
                // dashboard cannot be lowered by this button.
                if (cctValue >= 26) {
                    cctValue--;
                    setDashboardViewValue(cctValue, true);
                }
            }
        });


        //加色温
        plus_btn=(ImageView)mView.findViewById(R.id.plus_btn);
        plus_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cctValue < COLOR_TEMPERATURE_MAX) {
                    cctValue++;
                    Log.i("cctValue","cctValue===>" +cctValue);
                    setDashboardViewValue(cctValue, true);
                }
            }
        });
        //GM调节滚动条
        tv_cct=(TextView)mView.findViewById(R.id.tv_cct);
        tv_cct.setText(""+transformationToData(gmValue));
        seekbar_cct=(SeekBar)mView.findViewById(R.id.seekbar_cct);
        // Progress is set before the listener is attached, so restoring the saved value schedules
        // no send.
        seekbar_cct.setProgress(gmValue);
        seekbar_cct.setOnSeekBarChangeListener(oncctSeekBarChangeListener);
        //亮度调节
        seekbar_brightness=(IndicatorSeekBar)mView.findViewById(R.id.seekbar_brightness);
        seekbar_brightness.setProgress(brightness);
        seekbar_brightness.setOnSeekBarChangeListener(onBrightnessSeekBarChangeListener);
    }


    /**
     * The parameter hides the field, so the display uses the value passed in; isSend is false
     * during setup so only button presses queue a send, still gated by isSent.
     */
    private void setDashboardViewValue(float cctValue,boolean isSend) {
        float percent = computeCCTvalue(cctValue);
        //动画到某一个值，范围是0-100
        panView.setProgress((int) (percent*100));
        //修改显示值
        tv_dashboardView.setText((int)cctValue*100+"K");
        if (isSent && isSend) {
            handler.postDelayed(runnable, 300);
            isSent = false;
        }
    }

    private void sendMeshMessage() {
        // Seven bytes: 0xF0, brightness, CCT truncated to a whole byte (55.5 becomes 55), GM and
        // three 0xFF; CRC8Util's check code over those seven is appended as byte 8.
        byte[] data = new byte[8];
        byte[] originData = new byte[]{(byte) 0xF0, (byte) brightness, (byte) cctValue, (byte) gmValue, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        System.arraycopy(originData, 0, data, 0, 7);
        byte crc8_j1939 = (byte) CRC8Util.getCheckCode(originData);
        data[7] = crc8_j1939;
        Log.e("test", ByteUtil.toHexString(originData));
        MeshMessage meshMessage = PackageDataUtil.createVendorMessage(ControlManageActivity.meshAddress, 135664, 135664, data, 11);
        MeshService.getInstance().sendMeshMessage(meshMessage);
        // The temperature is persisted on every send; typeModel 1 stores under the group record,
        // any other value under the node record, both keyed by the studio resources id and tagged
        // 240, which is 0xF0, the payload's first byte.
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_CCT_TEMPERATURE", cctValue);
        if (ControlManageActivity.typeModel == 1) {
            DataStorageUtil.saveOrUpdateGroupCCT(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 240, brightness, cctValue, gmValue);
        } else {
            DataStorageUtil.saveOrUpdateNodeCCT(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId(), ControlManageActivity.meshAddress, 240, brightness, cctValue, gmValue);
        }
    }

    @Override
    public void onChangeListener(float percent) {
        Log.i("test", "percent==>" + percent);
        // E.g. a percent of 0.5 gives 25 + 30.5 = 55.5, shown as 5500K and sent as 55; a percent
        // of 1 gives 86.
        cctValue = COLOR_TEMPERATURE_INIT + COLOR_PROGRESS_MAX*percent;
        tv_dashboardView.setText((int)cctValue*100 + "K");
        SharedPreferenceUtil.saveSharedFloatValue(getActivity(), "KEY_CCT_TEMPERATURE", cctValue);
        Log.i("test", "onChangeListener cctValue==>" + cctValue);
        // Unlike the seek bars there is no fromUser check, so every dashboard change can queue a
        // send.
        if (isSent) {
            handler.postDelayed(runnable, 300);
            isSent = false;
        }
    }


    /**
     * Inverse of onChangeListener: subtract 25, divide by 61 and keep two decimals, where rounding
     * mode 2 is ROUND_CEILING; e.g. 55 gives 30/61 ≈ 0.4918, rounded up to 0.50, so the dashboard
     * gets 50, and 85 gives 0.99.
     */
    private float computeCCTvalue(float cctvalue) {
        BigDecimal ba = new BigDecimal(cctvalue-25) ;
        BigDecimal bb = new BigDecimal(61) ;
        //保留2位小数，向上取整
        BigDecimal bc = ba.divide(bb,2,2) ;
        //结果这个自动转换成float类型
        return bc.floatValue();
    }


    @Override
    public void refreshFragment() {
        super.refreshFragment();
        // Before onCreateView has run there is no view to look up widgets in, so nothing is
        // reloaded or sent.
        if (mView == null) {
            return;
        }
        // Repeats the full setup, so the listeners are set again and the reloaded values are sent
        // right away.
        initData();
        initView();
        sendMeshMessage();


    }

    //进行gm值转换,负数以及0-100以0为中间值
    private int transformationToProgress(int value) {
        return value + 50;
    }

    //进行gm值转换,负数以及0-100以0为中间值
    private int transformationToData(int value) {
        // Seek bar progress is stored raw and only shown shifted; progress 30 shows -20 and
        // progress 50 shows 0.
        return value - 50;
    }

}
