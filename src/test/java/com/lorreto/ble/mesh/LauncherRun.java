package com.lorreto.ble.mesh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app under Robolectric as a launcher would (the
 * application, then the manifest's launcher activity and the activities it starts) and prints
 * what each screen shows. Not a test of its own: `main` runs it through JUnit's runner, which
 * sets up Robolectric. Run: mvn -B -q test-compile exec:java (see README).
 */
public class LauncherRun {

    public static void main(String[] args) throws Exception {
        // the cloud server's stand-in (stubs/com/lorreto/server), on a loopback port; the app
        // reaches it through the lorreto.server setting that startForApp sets
        com.lorreto.server.LorretoServer server = com.lorreto.server.LorretoServer.startForApp();
        System.out.println("== server stand-in (stubs/com/lorreto/server) at " + server.url());
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> {
            System.out.println("start failed: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void launch() {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== application " + app.getClass().getName() + " started");
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                System.out.println("(the manifest names no launcher activity yet)");
                return;
            }
            Intent next = main.setClassName(app, found.get(0).activityInfo.name);
            for (int step = 0; next != null && step < 8; step++) {
                next = show(next, app);
            }
        }

        @SuppressWarnings("unchecked")
        private Intent show(Intent intent, Application app) {
            Class<? extends Activity> type;
            try {
                type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("(not in the build: " + intent.getComponent().getClassName() + ")");
                return null;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            System.out.println("== screen: " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog over it:");
                print(dialog.getWindow().getDecorView(), 1);
            }
            if (activity instanceof FragmentActivity) {
                printDialogs(((FragmentActivity) activity).getSupportFragmentManager());
            }
            return shadowOf(app).getNextStartedActivity();
        }

        private void printDialogs(FragmentManager manager) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    System.out.println("== dialog " + fragment.getClass().getSimpleName() + ":");
                    print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), 1);
                } else if (fragment.getView() != null) {
                    System.out.println("  [" + fragment.getClass().getSimpleName() + "]");
                }
                if (fragment.isAdded()) printDialogs(fragment.getChildFragmentManager());
            }
        }

        private void print(View view, int depth) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    System.out.println("  ".repeat(depth) + text.toString().replace('\n', ' '));
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
