/*
 * A plain ViewHolder used as the common type for every row holder here.
 */
package com.brivara.ui.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder
{
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
