/*
 * The app's host here (no device): starts the backend stand-in, points the app at it, starts the launcher
 * FlashActivity under Robolectric, lets the main looper run, starts each activity the app asks for, and prints the
 * texts of what the screen shows (and saves a screenshot, target/screen-N.png, where native graphics run).
 * Run by the README's start command; it is not a test.
 */
package com.galtenix.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtenix.backend.Backend;
import com.galtenix.hubuser.ui.login.activity.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppHost {

    private int screens;

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("hubuser.api", backend.url());
        System.setProperty("hubuser.upload", backend.uploadHost());
        // The host's media player: every video lasts 10 s (there is no decoder here).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        try {
            Activity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
            while (activity != null) {
                settle();
                show(activity);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                activity = next == null ? null : (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper until the app's requests have been answered and nothing is left to do. */
    private static void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 10_000;
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 1_500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        for (View root : roots) {
            printTexts(root);
            screenshot(root);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private void screenshot(View root) {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        try (FileOutputStream out = new FileOutputStream("target/screen-" + (++screens) + ".png")) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception | LinkageError e) {
            System.out.println("  (no screenshot: " + e + ")");
        }
    }
}
