/*
 * Checks that launching the app with no stored user sends the user to a_loggedout. a_main finishes
 * right away and starts the landing screen, which must show its scan, sign-up and sign-in buttons.
 */
package com.zalvofen.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherWithNoUserShowsTheLandingScreen() {
        // This is the same launch intent a home-screen launcher would send, so the test covers the
        // real entry path and not just a bare activity build.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalvofen.it");
        Activity main = Robolectric.buildActivity(a_main.class, launch).setup().get();
        // No UID was stored, so a_main must already be finishing by the end of setup().
        assertTrue(main.isFinishing());

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(a_loggedout.class.getName(), next.getComponent().getClassName());
        Activity landing = Robolectric.buildActivity(a_loggedout.class, next).setup().get();
        for (int id : new int[] {R.id.loggedOut_Scan, R.id.loggedOut_signup, R.id.loggedOut_signin}) {
            assertEquals(View.VISIBLE, landing.findViewById(id).getVisibility());
        }
    }
}
