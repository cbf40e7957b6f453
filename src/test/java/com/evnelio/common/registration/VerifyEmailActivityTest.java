/*
 * Robolectric tests of the e-mail verification screen. They cover resending the mail, the text
 * shown when the resend succeeds or is refused, the five-second window that ignores repeat taps,
 * and the "not my email" and log-in buttons. open() connects the clients through StandIn and moves
 * the clock forward. It then starts the screen with a SignUpModel in the intent under
 * "sign_up_model".
 */
package com.evnelio.common.registration;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyEmailActivityTest {

    /**
     * Each call builds a new screen. The last test calls it twice because the first screen is
     * already finishing.
     */
    private VerifyEmailActivity open(String email) throws Exception {
        StandIn.connect();
        // The host's clock starts near zero; a device has been up longer than the resend debounce.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // The e-mail chosen here decides the outcome: the server accepts a well-formed address and
        // refuses one without an "@".
        SignUpModel model = new SignUpModel();
        model.setEmail(email);
        model.setLocale("en_US");
        return Robolectric.buildActivity(VerifyEmailActivity.class,
                new Intent().putExtra("sign_up_model", model)).setup().get();
    }

    private static String text(VerifyEmailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resendShowsResentTextAndIgnoresTapsWithinFiveSeconds() throws Exception {
        VerifyEmailActivity activity = open("new.owner@mapper.test");
        activity.findViewById(R.id.button_resend_email).performClick();
        // Idles 2000 ms so the server reply reaches the screen before its texts are read.
        StandIn.idle(2000);
        String resent = LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Resent_Subtitle__MAX_200");
        // On success the resent text replaces the subtitle under tv_terms_and_conditions_subtitle.
        assertEquals(resent, text(activity, R.id.tv_terms_and_conditions_subtitle));

        // A second tap within five seconds sends nothing: the loading indicator stays hidden.
        activity.findViewById(R.id.button_resend_email).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void refusedResendShowsFailureText() throws Exception {
        // This address makes the server refuse the resend.
        VerifyEmailActivity activity = open("not-an-address");
        activity.findViewById(R.id.button_resend_email).performClick();
        StandIn.idle(2000);
        assertEquals(LocalizationManager.getInstance().getString("API_MyEvneLio_Verify_Email_Screen_Resent_Failed_Subtitle__MAX_200"),
                text(activity, R.id.tv_sub_email_label));
        // On refusal the e-mail text and the "not my email" button are hidden, leaving only the
        // failure text.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_email).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_not_my_email).getVisibility());
    }

    @Test
    public void notMyEmailGoesBackAndLogInOpensHomeownerLogin() throws Exception {
        VerifyEmailActivity activity = open("new.owner@mapper.test");
        activity.findViewById(R.id.button_not_my_email).performClick();
        // "Not my email" only finishes this screen. No next screen is checked here.
        assertTrue(activity.isFinishing());

        activity = open("new.owner@mapper.test");
        activity.findViewById(R.id.b_log_in).performClick();
        // The log-in button starts the homeowner login screen and also finishes this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivityHO.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
