/*
 * Robolectric tests that build MainActivity and drive its two adapters directly through getCount
 * and getView. The ringtone list must mark the row matching the stored ringtone index, and the
 * theme grid must show each position's image, including when a row view is passed back in for
 * reuse. Native graphics mode makes decoded drawables real bitmaps, so the helpers can compare one
 * pixel of each image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sylara.sketchlockscreen.Fixtures;
import sylara.sketchlockscreen.MainActivity;
import sylara.sketchlockscreen.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {

    @Test
    public void theRingtoneListMarksTheSelectedRow() {
        // The preference is committed before the adapter is built, and index 2 is the third entry,
        // which is why the row's name ends in 3.
        Fixtures.prefs().edit().putInt(PrefKeys.RINGTONE_PREF, 2).commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RingtoneAdapter adapter = new RingtoneAdapter(activity);
        LinearLayout parent = new LinearLayout(activity);

        assertEquals(7, adapter.getCount());
        View selected = adapter.getView(2, null, parent);
        assertEquals("Call Screen Ringtone 3", ((TextView) selected.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, selected.findViewById(R.id.img_arrow).getVisibility());
        // A recycled row loses the mark.
        assertEquals(View.GONE, adapter.getView(3, selected, parent).findViewById(R.id.img_arrow).getVisibility());
    }

    @Test
    public void theThemeGridShowsEachThemesImage() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] themes = {R.drawable.wp_1, R.drawable.logo_128};
        ThemeAdapter adapter = new ThemeAdapter(activity, R.layout.theme_grid_item, themes);
        LinearLayout parent = new LinearLayout(activity);

        assertEquals(2, adapter.getCount());
        View item = adapter.getView(0, null, parent);
        assertEquals(pixel(activity, R.drawable.wp_1), pixel((ImageView) item.findViewById(R.id.img_theme)));
        // Passing the first item back as convertView checks that a reused view gets its image
        // replaced rather than keeping wp_1.
        item = adapter.getView(1, item, parent);
        assertEquals(pixel(activity, R.drawable.logo_128), pixel((ImageView) item.findViewById(R.id.img_theme)));
    }

    /**
     * Images are compared by the pixel at (32, 32) rather than by drawable identity, so both
     * images must be at least 33 pixels wide and high.
     */
    private static int pixel(Activity activity, int drawable) {
        return ((BitmapDrawable) activity.getDrawable(drawable)).getBitmap().getPixel(32, 32);
    }

    private static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(32, 32);
    }
}
