/*
 * Drives the app under Robolectric the way a launcher and a first-run user would, printing each
 * screen's texts and dialogs. main starts a local server for the app, then runs the nested Start
 * class through JUnitCore so that Robolectric sets up the application. Start.launch resolves the
 * launcher activity and follows up to four started activities through show. show polls each screen
 * once per simulated second, prints whatever changed and answers it. The string that state builds
 * both detects a change and is what answer matches dialog names against.
 */
package com.lorreto.ble.mesh;

import android.app.Activity;
import android.app.Application;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app under Robolectric as a launcher would (the
 * application, then the manifest's launcher activity and the activities it starts) and prints
 * what each screen shows. Not a test of its own: `main` runs it through JUnit's runner, which
 * sets up Robolectric. It goes on as a first-run user would: agrees to the privacy notice, skips
 * an advert, and takes the list style for the first project. Run: see README.
 */
public class LauncherRun {

    public static void main(String[] args) throws Exception {
        // the cloud server's stand-in (stubs/com/lorreto/server), on a loopback port; the app
        // reaches it through the lorreto.server setting that startForApp sets
        com.lorreto.server.LorretoServer server = com.lorreto.server.LorretoServer.startForApp();
        System.out.println("== server stand-in (stubs/com/lorreto/server) at " + server.url());
        // JUnitCore runs launch under RobolectricTestRunner. Failures are printed with their stack
        // traces instead of being thrown.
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
            // Asks the package manager for this package's activities that answer MAIN with the
            // LAUNCHER category, and takes the first match.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                System.out.println("(the manifest names no launcher activity yet)");
                return;
            }
            Intent next = main.setClassName(app, found.get(0).activityInfo.name);
            // At most four screens are followed. show returns null when a screen starts nothing or
            // its class is not on the class path, which ends the chain.
            for (int step = 0; next != null && step < 4; step++) {
                next = show(next, app);
            }
        }

        @SuppressWarnings("unchecked")
        private Intent show(Intent intent, Application app) {
            Class<? extends Activity> type;
            try {
                // The activity class named in the intent must load here; otherwise show prints its
                // name and returns null.
                type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("(not in the build: " + intent.getComponent().getClassName() + ")");
                return null;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== screen: " + type.getSimpleName());
            // look every second, print what changed and answer as a first-run user would, until
            // another screen starts or nothing changes for a few seconds
            String shown = "";
            // quiet counts consecutive polls with no change. The loop ends after four such polls,
            // after forty polls in all, or when the activity finishes. Example: a screen that
            // changes on polls 1 and 3 and then stays still ends after poll 7.
            for (int quiet = 0, i = 0; quiet < 4 && i < 40 && !activity.isFinishing(); i++) {
                // A started activity is checked before anything else, so a screen that hands over
                // is left without being printed again.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) return next;
                String now = state(activity);
                if (!now.equals(shown)) {
                    quiet = 0;
                    shown = now;
                    printPage(activity);
                    if (activity instanceof FragmentActivity) printDialogs(((FragmentActivity) activity).getSupportFragmentManager());
                    // answer runs only after a change, so each button is pressed once per new
                    // state rather than once per poll.
                    answer(activity);
                } else {
                    quiet++;
                }
                // Advances the main looper's clock by one second, running posted work and timers
                // that fall due in it, then waits 50 ms of real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                sleep();
            }
            // An activity may have been started during the last poll. A null here ends the chain.
            return shadowOf(app).getNextStartedActivity();
        }

        /** The page the navigation host shows, the dialogs that show, and the advert's skip text. */
        private String state(Activity activity) {
            // String.valueOf writes "null" when there is no page, and a different fragment
            // instance gives a different string, so a page switch counts as a change.
            StringBuilder state = new StringBuilder(String.valueOf(page(activity)));
            if (activity instanceof FragmentActivity) dialogs(((FragmentActivity) activity).getSupportFragmentManager(), state);
            TextView skip = activity.findViewById(R.id.sb_skip);
            if (skip != null && skip.isShown()) state.append(skip.getText());
            return state.toString();
        }

        private Fragment page(Activity activity) {
            Fragment host = activity instanceof FragmentActivity ? ((FragmentActivity) activity)
                    .getSupportFragmentManager().findFragmentById(R.id.fragment_container_view_by_nav_host) : null;
            // Only the nav host's primary navigation fragment counts as the page. There is none
            // without a FragmentActivity or a nav host.
            return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        }

        private void dialogs(FragmentManager manager, StringBuilder state) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) state.append(' ').append(fragment.getClass().getSimpleName());
                // Recurses into the child fragment managers of added fragments, so dialogs shown
                // by nested fragments are found as well.
                if (fragment.isAdded()) dialogs(fragment.getChildFragmentManager(), state);
            }
        }

        private void printPage(Activity activity) {
            Fragment page = page(activity);
            // With no page or page view, the whole window is printed instead.
            if (page == null || page.getView() == null) {
                print(activity.getWindow().getDecorView(), 1);
                return;
            }
            System.out.println("-- page " + page.getClass().getSimpleName() + ":");
            List<String> texts = new ArrayList<>();
            // The collected texts serve only to report a page with nothing visible. print then
            // lists the texts with indentation.
            collect(page.getView(), texts);
            if (texts.isEmpty()) System.out.println("    (nothing shown)");
            print(page.getView(), 1);
        }

        /** Agree to the notice, skip the advert, take the list style for the first project. */
        private void answer(Activity activity) {
            String state = state(activity);
            TextView skip = activity.findViewById(R.id.sb_skip);
            // The notice dialog comes first, then the first-project dialog. The skip button is
            // pressed only when neither dialog shows and its text does not start with 3.
            if (state.contains("UserNoticeDialog")) press(activity, "UserNoticeDialog", R.id.tv_confirm);
            else if (state.contains("StudioProjectFirstCreateDialog")) press(activity, "StudioProjectFirstCreateDialog", R.id.fl_list_mode);
            else if (skip != null && skip.isShown() && !skip.getText().toString().startsWith("3")) click(skip);
        }

        private void press(Activity activity, String dialog, int id) {
            // Finds the dialog by a tag equal to its class's simple name. A missing fragment or
            // dialog throws.
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialog);
            click(((DialogFragment) fragment).getDialog().findViewById(id));
        }

        private void click(View view) {
            List<String> texts = new ArrayList<>();
            collect(view, texts);
            System.out.println("-> press " + String.join(" / ", texts));
            view.performClick();
        }

        private void collect(View view, List<String> texts) {
            // isShown is false when this view or any of its ancestors is hidden or detached, so
            // hidden subtrees add no text.
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }

        private void sleep() {
            try {
                Thread.sleep(50); // the splash hands over after work on other threads
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        private void printDialogs(FragmentManager manager) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    System.out.println("== dialog " + fragment.getClass().getSimpleName() + ":");
                    print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), 1);
                }
                if (fragment.isAdded()) printDialogs(fragment.getChildFragmentManager());
            }
        }

        private void print(View view, int depth) {
            // Checks only this view's own visibility. A view that is not VISIBLE skips its whole
            // subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    // Indents two spaces per level and flattens line breaks, so each text stays on
                    // one printed line.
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
