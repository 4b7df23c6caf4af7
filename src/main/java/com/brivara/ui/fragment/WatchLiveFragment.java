/*
 * Shows a play button for one of two live channels, picked by the inherited category field. The
 * header title and the NewsItem built on a tap both depend on category being AAJ_NEWS or AAJ_ENT.
 * On a tap with a network available, the item is sent to the listener under event 303. Creating
 * the view also sends event 706 with no data.
 */
package com.brivara.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivara.cache.NewsItem;
import com.brivara.config.NetworkUtils;
import com.brivara.dialogs.MessageDialog;

import org.br.aaj.R;

public class WatchLiveFragment extends BaseFragment {
	
	private ImageView playButton;
	
	public WatchLiveFragment() { }
	
	private void showHeaderTitle() {
		
		// Category is compared ignoring case; any other value sets no title.
		if(category.equalsIgnoreCase("AAJ_NEWS")) 
			
			listener.onEvent(702, "Channel One");
		
		else if(category.equalsIgnoreCase("AAJ_ENT"))
			
			listener.onEvent(702, "Channel Two");
	}
	
	private View.OnClickListener playClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()) {
			
			case R.id.play:
				
					if(!NetworkUtils.isNetworkAvailable(getContext())) {
						
						MessageDialog.getInstance(getContext()).showMessage(
								"Network error!\nplease check your internet connection", 
								"OK");
						
						return;
					}
					
					// For a category other than the two below, the item is sent with no details
					// set.
					NewsItem item = new NewsItem();
					
					if(category.equalsIgnoreCase("AAJ_NEWS"))
							
								item.setDetails("brivara", "CHANNEL ONE", "", null, category, null);
					
					else if(category.equalsIgnoreCase("AAJ_ENT"))
						
								item.setDetails("aajent", "CHANNEL TWO", "", null, category, null);

					listener.onEvent(303, item);
					
				break;
			}
		}
	};
	
	private void bindPlayClick() { playButton.setOnClickListener(playClickListener); }
	
	private void bindViews(View root) { playButton = (ImageView) root.findViewById(R.id.play); }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.watch_live_layout, container, false);
		
		bindViews(view);
		
		bindPlayClick();
		
		showHeaderTitle();
		
		// Event 706 carries no data; only the event code is sent.
		listener.onEvent(706);
	
		return view;
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		playButton = null;
	}
}
