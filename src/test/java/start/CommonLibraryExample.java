package start;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.API;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.charts.comparative.ComparativeChartController;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.controllers.MultiChartsView;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.managers.ChartSectionController;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.Location;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.registration.SignUpModel;
import com.evnelio.common.registration.SignUpScanSerialActivity;
import com.evnelio.common.registration.SignUpVerificationActivity;
import com.evnelio.common.registration.VerifyEmailActivity;
import com.evnelio.common.ui.api_debugger.APIDebuggerBottomSheetFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import testing.LibraryHost;
import testing.MapperSignIn;
import testing.Screens;
import testing.StandIn;

/**
 * The common library's example (see the README): does a host app's part for the library's screens
 * that nothing in the project starts, under Robolectric, against the server stand-in on 127.0.0.1.
 * Each screen in turn has its visible texts printed and a screenshot saved under
 * target/screens/library/. Not a test: surefire runs it only when asked by name
 * (-Dtest=CommonLibraryExample).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonLibraryExample {

    private final Screens screens = new Screens(new File("target/screens/library"));

    @Test
    public void run() throws Exception {
        CommonInitializer.init(RuntimeEnvironment.getApplication(), "SiteMapper", "SiteMapper",
                "support@example.test", false, API.class);
        MapperSignIn.installer();
        LocalizationSyncHelper.getInstance().syncTranslation("en_US");
        StandIn.idle(1000);

        SolarField site = new SolarField();
        site.setSiteId(5001);
        site.setName("Harbour Warehouse Roof");
        site.setLocation(new Location());

        // The chart card, and from it the full-screen charts and the billing cycle.
        LibraryHost host = Robolectric.buildActivity(LibraryHost.class).setup().get();
        MultiChartsView card = new MultiChartsView(host);
        host.setContentView(card);
        ChartsRepo.getInstance().init(site.getSiteId(), "SEI");
        MultiChartsController charts = new MultiChartsController(host, null, card, -1, false);
        charts.setSolarField(site);
        charts.initController(new ArrayList<>(Arrays.asList("production")));
        // The card shows its page, today's, once that page's chart has its total; a busy machine
        // takes longer, so it is waited for (at most 30 s) before the full-screen charts open on it.
        for (int waited = 0; waited < 30000 && !showsItsPage(card); waited += 500) {
            StandIn.idle(500);
        }
        screens.print(host, "MultiChartsView");
        // A tapped chart asks for the full-screen charts with this broadcast.
        Intent open = new Intent(MultiChartsController.OPEN_CHARTS_ACTIVITY)
                .putExtra(MultiChartsController.PAGER_POSITION, card.getmGraphPager().getCurrentItem())
                .putExtra(MultiChartsController.TYPE, "production");
        host.sendBroadcast(open);
        StandIn.idle(500);
        screens.show(Shadows.shadowOf(host).getNextStartedActivity());
        charts.openBillingCycleActivity(site.getSiteId(), new EnergySpanInfo(), null);
        screens.show(Shadows.shadowOf(host).getNextStartedActivity());

        // The comparison card, with the monthly energy by year that the host has for the site.
        EnergyCompare compare = new Gson().fromJson("{compareEnergyElementList: [{title: 'Month',"
                + " xAxis: ['01', '02', '03'], intervalDataMap: {'2025': {'01': 310.5, '02': 402, '03': 588},"
                + " '2026': {'01': 298, '02': 455.2, '03': 610}}}]}", EnergyCompare.class);
        host = Robolectric.buildActivity(LibraryHost.class).setup().get();
        host.setContentView(R.layout.activity_comparative_chart);
        new ComparativeChartController(host, null, false, compare, 0, site.getName())
                .initComparativeComponents(host.findViewById(R.id.comparative_chart_root));
        StandIn.idle(1000);
        screens.print(host, "ComparativeChart");

        // The legacy chart section.
        host = Robolectric.buildActivity(LibraryHost.class).setup().get();
        host.setContentView(R.layout.controller_charts);
        ChartSectionController section = new ChartSectionController(host, host.getSupportFragmentManager(), false, site, null);
        section.init(host.getWindow().getDecorView(), new LibraryHost.ChartSection(host));
        section.refreshContent();
        StandIn.idle(3000);
        screens.print(host, "ChartSection");

        // The sign-in and sign-up screens.
        Activity login = screens.show(new Intent(host, LoginActivityHO.class));
        screens.show(new Intent(host, SignUpVerificationActivity.class));
        screens.show(new Intent(host, SignUpScanSerialActivity.class).putExtra("is_start_on_manual", true));
        SignUpModel signUp = new SignUpModel();
        signUp.setEmail("installer@mapper.test");
        screens.show(new Intent(host, VerifyEmailActivity.class).putExtra("sign_up_model", signUp));

        // The API debugger: the first interceptor, which a debugging host adds to its HTTP
        // clients, turns it on and reads the responses saved for it in the host's Firebase
        // database; the sign-in screen opens it on both volume keys.
        Map<String, Object> saved = new HashMap<>();
        saved.put("pathNameAndroid", "site/{siteId}/fieldOverview");
        saved.put("data", Collections.singletonMap("siteId", 5001L));
        FirebaseDatabase.getInstance().getReference().child("ApiDebugger/Sites/Harbour")
                .setValue(saved);
        new APIDebuggerInterceptor();
        long now = SystemClock.uptimeMillis();
        login.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, 0));
        login.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 0));
        StandIn.idle(1000);
        DialogFragment sheet = (DialogFragment) ((AppCompatActivity) login).getSupportFragmentManager()
                .findFragmentByTag(APIDebuggerBottomSheetFragment.TAG);
        screens.print(sheet.getDialog().getWindow().getDecorView(), "APIDebuggerBottomSheetFragment");
    }

    private static boolean showsItsPage(MultiChartsView card) {
        MultiChartsViewFragment page = card.getCurrentChartFragment();
        TextView total = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.chart_title_value);
        return total != null && total.length() > 0;
    }
}
