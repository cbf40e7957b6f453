package com.evnelio.common.ui.api_debugger;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.API;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.registration.LoginActivityHO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;

import retrofit2.Response;
import testing.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host of the debugger: the activator app, whose API clients carry the interceptor,
 * with its sign-in screen where the volume keys open the sheets.
 */
final class DebuggerHost {

    /** The sign-in screen last opened, to recreate it as a rotation does. */
    static ActivityController<LoginActivityHO> controller;

    private DebuggerHost() {
    }

    /**
     * Starts the host app anew: under Robolectric each test is a new app, so the interceptor
     * built by its clients binds to that app's stored settings, as at a process start.
     */
    static void start() throws Exception {
        Field initialized = APIDebuggerInterceptor.class.getDeclaredField("WasObjectInitialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Application app = RuntimeEnvironment.getApplication();
        Context activator = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public String getPackageName() {
                return "com.evnelio.apps.activator";
            }
        };
        CommonInitializer.init(activator, "Activator", "Activator", "support@mapper.test", false, API.class);
        StandIn.connect();
    }

    /** The interceptor's state is static: each test leaves it as the first one found it. */
    static void reset() {
        APIDebuggerInterceptor.clearAllTests();
        APIDebuggerInterceptor.clearCapturedResponses();
        APIDebuggerInterceptor.setIsInterceptorActive(true);
        APIDebuggerInterceptor.setIsErrorGenActive(true);
        APIDebuggerInterceptor.SetShouldKeepActiveOnTermination(true);
    }

    /** Presses volume down and up together on the sign-in screen, and returns the sheet opened. */
    static DialogFragment openWithVolumeKeys(FragmentActivity[] activityOut, String tag) {
        controller = Robolectric.buildActivity(LoginActivityHO.class).setup();
        LoginActivityHO activity = controller.get();
        activityOut[0] = activity;
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(0, 1000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, 0));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(0, 1100, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 0));
        return shown(activity, tag);
    }

    static DialogFragment shown(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(DialogFragment sheet, int id) {
        sheet.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void search(DialogFragment sheet, String text) {
        ((EditText) sheet.getView().findViewById(R.id.search_edit_text)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(DialogFragment sheet) {
        return sheet.getView().findViewById(R.id.recycler_view);
    }

    /** The view with this id in the list's row at this position, bound as the list shows it. */
    static View row(DialogFragment sheet, int position, int id) {
        RecyclerView list = list(sheet);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void clickRow(DialogFragment sheet, int position, int id) {
        row(sheet, position, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's call of user/details through its client; signed out, the server answers 401. */
    static Response<?> userDetails() throws IOException {
        return ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute();
    }
}
