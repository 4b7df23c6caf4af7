package com.brivara.listeners;

import android.view.View;

import com.brivara.ui.list.holder.BaseViewHolder;

/**
 * Methods that list views use to create, bind and recycle item holders.
 */
public interface ItemAdapter {
	public void onViewRecycled(View view);
	public void bindViewHolder(BaseViewHolder holder,int index);
	public int getItemCount();
	public BaseViewHolder createViewHolder(View parentView);
}
