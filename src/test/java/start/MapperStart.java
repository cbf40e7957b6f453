package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garveria.evnelio.mapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import designer.DesignerModelService;
import testing.StandIn;

/**
 * The start command (see the README): runs the Mapper app the way its host does, under
 * Robolectric, against the server stand-in on 127.0.0.1 and the designer-model service. The launcher activity is started through
 * its intent filter, and each screen the app goes on to is shown in turn: its visible texts are
 * printed and a screenshot is saved under target/screens/. With -Dmapper.user and
 * -Dmapper.password, the user signs in on the sign-in screen and reaches the site list.
 * Not a test: surefire runs it only when asked by name (-Dtest=MapperStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapperStart {

    private final File screens = new File("target/screens");
    private int shown;

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + StandIn.connect());
        DesignerModelService.register();
        screens.mkdirs();

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = show(launch);
        activity = show(Shadows.shadowOf(activity).getNextStartedActivity());

        String user = System.getProperty("mapper.user");
        if (user != null) {
            activity.findViewById(R.id.welcome_login).performClick();
            activity = show(Shadows.shadowOf(activity).getNextStartedActivity());
            ((EditText) activity.findViewById(R.id.login_username)).setText(user);
            ((EditText) activity.findViewById(R.id.login_password)).setText(System.getProperty("mapper.password", ""));
            activity.findViewById(R.id.btn_login).performClick();
            StandIn.idle(3000);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                print(activity, "after sign-in");
            } else {
                show(next);
            }
        }
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.idle(2000);
        print(activity, screen.getSimpleName());
        return activity;
    }

    private void print(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shown, name.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screenshot " + file.getPath() + ")");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
