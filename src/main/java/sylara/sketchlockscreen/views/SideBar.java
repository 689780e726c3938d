/*
 * Draws the "#A–Z" index strip beside the contact list and maps touches on it to letters. onDraw
 * divides the height into equal cells, one per character of LETTERS. onTouchEvent reuses that
 * division to turn the touch's y into a cell index. It passes the character at that index to the
 * single registered listener.
 */
package sylara.sketchlockscreen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside the contact list: "#" and A to Z down its height. Touching it reports the
 * letter under the finger.
 */
public class SideBar extends View {

    /**
     * Index 0 is "#", so A is cell 1 and M is cell 13; drawing and touch both depend on this
     * order.
     */
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        // The text fills 80% of the cell's height or of the bar's width, whichever is smaller, so
        // letters fit in a narrow bar.
        paint.setTextSize(Math.min(cell, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            // Each baseline sits 0.8 of a cell below the cell's top, so the glyph lies inside its
            // own cell.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540 and y = 270, 270 / 540 × 27 = 13.5, which truncates to 13, "M". The
        // cast truncates toward zero, so a y just above the top still gives index 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        if (listener != null && index >= 0 && index < LETTERS.length()) {
            // The listener is called on every event, including each move and the up, even when the
            // letter is unchanged.
            listener.onTouchingLetterChanged(LETTERS.substring(index, index + 1));
        }
        // Returning true for every event, including the down, keeps the later moves coming to this
        // view.
        return true;
    }
}
