/*
 * Checks how PermittedActions reacts to the site it is asked about, after signing in with
 * MapperSignIn.installer. One shared callback records which of its three methods ran by appending
 * to a single StringBuilder. The asserted string therefore shows both which outcome happened and
 * that it happened only once. For site 5001 the update succeeds and a named action becomes
 * available. For 6001 no callback runs at all, and the app starts WelcomeActivity instead.
 */
package com.evnelio.common.api;

import com.garveria.evnelio.mapper.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermittedActionsTest {

    /**
     * JUnit creates a new test instance for each test, so this starts empty every time.
     * onNotSuccessful appends the HTTP code, for example "403", so an unexpected error response
     * appears in the failure message.
     */
    private final StringBuilder calls = new StringBuilder();

    private final PermittedActions.OnPermissionUpdated callback = new PermittedActions.OnPermissionUpdated() {
        @Override
        public void onFailure(Throwable t) {
            calls.append("failure");
        }

        @Override
        public void onSuccess() {
            calls.append("success");
        }

        @Override
        public void onNotSuccessful(Response response) {
            calls.append(response.code());
        }
    };

    @Test
    public void actionsOfTheUsersSiteAreLoaded() throws Exception {
        MapperSignIn.installer();

        PermittedActions.getInstance().updatePermittedActions(5001L, callback);
        // The update finishes asynchronously, so the test idles before asserting to let its
        // callback be delivered.
        StandIn.idle(1500);

        assertEquals("success", calls.toString());
        assertTrue(PermittedActions.getInstance().contains("Edit_Site_Layout"));
    }

    @Test
    public void forbiddenSiteLogsOut() throws Exception {
        MapperSignIn.installer();

        PermittedActions.getInstance().updatePermittedActions(6001L, callback);  // the demo account's site
        StandIn.idle(1500);

        // An empty string proves that none of onSuccess, onFailure or onNotSuccessful ran. The
        // forbidden site is handled by sending the user back to WelcomeActivity rather than by
        // reporting to the caller.
        assertEquals("", calls.toString());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
