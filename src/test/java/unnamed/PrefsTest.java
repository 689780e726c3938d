/*
 * Robolectric test that starts OutService under different stored switches and checks the layout
 * params of the call screen overlay it adds: the FLAG_LAYOUT_NO_LIMITS bit and the
 * windowAnimations style.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import sylara.sketchlockscreen.Fixtures;
import sylara.sketchlockscreen.services.OutService;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    /**
     * Each call creates a fresh service, so it reads the current preferences. It takes the first
     * overlay's params and destroys the service before returning.
     */
    private WindowManager.LayoutParams callScreen() {
        ServiceController<OutService> controller = Robolectric.buildService(OutService.class).create();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) Fixtures.overlays().get(0).getLayoutParams();
        controller.destroy();
        return params;
    }

    @Test
    public void theCallScreenFollowsTheFullscreenAndAnimationSwitches() {
        // By default: full screen, toast animation.
        WindowManager.LayoutParams params = callScreen();
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        assertEquals(android.R.style.Animation_Toast, params.windowAnimations);

        // With full screen off the no-limits flag is set. The animation choice is stored as a
        // string, and "2" selects the dialog animation.
        Fixtures.prefs().edit().putBoolean(PrefKeys.FULLSCREEN_PREF, false).putString(PrefKeys.ANIMATION_PREF, "2").commit();
        params = callScreen();
        assertEquals(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        assertEquals(android.R.style.Animation_Dialog, params.windowAnimations);

        // Values past 4 fall back to the activity animation.
        Fixtures.prefs().edit().putString(PrefKeys.ANIMATION_PREF, "9").commit();
        assertEquals(android.R.style.Animation_Activity, callScreen().windowAnimations);
    }
}
