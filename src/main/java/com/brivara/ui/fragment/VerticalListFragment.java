/*
 * Lists the items of one category, chosen by currentItem's type. NEWS_VIEW also starts the news
 * ticker and fetches through ItemListParser. PLAYLIST_VIEW fetches a single video and
 * MULTIPLE_PLAYLIST_VIEW fetches a playlist, both through ShowListParser. A list already cached in
 * ContentCache under currentItem's id is shown from a copy without any request; otherwise the
 * fetched list is cached first and then shown. Taps on rows and on the ticker both go through
 * tickerCallback, which sends news details (605), playlists (702 and 606) and single videos (701)
 * to the listener.
 */
package com.brivara.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.brivara.Ticker.TickerManager;
import com.brivara.Ticker.TickerView;
import com.brivara.cache.ContentCache;
import com.brivara.cache.NewsItem;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.listeners.EventListener;
import com.brivara.net.RequestParams;
import com.brivara.parsers.ItemListParser;
import com.brivara.parsers.ResponseParser;
import com.brivara.parsers.ShowListParser;
import com.brivara.config.NetworkUtils;
import com.brivara.ui.list.linear.LinearRecyclerList;

import org.br.aaj.R;

import java.util.ArrayList;

public class VerticalListFragment extends BaseFragment {
	
	private TickerView ticker;
	
	private RecyclerView recyclerView;
	
	/**
	 * Only one request is held at a time; cancelRequest stops it and clears the field.
	 */
	private ResponseParser request;
	
	private LinearRecyclerList adapter;
	
	public VerticalListFragment() { }
	
	private void setScreenTag() {
		
		listener.onEvent(712, "VERTICAL_FRAGMENT");
	}
	
	private void fetchCategory() {
		
		RequestParams params = new RequestParams();
		params.url = "http://mediahub.example/hub-api2/?category=" + currentItem.getId() + "&auth_key=YOUR_AUTH_KEY";
		params.method = Request.Method.GET;
		params.noCache = false;
		params.tag = toString();
		
		request = new ItemListParser();
		request.load(getContext(), params, listCallback);
		
		ProgressDialog.getInstance(getContext()).show();
	}
	
	private EventListener listCallback = new EventListener() { 
		
		@Override
		public void onEvent(int action, Object... data) {
			
			// The dialog is dismissed for every result, matching the show() call in each fetch
			// method.
			ProgressDialog.getInstance(getContext()).dismiss();
			
			switch(action) {
			
			// request failed: data[1] carries the message
			case 101:
			case 104:
				
				MessageDialog.getInstance(getContext()).showMessage((String) data[1], "OK");
				break;
				
			// request complete: data[0] carries the parsed list
			case 102:
				
				// The list is cached before it is shown, so a later loadContent for the same id
				// skips the request.
				ContentCache.putList(currentItem.getId(), (ArrayList<NewsItem>) data[0]);
				
				showList(recyclerView, (ArrayList<NewsItem>) data[0]);
			
				break;
			}
		}
	};
	
	private void showList(RecyclerView recyclerView, ArrayList<NewsItem> items) {
		
		// tickerCallback also handles row clicks, so rows and the ticker share one route.
		adapter = new LinearRecyclerList(getContext(), currentItem.getType(), recyclerView, tickerCallback);
		
		adapter.setItems(items);
		
		adapter.initAdapter();
		
		adapter.setupRecyclerView();
	}
	
	private EventListener tickerCallback = new EventListener() { 
		
		@Override
		public void onEvent(int action, Object... data) {
			
			switch(action) {
			
			// item clicked: data[0] carries the item
			case 304:
					
				
					if(!NetworkUtils.isNetworkAvailable(getContext())) {
						
						MessageDialog.getInstance(getContext()).showMessage(
								"Network error!\nplease check your internet connection", 
								"OK");
						
						return;
					}
				
					
					// The ticker is stopped before any item is routed, including a type that
					// matches none of the branches below.
					TickerManager.release();
				
					NewsItem item = (NewsItem) data[0];
					
					if(item.getType().equalsIgnoreCase("NEWS_DETAIL_VIEW")) {
							
						listener.onEvent(605, data);
					} 
					else if(item.getType().equalsIgnoreCase("YOUTUBE_PLAYLIST")) {
						
						listener.onEvent(702, item.getTitle());
							
						listener.onEvent(606, data);
					}
					else if(item.getType().equalsIgnoreCase("PLAYABLE_SINGLE_VIDEO_YOUTUBE")) {
						
						ArrayList<String> videoId = new ArrayList<String>();
						
						videoId.add(item.getVideoId());
						
						Bundle extras = new Bundle();
						
						extras.putStringArrayList("videoIds", videoId);
						
						extras.putInt("videoIdx", 0);
						
						listener.onEvent(701, extras);
					}
				
				break;
			}
		}
	};
	
