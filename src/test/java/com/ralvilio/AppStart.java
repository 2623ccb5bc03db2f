package com.ralvilio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.BackendStub;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the backend stand-in, opens the
 * app as Android does (MyApp, then the manifest's launcher) under Robolectric and writes what the
 * screen shows to target/start-screen.png. Not a test of its own: surefire's default run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendStub backend = AppHarness.startBackend();
        AppHarness.deviceReady();
        Activity launcher = AppHarness.openLauncher();
        AppHarness.waitFor(() -> launcher.getWindow().getDecorView().getWidth() > 0);
        View screen = launcher.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + launcher.getClass().getName() + " open, backend at " + backend.hostPort()
                + ", screen written to target/start-screen.png");
        backend.stop();
    }
}
