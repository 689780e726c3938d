/*
 * Drives the in-call overlay service the way the incoming screen hands over to it. Each test
 * starts the service through dial with a number and the NumberFormat and Backpress flags, then
 * inspects the first window view. The tests cover the static number formatter, the contact name,
 * number, photo and background, the mute and speaker toggles acting on the AudioManager, and the
 * status-bar strip that temporarily replaces the screen. They also cover the decline path that
 * starts the call-back service, and the stop on an idle call state. Native graphics mode gives
 * drawables real pixels, which several checks compare.
 */
package sylara.sketchlockscreen.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylara.sketchlockscreen.Fixtures.overlays;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sylara.sketchlockscreen.Fixtures;
import sylara.sketchlockscreen.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutServiceTest {

    private Application app;
    private AudioManager audio;
    private ServiceController<OutService> controller;
    private View screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the same system AudioManager the service changes, so its state shows the effect
        // of the buttons.
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Seeds the contacts, so dialled numbers resolve to names and, for one of them, a photo.
        Fixtures.contacts();
    }

    private void dial(String number, boolean format, boolean back) {
        Intent intent = new Intent(app, OutService.class).putExtra("OutNumber", number)
                .putExtra("NumberFormat", format).putExtra("Backpress", back);
        // Start id 1 triggers the screen, and the first window view is taken as it.
        controller = Robolectric.buildService(OutService.class, intent).create().startCommand(0, 1);
        screen = overlays().get(0);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void formatsTenAndElevenDigitNumbersAndLeavesShorterOnes() {
        // Ten digits split 3-3-4 into (555)123-4567. Eleven digits keep the first digit in front,
        // giving 1(555)123-4567. Nine digits match neither case and come back unchanged.
        assertEquals("(555)123-4567", OutService.formatPhoneNumber("5551234567"));
        assertEquals("1(555)123-4567", OutService.formatPhoneNumber("15551234567"));
        assertEquals("123456789", OutService.formatPhoneNumber("123456789"));
    }

    @Test
    public void showsTheContactsNameNumberPhotoTimerAndBackground() throws Exception {
        Fixtures.prefs().edit().putString("appbackground", "file://" + Fixtures.background()).commit();
        // 5550103001 is the seeded number whose contact carries a photo.
        dial("5550103001", true, false);

        assertEquals("Carla Diaz", text(R.id.txt_contact_name));
        assertEquals("(555)010-3001", text(R.id.txt_contact_number));
        // The timer text must be visible once the call screen is up.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_contact_sec).getVisibility());
        ImageView photo = screen.findViewById(R.id.img_contact);
        // A width of 4 shows that each image was decoded from the seeded photo or the written
        // background file, not taken from a default drawable.
        assertEquals(4, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        ImageView background = screen.findViewById(R.id.img_background);
        assertEquals(4, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutADisplayPhotoOrAChosenBackgroundTheDefaultsShow() {
        dial("5550101001", false, false);

        assertEquals("5550101001", text(R.id.txt_contact_number));
        ImageView photo = screen.findViewById(R.id.img_contact);
        // Each drawable is decoded afresh, so bitmaps are compared by a sample pixel's colour
        // instead of by identity.
        int unknown = ((BitmapDrawable) app.getDrawable(R.drawable.ic_unknown)).getBitmap().getPixel(48, 48);
        assertEquals(unknown, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(48, 48));
        ImageView background = screen.findViewById(R.id.img_background);
        int wallpaper = ((BitmapDrawable) app.getDrawable(R.drawable.wp_1)).getBitmap().getPixel(8, 8);
        assertEquals(wallpaper, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(8, 8));
    }

    @Test
    public void togglesMuteAndSpeaker() {
        dial("5550101001", false, false);
        ImageView muteIcon = screen.findViewById(R.id.ic_btn_mute);
        ImageView speakerIcon = screen.findViewById(R.id.ic_btn_speaker);

        screen.findViewById(R.id.btn_mute).performClick();
        assertTrue(audio.isMicrophoneMute());
        // Muting also switches the audio mode to in-call, and undoing both toggles below returns
        // it to normal.
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        screen.findViewById(R.id.btn_speaker).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        // The icons shown in the on state are kept, so their pixels can be compared with the
        // off-state icons after the second clicks.
        BitmapDrawable mutedIcon = (BitmapDrawable) muteIcon.getDrawable();
        BitmapDrawable speakingIcon = (BitmapDrawable) speakerIcon.getDrawable();

        screen.findViewById(R.id.btn_mute).performClick();
        screen.findViewById(R.id.btn_speaker).performClick();
        assertFalse(audio.isMicrophoneMute());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertNotEquals(mutedIcon.getBitmap().getPixel(24, 24), ((BitmapDrawable) muteIcon.getDrawable()).getBitmap().getPixel(24, 24));
        assertNotEquals(speakingIcon.getBitmap().getPixel(24, 24), ((BitmapDrawable) speakerIcon.getDrawable()).getBitmap().getPixel(24, 24));
    }

    @Test
    public void eachSideButtonSwapsToTheStatusBarStripAndATapSwapsBack() {
        dial("5550101001", false, false);

        // Each of these four buttons swaps the call screen for the strip. The window then holds
        // exactly one view, whose id is TapToBackLayout.
        for (int button : new int[]{R.id.btn_keypad, R.id.btn_addcall, R.id.btn_facetime, R.id.btn_contact}) {
            screen.findViewById(button).performClick();
            View strip = overlays().get(0);
            assertEquals(1, overlays().size());
            assertEquals(R.id.TapToBackLayout, strip.getId());
            assertEquals(View.VISIBLE, strip.getVisibility());

            // Tapping the strip must restore the very same screen view, checked with assertSame,
            // instead of a newly inflated one.
            strip.performClick();
            assertEquals(1, overlays().size());
            assertSame(screen, overlays().get(0));
        }
        // Hung up while the strip shows: the strip goes.
        screen.findViewById(R.id.btn_keypad).performClick();
        // Destroying the service while the strip is shown must remove the strip as well, leaving
        // no window views.
        controller.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void decliningEndsTheCallAndOffersACallBack() {
        dial("5550101001", false, false);
        // Speaker is turned on first, so the decline path can be seen to turn it off.
        screen.findViewById(R.id.btn_speaker).performClick();

        screen.findViewById(R.id.btn_call_decline).performClick();

        assertFalse(audio.isSpeakerphoneOn());
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        Intent callBack = shadowOf(app).getNextStartedService();
        assertEquals(CallBackService.class.getName(), callBack.getComponent().getClassName());
        assertEquals("5550101001", callBack.getStringExtra("Number"));
        // The name comes from the contact lookup on the dialled number, since dial passes no name.
        assertEquals("Alice Archer", callBack.getStringExtra("Name"));
    }

    @Test
    public void theCallGoingIdleStopsTheScreen() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The call is off-hook when the service starts; the later switch to idle is the change
        // under test.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        dial("5550101001", false, false);
        screen.findViewById(R.id.btn_mute).performClick();
        // Two seconds of clock let any delayed registration of the call-state listener run before
        // the idle state is set.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        // Going idle must stop the service and unmute the microphone that was muted earlier.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertFalse(audio.isMicrophoneMute());
        controller.destroy();
        // No remaining event flags show the listener was unregistered on destroy.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());

        // Ended before the listener was due: none is registered later.
        dial("5550101001", false, false);
        controller.destroy();
        // The clock moves past the registration delay only after destroy, so a registration left
        // pending would show up here.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
    }

    @Test
    public void theBackKeyHidesTheScreenOnlyWhenAllowed() {
        dial("5550101001", false, false);
        Fixtures.back(screen);
        assertEquals(1, overlays().size());
        // Destroyed first, so the second dial starts from an empty window list and its screen is
        // index 0.
        controller.destroy();

        dial("5550101001", false, true);
        Fixtures.back(screen);
        assertTrue(overlays().isEmpty());
    }
}
