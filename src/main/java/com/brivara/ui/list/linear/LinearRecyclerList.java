/*
 * Shows NewsItem entries as a vertical single-column list with dividers, picking holder type and
 * binding style by viewType. Playlist rows get white titles and news rows black titles, and both
 * scale their image to the ImageView with fit. YouTube rows keep the layout's text colour and load
 * the image unscaled. The row layout comes from the base class's viewType mapping, so the holder
 * chosen here must match it. Clicks report event 304 with the item and its position.
 */
package com.brivara.ui.list.linear;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.brivara.listeners.EventListener;
import com.brivara.listeners.ItemAdapter;
import com.brivara.ui.list.BaseRecyclerList;
import com.brivara.ui.list.holder.BaseViewHolder;
import com.brivara.ui.list.holder.NewsViewHolder;
import com.brivara.ui.list.holder.PlaylistViewHolder;
import com.brivara.ui.list.holder.YoutubeViewHolder;
import com.squareup.picasso.Picasso;

import org.br.aaj.R;

public class LinearRecyclerList extends BaseRecyclerList
{

    private ItemAdapter itemDelegate = new ItemAdapter() {
        @Override
        public int getItemCount()
        {
            // There are zero rows while items is null, so setup can come before setItems.
            return (items == null) ? 0 : items.size();
        }

        @Override
        public BaseViewHolder createViewHolder(final View view)
        {
            BaseViewHolder holder = null;

            // Each case pairs with the same case in the base getLayoutResId, so the view ids each
            // holder looks up come from the layout inflated for that viewType.
            switch (viewType)
            {
                case "PLAYLIST_VIEW":
                case "MULTIPLE_PLAYLIST_VIEW":
                    holder = new PlaylistViewHolder(view);
                    break;
                case "YOUTUBE_PLAYLIST":
                    holder = new YoutubeViewHolder(view);
                    break;
                case "NEWS_VIEW":
                    holder = new NewsViewHolder(view);
                    break;
                default:
                    // Unknown types get a holder with no view fields; binding then sets only the
                    // row tag.
                    holder = new BaseViewHolder(view);
                    break;
            }

            return holder;
        }

        @Override
        public void bindViewHolder(final BaseViewHolder holder, final int position)
        {
            // The row's position, read back by onItemClick.
            holder.itemView.setTag(position);

            // Switching on viewType again, rather than on the holder class, keeps each cast in
            // line with the holder that createViewHolder built for the same value.
            switch (viewType) {
                case "PLAYLIST_VIEW":
                case "MULTIPLE_PLAYLIST_VIEW":
                    PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
                    viewHolder.titleView.setText(items.get(position).getTitle());
                    // Playlist rows get a white title; news rows set black below, and YouTube rows
                    // keep the layout's colour.
                    viewHolder.titleView.setTextColor(Color.WHITE);
                    try {
                        // fit waits until the ImageView is measured and then scales the image to
                        // its bounds.
                        Picasso.with(context)
                                .load(items.get(position).getImageUrl())
                                .fit()
                                .into(viewHolder.imageView);
                    } catch (Exception e) {
                        // An empty address: the row shows no image, not the last one bound.
                        Picasso.with(context).cancelRequest(viewHolder.imageView);
                        viewHolder.imageView.setImageDrawable(null);
                    }
                    break;
                case "NEWS_VIEW":
                    NewsViewHolder newsHolder = (NewsViewHolder) holder;

                    newsHolder.titleView.setText(items.get(position).getTitle());

                    newsHolder.titleView.setTextColor(Color.BLACK);

                    try {
                        Picasso.with(context)
                                .load(items.get(position).getImageUrl())
                                .fit()
                                .into(newsHolder.imageView);
                    } catch (Exception e) {
                        // Same fallback as the playlist case: cancel any pending load into this
                        // view and clear it.
                        Picasso.with(context).cancelRequest(newsHolder.imageView);
                        newsHolder.imageView.setImageDrawable(null);
                    }
                    break;
                case "YOUTUBE_PLAYLIST":
                    YoutubeViewHolder youtubeHolder = (YoutubeViewHolder) holder;

                    youtubeHolder.titleView.setText(items.get(position).getTitle());

                    try {
                        // Without fit, Picasso decodes the image at its own size before showing it
                        // in the view.
                        Picasso.with(context)
                                .load(items.get(position).getImageUrl())
                                .into(youtubeHolder.imageView);
                    } catch (Exception e) {
                        Picasso.with(context).cancelRequest(youtubeHolder.imageView);
                        youtubeHolder.imageView.setImageDrawable(null);
                    }
                    break;

            }
        }

            @Override
            public void onItemClick(final View view) {

                // The tag was set in bindViewHolder; callback must be non-null, since it is used
                // without a check.
                final int position = (int)view.getTag();

                callback.onEvent(304, items.get(position), position);
            }

    };

    public LinearRecyclerList (final Context context, final String viewType, final RecyclerView recyclerView, final EventListener callback)
    {
        super(context, viewType, recyclerView, callback);

        this.setDelegate(itemDelegate);
    }

    @Override
    public void setupRecyclerView()
    {
        // Each call adds another divider, so setupRecyclerView should run once per view; the
        // decoration goes on before the adapter is attached.
        this.addDecoration();

        super.setupRecyclerView();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        return linearLayoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration()
    {
        // VERTICAL draws a divider between stacked rows, and the list_divider drawable replaces
        // the platform default.
        DividerItemDecoration divider = new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL);

        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));

        return divider;
    }

    @Override
    public void release()
    {

        super.release();

    }

}
