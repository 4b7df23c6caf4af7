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
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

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

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        arrange();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter<?> adapter) {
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
    public void addItemDecoration(ItemDecoration decoration) {
        // Only a divider with a drawable takes effect; other decorations are ignored.
        if (decoration instanceof DividerItemDecoration && ((DividerItemDecoration) decoration).drawable != null) {
            rows.setDividerDrawable(((DividerItemDecoration) decoration).drawable);
            rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }

    // Makes one row per adapter position and binds every row again.
    @SuppressWarnings("unchecked")
    private void update() {
        Adapter<ViewHolder> source = (Adapter<ViewHolder>) adapter;
        int count = source == null ? 0 : source.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        while (holders.size() < count) {
            // Every position gets its own row with view type 0; the library creates only visible
            // rows and recycles them.
            holders.add(source.onCreateViewHolder(rows, 0));
        }
        for (int i = 0; i < count; i++) {
            source.onBindViewHolder(holders.get(i), i);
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
            View row = holders.get(i).itemView;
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
    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView owner;

        // The number of rows.
        public abstract int getItemCount();

        // Binds the row to the position.
        public abstract void onBindViewHolder(VH holder, int position);

        // Creates a row.
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        // The data changed: rows are made and bound again.
        public final void notifyDataSetChanged() {
            if (owner != null) {
                owner.update();
            }
        }

        // A range of positions changed: rows are made and bound again.
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            // Rebinds every row, unlike the library, which rebinds only the range.
            notifyDataSetChanged();
        }
    }

    // View holder: keeps the row's view.
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // Layout manager.
    public abstract static class LayoutManager {
    }

    // Item decoration.
    public abstract static class ItemDecoration {
    }
}
