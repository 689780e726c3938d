/*
 * Index constants into the StickyListHeadersListView attribute array; each constant gives its
 * attribute's position in the array, so the array order must match.
 */
package unnamed;

public final class StickyStyleables {
	public static final class StickyAttrs {
		public static final int StickyListHeadersListView_android_clipToPadding = 0;
		public static final int StickyListHeadersListView_android_drawSelectorOnTop = 1;

		public static final int StickyListHeadersListView[] = new int[] {
			android.R.attr.clipToPadding,
			android.R.attr.drawSelectorOnTop,
			2130772369,
			2130772370
		};
		public static final int StickyListHeadersListView_hasStickyHeaders = 2;
		public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 3;

	}
}
