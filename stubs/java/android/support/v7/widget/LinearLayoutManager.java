// Stand-in for recyclerview-v7's LinearLayoutManager: rows one after another.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    int orientation = 1;
    int spanCount = 1;

    public LinearLayoutManager(Context context) {
    }

    // Sets the orientation: 0 horizontal, 1 vertical.
    public void setOrientation(int orientation) {
        // Any value is kept, whereas the library throws unless it is 0 or 1.
        this.orientation = orientation;
    }
}
