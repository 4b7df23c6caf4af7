/*
 * Shows NewsItem entries as a two-column vertical grid, each cell a title plus an image loaded
 * with Picasso. It uses a fixed YouTube layout whatever viewType says. The anonymous ItemAdapter
 * reads items, context and callback from the base class. The constructor hands it to setDelegate
 * so that initAdapter can later copy it.
 */
package com.brivara.ui.list.grid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivara.listeners.EventListener;
import com.brivara.listeners.ItemAdapter;
import com.brivara.ui.list.BaseRecyclerList;
import com.brivara.ui.list.holder.BaseViewHolder;
import com.brivara.ui.list.holder.YoutubeViewHolder;
import com.squareup.picasso.Picasso;

import org.br.aaj.R;

public class YoutubeGridList extends BaseRecyclerList
{

    /**
     * Field initialisers run right after super(), so this instance exists when the constructor
     * calls setDelegate.
     */
    private ItemAdapter itemDelegate = new ItemAdapter(){

        @Override
        public int getItemCount() {

            // A null list counts as zero rows, so the grid can be set up before setItems.
            return (items == null) ? 0 : items.size();
        }

        @Override
        public BaseViewHolder createViewHolder(final View view)
        {
            return new YoutubeViewHolder(view);
        }

        @Override
        public void bindViewHolder(final BaseViewHolder holder, final int position)
        {
            // The position is boxed to Integer here and unboxed in onItemClick; a rebound row gets
            // its new position.
            holder.itemView.setTag(position);

            // The cast holds because createViewHolder builds nothing but YoutubeViewHolder.
            YoutubeViewHolder viewHolder = (YoutubeViewHolder) holder ;

            viewHolder.titleView.setText(items.get(position).getTitle());

                // Image load failures are caught and clear the image, so a bad URL leaves it empty
                // rather than crashing the bind or showing the last one bound.
                try {
                    Picasso.with(context)
                            .load(items.get(position).getImageUrl())
                            .into(viewHolder.imageView);
                }
                catch (Exception e)
                {
                    Picasso.with(context).cancelRequest(viewHolder.imageView);
                    viewHolder.imageView.setImageDrawable(null);
                }

        }

        @Override
        public void onItemClick(final View view)
        {

            // The tag holds the position set at bind time, and event 304 reports the clicked item.
            final int position = (int) view.getTag();

            callback.onEvent(304, items.get(position),position);

        }

    };

    public YoutubeGridList (final Context context, final String viewType, final RecyclerView recyclerView, final EventListener callback)
    {
        super(context, viewType, recyclerView, callback);

        this.setDelegate(itemDelegate);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager()
    {
        // Span count 2: positions 0 and 1 fill the first row, and 2 and 3 fill the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2);

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        return gridLayoutManager;
    }

    @Override
    protected int getLayoutResId(){
        // Overrides the base viewType mapping, so this layout is used for every viewType.
        return  R.layout.youtube_playlist_item;
    }

    @Override
    public void release()
    {

        super.release();

    }
}
