/*
 * Robolectric tests of the launcher: enter builds MainActivity through setup, types a name and
 * clicks getNumbers. A valid name must start Data, and a Data built from that intent must show the
 * destiny number and its text; refused names must start nothing and show the INVALID_NAME toast.
 */
package daltavel.espertodevelopers.daltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity enter(String name) {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.nameText)).setText(name);
        start.findViewById(R.id.getNumbers).performClick();
        return start;
    }

    @Test
    public void nameReachesDestinyScreen() {
        // "Tom": T 4 + O 7 + M 4 = 15, destiny 6.
        MainActivity start = enter("Tom");
        Intent started = shadowOf(start).getNextStartedActivity();
        // The intent holds no name, so Data reads "Tom" from the preferences the click saved.
        Data destiny = Robolectric.buildActivity(Data.class, started).setup().get();
        assertEquals("6", ((TextView) destiny.findViewById(R.id.destinyNumber)).getText().toString());
        assertEquals(destiny.getString(R.string.DESTINY_NUMBER_6), ((TextView) destiny.findViewById(R.id.interpretationText)).getText().toString());
    }

    @Test
    public void unreadableNamesAreRefused() {
        for (String name : new String[] {"", "  ", "Jo-Ann", "Zoë", "R2D2"}) {
            MainActivity start = enter(name);
            // getNextStartedActivity removes what it returns, and each name gets a fresh activity,
            // so null here means this name started nothing.
            assertNull(name, shadowOf(start).getNextStartedActivity());
            assertEquals(start.getString(R.string.INVALID_NAME), ShadowToast.getTextOfLatestToast());
        }
    }
}
