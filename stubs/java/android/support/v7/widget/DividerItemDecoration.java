// Stand-in for recyclerview-v7's DividerItemDecoration: a drawable between rows.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;

    Drawable drawable;

    /**
     * Ignores both arguments and sets no default divider, unlike the library.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }

    // Sets the divider.
    public void setDrawable(Drawable divider) {
        drawable = divider;
    }
}
