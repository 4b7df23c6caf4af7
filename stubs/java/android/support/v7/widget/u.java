// Stand-in for recyclerview-v7's DividerItemDecoration: a drawable between rows.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class u extends RecyclerView.g {

    Drawable drawable;

    public u(Context context, int orientation) {
    }

    // Sets the divider.
    public void a(Drawable divider) {
        drawable = divider;
    }
}
