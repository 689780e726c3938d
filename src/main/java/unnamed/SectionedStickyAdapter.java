/*
 * Adds SectionIndexer to StickyHeaderAdapter by forwarding the three section calls to the wrapped
 * adapter, which must itself implement SectionIndexer or the constructor's cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.widget.SectionIndexer;

public class SectionedStickyAdapter extends StickyHeaderAdapter implements SectionIndexer {

    final SectionIndexer sectionIndexer;

    public SectionedStickyAdapter(Context context, HeaderAdapter wrapped) {
        super(context, wrapped);
        sectionIndexer = (SectionIndexer) wrapped;
    }

    @Override
    public int getPositionForSection(int sectionId) {
        return sectionIndexer.getPositionForSection(sectionId);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer.getSections();
    }
}
