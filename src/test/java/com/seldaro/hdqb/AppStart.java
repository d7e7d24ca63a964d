package com.seldaro.hdqb;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.seldaro.hdqb.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.OAuthProviders;
import unnamed.Harness;

/**
 * The start command (not a test; run with mvn -q test -Dtest=AppStart): Robolectric is the Android
 * host. It starts the stand-in server and the QQ/Sina stand-in, launches MainActivity as the
 * launcher does, lets the splash run, and leaves the user on the home screen, printing what it
 * shows and saving a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Harness.startServer();
        OAuthProviders providers = OAuthProviders.start();
        try {
            MainActivity activity = Harness.launchToHome();
            View root = activity.getWindow().getDecorView();
            System.out.println("== home screen ==");
            System.out.println(Harness.texts(root));
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("login choice showing: " + (dialog != null && dialog.isShowing()));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/appstart.png");
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            System.out.println("screen saved to " + out.getPath());
        } finally {
            providers.stop();
            Harness.stopServer();
        }
    }
}
