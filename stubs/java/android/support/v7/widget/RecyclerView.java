// Stand-in for recyclerview-v7's RecyclerView: a scroll view showing one bound row per adapter position.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private final List<w> holders = new ArrayList<>();
    private a<?> adapter;
    private h layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(h layoutManager) {
        this.layoutManager = layoutManager;
        arrange();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(t animator) {
    }

    public void setAdapter(a<?> adapter) {
        if (this.adapter != null) {
            this.adapter.owner = null;
        }
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.owner = this;
        }
        update();
    }

    // Adds an item decoration; a divider becomes the divider between rows.
    public void a(g decoration) {
        if (decoration instanceof u && ((u) decoration).drawable != null) {
            rows.setDividerDrawable(((u) decoration).drawable);
            rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }

    // Makes one row per adapter position and binds every row again.
    @SuppressWarnings("unchecked")
    private void update() {
        a<w> source = (a<w>) adapter;
        int count = source == null ? 0 : source.a();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        while (holders.size() < count) {
            holders.add(source.a(rows, 0));
        }
        for (int i = 0; i < count; i++) {
            source.a(holders.get(i), i);
        }
        arrange();
    }

    // Puts the rows in order, spanCount to a line.
    private void arrange() {
        int span = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).spanCount : 1;
        if (layoutManager instanceof LinearLayoutManager && span == 1) {
            rows.setOrientation(((LinearLayoutManager) layoutManager).orientation == 0
                    ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        rows.removeAllViews();
        LinearLayout line = null;
        for (int i = 0; i < holders.size(); i++) {
            View row = holders.get(i).a;
            if (row.getParent() != null) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            if (span <= 1) {
                rows.addView(row);
                continue;
            }
            if (i % span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(LinearLayout.HORIZONTAL);
                line.setWeightSum(span);
                rows.addView(line);
            }
            line.addView(row, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    // Adapter: gives the row count, creates rows and binds them.
    public abstract static class a<VH extends w> {

        private RecyclerView owner;

        // The number of rows.
        public abstract int a();

        // Binds the row to the position.
        public abstract void a(VH holder, int position);

        // Creates a row.
        public abstract VH a(ViewGroup parent, int viewType);

        // The data changed: rows are made and bound again.
        public final void c() {
            if (owner != null) {
                owner.update();
            }
        }

        // A range of positions changed: rows are made and bound again.
        public final void a(int positionStart, int itemCount) {
            c();
        }
    }

    // View holder: keeps the row's view.
    public abstract static class w {

        public final View a;

        public w(View itemView) {
            a = itemView;
        }
    }

    // Layout manager.
    public abstract static class h {
    }

    // Item decoration.
    public abstract static class g {
    }
}
