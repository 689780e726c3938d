/*
 * Drives the launcher activity's two buttons under Robolectric. It checks, from the shadow's
 * record of started intents, which screens open and which extras are passed on when a contact is
 * picked.
 */
package sylara.sketchlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensTheContactListThenThePickedContactAndTheCallBlocker() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_contacts).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ContactPickActivity.class.getName(), pick.getComponent().getClassName());
        // The same start is also queued among plain started activities; popping it here means the
        // null check below sees only what the cancelled result would start.
        shadow.getNextStartedActivity();

        // A cancelled pick opens nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // These three extras are what the picker returns. The test requires that they reach the
        // details screen unchanged and under the same keys.
        Intent picked = new Intent().putExtra("lookupkey", "lookup7").putExtra("name", "Ann").putExtra("contactid", "7");
        shadow.receiveResult(pick, Activity.RESULT_OK, picked);
        Intent details = shadow.getNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("lookup7", details.getStringExtra("lookupkey"));
        assertEquals("Ann", details.getStringExtra("name"));
        assertEquals("7", details.getStringExtra("contactid"));

        // Starting the call blocker needs no result, so it appears as a plain started activity.
        activity.findViewById(R.id.btn_call_blocker).performClick();
        assertEquals(CallBlockerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
