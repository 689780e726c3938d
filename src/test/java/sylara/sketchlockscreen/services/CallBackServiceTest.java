/*
 * Starts the call-back overlay service with a caller's number and name. It checks the overlay the
 * service adds to the window manager and every way that overlay ends. Each finishing action
 * (block, call, message or close) must both remove the overlay and stop the service, and
 * assertClosed checks these two together. Blocking writes to the same block preference that the
 * call receiver reads.
 */
package sylara.sketchlockscreen.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylara.sketchlockscreen.Fixtures.overlays;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import sylara.sketchlockscreen.Fixtures;
import sylara.sketchlockscreen.R;

@RunWith(RobolectricTestRunner.class)
public class CallBackServiceTest {

    private Application app;
    private ServiceController<CallBackService> controller;
    private View overlay;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CallBackService.class).putExtra("Number", "5550101001").putExtra("Name", "Alice Archer");
        // create then startCommand with start id 1 acts as a single startService. The overlay is
        // added during this, so overlays() holds it at index 0.
        controller = Robolectric.buildService(CallBackService.class, intent).create().startCommand(0, 1);
        overlay = overlays().get(0);
    }

    private void assertClosed() {
        assertTrue(overlays().isEmpty());
        // isStoppedBySelf turns true only after the service calls stopSelf, so an overlay removed
        // without stopping the service fails here.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void showsTheCallerAndBlocksThem() {
        // Advancing the clock by one second runs any delayed work the service posted before the
        // texts are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Alice Archer", ((TextView) overlay.findViewById(R.id.txt_call_back_contact_name)).getText().toString());
        assertEquals("5550101001", ((TextView) overlay.findViewById(R.id.txt_call_back_contact_number)).getText().toString());
        // Started again for another caller while it shows: it shows and blocks that one.
        controller.withIntent(new Intent(app, CallBackService.class).putExtra("Number", "5550102001")
                .putExtra("Name", "bruno Costa")).startCommand(0, 2);
        // The same overlay reference now shows the second caller, so a repeated start updates the
        // existing view instead of adding a window.
        assertEquals("bruno Costa", ((TextView) overlay.findViewById(R.id.txt_call_back_contact_name)).getText().toString());
        assertEquals("5550102001", ((TextView) overlay.findViewById(R.id.txt_call_back_contact_number)).getText().toString());

        overlay.findViewById(R.id.ic_callback_block).performClick();

        // The block preference starts empty in each test, so blocking gives exactly ",5550102001".
        // The first caller is not added.
        assertEquals(",5550102001", Fixtures.prefs().getString("block", null));
        assertClosed();
    }

    @Test
    public void callsBackOnlyWithThePhonePermission() {
        overlay.findViewById(R.id.ic_callback_call).performClick();
        // Without CALL_PHONE no activity starts and the overlay stays up, so the user can grant
        // the permission and tap again.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Call failed, please try again after grant Phone permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(1, overlays().size());

        // The permission is granted to the application, which the service's check sees on the
        // second click.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        overlay.findViewById(R.id.ic_callback_call).performClick();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101001", call.getDataString());
        assertClosed();
    }

    @Test
    public void messagesTheCaller() {
        overlay.findViewById(R.id.ic_callback_message).performClick();

        Intent sms = shadowOf(app).getNextStartedActivity();
        // Messaging opens an sms: URI with ACTION_VIEW, and the test grants no permission before
        // it.
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5550101001", sms.getDataString());
        assertClosed();
    }

    @Test
    public void closesFromItsButtonATapOutsideOrTheBackKey() {
        overlay.findViewById(R.id.ic_callback_close).performClick();
        assertClosed();

        // The previous service has stopped, so setUp runs again to start a fresh one. This
        // reassigns controller and overlay.
        setUp();
        // loutCallBack is the overlay's outer layout; clicking it is how a tap outside the content
        // reaches the service.
        overlay.findViewById(R.id.loutCallBack).performClick();
        assertClosed();

        setUp();
        Fixtures.back(overlay);
        assertClosed();
    }
}
