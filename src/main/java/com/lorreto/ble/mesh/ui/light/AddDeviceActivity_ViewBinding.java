/*
 * Connects the back arrow in an AddDeviceActivity's layout to its pressBack method through a
 * debounced click listener, and unbind releases that link. The one-argument constructor searches
 * the activity's window decor view, and unbind may run only once, since a second call throws.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public final class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;

    private View backView;

    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops the view from holding the anonymous class, which captures
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
