/*
 * Shows the videos of one playlist item in a recycler list. loadContent picks a path by
 * currentItem's type. For PLAYLIST_VIEW it first requests the playlist through ShowListParser,
 * replaces currentItem with the first parsed item and then starts a NewsFeedLoader. For other
 * types it starts the loader at once. The loader reports each finished page to loaderCallback,
 * which builds the adapter on the first page and notifies a changed range on later ones. A row
 * click becomes a list of every row's video id plus the clicked index, sent to the listener under
 * event 701.
 */
package com.brivara.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.brivara.cache.NewsItem;
import com.brivara.config.NetworkUtils;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.feed.NewsFeedLoader;
import com.brivara.listeners.EventListener;
import com.brivara.net.RequestParams;
import com.brivara.parsers.ResponseParser;
import com.brivara.parsers.ShowListParser;
import com.brivara.ui.list.BaseRecyclerList;
import com.brivara.ui.list.grid.YoutubeGridList;
import com.brivara.ui.list.linear.LinearRecyclerList;

import org.br.aaj.R;

import java.util.ArrayList;

public class PlaylistDetailFragment extends BaseFragment {
	
	/**
	 * Pages items for currentItem. It is null whenever no load runs, and loaderCallback relies on
	 * that to drop events from a stopped loader.
	 */
	private NewsFeedLoader playlistLoader;
	
	private BaseRecyclerList adapter;
	/**
	 * Pending playlist request, held so cancelRequest can stop it.
	 */
	private ResponseParser request;
	
	private RecyclerView recyclerView;
	
	private static final int GRID_LAYOUT = 1;
	private static final int LINEAR_LAYOUT = 0;
	
	/**
	 * Fixed at LINEAR_LAYOUT, so createAdapter builds a LinearRecyclerList.
	 */
	private final int viewType = LINEAR_LAYOUT; 
	
	public PlaylistDetailFragment() { }
	
	private void setScreenTag() {
		
		listener.onEvent(712, "PLAYLIST_DETAIL_FRAGMENT");
	}

	private void enableHeaderLiveMode() {
		
		listener.onEvent(713, "PLAYLIST_DETAIL_FRAGMENT");
	}
	
	private void fetchPlaylist() {
		
		RequestParams params = new RequestParams();
		params.url = "http://app.mediahub.example/api/index.php/playlist/index/" + currentItem.getId();
		params.method = Request.Method.GET;
		params.noCache = false;
		params.label = "YOUTUBE_PLAYLIST";
		params.tag = toString();
		
		request = new ShowListParser();
		request.load(getContext(), params, playlistCallback);
		
		// playlistCallback dismisses this dialog before it looks at the result, so failure and
		// success both close it.
		ProgressDialog.getInstance(getContext()).show();
	}
	
	private EventListener playlistCallback = new EventListener() { 
		
		@Override
		public void onEvent(int action, Object... data) {
			
			ProgressDialog.getInstance(getContext()).dismiss();
			
			switch(action) {
			
			// request failed: data[1] carries the message
			case 101:
			case 104:
				
				MessageDialog.getInstance(getContext()).showMessage((String) data[1], "OK");
				break;
				
			// request complete: data[0] carries the parsed list
			case 102:
				
				// Only the first parsed item is kept; it becomes the playlist that the loader
				// pages through. get(0) expects at least one parsed item.
				currentItem = ((ArrayList<NewsItem>) data[0]).get(0);
				
				startPlaylistLoader();
			
				break;
			}
		}
	};
	
	private void startPlaylistLoader() {
		
		// A new loader is built on each call; loadContent has already stopped any earlier one
		// before either path reaches here.
		playlistLoader = new NewsFeedLoader(getContext(), currentItem);
		playlistLoader.setListener(loaderCallback);
		playlistLoader.loadNextPage();
	}

	private void stopPlaylistLoader() {
		
		if(playlistLoader!=null) 
			
			playlistLoader.reset();
		
		// Set to null even when already null, so loaderCallback ignores any late event from the
		// reset loader.
		playlistLoader = null;
	}
	
