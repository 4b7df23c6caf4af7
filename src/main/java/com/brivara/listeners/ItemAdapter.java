package com.brivara.listeners;

import android.view.View;

import com.brivara.ui.list.holder.BaseViewHolder;

/**
 * Methods that list views use to create and bind item holders and to handle item clicks.
 */
public interface ItemAdapter {
	public void onItemClick(View view);
	public void bindViewHolder(BaseViewHolder holder,int index);
	public int getItemCount();
	public BaseViewHolder createViewHolder(View parentView);
}
