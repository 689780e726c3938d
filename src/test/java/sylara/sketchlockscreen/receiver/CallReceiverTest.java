/*
 * Broadcasts phone-state and outgoing-call intents to the app's call receiver. Through the next
 * started service, it checks which call screen the receiver launches, or that it launches none.
 * Each test starts with one blocked number stored and draw-over-apps granted. It then changes a
 * preference, that setting or the number to reach each branch.
 */
package sylara.sketchlockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import sylara.sketchlockscreen.services.InService;
import sylara.sketchlockscreen.services.OutService;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The block list is a comma-prefixed string; here it holds the single ten-digit entry
        // 5550101001.
        app.getSharedPreferences(PrefKeys.PREFS_FILE, 0).edit().putString(PrefKeys.BLOCK_PREF, ",5550101001").commit();
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Idling the main looper delivers the broadcast. getNextStartedService then pops the service
     * the receiver started, or returns null when it started none.
     */
    private Intent send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    private Intent ringing(String number) {
        return send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    private Intent dialling(String number) {
        return send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
    }

    @Test
    public void aRingingCallFromAnotherNumberStartsTheIncomingScreen() {
        // With the number-format preference on, the receiver passes true to the incoming screen as
        // the NumberFormat extra.
        app.getSharedPreferences(PrefKeys.PREFS_FILE, 0).edit().putBoolean("prefnumberformate", true).commit();

        Intent service = ringing("5550102002");

        assertEquals(InService.class.getName(), service.getComponent().getClassName());
        assertEquals("5550102002", service.getStringExtra("OutNumber"));
        assertEquals(true, service.getBooleanExtra("NumberFormat", false));
        // The lookup defaults Backpress to true, so reading false proves the receiver set it to
        // false.
        assertEquals(false, service.getBooleanExtra("Backpress", true));
    }

    @Test
    public void aRingingCallFromABlockedNumberIsHungUpOnItsLastTenDigits() {
        // "+15550101001" has eleven digits, and its last ten match the stored entry. The call is
        // ended instead of shown, which the endcall log tag records.
        assertNull(ringing("+15550101001"));
        assertFalse(ShadowLog.getLogsForTag("endcall").isEmpty());
        // Shorter numbers are matched whole.
        assertNull(ringing("0101001"));
    }

    @Test
    public void anOutgoingCallStartsTheOutgoingScreenUnlessItDialsACode() {
        Intent service = dialling("5550102002");
        assertEquals(OutService.class.getName(), service.getComponent().getClassName());
        assertEquals("5550102002", service.getStringExtra("OutNumber"));

        // A number with '#' starts no outgoing screen. This covers both the code "*#06#" and an
        // ordinary number ending in '#'.
        assertNull(dialling("*#06#"));
        assertNull(dialling("5550102002#"));
    }

    @Test
    public void withoutDrawOverAppsNoScreenIsShown() {
        // Revoked after setUp, so both directions fail the same check. The toast is read straight
        // after the ringing case.
        ShadowSettings.setCanDrawOverlays(false);

        assertNull(ringing("5550102002"));
        assertEquals("Please allow draw over application permission for call screen", ShadowToast.getTextOfLatestToast());
        assertNull(dialling("5550102002"));
    }

    @Test
    public void eachScreenIsBehindItsPreference() {
        // The two preferences gate the screens separately; with both off, neither broadcast starts
        // a service.
        app.getSharedPreferences(PrefKeys.PREFS_FILE, 0).edit()
                .putBoolean("prefincomingcall", false).putBoolean("prefoutgoingcall", false).commit();

        assertNull(ringing("5550102002"));
        assertNull(dialling("5550102002"));
    }
}
