/*
 * Robolectric tests of the three result screens Data, heartDesire and personalitynumber. open
 * stores the name in preferences before building a screen, which reads it during setup.
 * assertScreen checks the shown number and text, the banner in adView, and that a link starts the
 * named screen and finishes this one. Each link gets a freshly opened screen because the first
 * click leaves it finishing.
 */
package daltavel.espertodevelopers.daltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private <T extends Activity> T open(Class<T> screen, String name) {
        // apply updates memory at once, so the screen sees the name even before it reaches disk.
        SharedPrefsUtils.setStringPreference(RuntimeEnvironment.getApplication(), constants.name, name);
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // Shows the number and its text, holds its banner, and the link opens the next screen.
    private static void assertScreen(Activity screen, String number, int meaning, int link, Class<?> next) {
        assertEquals(number, text(screen, R.id.destinyNumber));
        assertEquals(screen.getString(meaning), text(screen, R.id.interpretationText));
        // The banner must be the adView container's first child.
        assertTrue(((LinearLayout) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        screen.findViewById(link).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // isFinishing shows finish was called after starting the next screen.
        assertTrue(screen.isFinishing());
    }

    // "Bob": B 2 + O 7 + B 2 = 11, destiny 2; vowels O = 7; consonants B + B = 4.
    @Test
    public void destinyScreenShowsNumberAndLinks() {
        assertScreen(open(Data.class, "Bob"), "2", R.string.DESTINY_NUMBER_2, R.id.heratNumberGET, heartDesire.class);
        assertScreen(open(Data.class, "Bob"), "2", R.string.DESTINY_NUMBER_2, R.id.personalityNumber, personalitynumber.class);
    }

    @Test
    public void soulUrgeScreenShowsNumberAndLinks() {
        assertScreen(open(heartDesire.class, "Bob"), "7", R.string.SOUL_URGE_7, R.id.heratNumberGET, personalitynumber.class);
        assertScreen(open(heartDesire.class, "Bob"), "7", R.string.SOUL_URGE_7, R.id.destinationNumber, Data.class);
    }

    @Test
    public void personalityScreenShowsNumberAndLinks() {
        assertScreen(open(personalitynumber.class, "Bob"), "4", R.string.DREAM_PERSONALITY_4, R.id.heratNumberGET, heartDesire.class);
        assertScreen(open(personalitynumber.class, "Bob"), "4", R.string.DREAM_PERSONALITY_4, R.id.destinationNumber, Data.class);
    }

    @Test
    public void zeroNumbersShowTheirOwnText() {
        // Y is no vowel, so "Lynn" has no soul urge number; "Io" has only vowels.
        heartDesire soul = open(heartDesire.class, "Lynn");
        // Lynn: L, Y, N, N are all consonants, so the vowel sum is 0 and NoSoulText is shown.
        assertEquals("0", text(soul, R.id.destinyNumber));
        assertEquals(soul.getString(R.string.NoSoulText), text(soul, R.id.interpretationText));
        personalitynumber personality = open(personalitynumber.class, "Io");
        assertEquals("0", text(personality, R.id.destinyNumber));
        // Io: no consonants, so the personality sum is 0 and NoDreamNumber is shown.
        assertEquals(personality.getString(R.string.NoDreamNumber), text(personality, R.id.interpretationText));
    }

    @Test
    public void firstBackWarnsAndSecondLeaves() {
        for (Class<? extends Activity> screenClass : new Class[] {Data.class, heartDesire.class, personalitynumber.class}) {
            Activity screen = open(screenClass, "Bob");
            // The first back only shows the PRES_AGN toast and keeps the screen; the second
            // finishes it. Each screen is new, so the count starts fresh.
            screen.onBackPressed();
            assertEquals(screen.getString(R.string.PRES_AGN), ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
