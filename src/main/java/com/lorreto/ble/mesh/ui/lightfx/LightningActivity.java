/*
 * Drives a lightning effect on a mesh light or group: brightness, colour temperature, flash
 * flicker, spacing between flashes, and whether the effect plays automatically or fires on a
 * manual trigger. initView reads the device limits and the saved node or group state from the
 * launching Intent and fills the seek bars and labels. Every control change updates the
 * LightningPresenter's state first and then queues a send. Sends go through a SendQueueUtils whose
 * callback calls sendData(true). One Handler runs both the timed reset after a manual flash and
 * the progress-ring animation.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityLightningBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.LightningPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

/**
 * Screen for a single node or a group. isGroup decides which of the two data beans is read, and
 * the presenter is given both of them.
 */
public class LightningActivity extends BaseActivity<ActivityLightningBinding> implements View.OnClickListener {

    /**
     * Set only when the "isGroup" extra is true. Otherwise it stays null.
     */
    GroupBean groupBeanData;
    /**
     * Set only when the "isGroup" extra is false. Otherwise it stays null.
     */
    NodeBean nodeBeanData;
    boolean isGroup;
    /**
     * Per-device on/off state shown by ivLightCheck. It is separate from the app-wide
     * MineApp.isSwitch toggle in the title bar.
     */
    boolean isLightOn = true;
    LightningPresenter lightningPresenter;
    /**
     * Rate-limits outgoing sends. Each queued item only triggers
     * lightningPresenter.sendData(true), so the Integer value carried is not used.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Device limits from the "lightparam" extra: the colour-temperature min and max in kelvin, and
     * the luminance scale (100 or another maximum).
     */
    LightDeviceBean lightDeviceBean;

    /**
     * Created on the UI thread with the main looper. It carries the manual-flash reset and the
     * ring-progress ticks, and onDestroy clears it.
     */
    Handler handler = new Handler();
    /**
     * Progress of the trigger ring, from 0 to 100. It is reset by showAnimation and advanced by
     * its ticking runnable.
     */
    int currentValue;

