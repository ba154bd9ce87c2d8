/*
 * Shows DeviceBean rows with a ten-step playback bar. Play starts a one-second tick on a per-row
 * Handler that advances a SeekBar and a mm:ss label, a second tap pauses it, and retry resets the
 * count. The layout is passed in by the caller, and taps on iv_edit_program go to the item-child
 * click listener. formatTime turns the tick count into the label text.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.DeviceBean;

import java.util.List;

public class ProgramAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    /** A row's counter, running flag and handler. */
    private static class RowState {
        /**
         * Seconds counted so far, from 0 up to 10. The value survives pauses, so play resumes
         * where it stopped.
         */
        int currentTime;
        boolean isStart;
        /**
         * Handler() binds to the looper of the thread that creates the row state, which is the
         * main thread during binding, so posted ticks update views on that thread.
         */
        final Handler handler = new Handler();
    }

    public ProgramAdapter(int layoutResId, List<DeviceBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_edit_program);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        SeekBar seekBar = helper.getView(R.id.program_seekbar);
        // With a max of 10, the bar has one step per counted second.
        seekBar.setMax(10);
        // Each row view keeps its own counter, running flag and handler, so the rows count on
        // their own and a rebind (setList after an add) goes on with the same ones.
        RowState tagged = (RowState) helper.itemView.getTag(R.id.iv_program_play);
        if (tagged == null) {
            tagged = new RowState();
            helper.itemView.setTag(R.id.iv_program_play, tagged);
        }
        final RowState row = tagged;
        final Handler handler = row.handler;
        helper.getView(R.id.iv_program_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row.isStart = !row.isStart;
                if (row.isStart){
                    // The runnable reposts itself every 1000 ms while currentTime is below 10. At
                    // 3 it sets progress 3, raises the count to 4 and shows "00:04". At 10 it
                    // stops reposting, so counting again needs retry to reset the count to 0.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (row.currentTime<10){
                                seekBar.setProgress(row.currentTime);
                                row.currentTime++;
                                Log.i("carl","currentTime:"+row.currentTime);
                                helper.setText(R.id.tv_start_time,formatTime(row.currentTime));
                                helper.setBackgroundResource(R.id.iv_program_play,R.mipmap.program_stop);
                                handler.postDelayed(this,1000);
                            }

                        }
                    });
                }else{
                    helper.setBackgroundResource(R.id.iv_program_play,R.mipmap.program_play);
                    // Passing null removes every pending callback and message on this row's
                    // handler, which stops the tick; other rows have their own handlers and keep
                    // counting.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        helper.getView(R.id.iv_program_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears the running flag as well, so the next play tap starts a fresh count
                // instead of being read as a pause.
                row.currentTime = 0;
                row.isStart = false;
                helper.setText(R.id.tv_start_time,"00:00");
                seekBar.setProgress(0);
                helper.setBackgroundResource(R.id.iv_program_play,R.mipmap.program_play);
                handler.removeCallbacksAndMessages(null);

            }
        });
    }
    /**
     * Splits seconds into whole minutes and the remainder, each padded to two digits: 75 gives
     * "01:15" and 10 gives "00:10".
     */
    public static String formatTime(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        return String.format("%02d:%02d", minutes, remainingSeconds);
    }
}
