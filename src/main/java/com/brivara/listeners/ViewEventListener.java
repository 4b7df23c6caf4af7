package com.brivara.listeners;

import android.view.View;

/* an event listener interface that passes click events on views back to the listener */
public interface ViewEventListener {
	/**
	 * viewInstance is the view that was clicked.
	 */
	public void onClick(View viewInstance);

	public void onLongClick(View viewInstance);

	public void onItemClick(View viewInstance, int position);

	/**
	 * childPosition locates a child view within the item at position.
	 */
	public void onItemChildClick(View viewInstance, int position,int childPosition);
}
