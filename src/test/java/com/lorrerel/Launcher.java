package com.lorrerel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would: the Application (Robolectric creates it from the
 * manifest), then the manifest's launcher activity, following each activity it starts. Prints the
 * activity on screen with its visible texts and saves a PNG of the screen. The stand-in trading server
 * runs beside it and the app's server setting points at it; with -Dlogin=.. -Dpassword=.. the login
 * form is filled in and sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class Launcher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Launcher.class, "start"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the stand-in trading server and points the app's server setting at it. */
    public static StandInServer startStandIn() throws IOException {
        StandInServer server = new StandInServer("stubs/stand-in.txt", 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString(AppSettings.SERVER_ADDRESS, server.getAddress()).commit();
        return server;
    }

    /** Runs the main looper, its clock going on with the time, until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The activities started from the launcher, in order; the last one is on screen. */
    public static List<Activity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        List<Activity> activities = new ArrayList<>();
        while (intent != null) {
            activities.add(start(intent));
            intent = shadowOf(activities.get(activities.size() - 1)).getNextStartedActivity();
        }
        return activities;
    }

    private static final Map<Activity, ActivityController<? extends Activity>> STARTED = new HashMap<>();

    /** Ends the started activity as Android does when it is closed (pause, stop, destroy). */
    public static void destroy(Activity activity) {
        STARTED.remove(activity).pause().stop().destroy();
    }

    /** Recreates the started activity as Android does on a rotation, and gives the new one. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = STARTED.remove(activity).recreate();
        STARTED.put(controller.get(), controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            STARTED.put(controller.get(), controller);
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts and hints of the views that are shown, top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        StandInServer server = startStandIn();
        System.out.println("Stand-in server on " + server.getAddress());
        List<Activity> activities = launch();
        Activity activity = activities.get(activities.size() - 1);
        if (!System.getProperty("login", "").isEmpty()) {
            ((TextView) activity.findViewById(R.id.edLogin)).setText(System.getProperty("login"));
            ((TextView) activity.findViewById(R.id.edPassword)).setText(System.getProperty("password", ""));
            activity.findViewById(R.id.btnLogin).performClick();
            Activity form = activity;
            waitFor(() -> form.isFinishing() || form.findViewById(R.id.txtError).isShown());
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("Connection state " + ServerApi.getConnectionManager().getMState()
                    + (next != null ? ", started " + next.getComponent().getClassName() : ""));
            if (next != null) {
                activity = start(next);
                View main = activity.findViewById(R.id.main_container);
                waitFor(() -> visibleTexts(main).size() > 3);
            }
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("On screen: " + activity.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
