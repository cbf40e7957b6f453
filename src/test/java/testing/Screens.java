/*
 * Prints a view tree's visible texts under a heading, then renders it into a 1080×1920 ARGB bitmap
 * and saves it as a PNG. The file name carries a two-digit sequence number. The show method builds
 * the intent's activity through Robolectric and idles 2000 before printing it. The counter belongs
 * to each instance, so two Screens objects writing to one folder both start at 01 and overwrite
 * each other's files.
 */
package testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows screens for the start command and the library example: prints each one's visible texts
 * and saves its screenshot, numbered in order, as PNG in the folder.
 */
public class Screens {

    private final File folder;
    private int shown;

    public Screens(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    /** Starts the intent's activity, waits for the server's answers and prints it. */
    public Activity show(Intent intent) throws Exception {
        // The intent must name an explicit component. Without one, getComponent returns null and
        // this throws, and a class that is not an Activity makes asSubclass throw.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.idle(2000);
        print(activity, screen.getSimpleName());
        return activity;
    }

    public void print(Activity activity, String name) throws Exception {
        print(activity.getWindow().getDecorView(), name);
    }

    public void print(View root, String name) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }

        // Exact specs give every screenshot the same size, whatever the window measured before.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third screen, named "after sign-in", is saved as 03-after-sign-in.png;
        // past 99 the number simply grows to three digits.
        File file = new File(folder, String.format("%02d-%s.png", ++shown, name.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screenshot " + file.getPath() + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText falls back to its hint, which may be null; the next check handles
            // that.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            // Whitespace-only texts are dropped, and the rest are kept trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            // The recursion is depth-first in child order, so texts appear roughly top to bottom
            // as they are laid out.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
