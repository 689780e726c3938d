/*
 * Wraps a HeaderAdapter so every list row is a WrapperView holding the wrapped item view and, when
 * the row starts a new header id, a header view above it. Most adapter calls are forwarded to the
 * wrapped adapter. Change notifications go to the wrapped adapter first and return through a
 * registered observer that fires BaseAdapter's own notifications. Headers removed from rows that
 * continue a section are pooled and reused by later rows that need one.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import java.util.LinkedList;
import java.util.List;

public class StickyHeaderAdapter extends BaseAdapter implements HeaderAdapter {


	/**
	 * Pool of detached header views, taken from the front; cleared when the data is invalidated.
	 */
	private final List<View> recycledHeaders = new LinkedList<>();
	public final HeaderAdapter wrapped;
	private final Context context;
	private Drawable headerBackground;
	private int headerOffset;
	private OnHeaderClickListener headerClickListener;

	public StickyHeaderAdapter(Context context, HeaderAdapter wrapped) {
		this.context = context;
		this.wrapped = wrapped;
		// Field initializers run before this constructor body, so dataSetObserver is already set
		// although it is declared below.
		wrapped.registerDataSetObserver(dataSetObserver);
	}

	private View pollRecycledHeader() {
		if (recycledHeaders.size() > 0) {
			return recycledHeaders.remove(0);
		} else {
			return null;
		}
	}

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Calling the super method avoids a loop, because this class's notifyDataSetChanged
			// forwards to the wrapped adapter, which would call this observer again.
			StickyHeaderAdapter.super.notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			// Pooled headers may show invalidated data, so they are dropped rather than reused.
			recycledHeaders.clear();
			StickyHeaderAdapter.super.notifyDataSetInvalidated();
		}
	};

	private View createHeaderView(WrapperView parent, final int itemPosition) {

		// try to recycle an existing header
		View recycledView = parent.headerView == null ? pollRecycledHeader() : parent.headerView;

		// ask the adapter for a header
		View headerView = wrapped.getHeaderView(itemPosition, recycledView, parent);

		// ensure that the header is clickable
		if (headerView == null) throw new NullPointerException("Header view must not be null.");
		// A clickable header handles its own taps instead of passing them to the row's item.
		headerView.setClickable(true);

		// add click listener to header
		headerView.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (headerClickListener != null) {
							// itemPosition is the row this header was last bound to, because a new
							// listener is set each time the header is reused.
							long headerId = wrapped.getHeaderId(itemPosition);
							headerClickListener.onHeaderClick(v, itemPosition, headerId);
						}
					}
				});

		return headerView;
	}

	private void recycleHeaderView(WrapperView wrapperView) {

		// Rows without a header have nothing to pool.
		if (wrapperView.headerView == null) return;

		// reset the header
		View headerView = wrapperView.headerView;
		// Reset to visible so a reused header is shown wherever it goes next.
		headerView.setVisibility(View.VISIBLE);
		recycledHeaders.add(headerView);
	}

	private boolean isSameSection(int position) {

		// Position 0 always starts a section; otherwise a row continues the previous section only
		// when its header id matches. With ContactCursorAdapter, "Amy" and "Anna" share id 65, so
		// "Anna" gets no header, while "Bob" (66) gets one.
		return position != 0 && wrapped.getHeaderId(position) == wrapped.getHeaderId(position-1);
	}

	@Override
    public long getHeaderId(int position) {
        return wrapped.getHeaderId(position);
    }

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return wrapped.getHeaderView(position, convertView, parent);
    }

	public WrapperView createItemView(int position, View convertView, ViewGroup parent){
        final View view;
        WrapperView wv;
        if (convertView == null) {
            wv = new WrapperView(context);
        } else {
            wv = (WrapperView) convertView;
        }
        // The wrapped adapter gets the wrapper's previous item view for reuse.
        view = wrapped.getView(position, wv.itemView, parent);

        View headerView = null;
        if (isSameSection(position)) {
            recycleHeaderView(wv);
        } else {
            headerView = createHeaderView(wv, position);
        }

        // if the item view is checkable, the wrapper view must be checkable as well
        if (view instanceof Checkable && !(wv instanceof CheckableWrapperView)) {
            // create a new wrapper view
            wv = new CheckableWrapperView(context);
        } else if (!(view instanceof Checkable) && wv instanceof CheckableWrapperView) {
            wv = new WrapperView(context);
        }

        wv.setViews(view, headerView, headerBackground, headerOffset);
        return wv;
    }

	public void setHeaderBackground(Drawable drawable, int headerOffset) {
		this.headerBackground = drawable;
		this.headerOffset =headerOffset;
		// Notifying rebinds every row so the new background and offset are applied.
		notifyDataSetChanged();
	}

	public void setOnHeaderClickListener(
			OnHeaderClickListener headerClickListener) {
		this.headerClickListener = headerClickListener;
	}


	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	public interface OnHeaderClickListener {
		void onHeaderClick(View headerView, int position, long headerId);
	}

	@Override
	public boolean equals(Object o) {
		// equals and hashCode follow the wrapped adapter, so this wrapper compares equal to it.
		return wrapped.equals(o);
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The wrapped adapter must be a BaseAdapter, or this cast throws ClassCastException.
		return ((BaseAdapter) wrapped).getDropDownView(
				position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public int hashCode() {
		return wrapped.hashCode();
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	@Override
	public void notifyDataSetChanged() {
		((BaseAdapter) wrapped).notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		((BaseAdapter) wrapped).notifyDataSetInvalidated();
	}

	@Override
	public String toString() {
		return wrapped.toString();
	}
}
