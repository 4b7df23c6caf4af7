/*
 * Launches the app once under Robolectric with native graphics, so views really render. It prints
 * the home screen's visible texts and named images and saves it as a PNG. It then taps the News
 * button and, once more than 20 grid rows have loaded, does the same for that screen, writing both
 * files under target/.
 */
package com.brivara;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.br.aaj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (not a test): launches MainActivity as Android would, with the backend stand-in
 * answering, prints what the home screen and the News tab show and saves both as PNG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

    @Test
    public void start() throws IOException {
        launch();
        show("home", activity.getWindow().getDecorView());

        click(R.id.brivaRaBtn);
        // The grid fills from the network, so capturing earlier would show it empty.
        waitUntil("the News tab's videos", () -> rowCount(activity.findViewById(R.id.gridView)) > 20);
        show("news", activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws IOException {
        System.out.println("== " + name + " ==");
        print(root, "");
        // Uses the decor view's laid-out size. The PNG format is lossless, so the quality argument
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        String file = "target/app-start-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id get an empty name. Such images are left out, while text
        // views with text still print.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + id + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && !id.isEmpty()) {
            System.out.println(indent + "[" + id + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
