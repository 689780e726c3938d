/*
 * A WrapperView that passes Checkable calls through to its wrapped item view, so the list can
 * check rows; itemView must implement Checkable or the casts throw.
 */
package unnamed;

import android.content.Context;
import android.widget.Checkable;

class CheckableWrapperView extends WrapperView implements Checkable {

    public CheckableWrapperView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return ((Checkable) itemView).isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        ((Checkable) itemView).setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

}
