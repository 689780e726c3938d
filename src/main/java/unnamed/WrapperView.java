package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row that StickyHeaderAdapter hands to the list: the item, with its section header above it
 * when the item starts a section.
 */
public class WrapperView extends LinearLayout {

    View itemView;
    View headerView;

    public WrapperView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Lays the header (when there is one) above the item. The header gets headerBackground, when
     * one is set, and headerOffset pixels of space above it.
     */
    void setViews(View item, View header, Drawable headerBackground, int headerOffset) {
        removeAllViews();
        itemView = item;
        headerView = header;
        if (header != null) {
            detach(header);
            if (headerBackground != null) {
                header.setBackground(headerBackground);
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = headerOffset;
            addView(header, params);
        }
        detach(item);
        addView(item);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
