package com.sahooz.library.countrypicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A dialog listing every loaded country with its dial code; a tap hands the country to the
 * callback and closes the dialog.
 */
public class CountryPickerFragment extends DialogFragment {
    private PickCountryCallback callback;

    public static CountryPickerFragment newInstance(PickCountryCallback callback) {
        CountryPickerFragment fragment = new CountryPickerFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (rotation, restored process): the callback is not kept, so the
        // picker closes rather than take a pick that goes nowhere.
        if (callback == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        CountryPickerDialogAdapter adapter = new CountryPickerDialogAdapter(requireContext());
        adapter.setSelectedCountries(Country.getAll());
        adapter.setCallback(country -> {
            if (callback != null) callback.onPick(country);
            dismiss();
        });
        list.setAdapter(adapter);
        return list;
    }
}