    /**
     * True when luminance is on a 0–100 scale, so one seek-bar step is 1%. False when the bar has
     * finer steps, and the label then divides by 10.
     */
    boolean isCentile = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lightning;
    }

    @Override
    protected void initView() {
        // Must run first. It loads lightDeviceBean, isGroup and the data bean that every line
        // below reads.
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin exists only from API 26. On older devices the change listener holds the bar
            // at the minimum. Colour temperature runs in hundreds of kelvin, so 2700 K becomes 27.
            VBind.sbColorNum.setMin(lightDeviceBean.getColorTemp().getMin() / 100);
        }
        VBind.sbColorNum.setMax(lightDeviceBean.getColorTemp().getMax() / 100);

        // The bar's max is the device luminance scale itself, so a 1000-step device gets 0–1000
        // positions.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());

        // Any scale other than exactly 100 is treated as tenths of a percent.
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }

        // Trigger mode from the saved lighting state: 0 means automatic, and any other value means
        // manual. Value 2 is the mid-flash state set by showAnimation.
        int trigger;
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                // Fine scale combines the integer part and one decimal digit. For example,
                // intValue 45 and pointValue 3 give progress 453, which the label shows as 45.3%.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }

            isLightOn = groupBeanData.isSwitch();
            VBind.sbColorNum.setProgress(groupBeanData.getLightingJson().getTemperature());
            trigger = groupBeanData.getLightingJson().getTrigger();
            VBind.sbFlicker.setProgress(groupBeanData.getLightingJson().getTwinkling());
            VBind.sbSpaceNum.setProgress(groupBeanData.getLightingJson().getFrequency());
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            }
            isLightOn = nodeBeanData.isSwitch();
            VBind.sbColorNum.setProgress(nodeBeanData.getLightingJson().getTemperature());
            trigger = nodeBeanData.getLightingJson().getTrigger();
            VBind.sbFlicker.setProgress(nodeBeanData.getLightingJson().getTwinkling());
            VBind.sbSpaceNum.setProgress(nodeBeanData.getLightingJson().getFrequency());
        }

        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            // Float division keeps the tenth. Progress 453 displays as "45.3%".
            VBind.tvLightNum.setText((float) VBind.seekbarLight.getProgress()/10 + "%");
        }

        // The bar stores hundreds of kelvin, so progress 65 is shown as "6500K".
        VBind.tvColorNum.setText(VBind.sbColorNum.getProgress() * 100 + "K");
        // Flicker progress runs 0–10. Progress 10 shows the scene_word28 text, and the others show
        // progress + 1, so 0 shows 1 and 9 shows 10.
        if (VBind.sbFlicker.getProgress() == 10) {
            VBind.tvFlicker.setText(getString(R.string.scene_word28));
        } else {
            VBind.tvFlicker.setText(VBind.sbFlicker.getProgress() + 1 + getString(R.string.scene_word74));
        }

        // Spacing progress runs 0–19. Progress 19 shows the scene_word28 text, and the others show
        // progress + 2, so 0 shows 2 and 18 shows 20.
        if (VBind.sbSpaceNum.getProgress() == 19) {
            VBind.tvSpace.setText(getString(R.string.scene_word28));
        } else {
            VBind.tvSpace.setText(VBind.sbSpaceNum.getProgress() + 2 + getString(R.string.scene_word75));
        }


        // The swatch colour comes from the temperature in hundreds of kelvin. Color.parseColor
        // throws if the helper's string is not a valid colour.
        String temK = HSBColorUtil.colorTemperatureToRgb(VBind.sbColorNum.getProgress());
        int color = Color.parseColor(temK);
        VBind.ivColor.setBackgroundColor(color);
        // The title bar switch reflects the global MineApp.isSwitch flag, which is shared with
        // other screens, not the per-device isLightOn.
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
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

        if (trigger == 0) {
            VBind.tvAuto.setSelected(true);
            VBind.tvHand.setSelected(false);
            VBind.flTrigger.setVisibility(View.GONE);
            VBind.ivShowAuto.setVisibility(View.VISIBLE);
            VBind.lyAutoSpace.setVisibility(View.VISIBLE);
        } else {
            VBind.tvAuto.setSelected(false);
            VBind.tvHand.setSelected(true);
            VBind.flTrigger.setVisibility(View.VISIBLE);
            VBind.lyAutoSpace.setVisibility(View.GONE);
            VBind.ivShowAuto.setVisibility(View.GONE);
            // A state saved mid-flash (2) is put back to plain manual (1), so the screen does not
            // open in the flashing state.
            if (trigger == 2) {
                if (lightningPresenter != null) {
                    lightningPresenter.changeTrigger(1);
                }
            }
        }

        // The auto-play image shows the "playing" graphic only while the global switch is on.
        if (MineApp.isSwitch) {
            Glide.with(this).load(R.mipmap.ic_play_dimming).into(VBind.ivShowAuto);
        } else {
            Glide.with(this).load(R.mipmap.light_play_big).into(VBind.ivShowAuto);
        }

        // The ring starts full, meaning idle and ready to trigger. showAnimation resets it to 0
        // when a flash starts.
        VBind.circleProgress.setCurrent(100);
        Glide.with(this)
                .load(R.mipmap.ic_trigger)
                .into(VBind.ivShow);
    }

    /**
     * Reads the Intent extras and creates the presenter with whichever bean is non-null. It sends
     * the current state once, then starts the send queue.
     */
    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        lightningPresenter = new LightningPresenter(isGroup, groupBeanData, nodeBeanData);
        // Pushes the saved state to the device as soon as the screen opens, before any user
        // change.
        lightningPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Both interval and sampling are 320 ms. Rapid seek-bar changes fed through
        // addDataSampling are therefore turned into occasional sendData calls rather than one per
        // pixel of drag.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320)
                .start(new Function1<Integer, Object>() {
                    @Override
                    public Object invoke(Integer integer) {
                        // The send always uses the presenter's current fields, so whichever change
                        // was made last is what goes out.
                        lightningPresenter.sendData(true);
                        return integer;
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending flash-reset and ring runnables are dropped so they cannot touch views after the
        // screen is destroyed. The send queue is then stopped.
        handler.removeCallbacksAndMessages(null);
        sendQueueUtils.destroy();
        super.onDestroy();
    }

    /**
     * Wires the tappable value labels to numeric input dialogs. A valid entry is written to the
     * matching seek bar, and that bar's change listener then updates the label, the presenter and
     * the queue.
     */
    private void initEventInputDialog() {
        VBind.tvSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the label shows the scene_word28 text, which is the top position, the
                // dialog is prefilled with "21", the numeric value that position stands for. The
                // last two arguments bound the entry to 2–21.
                InputValueDialog inputValueDialog = new InputValueDialog(mContext,
                        getString(R.string.light_word48),
                        getString(R.string.scene_word28).equals(VBind.tvSpace.getText().toString()) ? "21" : VBind.tvSpace.getText().toString(),
                        3, 2, 21);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            // Non-numeric or empty input shows the scene_word96 message and leaves
                            // the dialog open.
                            value = Integer.parseInt(inputName);
                        } catch (Exception e0) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (value >= 2 && value <= 21) {
                            // Reverses the label offset. An entry of 2 gives progress 0, and 21
                            // gives progress 19, which displays as scene_word28.
                            VBind.sbSpaceNum.setProgress(value - 2);
                            inputValueDialog.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        }
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });

        VBind.tvFlicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scheme for flicker with the range 1–11. The scene_word28 label is prefilled
                // as "11".
                InputValueDialog inputValueDialog = new InputValueDialog(mContext,
                        getString(R.string.light_word47),
                        getString(R.string.scene_word28).equals(VBind.tvFlicker.getText().toString()) ? "11" : VBind.tvFlicker.getText().toString(),
                        3, 1, 11);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e0) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (value >= 1 && value <= 11) {
                            // An entry of 1 gives progress 0, and 11 gives progress 10, which
                            // shows the scene_word28 text.
                            VBind.sbFlicker.setProgress(value - 1);
                            inputValueDialog.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        }
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });

        VBind.tvColorNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is the device colour-temperature limits in hundreds of kelvin. For a
                // 2700–6500 K device, valid entries are 27–65.
                InputValueDialog inputValueDialog = new InputValueDialog(mContext,
                        getString(R.string.fiveSectionWord8),
                        VBind.tvColorNum.getText().toString(), 0,
                        lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e0) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (value >= lightDeviceBean.getColorTemp().getMin() / 100  && value <= lightDeviceBean.getColorTemp().getMax() / 100) {
                            // No offset is needed because the bar itself is in hundreds of kelvin.
                            // An entry of 50 means 5000 K.
                            VBind.sbColorNum.setProgress(value);
                            inputValueDialog.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        }
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });

        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness entry is handed to ToolUtil, which is given the scale flag, the bar
                // and the label.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubColor.setOnClickListener(this);
        VBind.ivAddColor.setOnClickListener(this);
        VBind.tvHand.setOnClickListener(this);
        VBind.tvAuto.setOnClickListener(this);
        VBind.ivSubSpace.setOnClickListener(this);
        VBind.ivAddSpace.setOnClickListener(this);
        VBind.ivSubFlicker.setOnClickListener(this);
        VBind.ivAddFlicker.setOnClickListener(this);
        VBind.flTrigger.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        // Toggles automatic playback through the presenter. The presenter receives the ring, the
        // handler and the play image so it can drive them.
        VBind.ivShowAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lightningPresenter.controlFXOnOff(VBind.circleProgress, handler, VBind.ivShowAuto);
            }
        });

        initEventInputDialog();

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP returns to an existing ProjectActivity in the back stack instead of
                // stacking a new copy. This screen then finishes.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                finish();
            }
        });

        // Button steps and dialog entries also arrive here through setProgress, so every
        // brightness change follows the same send path.
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    // The presenter takes brightness in tenths. On a 0–100 bar, 45% becomes 450.
                    // On a fine bar the progress is already in tenths and goes through unchanged.
                    lightningPresenter.changeBrightness(progress * 10, false);
                } else {
                    VBind.tvLightNum.setText((float) progress/10 + "%");
                    lightningPresenter.changeBrightness(progress, false);
                }

                // Sampled add: during a drag, changes are thinned by the queue's 320 ms sampling
                // instead of each being sent.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, whatever is still queued is dropped and a single entry is added, so
                // a send follows the final position.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calling setProgress here re-enters this listener with the minimum. That second
                // call then updates the label, colour and presenter, so this call just returns.
                int minTemp = lightDeviceBean.getColorTemp().getMin() / 100;
                if (progress < minTemp) {
                    seekBar.setProgress(minTemp);
                    return;
                }
                VBind.tvColorNum.setText(progress * 100 + "K");
                String temK = HSBColorUtil.colorTemperatureToRgb(progress);
                int color = Color.parseColor(temK);
                VBind.ivColor.setBackgroundColor(color);
                lightningPresenter.changeTemp(progress, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.sbSpaceNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as initView: progress 19 shows scene_word28, and the others show
                // progress + 2. The presenter receives the raw 0–19 progress.
                if (progress == 19) {
                    VBind.tvSpace.setText(getString(R.string.scene_word28));
                } else {
                    VBind.tvSpace.setText((progress + 2) + getString(R.string.scene_word75));
                }
                lightningPresenter.changeFrequency(progress, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbFlicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 10 shows scene_word28, and the others show progress + 1. The presenter
                // receives the raw 0–10 progress.
                if (progress == 10) {
                    VBind.tvFlicker.setText(getString(R.string.scene_word28));
                } else {
                    VBind.tvFlicker.setText(progress + 1 + getString(R.string.scene_word74));
                }
                lightningPresenter.changeTwinkling(progress, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving within ToolUtil.CLICK_SPACE_TIME of the previous one are ignored,
        // including the +/- step buttons.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_light_check:
                // Only the per-device switch is flipped here. The global title-bar switch is
                // handled in the fl_switch case.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                lightningPresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.iv_sub_light:
                // A step goes through setProgress, so the bar clamps at its limits and its change
                // listener handles the label and the send.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() - 1);
                break;
            case R.id.iv_add_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() + 1);
                break;
            // Switching to manual stops auto playback and hides the auto controls, then sets
            // trigger 1. This runs even if manual was already selected.
            case R.id.tv_hand:
                lightningPresenter.setPlay(false);
                VBind.tvHand.setSelected(true);
                VBind.tvAuto.setSelected(false);
                VBind.flTrigger.setVisibility(View.VISIBLE);
                VBind.ivShowAuto.setVisibility(View.GONE);
                VBind.lyAutoSpace.setVisibility(View.GONE);
                lightningPresenter.changeTrigger(1);
                break;
            case R.id.tv_auto:
                // Re-selecting automatic does nothing, so playback is not restarted and the
                // trigger is not sent twice.
                if (VBind.tvAuto.isSelected()) {
                    return;
                }
                lightningPresenter.setTriggerIng(false);
                VBind.tvHand.setSelected(false);
                VBind.tvAuto.setSelected(true);
                VBind.flTrigger.setVisibility(View.GONE);
                VBind.lyAutoSpace.setVisibility(View.VISIBLE);
                VBind.ivShowAuto.setVisibility(View.VISIBLE);
                showAutoAnimAndPlay();
                lightningPresenter.changeTrigger(0);
                break;
            case R.id.iv_add_space:
                VBind.sbSpaceNum.setProgress(VBind.sbSpaceNum.getProgress() + 1);
                break;
            case R.id.iv_sub_space:
                VBind.sbSpaceNum.setProgress(VBind.sbSpaceNum.getProgress() - 1);
                break;
            case R.id.iv_add_flicker:
                VBind.sbFlicker.setProgress(VBind.sbFlicker.getProgress() + 1);
                break;
            case R.id.iv_sub_flicker:
                VBind.sbFlicker.setProgress(VBind.sbFlicker.getProgress() - 1);
                break;
            case R.id.iv_trigger:
                lightningPresenter.sendData(true);
                break;
            // A manual trigger runs the flash animation, then sends immediately without waiting
            // for the queue.
            case R.id.fl_trigger:
                showAnimation();
                lightningPresenter.sendData(true);
                break;
            case R.id.fl_switch:
                // MineApp.isSwitch is static, so the toggle persists across screens that read it.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    //开灯后，如果选中自动模式，则自动播放动画
                    if (VBind.tvAuto.isSelected()) {
                        showAutoAnimAndPlay();
                        lightningPresenter.sendData(true);
                    }
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                    // With the switch now off, showAutoAnimAndPlay takes its else branch: it stops
                    // playback and shows the idle image.
                    showAutoAnimAndPlay();
                }
                lightningPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            default:
        }
    }

    /**
     * Playback runs only when the global switch is on and automatic mode is selected. In every
     * other case it is stopped and the idle image is shown.
     */
    private void showAutoAnimAndPlay() {
        if (MineApp.isSwitch && VBind.tvAuto.isSelected()) {
            lightningPresenter.setPlay(true);
            Glide.with(this).load(R.mipmap.ic_play_dimming).into(VBind.ivShowAuto);
        } else {
            lightningPresenter.setPlay(false);
            Glide.with(this).load(R.mipmap.light_play_big).into(VBind.ivShowAuto);
        }
    }

    /**
     * Starts one manual flash. It sets trigger 2, locks the trigger button and marks the presenter
     * as triggering and playing, then schedules the end of the flash and the ring refill on the
     * handler.
     */
    void showAnimation() {
        lightningPresenter.changeTrigger(2);

        VBind.flTrigger.setEnabled(false);
        lightningPresenter.setTriggerIng(true);
        lightningPresenter.setPlay(true);
        // Clears any pending reset or ring ticks from a previous flash so two timelines cannot run
        // on the same views.
        handler.removeCallbacksAndMessages(null);
        currentValue = 0;
        VBind.circleProgress.setCurrent(currentValue);
        Glide.with(this).load(R.mipmap.fx_lightning).into(VBind.ivShow);

        // After 1500 ms the flash image is swapped back, the trigger button is re-enabled and, if
        // still in manual mode, play stops and trigger returns to 1. If the user switched to auto
        // meanwhile, play is left as auto set it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(LightningActivity.this).load(R.mipmap.ic_trigger).into(VBind.ivShow);
                lightningPresenter.setTriggerIng(false);
                VBind.flTrigger.setEnabled(true);
                if (VBind.tvHand.isSelected()) {
                    lightningPresenter.setPlay(false);
                    lightningPresenter.changeTrigger(1);
                }
            }
        }, 1500);

        // Refills the ring by 5 every 50 ms. It reaches 100 after 20 ticks, about 1000 ms, which
        // is before the 1500 ms reset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposting `this` keeps the tick going. Once the value reaches 100 it stops by
                // simply not posting again.
                if (currentValue < 100) {
                    currentValue = currentValue + 5;
                    VBind.circleProgress.setCurrent(currentValue);
                    handler.postDelayed(this, 50);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        }, 50);
    }

}
