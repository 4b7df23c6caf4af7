// Stand-in for recyclerview-v7's LinearLayoutManager: rows one after another.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.h {

    int orientation = 1;
    int spanCount = 1;

    public LinearLayoutManager(Context context) {
    }

    // Sets the orientation: 0 horizontal, 1 vertical.
    public void b(int orientation) {
        this.orientation = orientation;
    }
}
