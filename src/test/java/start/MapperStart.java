package start;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveria.evnelio.mapper.R;
import com.welvavik.licence.LicenceServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import testing.Screens;
import testing.StandIn;

/**
 * The start command (see the README): runs the Mapper app the way its host does, under
 * Robolectric, against the server and licence stand-ins on 127.0.0.1; the app starts the
 * designer-model stand-in itself. The launcher activity is started through its intent filter, and
 * each screen the app goes on to is shown in turn: its visible texts are
 * printed and a screenshot is saved under target/screens/. With -Dmapper.user and
 * -Dmapper.password, the user signs in on the sign-in screen, reaches the site list and opens the seeded site that has a designer layout.
 * Not a test: surefire runs it only when asked by name (-Dtest=MapperStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapperStart {

    private final Screens screens = new Screens(new File("target/screens"));

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + StandIn.connect());
        System.out.println("Licence stand-in: " + LicenceServerStandIn.start());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = screens.show(launch);
        activity = screens.show(Shadows.shadowOf(activity).getNextStartedActivity());

        String user = System.getProperty("mapper.user");
        if (user != null) {
            activity.findViewById(R.id.welcome_login).performClick();
            activity = screens.show(Shadows.shadowOf(activity).getNextStartedActivity());
            ((EditText) activity.findViewById(R.id.login_username)).setText(user);
            ((EditText) activity.findViewById(R.id.login_password)).setText(System.getProperty("mapper.password", ""));
            activity.findViewById(R.id.btn_login).performClick();
            StandIn.idle(3000);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                screens.print(activity, "after sign-in");
                return;
            }
            // The site list, laid out by its screenshot: a tap on the site opens its map.
            activity = screens.show(next);
            RecyclerView sites = activity.findViewById(R.id.sites_list);
            for (int i = 0; i < sites.getChildCount(); i++) {
                TextView name = sites.getChildAt(i).findViewById(R.id.site_item_name);
                if (name != null && "Harbour Warehouse Roof".contentEquals(name.getText())) {
                    sites.getChildAt(i).performClick();
                    StandIn.idle(1000);
                    screens.show(Shadows.shadowOf(activity).getNextStartedActivity());
                    return;
                }
            }
        }
    }
}
