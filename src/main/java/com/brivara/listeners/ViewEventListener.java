package com.brivara.listeners;

import android.view.View;

/* a listener that sets up, reuses and binds the views of an expandable list's rows */
public interface ViewEventListener {
	/**
	 * viewInstance is the row view that was just created.
	 */
	public void onViewCreated(View viewInstance);

	public void onViewReused(View viewInstance);

	public void bindGroup(View viewInstance, int position);

	/**
	 * childPosition locates a child view within the item at position.
	 */
	public void bindChild(View viewInstance, int position,int childPosition);
}
