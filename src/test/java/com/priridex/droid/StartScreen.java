package com.priridex.droid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.testsupport.PlayServicesPresent;

import org.junit.BeforeClass;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import replacement.server.ReplacementServer;

/**
 * The start command (README, "Start command"), not a test: surefire's default includes leave this
 * name out, so only {@code -Dtest=StartScreen} runs it.
 *
 * <pre>
 * mvn -B test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false \
 *     [-Dstart.activity=FQCN | -Dstart.link=URL] [-Dstart.extras=k=v,k=v] [-Dstart.seconds=5]
 * </pre>
 *
 * With the replacement server up, Robolectric boots the Application of the manifest; this launches
 * the manifest's MAIN/LAUNCHER activity (or the activity given, or the one the package manager
 * resolves the app link to), runs the main looper (idle, then start.seconds of scheduled tasks),
 * follows the activities the app starts in turn, and prints the resumed activity and its visible
 * views (class, id name, text), plus a dialog or toast on top. The window is saved as a PNG where
 * native graphics load. The printout also goes to start.txt next to start.png. The host device has
 * Google Play services (PlayServicesPresent), which the splash checks first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class StartScreen {

    /** How many activities the command follows when each one opens the next. */
    private static final int MAX_SCREENS = 10;

    private final StringBuilder printout = new StringBuilder();

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Test
    public void start() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The device's id (Settings.Secure.ANDROID_ID), which Robolectric's device leaves unset and
        // the splash registers the device under.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9b7e3d4c60");
        print("application: " + app.getClass().getName());
        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        Intent intent = firstIntent(app);
        print("launch: " + intent);

        ActivityController<? extends Activity> controller = launch(intent);
        runLooper(seconds);
        for (int screen = 1; screen < MAX_SCREENS; screen++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            ComponentName target = resolve(app, next);
            if (target == null) {
                print("opens outside the app: " + next);
                continue;
            }
            print("opens: " + next);
            ActivityController<? extends Activity> previous = controller;
            quietly(previous::pause);
            controller = launch(new Intent(next).setComponent(target));
            quietly(previous.get().isFinishing() ? () -> previous.stop().destroy() : previous::stop);
            runLooper(seconds);
        }

        Activity activity = controller.get();
        print("");
        print("resumed activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printView(activity.getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog: " + dialog.getClass().getName());
            printView(dialog.getWindow().getDecorView(), 1);
        }
        if (ShadowToast.getLatestToast() != null) {
            print("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        File dir = new File(System.getProperty("start.output", "target/screenshots"));
        dir.mkdirs();
        screenshot(activity.getWindow().getDecorView(), new File(dir, "start.png"));
        Files.write(new File(dir, "start.txt").toPath(), printout.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The activity given, the app link resolved, or the manifest's launcher, with the extras given. */
    private static Intent firstIntent(Context app) {
        String activity = System.getProperty("start.activity", "");
        String link = System.getProperty("start.link", "");
        Intent intent;
        if (!activity.isEmpty()) {
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(), activity));
        } else if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
            ComponentName target = resolve(app, intent);
            if (target == null) {
                throw new IllegalArgumentException("no activity of the app opens " + link);
            }
            intent.setComponent(target);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
            }
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** The app's activity that an intent opens, or null. */
    private static ComponentName resolve(Context app, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            return app.getPackageName().equals(component.getPackageName()) ? component : null;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null
                || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs what is due on the main looper, then the given seconds of scheduled tasks, in step with real time. */
    private static void runLooper(long seconds) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            main.idleFor(Duration.ofMillis(50));
        }
        main.idle();
    }

    private void printView(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text == null || text.length() == 0) {
            text = view.getContentDescription();
        }
        if (text != null && text.length() > 0) {
            line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
        }
        print(line.toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /** Draws the window into a bitmap and saves it as a PNG; where native graphics don't load, says so. */
    private void screenshot(View root, File file) {
        try {
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                DisplayMetrics metrics = root.getResources().getDisplayMetrics();
                root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            print("screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            print("no screenshot (native graphics did not load here): " + e);
        }
    }

    /**
     * Prints a line of the screen to the test's output and to the console: surefire keeps test
     * output in target/surefire-reports, so the line also goes straight to the process's stderr.
     */
    private void print(String line) {
        printout.append(line).append('\n');
        System.out.println(line);
        CONSOLE.println(line);
    }

    private static final PrintStream CONSOLE =
            new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8);

    /** Moves an activity on, where it is not already past that state. */
    private static void quietly(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException | AssertionError e) {
            // already there
        }
    }
}
