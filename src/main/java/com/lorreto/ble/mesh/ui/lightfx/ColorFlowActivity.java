/*
 * Edits a colour-flow light effect for either a mesh group or a single node, using effect data
 * passed in the Intent. initView loads brightness, speed, colour count, gradient length, direction
 * and the colour blocks from the chosen bean, repairs the block list and fills the widgets.
 * initEventAndData then wires every control. Each seek-bar listener writes the shared fields and
 * colorBlockList and passes the new value to ColorFlowPresenter with send set to false. It then
 * queues presenter.sendData(true) on the shared handler, replacing any send already queued, so a
 * drag gives one send after it pauses and one more when the finger lifts. currentPosition picks
 * the block that hue, saturation and colour-temperature edits act on.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CctBean;
import com.lorreto.ble.mesh.databinding.ActivityColorFlowBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.ColorBlock;
import com.lorreto.ble.mesh.ui.adapter.SelectCCTAdapter;
import com.lorreto.ble.mesh.ui.adapter.SelectColorAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.ColorFlowPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩流fx界面
 **/
public class ColorFlowActivity extends BaseActivity<ActivityColorFlowBinding> implements View.OnClickListener {
    SelectColorAdapter selectColorAdapter;//单色数据适配器
    /**
     * Blocks the effect is built from, capped at 16 in initView. This list is passed to both the
     * adapter and the presenter, so while the list is expanded, index i here is item i on screen.
     */
    List<ColorBlock> colorBlockList = new ArrayList<>();//单色列表
    /**
     * Copy of the first five blocks, shown while the list is collapsed. It holds the same
     * ColorBlock objects, so selection flags set through colorBlockList also show in it.
     */
    List<ColorBlock> shrinkColors = new ArrayList<>();
    SelectCCTAdapter selectCCTAdapter;//自定义色温适配器
    List<CctBean> cctBeanList = new ArrayList<>();//自定义色温数据集合
    boolean isExpand = true;//是否展开
    boolean isLightOn = true;//灯开关
    /**
     * Index into colorBlockList of the block that hue, saturation and colour-temperature edits
     * write to. It is reset to 0 when the count shrinks, so it stays inside the list.
     */
    int currentPosition = 0;//当前选中的色块
    int currentColor;//当前选中的颜色
    /**
     * Index into cctValue, cctBkColor and cctBeanList of the chosen colour temperature. Entry 0 is
     * the dark #222222 option, which uses mode 2.
     */
    int cctPostion;//当前CCT
    int colorHue;//当前hsi的H值
    int colorSat;//当前hsi的S值
    int colorNum;//当前颜色个数
    /**
     * Seek-bar progress, counted from 0. The label shows it plus one, so progress 0 reads as 1,
     * and the dialog's range of 1 to 8 maps to 0 to 7.
     */
    int colorLength;//颜色长度
    int direction;//颜色渐变方向
    int hueAndCctMode;//0代表色温模式,1代表HSI模式,2代表关
    /**
     * The saturation listener checks this first and returns without changes while it is true.
     */
    boolean isLoadingSat;//正在从色块载入饱和度

    GroupBean groupBeanData;//分组数据
    NodeBean nodeBeanData;//节点数据
    boolean isGroup;//是否 是分组
    LightDeviceBean lightDeviceBean;
    String[] cctType;//自定义色温名字
    /**
     * Indexed in step with cctBkColor and the cct_type names. Entry i is passed to
     * HSBColorUtil.colorTemperatureToRgb, except entry 0, which is the dark #222222 option and is
     * stored as temperature 0.
     */
    int[] cctValue = new int[]{0, 27, 32, 43, 56, 65, 75};//自定义色温的值
    /**
     * Swatch colour for each cct_type entry. The loop in initView reads it by the same index, so
     * cct_type must not hold more than seven names.
     */
    String[] cctBkColor = new String[]{"#666666", "#FFA957", "#FFBB78", "#FFD7B1", "#FFEEE3", "#FFF9FD", "#EBEEFF"};
    /**
     * Shared by every queued send. Each seek-bar change and live hue change clears it before
     * posting, so at most one delayed sendData waits at a time.
     */
    Handler handler = new Handler();
    /**
     * Given to the presenter for the play-progress animation, which keeps its callbacks apart from
     * the queued sends on handler.
     */
    Handler handler1 = new Handler();
    int mode;
    ColorFlowPresenter colorFlowPresenter;
    /**
     * True when the device's luminance maximum is 100, so the brightness bar counts whole percent.
     * Otherwise the label divides progress by ten, so the bar counts tenths of a percent.
     */
    boolean isCentile = true;//是否是100分