	private View.OnClickListener tickerClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The ticker's current item is forwarded as a clicked row, so data[0] is that item. A
			// tap does nothing while the ticker has no current item.
			if(TickerManager.getCurrentItem()!=null) tickerCallback.onEvent(304, TickerManager.getCurrentItem());
		}
	};
	
	private void fetchPlaylist() {
		
		RequestParams params = new RequestParams();
		params.url = "http://app.mediahub.example/api/index.php/playlist/index/" + currentItem.getId();
		params.method = Request.Method.GET;
		params.noCache = false;
		params.label = "YOUTUBE_PLAYLIST";
		params.tag = toString();
		
		request = new ShowListParser();
		request.load(getContext(), params, listCallback);
		
		ProgressDialog.getInstance(getContext()).show();
	}
	
	private void fetchVideo() {
		
		RequestParams params = new RequestParams();
		params.url = "http://app.mediahub.example/api/index.php/video/index/" + currentItem.getId();
		params.method = Request.Method.GET;
		params.noCache = false;
		// The label marks this request as a single video, where fetchPlaylist uses
		// YOUTUBE_PLAYLIST with the same parser.
		params.label = "PLAYABLE_SINGLE_VIDEO_YOUTUBE";
		params.tag = toString();
		
		request = new ShowListParser();
		request.load(getContext(), params, listCallback);
		
		ProgressDialog.getInstance(getContext()).show();
	}
	
	private void cancelRequest() {
		
		if(request!=null) request.cancel();
		
		request = null;
	}
	
	private void releaseAdapter() {
		
		if(adapter!=null) adapter.release();
		
		adapter = null;
		
		// Releasing the adapter also stops the ticker, so onAfterLoad restarts it only through the
		// NEWS_VIEW case.
		TickerManager.release();
	}
	
	private void bindViews(View root) {
		
		recyclerView = (RecyclerView) root.findViewById(R.id.listView);
		
		ticker = (TickerView) root.findViewById(R.id.ticker);
		
		ticker.setOnClickListener(tickerClickListener);
	}
	
	@Override
	public void onAfterLoad() {
		
		cancelRequest();
		// The order is cancel, then release, then reload, so a reply to the old request cannot
		// build a second adapter over the new one.
		releaseAdapter();
		loadContent();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.vertical_list_layout, container, false);
		
		bindViews(view);
		
		return view;
	}

	@Override
	public void loadContent() {

		listener.onEvent(702, currentItem.getTitle());
		
		setScreenTag();
		
		listener.onEvent(710, currentItem.getType());
		
		ArrayList<NewsItem> items = ContentCache.getList(currentItem.getId());
		
		// A type outside these three cases shows nothing and sends no request.
		switch(currentItem.getType()) {
		
		case "NEWS_VIEW":
		
			TickerManager.start(getContext(), ticker);
			
			// A copy is passed, so the adapter never holds the cached list instance itself.
			if(items!=null) showList(recyclerView, new ArrayList<NewsItem>(items));
			
			else fetchCategory();
			
			break;
			
		case "PLAYLIST_VIEW":
			
			if(items!=null) showList(recyclerView, new ArrayList<NewsItem>(items));
			
			else fetchVideo();
			
			break;
			
		case "MULTIPLE_PLAYLIST_VIEW":
			
			if(items!=null) showList(recyclerView, new ArrayList<NewsItem>(items));
			
			else fetchPlaylist();
			
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		cancelRequest();
		
		releaseAdapter();
		
		TickerManager.release();
	}
	
	@Override
	public void onResume() {

		super.onResume();
		
		// Cancels a fetch still pending from before a pause before it loads again.
		if(adapter==null) onAfterLoad();
	} 
}
