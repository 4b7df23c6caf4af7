// Stand-in for recyclerview-v7's GridLayoutManager: spanCount rows to a line.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // There is no check here, whereas the library throws when spanCount is below 1.
        this.spanCount = spanCount;
    }
}
