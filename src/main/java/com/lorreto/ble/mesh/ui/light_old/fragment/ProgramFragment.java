/*
 * Hosts the program page's layout and nothing more: setup and event-bus handling are both empty,
 * so the fragment only inflates its binding, unattached to the container.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorreto.ble.mesh.databinding.FragmentProgramBinding;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 程序
 */
@Deprecated
public class ProgramFragment extends BaseEventFragment<FragmentProgramBinding> {
    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }


    @Override
    protected FragmentProgramBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProgramBinding.inflate(inflater, container, false);
    }
}
