/*
 * Base for a RecyclerView list of NewsItem rows. Subclasses supply an ItemAdapter delegate, a
 * layout manager and optionally a divider, and this class wires them into a ListAdapter. Calls
 * must go in this order: the constructor (where a subclass sets the delegate), then initAdapter,
 * then setupRecyclerView. setItems can come at any time, followed by refresh to redraw. release
 * empties the list and drops the view references.
 */
package com.brivara.ui.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;

import com.brivara.cache.NewsItem;
import com.brivara.listeners.EventListener;
import com.brivara.listeners.ItemAdapter;

import java.util.ArrayList;

import org.br.aaj.R;

public class BaseRecyclerList
{

    protected ArrayList<NewsItem> items;

    protected RecyclerView recyclerView;

    protected EventListener callback;

    protected ListAdapter adapter;

    protected String viewType;

    protected Context context;

    protected ItemAdapter delegate;

    public BaseRecyclerList (final Context context, final String viewType, final RecyclerView recyclerView, final EventListener callback)
    {
        this.context = context;

        this.recyclerView = recyclerView;

        this.callback = callback;

        this.viewType = viewType;

    }

    public void initAdapter()
    {
        adapter = new ListAdapter(context);

        adapter.setDelegate(delegate);

        // getLayoutResId can be overridden, so a subclass decides the row layout here.
        adapter.setLayoutId(this.getLayoutResId());
    }

    public void notifyRangeChanged(int positionStart, int itemCount)
    {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    protected void  setDelegate(final ItemAdapter delegate)
    {
        this.delegate = delegate;
    }

    public void setItems(final ArrayList<NewsItem> items)
    {
        this.items = items;
    }

    public ArrayList<NewsItem> getItems()
    {
        return this.items;
    }

    public void setupRecyclerView()
    {

        recyclerView.setLayoutManager(this.createLayoutManager());

        // This tells RecyclerView that adapter changes never resize the list view itself, so it
        // can skip a full layout pass for them.
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        this.refresh();

    }

    public void addDecoration()
    {
        recyclerView.addItemDecoration(this.createItemDecoration());
    }

    /**
     * Returns null here, so subclasses must override it, because RecyclerView lays out no rows
     * without a layout manager.
     */
    public RecyclerView.LayoutManager createLayoutManager()
    {
        return null;
    }

    public RecyclerView.ItemDecoration createItemDecoration()
    {
        return null;
    }

    protected int getLayoutResId(){

        int id = 0;

        // viewType must be non-null, since a switch on a null String throws NullPointerException;
        // an unmatched value leaves id at 0, which names no layout.
        switch (viewType){

            case "PLAYLIST_VIEW":
            case "MULTIPLE_PLAYLIST_VIEW":
                id = R.layout.playlist_item;
                break;
            case "YOUTUBE_PLAYLIST":
                id = R.layout.youtube_playlist_item_horizontal;
                break;
            case "NEWS_VIEW":
                id = R.layout.news_list_item;
                break;

        }

        return id;
    }

    public void refresh()
    {
        adapter.notifyDataSetChanged();
    }

    public void release()
    {

        // The list given to setItems is kept without copying, so clear also empties the caller's
        // list; refresh runs while the adapter is still set, so the view drops to zero rows.
        if(this.items != null)
        {
            this.items.clear();
            this.refresh();
        }

        adapter = null;

        items = null;

        recyclerView = null;

        viewType = null;

        context = null;

    }
}
