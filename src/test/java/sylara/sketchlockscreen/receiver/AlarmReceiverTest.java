/*
 * Sends an explicit broadcast to the one-time alarm receiver with a name and a number. It then
 * checks the notification posted: the title built from the name, the number as text, and two
 * actions whose pending intents call and message that number.
 */
package sylara.sketchlockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void postsACallBackReminderWithCallAndMessageActions() {
        Application app = RuntimeEnvironment.getApplication();

        // The extras use the upper-case keys NAME and NUMBER. Idling the main looper delivers the
        // broadcast before the notification manager is read.
        app.sendBroadcast(new Intent(app, AlarmReceiverSingleTime.class).putExtra("NAME", "Alice Archer").putExtra("NUMBER", "5550101001"));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver must post under id 0; any other id makes getNotification return null and
        // the next line fails.
        Notification reminder = shadowOf(manager).getNotification(0);
        assertEquals("Call back reminder for Alice Archer", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("5550101001", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, reminder.actions.length);
        assertEquals("Call", reminder.actions[0].title);
        // getSavedIntent unwraps the PendingIntent, so its action and tel: data can be checked
        // without firing it.
        Intent call = shadowOf(reminder.actions[0].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101001", call.getDataString());
        assertEquals("Message", reminder.actions[1].title);
        assertEquals("sms:5550101001", shadowOf(reminder.actions[1].actionIntent).getSavedIntent().getDataString());
    }
}
