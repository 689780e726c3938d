/*
 * Header contract for sticky lists: a header view and header id for each position, which
 * StickyHeaderAdapter delegates to.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public interface HeaderAdapter extends StickyListHeadersAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);

}
