/*
 * Checks that the log-in button on the sign-up verification screen starts the homeowner login
 * screen and passes on the "is_from_ev_welcome_screen" flag it was started with.
 */
package com.evnelio.common.registration;

import android.content.Intent;

import com.evnelio.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpVerificationActivityTest {

    @Test
    public void logInOpensHomeownerLoginWithTheWelcomeFlag() {
        SignUpVerificationActivity activity = Robolectric.buildActivity(SignUpVerificationActivity.class,
                new Intent().putExtra("is_from_ev_welcome_screen", true)).setup().get();
        activity.findViewById(R.id.sign_up_verification_btn_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivityHO.class.getName(), next.getComponent().getClassName());
        // The default is false, so this passes only if the flag was carried into the new intent.
        assertTrue(next.getBooleanExtra("is_from_ev_welcome_screen", false));
    }
}