	private EventListener loaderCallback = new EventListener() {
		
		@Override
		public void onEvent(int action, Object... data) {
			
			// Pages reported after stopPlaylistLoader are dropped here.
			if(playlistLoader == null) return;
			
			ProgressDialog.getInstance(getContext()).dismiss();
			
			switch(action) {

			// loader finished a page: data[0] carries the start index
			case 704:
				
					// The first page builds the adapter. Later pages only refresh from their start
					// index: a page starting at 20 when the loader now holds 40 items calls
					// notifyRangeChanged(20, 40).
					if(adapter==null) createAdapter(); 
					else showLoadedPage((int)data[0]);
				
				break;

			}
		}
	};
	
	private void createAdapter() {
		
		switch(viewType) {
		
		case LINEAR_LAYOUT: 
			
			adapter = new LinearRecyclerList(getContext(), currentItem.getType(), recyclerView, adapterCallback);
			break;
			
		case GRID_LAYOUT: 
			
			adapter = new YoutubeGridList(getContext(), currentItem.getType(), recyclerView, adapterCallback);
			break;
		}
			
		// Items are set before the adapter and RecyclerView are initialised; showLoadedPage later
		// re-reads the loader's item count.
		adapter.setItems(playlistLoader.getItems());
		adapter.initAdapter();
		adapter.setupRecyclerView();
	}
	
	private void releaseAdapter() {
		
		if(adapter!=null) adapter.release();
		
		adapter = null;
	}
	
	private void cancelRequest() {
		
		if(request!=null) request.cancel();
		
		request = null;
	}
	
	private EventListener adapterCallback = new EventListener() { 
		
		@Override
		public void onEvent(int action, Object... data) {
			
			switch(action) {
			
			// list item clicked: data[1] carries the clicked index
			case 304:
				
					// Without a network the click only shows a message and nothing is sent.
					if(!NetworkUtils.isNetworkAvailable(getContext())) {
						
						MessageDialog.getInstance(getContext()).showMessage(
								"Network error!\nplease check your internet connection", 
								"OK");
						
						return;
					}
					
					// The index is passed on unchanged as videoIdx and points into videoIds, which
					// holds every row's id in adapter order. A click the adapter reports as index
					// 2 in a five-row list sends five ids and videoIdx 2.
					int videoIndex = (Integer) data[1];
					
					ArrayList<String> videoIds = new ArrayList<String>();
					
					for(int i=0; i<adapter.getItems().size(); i++)	videoIds.add(adapter.getItems().get(i).getId());
					
					Bundle extras = new Bundle();
					
					extras.putStringArrayList("videoIds", videoIds);
					
					extras.putInt("videoIdx", videoIndex);
					
					listener.onEvent(701, extras);
					
				break;
			}
		}
	};
	
	private void bindViews(View root) {
		
		recyclerView = (RecyclerView) root.findViewById(R.id.gridView);
	}
	
	@Override
	public void onAfterLoad() {
		
		// Dropping the loader and the adapter clears loadContent's adapter guard, so a full reload
		// runs.
		stopPlaylistLoader();
		releaseAdapter();
		loadContent();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.playlist_detail_layout, container, false);
		
		bindViews(view);
			
		return view;
	}
	
	@Override
	public void loadContent() {
		
		// Once an adapter exists the list is already on screen, so a repeated resume does nothing.
		if(adapter!=null) return;
		
		// A request or loader still pending, as on a resume before the first answer, is replaced.
		cancelRequest();
		stopPlaylistLoader();
		
		// PLAYLIST_VIEW items need the playlist fetched before the loader can start; every other
		// type goes straight to the loader.
		if(currentItem.getType().equalsIgnoreCase("PLAYLIST_VIEW")) {
			
			listener.onEvent(702, currentItem.getTitle());
			
			listener.onEvent(710, currentItem.getType());
			
			enableHeaderLiveMode();
			
			fetchPlaylist();
			
		}
		else {
			
			setScreenTag();
			
			startPlaylistLoader();
		}
	}
	
	public void showLoadedPage(int firstNewIndex) {
		
		// The second argument is the loader's current total item count, not the size of the new
		// page.
		adapter.notifyRangeChanged(firstNewIndex, playlistLoader.getItems().size());
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();

		cancelRequest();
		stopPlaylistLoader();
		releaseAdapter();
	}
	
	@Override
	public void onResume() {

		super.onResume();
		
		loadContent();
	}
}
