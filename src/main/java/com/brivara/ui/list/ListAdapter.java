/*
 * A RecyclerView adapter that inflates one layout for every row. It passes counting, holder
 * creation, binding and clicks to an ItemAdapter delegate. setDelegate and setLayoutId must be
 * called before the RecyclerView asks for items.
 */
package com.brivara.ui.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivara.listeners.ItemAdapter;
import com.brivara.ui.list.holder.BaseViewHolder;

public class ListAdapter extends RecyclerView.Adapter<BaseViewHolder>
{

    private Context context;
    private int layoutId;

    private ItemAdapter delegate;

    /**
     * One listener serves every row; it passes on the tapped view, and the delegate finds the row
     * from the tag it set while binding.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener(){

        @Override
        public void onClick(final View view) {

            delegate.onItemClick(view);
        }

    };

    public ListAdapter(final Context context)
    {
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return delegate.getItemCount();
    }

    public void setDelegate(final ItemAdapter delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        delegate.bindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);

        view.setOnClickListener(itemClickListener);

        return delegate.createViewHolder(view);
    }

    public void setLayoutId(int id)
    {
        layoutId = id;
    }

}
