// Stand-in for recyclerview-v7's DividerItemDecoration: a drawable between rows.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class u extends RecyclerView.g {

    Drawable drawable;

    public u(Context context, int orientation) {
    }

    // Sets the divider; one without a height of its own is one pixel high.
    public void a(Drawable divider) {
        if (divider != null && divider.getIntrinsicHeight() <= 0) {
            LayerDrawable sized = new LayerDrawable(new Drawable[] {divider});
            sized.setLayerHeight(0, 1);
            divider = sized;
        }
        drawable = divider;
    }
}
