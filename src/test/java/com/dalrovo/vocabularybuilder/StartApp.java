/*
 * Drives the app from its launcher activity through a list of scripted actions and records each
 * screen it reaches. The screens deque stands in for the back stack. open pushes a new activity,
 * and follow polls the front one: it opens screens started with an explicit component, drops
 * finished ones and waits while the splash is in front. After each step, show prints the visible
 * texts and saves a numbered PNG. find and underWord turn a "tap:" text into the view that should
 * receive the click.
 */
package com.dalrovo.vocabularybuilder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app as the host does, from its launcher activity, and drives it with the actions of
 * the "actions" system property, separated by ';': "tap:TEXT" taps the view showing TEXT,
 * "type:ID=TEXT" types TEXT into the view with that id, "back" presses back. After the start and
 * each action it prints the screen's class and texts and saves target/screens/N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The front screen is the head: push adds one and peek reads the one in front. Covered screens
     * are stopped but kept, so they can be resumed later.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * This numbers the PNG files; it rises by one on each show call, so "start" is saved as 0.png.
     */
    private int step = 0;

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that answers the launcher intent is taken; if none answers, get(0)
        // throws.
        ResolveInfo start = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // setClassName makes the intent explicit, which open needs because it loads the class from
        // getComponent().
        open(launcher.setClassName(start.activityInfo.packageName, start.activityInfo.name));
        show("start");
        // With no property the split yields one empty entry, and blank entries such as those from
        // ";;" are skipped.
        for (String action : System.getProperty("actions", "").split(";")) {
            if (action.isBlank()) {
                continue;
            }
            Activity activity = screens.peek().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is showing takes the actions, while a dismissed one falls back to the
            // activity window.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            if (action.equals("back")) {
                // root differs from the activity's decor only while a dialog is showing, so back
                // closes the dialog first.
                if (root != activity.getWindow().getDecorView()) {
                    dialog.dismiss();
                } else {
                    activity.onBackPressed();
                }
            } else if (action.startsWith("tap:")) {
                // The match is on the whole text, for example "tap:Settings" finds the first
                // visible view whose text is exactly "Settings".
                View view = find(root, action.substring(4));
                if (view == null) {
                    throw new IllegalArgumentException("no view shows " + action.substring(4));
                }
                view = underWord(view);
                // The search climbs to the nearest ancestor with a click listener, such as the
                // card holding a label. If none has one, it stops at the topmost View and the
                // click may do nothing.
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            } else if (action.startsWith("type:")) {
                // The limit of 2 lets the text hold '='. For example, "type:search=a=b" types
                // "a=b" into the view named search, while an action with no '=' makes idAndText[1]
                // throw.
                String[] idAndText = action.substring(5).split("=", 2);
                int id = activity.getResources().getIdentifier(idAndText[0], "id", activity.getPackageName());
                ((TextView) root.findViewById(id)).setText(idAndText[1]);
            }
            // Following runs before printing, so the printed screen is the one the action led to.
            follow();
            show(action);
        }
    }

    private void open(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            // The old front is paused and stopped but not destroyed, so follow can restart it when
            // the new screen finishes.
            screens.peek().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // open and follow call each other, so a chain of started screens, such as splash to main,
        // is followed to its end.
        screens.push(Robolectric.buildActivity(type, intent).setup());
        follow();
    }

    // Opens what the screen in front started, and drops the screens that finished.
    private void follow() throws Exception {
        // This allows at most 100 rounds of 50 ms, about 5 seconds. Only the splash keeps the loop
        // going; any other front screen returns after one idle.
        for (int wait = 0; wait < 100; wait++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // handled once.
            Intent next = shadowOf(screens.peek().get()).getNextStartedActivity();
            // Only intents with a component are opened; implicit ones such as share or market
            // links are printed and not followed.
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            } else if (next != null) {
                System.out.println("started outside the app: " + next);
            }
            boolean finished = false;
            // size > 1 keeps the bottom screen even if it finishes, and several finished screens
            // are dropped in one pass.
            while (screens.size() > 1 && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
                finished = true;
            }
            if (finished) {
                // The uncovered screen goes through restart, start and resume, as when returning
                // to it on a device.
                screens.peek().restart().start().resume();
                ShadowLooper.idleMainLooper();
                return;
            }
            if (!(screens.peek().get() instanceof com.dalrovo.vocabularybuilder.activity.SplashActivity)) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private void show(String action) throws Exception {
        Activity activity = screens.peek().get();
        List<String> texts = new ArrayList<>();
        // Texts are gathered depth-first, and a showing dialog's texts follow a "| dialog:"
        // marker.
        texts(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog:");
            texts(dialog.getWindow().getDecorView(), texts);
        }
        File png = new File("target/screens/" + (step++) + ".png");
        png.getParentFile().mkdirs();
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor must already be laid out.
        // Only the activity window is drawn, so a dialog does not appear in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + action + "] " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts) + "  (" + png + ")");
    }

    // A view shows when it is visible and, once laid out, its column has not shrunk it to nothing.
    private static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE && !(view.isLaidOut() && view.getWidth() == 0);
    }

    // A word laid over an icon control stands for the control under it.
    private static View underWord(View view) {
        if (!view.hasOnClickListeners() && view.getParent() instanceof ViewGroup) {
            View first = ((ViewGroup) view.getParent()).getChildAt(0);
            // Both bounds are in the same parent's coordinates, so they compare directly; edges
            // that only touch do not count as intersecting.
            if (first != view && first.hasOnClickListeners() && Rect.intersects(
                    new Rect(first.getLeft(), first.getTop(), first.getRight(), first.getBottom()),
                    new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()))) {
                return first;
            }
        }
        return view;
    }

    private static void texts(View view, List<String> texts) {
        // A hidden view ends the walk, so none of its children are listed.
        if (!shows(view)) {
            return;
        }
        // Empty TextViews are skipped, so only words that are shown appear in the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (shows(view) && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null here makes run throw with the text it looked for.
        return null;
    }
}
