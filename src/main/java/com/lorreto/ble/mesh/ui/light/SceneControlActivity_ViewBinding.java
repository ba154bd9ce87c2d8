/*
 * Fills the view fields of a SceneControlActivity and wires its back button. The constructor looks
 * up each view by id under a root, checks its type and assigns it straight into the activity's
 * fields. It then sets a debouncing click listener on the back view that calls pressBack. unbind
 * clears all of those fields and the listener, and a second call throws.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.lorreto.ble.mesh.view.MyFrameLayout;

public class SceneControlActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind; unbind uses null to spot a repeated call.
     */
    private SceneControlActivity target;
    private View backView;

    /**
     * Uses the window decor view as the root, so ids from any layout shown in this window can be
     * found.
     */
    public SceneControlActivity_ViewBinding(SceneControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SceneControlActivity_ViewBinding(final SceneControlActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view is not the given class;
        // the quoted text names the field in that error. Each field of the activity must be
        // assignable from the class passed, such as RecyclerView here.
        target.rv_control_type = Utils.findRequiredViewAsType(source, R.id.rv_control_type, "field 'rv_control_type'", RecyclerView.class);
        target.fl_white = Utils.findRequiredViewAsType(source, R.id.fl_white, "field 'fl_white'", FrameLayout.class);
        target.tv_white = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tv_white'", TextView.class);
        target.iv_white = Utils.findRequiredViewAsType(source, R.id.iv_white, "field 'iv_white'", ImageView.class);
        target.fl_color = Utils.findRequiredViewAsType(source, R.id.fl_color, "field 'fl_color'", FrameLayout.class);
        target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
        target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
        target.fl_model = Utils.findRequiredViewAsType(source, R.id.fl_model, "field 'fl_model'", FrameLayout.class);
        target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
        target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
        target.fl_program = Utils.findRequiredViewAsType(source, R.id.fl_program, "field 'fl_program'", FrameLayout.class);
        target.tv_program = Utils.findRequiredViewAsType(source, R.id.tv_program, "field 'tv_program'", TextView.class);
        target.iv_program = Utils.findRequiredViewAsType(source, R.id.iv_program, "field 'iv_program'", ImageView.class);
        // This id comes from the country-picker library's R class, not the app's, so the layout
        // must contain a view with that library id.
        target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.ly_unlock = Utils.findRequiredViewAsType(source, R.id.ly_unlock, "field 'ly_unlock'", LinearLayout.class);
        // The project's own layout classes are requested here, so the views in the XML must be
        // those subclasses for the cast to succeed.
        target.ly_main = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'ly_main'", CustomLinearLayout.class);
        target.fl_scene = Utils.findRequiredViewAsType(source, R.id.fl_scene, "field 'fl_scene'", MyFrameLayout.class);
        target.ly_device_list = Utils.findRequiredViewAsType(source, R.id.ly_device_list, "field 'ly_device_list'", LinearLayout.class);
        target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
        target.my_viewpage = Utils.findRequiredViewAsType(source, R.id.my_viewpage, "field 'my_viewpage'", ViewPager.class);
        // The back view is not stored on the activity. It is kept in backView only so that unbind
        // can remove its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
        backView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so pressBack is not
        // run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is needed because the field is cleared before the activity's view fields
        // are set to null.
        SceneControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Setting each field to null releases the view references held by the activity; the list
        // must match the assignments in the constructor.
        target.rv_control_type = null;
        target.fl_white = null;
        target.tv_white = null;
        target.iv_white = null;
        target.fl_color = null;
        target.tv_color = null;
        target.iv_color = null;
        target.fl_model = null;
        target.tv_model = null;
        target.iv_model = null;
        target.fl_program = null;
        target.tv_program = null;
        target.iv_program = null;
        target.tv_head_title = null;
        target.ly_unlock = null;
        target.ly_main = null;
        target.fl_scene = null;
        target.ly_device_list = null;
        target.iv_switch = null;
        target.my_viewpage = null;

        // Removing the listener keeps the anonymous handler, which holds the activity, from
        // outliving the binding.
        backView.setOnClickListener(null);
        backView = null;
    }
}
