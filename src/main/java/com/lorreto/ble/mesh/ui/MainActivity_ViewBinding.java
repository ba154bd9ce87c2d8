/*
 * Wires MainActivity's view fields and two click handlers through Butterknife helpers, then undoes
 * both on unbind. The constructor looks each view up by id under a root view and assigns it to the
 * activity's fields. The two layouts also get debounced listeners that call switchHomePage and
 * switchMyPage. Those layouts are kept in this binder's fields so that unbind can detach their
 * listeners after it nulls the activity's fields.
 */
package com.lorreto.ble.mesh.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;
    private View lyHomepageView;
    private View lyMyView;

    public MainActivity_ViewBinding(MainActivity activity) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set when this runs.
        this(activity,activity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity activity, View source) {
        target = activity;
        target.iv_homepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage,"field 'iv_homepage'",ImageView.class);
        target.tv_homepage = Utils.findRequiredViewAsType(source,R.id.tv_homepage,"field 'tv_homepage'", TextView.class);
        target.iv_user = Utils.findRequiredViewAsType(source,R.id.iv_user,"field 'iv_user'", ImageView.class);
        target.tv_user = Utils.findRequiredViewAsType(source,R.id.tv_user,"field 'tv_user'", TextView.class);
        // One view serves as both the ly_homepage field and the click target, so it is fetched
        // once and then cast separately.
        View view = Utils.findRequiredView(source,R.id.ly_homepage,"field 'ly_homepage' and method 'switchHomePage'");
        target.ly_homepage = Utils.castView(view,R.id.ly_homepage,"field 'ly_homepage'",LinearLayout.class);
        lyHomepageView = view;
        // Butterknife's debouncing listener drops repeated taps that arrive in quick succession,
        // so a fast double tap switches pages once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.switchHomePage();
            }
        });
        view = Utils.findRequiredView(source,R.id.ly_my,"field 'ly_my' and method 'switchMyPage'");
        target.ly_my = Utils.castView(view,R.id.ly_my,"field 'ly_my'",LinearLayout.class);
        lyMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.switchMyPage();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity demo = target;
        // A second unbind throws, because the first call clears target.
        if (demo==null) throw new IllegalStateException("Bindings already cleared.");
        target=null;
        demo.iv_homepage=null;
        demo.tv_homepage=null;
        demo.iv_user=null;
        demo.tv_user=null;
        demo.ly_homepage=null;
        demo.ly_my=null;
        // Removing the listeners drops the anonymous classes, which capture the activity.
        lyHomepageView.setOnClickListener(null);
        lyHomepageView=null;
        lyMyView.setOnClickListener(null);
        lyMyView=null;
    }
}
