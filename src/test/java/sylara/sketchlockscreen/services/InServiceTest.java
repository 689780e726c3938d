/*
 * Starts the incoming-call overlay service directly, with the extras the call receiver would pass,
 * and checks what it shows and how each exit hands off. setUp seeds the fixture contacts and puts
 * telephony into the ringing state; each test then calls ring to start the service and take its
 * overlay. Answering hands over to the outgoing service and declining to the call-back service. An
 * idle call state, or a back press when allowed, takes the overlay down.
 */
package sylara.sketchlockscreen.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylara.sketchlockscreen.Fixtures.overlays;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import sylara.sketchlockscreen.Fixtures;
import sylara.sketchlockscreen.R;

@RunWith(RobolectricTestRunner.class)
public class InServiceTest {

    private Application app;
    private ServiceController<InService> controller;
    private View overlay;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Fixtures.contacts();
        // The ringing state is set before any service starts. theCallerHangingUpRemovesTheScreen
        // later switches it to idle, which only has an effect if the service registered for
        // call-state changes.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101001");
    }

    /**
     * format and back become the NumberFormat and Backpress extras. Start id 1 triggers the
     * overlay, and the first window view is taken as it.
     */
    private void ring(String number, boolean format, boolean back) {
        Intent intent = new Intent(app, InService.class).putExtra("OutNumber", number)
                .putExtra("NumberFormat", format).putExtra("Backpress", back);
        controller = Robolectric.buildService(InService.class, intent).create().startCommand(0, 1);
        overlay = overlays().get(0);
    }

    private String text(int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCallersNameAndFormattedNumber() {
        ring("5550101001", true, false);

        assertEquals(1, overlays().size());
        assertEquals("Alice Archer", text(R.id.txt_contact_name));
        // With formatting on, the ten digits 5550101001 become (555)010-1001, the same shape that
        // formatPhoneNumber gives in the outgoing tests.
        assertEquals("(555)010-1001", text(R.id.txt_contact_number));
        // No background chosen: the default wallpaper shows.
        assertNotNull(((BitmapDrawable) ((ImageView) overlay.findViewById(R.id.img_background)).getDrawable()).getBitmap());
    }

    @Test
    public void anUnknownCallerIsShownAsUnknownWithTheNumberAsGiven() {
        // No seeded contact has this number, so the name falls back to "Unknown", and with
        // formatting off the digits are shown as given.
        ring("5550109999", false, false);

        assertEquals("Unknown", text(R.id.txt_contact_name));
        assertEquals("5550109999", text(R.id.txt_contact_number));
    }

    @Test
    public void answeringHandsOverToTheInCallScreen() {
        ring("5550101001", true, true);

        overlay.findViewById(R.id.btn_answer).performClick();

        Intent out = shadowOf(app).getNextStartedService();
        assertEquals(OutService.class.getName(), out.getComponent().getClassName());
        assertEquals("5550101001", out.getStringExtra("OutNumber"));
        // Both flags were passed to ring as true, and answering carries them through unchanged in
        // the extras bundle.
        assertTrue(out.getExtras().getBoolean("NumberFormat"));
        assertTrue(out.getExtras().getBoolean("Backpress"));
        assertTrue(overlays().isEmpty());
        // The service stops itself after the handover, instead of only removing its window.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void decliningOffersACallBack() {
        ring("5550101001", false, false);

        overlay.findViewById(R.id.btn_decline).performClick();

        Intent callBack = shadowOf(app).getNextStartedService();
        assertEquals(CallBackService.class.getName(), callBack.getComponent().getClassName());
        assertEquals("5550101001", callBack.getStringExtra("Number"));
        // ring passes only the number, so the name handed to the call-back service must come from
        // the contact lookup.
        assertEquals("Alice Archer", callBack.getStringExtra("Name"));
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void theCallerHangingUpRemovesTheScreen() {
        ring("5550101001", false, false);
        // Checked first, so the true value below can only come from the state change.
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        // The shadow calls registered call-state listeners directly, so the assertion below needs
        // no looper idling.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Robolectric does not destroy a service on stopSelf, so destroy is called by hand before
        // checking that the overlay is gone.
        controller.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void theBackKeyHidesTheScreenOnlyWhenAllowed() {
        ring("5550101001", false, false);
        // With Backpress false, the key is ignored and the overlay stays. The service is destroyed
        // before the second ring, so this window does not remain at index 0.
        Fixtures.back(overlay);
        assertEquals(1, overlays().size());
        controller.destroy();

        ring("5550101001", false, true);
        Fixtures.back(overlay);
        assertTrue(overlays().isEmpty());
    }
}