    /**
     * The "isGroup" extra decides whether "data" is read as a GroupBean or a NodeBean, so one of
     * groupBeanData and nodeBeanData stays null. Both are then handed to the presenter.
     */
    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }

        // The presenter is created before initView reads the beans, because initView already calls
        // changeColorNumber and changeColorBlockList on it.
        colorFlowPresenter = new ColorFlowPresenter(isGroup, groupBeanData, nodeBeanData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued sendData so it cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        // Must run first: the luminance limit, the target bean and the presenter used below all
        // come from it.
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        // The bar's maximum is the device's luminance limit, which also sets the scale checked on
        // the next line.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }

        cctType = getResources().getStringArray(R.array.cct_type);
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        VBind.rvCct.setLayoutManager(glm);
        for (int i = 0; i < cctType.length; i++) {
            CctBean cctBean = new CctBean();
            cctBean.setName(cctType[i]);
            cctBean.setColor(Color.parseColor(cctBkColor[i]));
            cctBeanList.add(cctBean);
        }
        selectCCTAdapter = new SelectCCTAdapter(cctBeanList);
        VBind.rvCct.setAdapter(selectCCTAdapter);

        if (isGroup) {//分组
            if (isCentile) {//100分
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {

                // On the finer scale, the stored whole and fractional parts join into tenths of a
                // percent. For example, intValue 45 with pointValue 3 gives progress 453, shown as
                // 45.3%.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }
            // isLightOn is this target's own switch. The title-bar switch reads the app-wide
            // MineApp.isSwitch instead.
            isLightOn = groupBeanData.isSwitch();

            VBind.sbSpeed.setProgress(groupBeanData.getRgbFlowJson().getSpeed());
            colorNum = groupBeanData.getRgbFlowJson().getColorNumber();
            VBind.sbSpeed.setProgress(groupBeanData.getRgbFlowJson().getSpeed());
            direction = groupBeanData.getRgbFlowJson().getDirection();
            colorBlockList = groupBeanData.getRgbFlowJson().getColorBlockList();
            colorLength = groupBeanData.getRgbFlowJson().getColorLength();


        } else {//节点
            // Same loading as the group branch, read from the node's bean.
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {

                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            }
            isLightOn = nodeBeanData.isSwitch();
            VBind.sbSpeed.setProgress(nodeBeanData.getRgbFlowJson().getSpeed());
            colorNum = nodeBeanData.getRgbFlowJson().getColorNumber();
            VBind.sbSpeed.setProgress(nodeBeanData.getRgbFlowJson().getSpeed());
            direction = nodeBeanData.getRgbFlowJson().getDirection();
            colorBlockList = nodeBeanData.getRgbFlowJson().getColorBlockList();
            colorLength = nodeBeanData.getRgbFlowJson().getColorLength();


        }

        //更新单色显示列表
        GridLayoutManager glm1 = new GridLayoutManager(this, 5);
        VBind.rvColor.setLayoutManager(glm1);

        // An empty stored list means no blocks were saved yet, so colorNum fresh blocks are built.
        // Block 0 is red and selected, block 1 is cyan with hue 180, and any further blocks keep
        // ColorBlock defaults.
        if (colorBlockList.size() == 0) {
            //初始化数据
            for (int i = 0; i < colorNum; i++) {
                ColorBlock colorBlock = new ColorBlock();
                if (i == 0) {
                    //设置第一个默认的颜色
                    colorBlock.setColorValue(Color.parseColor("#ff0000"));
                    colorBlock.setSelected(true);
                }
                if (i == 1) {
                    //设置第二个默认的颜色
                    colorBlock.setColorValue(Color.parseColor("#00ffff"));
                    colorBlock.setHue(180);
                    colorBlock.setSelected(false);
                }
                colorBlockList.add(colorBlock);
            }

        } else {//解析出来的数据,颜色value为-1时需要按模式重新计算颜色
            // The stored list wins over the stored count. The presenter gets the corrected count
            // without a send.
            if (colorNum != colorBlockList.size()) {
                colorNum = colorBlockList.size();
                colorFlowPresenter.changeColorNumber(colorNum, false);
            }

            for (ColorBlock colorBlock : colorBlockList) {
                colorBlock.setSelected(false);
                // A colour value of -1 marks a block whose colour must be rebuilt from its option.
                // Option 0 converts cctValue[index] to RGB; option 1 builds HSV from the block's
                // hue, its saturation over 100 and full value; any other option uses #222222. For
                // example, hue 120 with saturation 50 gives HSV (120, 0.5, 1), a pale green.
                if (colorBlock.getColorValue() == -1) {
                    colorBlock.setColorValue(colorBlock.getOption() == 0 ? Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctValue[colorBlock.getIndex()])) : colorBlock.getOption() == 1 ? Color.HSVToColor(new float[]{colorBlock.getHue(), colorBlock.getSat() / 100.0f, 1.0f}) : Color.parseColor("#222222"));
                }
            }
            // Only the first block starts selected, matching currentPosition 0.
            colorBlockList.get(0).setSelected(true);

        }


        // Sixteen is the most blocks this screen keeps. Both the count and the list are cut to it,
        // the list through subList, so only the first sixteen blocks remain.
        if (colorNum > 16) {
            colorNum = 16;
            colorFlowPresenter.changeColorNumber(colorNum, false);
        }

        if (colorBlockList.size() > 16) {
            colorBlockList = colorBlockList.subList(0, 16);
        }


        // The saturation bar and the mode start from block 0, the block currentPosition points at.
        // The presenter then receives the whole repaired list with send set to true.
        colorSat = colorBlockList.get(0).getSat();
        VBind.sbSaturation.setProgress(colorSat);
        hueAndCctMode = colorBlockList.get(0).getOption();
        colorFlowPresenter.changeColorBlockList(colorBlockList, true);

        // The adapter gets the list only after it has been repaired and cut, so it shows the same
        // list the presenter received.
        selectColorAdapter = new SelectColorAdapter(colorBlockList, this);
        VBind.rvColor.setAdapter(selectColorAdapter);


        // The label follows the bar's scale: progress 75 shows 75% on the whole-percent scale, and
        // progress 753 shows 75.3% on the finer one.
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10.0f + "%");

        }
        // colorHue still holds its default 0 at this point. When block 0 is in HSI mode, updateHSI
        // below replaces it with the block's hue.
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");
        // Marks entry cctPostion, still 0 here, as chosen. When block 0 is not in HSI mode,
        // updateCCT below moves the mark to block 0's stored index.
        cctBeanList.get(cctPostion).setSelected(true);
        selectCCTAdapter.setList(cctBeanList);
        VBind.sbColorNum.setProgress(colorNum);
        VBind.tvColorNum.setText("" + colorNum);
        VBind.tvSaturation.setText(VBind.sbSaturation.getProgress() + "%");
        VBind.tvSpeed.setText("" + VBind.sbSpeed.getProgress());
        VBind.sbColorLength.setProgress(colorLength);
        VBind.tvColorLength.setText("" + (colorLength + 1));

        // Any option other than 1, including the dark option 2, opens the colour-temperature
        // panel.
        if (hueAndCctMode == 1) {//HSI
            updateHSI();
        } else {//色温
            updateCCT();
        }
        // Direction 0 highlights left, 1 highlights right, and any other value highlights the
        // double-direction option. Only the chosen layout is marked here.
        if (direction == 0) {//左行
            VBind.lyMode1.setSelected(true);
            VBind.ivMode1.setBackgroundResource(R.mipmap.left_selected);
            VBind.tvDirection.setText(getString(R.string.light_word36));
        } else if (direction == 1) {
            VBind.lyMode2.setSelected(true);
            VBind.ivMode2.setBackgroundResource(R.mipmap.right_selected);
            VBind.tvDirection.setText(getString(R.string.light_word37));
        } else {
            VBind.lyMode3.setSelected(true);
            VBind.ivMode3.setBackgroundResource(R.mipmap.double_selected);
            VBind.tvDirection.setText(getString(R.string.light_word38));
        }
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // The title-bar switch mirrors the app-wide MineApp.isSwitch, separate from this target's
        // isLightOn shown below.
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }

        if (isLightOn) {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
        }

    }

    /**
     * Makes each numeric label tappable. The dialog opens with the label's current text and its
     * allowed range. A valid entry is applied by setting the matching seek bar or colour bar, not
     * the data directly; for the seek bars, their change listeners then update the presenter and
     * queue the send.
     */
    private void initEventInputDialog() {
        //播放速度
        VBind.tvSpeed.setOnClickListener(v -> {
            InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
            inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    inputValueDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String inputName = inputValueDialog.getInputName();
                    int num;
                    try {
                        // Non-numeric input shows a toast and keeps the dialog open for another
                        // try.
                        num = Integer.parseInt(inputName);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }

                    // Out-of-range input also keeps the dialog open. Only a value from 1 to 100 is
                    // set on the speed bar and closes the dialog.
                    if (num >= 1 && num <= 100) {
                        VBind.sbSpeed.setProgress(num);
                        inputValueDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            inputValueDialog.setCanceledOnTouchOutside(true);
            inputValueDialog.show();
        });

        //渐变长度
        VBind.tvColorLength.setOnClickListener(v -> {
            InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word32), VBind.tvColorLength.getText().toString(), 3, 1, 8);
            inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    inputValueDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String inputName = inputValueDialog.getInputName();
                    int num;
                    try {
                        num = Integer.parseInt(inputName);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }
                    if (num >= 1 && num <= 8) {
                        // The bar stores length minus one, so typing 3 sets progress 2, which the
                        // label shows as 3 again.
                        VBind.sbColorLength.setProgress(num - 1);
                        inputValueDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            inputValueDialog.setCanceledOnTouchOutside(true);
            inputValueDialog.show();
        });

        //颜色个数
        VBind.tvColorNum.setOnClickListener(v -> {
            InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word31), VBind.tvColorNum.getText().toString(), 3, 2, 16);
            inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    inputValueDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String inputName = inputValueDialog.getInputName();
                    int num;
                    try {
                        num = Integer.parseInt(inputName);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }

                    // Setting the colour-count bar runs its listener, which grows or shrinks
                    // colorBlockList through changeColorNum.
                    if (num >= 2 && num <= 16) {
                        VBind.sbColorNum.setProgress(num);
                        inputValueDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            inputValueDialog.setCanceledOnTouchOutside(true);
            inputValueDialog.show();
        });

        //hue
        VBind.tvColorHue.setOnClickListener(v -> {
            InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word33), VBind.tvColorHue.getText().toString(), 3, 0, 360);
            inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    inputValueDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String inputName = inputValueDialog.getInputName();
                    int num;
                    try {
                        num = Integer.parseInt(inputName);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }

                    if (num >= 0 && num <= 360) {
                        // Only the colour bar is moved here; this branch writes neither colorHue
                        // nor the block.
                        VBind.cbColor.setCurrentHue(num);

                        inputValueDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            inputValueDialog.setCanceledOnTouchOutside(true);
            inputValueDialog.show();
        });

        //饱和度
        VBind.tvSaturation.setOnClickListener(v -> {
            InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word39), VBind.tvSaturation.getText().toString(), 3, 0, 100);
            inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    inputValueDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String inputName = inputValueDialog.getInputName();
                    int num;
                    try {
                        num = Integer.parseInt(inputName);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }

                    if (num >= 0 && num <= 100) {
                        // Goes through the saturation listener, which rewrites the selected
                        // block's colour and queues a send.
                        VBind.sbSaturation.setProgress(num);
                        inputValueDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            inputValueDialog.setCanceledOnTouchOutside(true);
            inputValueDialog.show();
        });
        //亮度
        VBind.tvLightNum.setOnClickListener(v -> {
            // Brightness input is handed to ToolUtil along with isCentile, the bar and its label.
            ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);

        });
    }

    /**
     * Sets item listeners on selectColorAdapter and selectCCTAdapter, which initView creates, so
     * initView must have run first.
     */
    @Override
    protected void initEventAndData() {
        //展开和折叠
        VBind.ivExpand.setOnClickListener(this);
        //hue-1
        VBind.ivSubHue.setOnClickListener(this);
        //hue+1
        VBind.ivAddHue.setOnClickListener(this);
        //灯开关
        VBind.ivLightCheck.setOnClickListener(this);
        //亮度-1
        VBind.ivSubLight.setOnClickListener(this);
        //亮度+1
        VBind.ivAddLight.setOnClickListener(this);
        //颜色个数-1
        VBind.ivSubColor.setOnClickListener(this);
        //颜色个数+1
        VBind.ivAddColor.setOnClickListener(this);
        //长度-1
        VBind.ivSubLength.setOnClickListener(this);
        //长度+1
        VBind.ivAddLength.setOnClickListener(this);
        //播放速度-1
        VBind.ivSubSpeed.setOnClickListener(this);
        //播放速度+1
        VBind.ivAddSpeed.setOnClickListener(this);
        //左行
        VBind.lyMode1.setOnClickListener(this);
        //右行
        VBind.lyMode2.setOnClickListener(this);
        //双行
        VBind.lyMode3.setOnClickListener(this);
        //饱和度-1
        VBind.ivSubSaturation.setOnClickListener(this);
        //饱和度+1
        VBind.ivAddSaturation.setOnClickListener(this);
        //hsi模式
        VBind.tvHsi.setOnClickListener(this);
        //色温模式
        VBind.tvCct.setOnClickListener(this);

        //拉闸
        VBind.inTitle.flSwitch.setOnClickListener(this);
        //fx播放
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            // If the play control is visible when the screen opens, the presenter starts its
            // progress animation on handler1 right away.
            colorFlowPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler1, VBind.intItemPlay.ivShow);
        }


        VBind.intItemPlay.flTrigger.setOnClickListener(v -> {
                    // Tapping the play area lets the presenter toggle the effect and its
                    // animation.
                    colorFlowPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler1, VBind.intItemPlay.ivShow);
                }
        );
        //点击数值弹出输入框
        initEventInputDialog();

        //跳转
        VBind.intBottomControl.lyDeviceList.setOnClickListener(v -> {
            // CLEAR_TOP returns to an existing ProjectActivity in the task and drops the screens
            // above it; this screen also finishes.
            Intent intent = new Intent(mContext, ProjectActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        //渐变长度监听
        VBind.sbColorLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same pattern as every seek bar below: store the value, pass it with send false,
                // drop any queued send and queue a new one FX_SPACE_TIME later.
                // onStopTrackingTouch then sends at once when the finger lifts.
                colorLength = i;
                VBind.tvColorLength.setText("" + (i + 1));
                colorFlowPresenter.changeColorLength(colorLength, false);
                // All controls share handler, so this also cancels a send another control queued
                // moments before; the newly queued one still goes out.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorFlowPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorFlowPresenter.sendData(true);
            }
        });
        //原颜色块点击事件
        selectColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Taps that come closer together than CLICK_SPACE_TIME are ignored.
                if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
                    return;
                }
                // The adapter position is used directly as the list index. While collapsed, the
                // adapter shows only the first five blocks, which have the same indices in
                // colorBlockList.
                currentPosition = i;
                for (ColorBlock colorBlock : colorBlockList) {
                    colorBlock.setSelected(false);
                }

                colorBlockList.get(i).setSelected(true);
                selectColorAdapter.notifyDataSetChanged();

                colorSat = colorBlockList.get(currentPosition).getSat();
                // The flag keeps the saturation listener from recolouring this block with the
                // previous block's hue while the bar is set to this block's saturation.
                isLoadingSat = true;
                VBind.sbSaturation.setProgress(colorSat);
                isLoadingSat = false;
                VBind.tvSaturation.setText(colorSat + "%");
                // updateHSI or updateCCT reloads the hue or temperature panel from the block;
                // hueAndCctMode is copied from the block only after that.
                if (colorBlockList.get(currentPosition).getOption() == 1) {//hsi选中
                    updateHSI();
                } else {//色温模式选中
                    updateCCT();

                }

                hueAndCctMode = colorBlockList.get(currentPosition).getOption();
            }
        });
        //颜色监听
        VBind.cbColor.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // The single-argument callback only records the colour; nothing is written to a
                // block or sent.
                currentColor = color;
                Log.d("COLOR_INT", "颜色发生变化" + color);
            }

            @Override
            public void onColorChange(int color, int colorHue) {
                ColorFlowActivity.this.colorHue = colorHue;
                VBind.tvColorHue.setText(ColorFlowActivity.this.colorHue + "°");
                // The colour is rebuilt from the reported hue and the current saturation at full
                // value, so hue 240 with colorSat 100 gives pure blue. The colour the bar reports
                // is only logged.
                currentColor = Color.HSVToColor(new float[]{ColorFlowActivity.this.colorHue, colorSat / 100.0f, 1.0f});
                Log.d("COLOR_INT", "颜色发生变化" + color + " colorHue:" + ColorFlowActivity.this.colorHue);
                // Moving the hue bar switches the block to HSI mode, which changeColorBlockHSI
                // then saves.
                hueAndCctMode = 1;
                if (currentPosition != -1) {

                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockHSI(false);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            colorFlowPresenter.sendData(true);
                        }
                    }, ToolUtil.FX_SPACE_TIME);
                }
            }

            @Override
            public void onTouchStop(int color, int colorHue) {
                ColorFlowActivity.this.colorHue = colorHue;
                VBind.tvColorHue.setText(ColorFlowActivity.this.colorHue + "°");
                currentColor = Color.HSVToColor(new float[]{ColorFlowActivity.this.colorHue, colorSat / 100.0f, 1.0f});
                Log.d("COLOR_INT", "颜色发生变化" + color + " colorHue:" + ColorFlowActivity.this.colorHue);
                hueAndCctMode = 1;
                if (currentPosition != -1) {
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockHSI(false);
                }
                // On release the send goes out at once; a send queued during the drag stays on the
                // handler.
                colorFlowPresenter.sendData(true);

            }
        });
        //自定义色温
        selectCCTAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
                    return;
                }
                for (CctBean cctBean : cctBeanList) {
                    cctBean.setSelected(false);
                }
                cctBeanList.get(i).setSelected(true);
                selectCCTAdapter.setList(cctBeanList);
                cctPostion = i;
                int cctvalue = cctValue[i];
                // Entry 0 is the dark option: colour #222222 and mode 2. Any other entry i
                // converts cctValue[i] and sets mode 0; entry 3, for example, converts 43.
                if (i == 0) {
                    currentColor = Color.parseColor("#222222");
                    hueAndCctMode = 2;
                } else {
                    currentColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctvalue));
                    hueAndCctMode = 0;
                }
                Log.d("COLOR_INT", "色温发生变化" + "cctvalue:" + cctvalue);
                if (currentPosition != -1) {
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    // Unlike the seek bars, this passes true as the send flag and queues nothing
                    // on the handler.
                    changeColorBlockTemp(true);
                }

            }
        });

        //亮度监听
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int intensity, boolean b) {
                // Both scales reach the presenter in tenths of a percent. Progress 45 on the
                // whole-percent bar becomes 450, while progress 450 on the finer bar is passed as
                // is.
                if (isCentile) {//100分制时换算为千分制
                    VBind.tvLightNum.setText(intensity + "%");
                    colorFlowPresenter.changeBrightness(intensity * 10, false);
                } else {
                    VBind.tvLightNum.setText(intensity / 10.0f + "%");
                    colorFlowPresenter.changeBrightness(intensity, false);
                }
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorFlowPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorFlowPresenter.sendData( true);
            }
        });

        //颜色个数的监听
        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The count shown equals the progress. changeColorNum resizes colorBlockList and
                // hands the list to the presenter before the new count is passed on.
                VBind.tvColorNum.setText("" + i);
                colorNum = i;
                changeColorNum();
                colorFlowPresenter.changeColorNumber(colorNum, false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorFlowPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorFlowPresenter.sendData(true);
            }
        });

        //播放速度的监听
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                VBind.tvSpeed.setText("" + i);
                // Speed is the progress itself, shown without conversion.
                colorFlowPresenter.changeSpeed(i, false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorFlowPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                colorFlowPresenter.sendData(true);
            }
        });

        //饱和度
        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (isLoadingSat) {
                    return;
                }
                VBind.tvSaturation.setText(progress + "%");
                colorSat = progress;
                // The selected block's colour is rebuilt from colorHue and the new saturation at
                // full value, so colorHue 0 with progress 50 gives a half-saturated red.
                // changeColorBlockSat then stores the bar's progress as the block's saturation.
                currentColor = Color.HSVToColor(new float[]{colorHue, colorSat / 100.0f, 1.0f});
                colorBlockList.get(currentPosition).setColorValue(currentColor);
                selectColorAdapter.notifyItemChanged(currentPosition);

                changeColorBlockSat(false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorFlowPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorFlowPresenter.sendData(true);
            }
        });

        // The back arrow only finishes the screen.
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());

    }

    /**
     * 显示HSI
     */
    private void updateHSI() {
        // Shows the hue panel in place of the colour-temperature grid and loads the selected
        // block's hue into colorHue and the colour bar. currentPosition must be a valid index.
        VBind.rvCct.setVisibility(View.GONE);
        VBind.lyColorHue.setVisibility(View.VISIBLE);
        VBind.tvHsi.setSelected(true);
        VBind.tvCct.setSelected(false);
        colorHue = colorBlockList.get(currentPosition).getHue();
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");
    }

    /**
     * Shows the colour-temperature grid and marks the entry that the selected block's stored index
     * points to. That index must lie within cctBeanList; for example, index 4 marks the fifth
     * entry.
     */
    private void updateCCT() {
        VBind.rvCct.setVisibility(View.VISIBLE);
        VBind.lyColorHue.setVisibility(View.GONE);
        VBind.tvHsi.setSelected(false);
        VBind.tvCct.setSelected(true);
        cctPostion = colorBlockList.get(currentPosition).getIndex();
        for (CctBean cctBean : cctBeanList) {
            cctBean.setSelected(false);
        }
        cctBeanList.get(cctPostion).setSelected(true);
        selectCCTAdapter.setList(cctBeanList);
    }

    /**
     * 更改集合中选中颜色的对象
     */
    private void changeColorBlockHSI(boolean send) {

        // Writes the mode, colour and hue of the selected block from the shared fields, then hands
        // the whole list to the presenter. Saturation is not written here but by
        // changeColorBlockSat.
        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        colorBlockList.get(currentPosition).setColorValue(currentColor);
        colorBlockList.get(currentPosition).setHue(colorHue);
        colorFlowPresenter.changeColorBlockList(colorBlockList, send);

    }

    /**
     * Stores the temperature choice on the selected block. Mode 2 saves temperature 0 and mode 0
     * saves cctValue[cctPostion], so cctPostion 3 saves 43. Mode 1 leaves the temperature alone.
     * The index is saved too, so updateCCT can mark the same entry later.
     */
    private void changeColorBlockTemp(boolean send) {
        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        colorBlockList.get(currentPosition).setColorValue(currentColor);

        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        if (hueAndCctMode == 2) {
            colorBlockList.get(currentPosition).setTemp(0);
        } else if (hueAndCctMode == 0) {
            colorBlockList.get(currentPosition).setTemp(cctValue[cctPostion]);
        }
        colorBlockList.get(currentPosition).setIndex(cctPostion);
        colorFlowPresenter.changeColorBlockList(colorBlockList, send);
    }

    private void changeColorBlockSat(boolean send) {

        // Saturation is read back from the bar, not from colorSat.
        colorBlockList.get(currentPosition).setSat(VBind.sbSaturation.getProgress());
        colorFlowPresenter.changeColorBlockList(colorBlockList, send);


    }


    /**
     * Closes the screen without sending anything itself.
     */
    public void pressBack() {
        finish();
    }

    /**
     * 颜色个数发生变化
     */
    private void changeColorNum() {
        // Growing adds red blocks from the current size up to colorNum, so size 4 and colorNum 6
        // add blocks 4 and 5.
        if (colorNum > colorBlockList.size()) {//增加
            for (int i = colorBlockList.size(); i < colorNum; i++) {
                ColorBlock colorBlock = new ColorBlock();
                //新增色块默认红色
                colorBlock.setColorValue(Color.parseColor("#ff0000"));
                colorBlockList.add(colorBlock);
            }
            selectColorAdapter.setList(colorBlockList);
        } else if (colorNum < colorBlockList.size()) {//减小
            // Shrinking keeps the first colorNum blocks as a subList view and moves the selection
            // to block 0, because the old currentPosition may lie past the new end. The panel is
            // then reloaded from block 0.
            colorBlockList = colorBlockList.subList(0, colorNum);
            currentPosition = 0;
            for (ColorBlock colorBlock : colorBlockList) {
                colorBlock.setSelected(false);
            }
            colorBlockList.get(currentPosition).setSelected(true);

            if (colorBlockList.get(currentPosition).getOption() == 1) {
                updateHSI();
            } else {
                updateCCT();
            }
            selectColorAdapter.setNewInstance(colorBlockList);

        }
        // Either way, the presenter gets the resized list without a send; the count listener
        // queues the send.
        colorFlowPresenter.changeColorBlockList(colorBlockList, false);

    }

    @Override
    public void onClick(View v) {
        // Every button shares this guard, so a second tap on any of them within CLICK_SPACE_TIME
        // is dropped.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add_length://渐变长度+1
                // The plus and minus buttons only move the seek bar. SeekBar keeps the value
                // within its own range, and its listener does the update and the queued send.
                VBind.sbColorLength.setProgress(VBind.sbColorLength.getProgress() + 1);
                break;
            case R.id.iv_add_speed://播放速度+1
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.iv_sub_speed://播放速度-1
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.iv_sub_length://渐变长度-1
                VBind.sbColorLength.setProgress(VBind.sbColorLength.getProgress() - 1);
                break;
            case R.id.iv_sub_color://颜色-1
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() - 1);
                break;
            case R.id.iv_add_color://颜色+1
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() + 1);

                break;
            case R.id.iv_sub_light://亮度-1
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);

                break;
            case R.id.iv_add_light://亮度+1
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_light_check://灯的关开
                // Flips this target's own switch and passes it to the presenter; no send is queued
                // here.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                colorFlowPresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.iv_sub_hue://hue-1
                // Hue stays within 0 to 360: at 0 the minus button does nothing, and at 360 the
                // plus button does nothing. Only colorHue, the colour bar and the label change
                // here.
                if (colorHue > 0) {
                    colorHue--;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_add_hue://hue+1
                if (colorHue < 360) {
                    colorHue++;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            // Collapsed, the adapter shows shrinkColors, the first row of five blocks. Each list is
            // handed over as the adapter's own, as setList would clear the list the adapter holds.
            case R.id.iv_expand://展开 收起
                isExpand = !isExpand;
                if (isExpand) {
                    selectColorAdapter.setNewInstance(colorBlockList);
                    VBind.rvCct.setVisibility(View.VISIBLE);
                    VBind.ivExpand.setBackgroundResource(R.mipmap.light_item_up);
                } else {
                    // The copy is cut to the list's size, so a list of three blocks gives a copy
                    // of three.
                    shrinkColors = new ArrayList<>(colorBlockList.subList(0, Math.min(5, colorBlockList.size())));
                    selectColorAdapter.setNewInstance(shrinkColors);
                    VBind.rvCct.setVisibility(View.GONE);
                    VBind.ivExpand.setBackgroundResource(R.mipmap.light_item_bootom);
                }
                break;
            case R.id.ly_mode1://左
                VBind.lyMode1.setSelected(true);
                VBind.lyMode2.setSelected(false);
                VBind.lyMode3.setSelected(false);
                VBind.ivMode1.setBackgroundResource(R.mipmap.left_selected);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_select);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_select);
                VBind.tvDirection.setText(getString(R.string.light_word36));

                // Direction codes match those read in initView: 0 left, 1 right, 2 double. The
                // send flag is false, and nothing is queued on the handler.
                colorFlowPresenter.changeDirection(0, false);
                break;
            case R.id.ly_mode2://右
                VBind.lyMode1.setSelected(false);
                VBind.lyMode2.setSelected(true);
                VBind.lyMode3.setSelected(false);
                VBind.ivMode1.setBackgroundResource(R.mipmap.left_select);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_selected);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_select);
                VBind.tvDirection.setText(getString(R.string.light_word37));

                colorFlowPresenter.changeDirection(1, false);
                break;
            case R.id.ly_mode3://双
                VBind.lyMode1.setSelected(false);
                VBind.lyMode2.setSelected(false);
                VBind.lyMode3.setSelected(true);
                VBind.ivMode1.setBackgroundResource(R.mipmap.left_select);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_select);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_selected);
                VBind.tvDirection.setText(getString(R.string.light_word38));

                colorFlowPresenter.changeDirection(2, false);
                break;
            case R.id.iv_add_saturation://饱和度+1
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress() + 1);

                break;
            case R.id.iv_sub_saturation://饱和度-1
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress() - 1);
                break;
            case R.id.tv_cct://自定义色温
                // updateCCT first restores cctPostion from the selected block's stored index, so
                // returning to temperature mode reapplies the block's last temperature entry. The
                // change then goes out with send set to true.
                updateCCT();

                int cctvalue = cctValue[cctPostion];

                if (cctPostion == 0) {
                    currentColor = Color.parseColor("#222222");
                    hueAndCctMode = 2;
                } else {
                    currentColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctvalue));
                    hueAndCctMode = 0;
                }
                if (currentPosition != -1) {
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockTemp(true);
                }
                break;
            case R.id.tv_hsi://hsi模式
                // Switching to HSI only changes the mode field and the panel; the block keeps its
                // old option and colour until the hue bar moves.
                hueAndCctMode = 1;
                updateHSI();
                break;
            //拉闸
            case R.id.fl_switch:
                // The app-wide switch is flipped and passed to the presenter. Turning it on also
                // sends the current effect at once; turning it off sends nothing more from here.
                MineApp.isSwitch = !MineApp.isSwitch;
                colorFlowPresenter.changeLightSwitch(MineApp.isSwitch);

                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    colorFlowPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }


                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_flow;
    }
}
