/*
 * Inflates the fragment_program layout inside the shared event-fragment base and does nothing
 * more: it loads no data, sets no listeners, and ignores every bus event it receives.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentProgramBinding;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.jeremyliao.liveeventbus.core.LiveEvent;

public class ProgramFragment extends BaseEventFragment<FragmentProgramBinding> {


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_program, container, false);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }
}
