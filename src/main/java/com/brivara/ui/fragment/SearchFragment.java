/*
 * Runs a live search as the user types and lists the results. Each non-empty change to the search
 * field cancels the pending request and starts a new one through VideoListParser, storing the
 * query on currentItem. Results are cached in ContentCache under currentItem's id and shown in a
 * LinearRecyclerList, reusing the adapter when one exists. On resume, restoreSearch shows the
 * cached results for the saved query or searches again. A clicked row opens either a playlist
 * (events 702 and 606) or a single video (701) through the listener.
 */
package com.brivara.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.brivara.cache.ContentCache;
import com.brivara.cache.NewsItem;
import com.brivara.config.NetworkUtils;
import com.brivara.dialogs.MessageDialog;
import com.brivara.listeners.EventListener;
import com.brivara.net.RequestParams;
import com.brivara.parsers.ResponseParser;
import com.brivara.parsers.VideoListParser;
import com.brivara.ui.list.linear.LinearRecyclerList;

import org.br.aaj.R;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment {
	
	private EditText searchField;
	
	private Button searchButton;
	
	private RecyclerView recyclerView;
	 
	private ResponseParser request;
	
	/**
	 * Null until the first results arrive; released when a new view is created or the fragment is
	 * destroyed.
	 */
	private LinearRecyclerList adapter;
	
	public SearchFragment() { }
	
	private void setScreenTag() {
		
		listener.onEvent(712, "SEARCH_FRAGMENT");
	}
	
	private View.OnClickListener searchClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			// The button only closes the keyboard; the text watcher drives searching.
			hideKeyboard();
		}
	};
	
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			// Clearing the field starts no request and leaves the last results on screen.
			if(s.toString().isEmpty()) return;
			
			String query = s.toString();
			
			// The earlier request is cancelled first, so only the latest query has a live request.
			cancelSearch();
			
			performSearch(query);
		}
		
		@Override
		public void afterTextChanged(Editable s) { }
	};
	
	private EventListener searchCallback = new EventListener() { 
		
		@Override
		public void onEvent(int action, Object... data) {
			
			switch(action) {
			
			// request complete: data[0] carries the parsed list
			case 102:

				 // The cache key is currentItem's id, not the query, so each search replaces the
				 // single cached list that restoreSearch reads.
				 ContentCache.putList(currentItem.getId(), (ArrayList<NewsItem>) data[0]);
				 
				 if(adapter!=null) { adapter.setItems((ArrayList<NewsItem>) data[0]); adapter.refresh(); }
				 
				 else  showResults(recyclerView, (ArrayList<NewsItem>) data[0]);
					 
			break;
			}
		}
	};
	
	private EventListener itemCallback = new EventListener() { 
		
		@Override
		public void onEvent(int action, Object... data) {
			
			switch(action) {
			
			// list item clicked: data[0] carries the item
			case 304:
				
					// The keyboard is closed first, even when the network check below stops the
					// click.
					hideKeyboard();
				
					if(!NetworkUtils.isNetworkAvailable(getContext())) {
						
						MessageDialog.getInstance(getContext()).showMessage(
								"Network error!\nplease check your internet connection", 
								"OK");
						
						return;
					}
				
					NewsItem item = (NewsItem) data[0];
					
					// Types are compared ignoring case; a row of any other type does nothing.
					if(item.getType().equalsIgnoreCase("YOUTUBE_PLAYLIST")) {
						
						listener.onEvent(702, item.getTitle());
						
						listener.onEvent(606, data);
					}
					else if(item.getType().equalsIgnoreCase("PLAYABLE_SINGLE_VIDEO_YOUTUBE")) {
						
						ArrayList<String> videoId = new ArrayList<String>();
						
						videoId.add(item.getVideoId());
						
						Bundle extras = new Bundle();
						
						extras.putStringArrayList("videoIds", videoId);
						
						// A single video is sent as a one-id list with index 0.
						extras.putInt("videoIdx", 0);
						
						listener.onEvent(701, extras);
					}
				
				break;
			}
		}
	};
	
	private void showResults(RecyclerView recyclerView, ArrayList<NewsItem> items) {
		
		// Search results always use the PLAYLIST_VIEW list type, whatever currentItem's type is.
		adapter = new LinearRecyclerList(getContext(), "PLAYLIST_VIEW", recyclerView, itemCallback);
		
		adapter.setItems(items);
		
		adapter.initAdapter();
		
		adapter.setupRecyclerView();
	}
	
	private void bindListeners() {
		
		searchButton.setOnClickListener(searchClickListener);
		
		searchField.addTextChangedListener(textWatcher);
	}
	
	private void hideKeyboard() {
		
		if(searchField==null) return;
		
		// The keyboard is hidden only while the field has focus.
		if(!searchField.hasFocus()) return;
		
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
	}
	
	private void cancelSearch() {
		
		if(request!=null) request.cancel();
		
		request = null;
	}
	
	private void releaseAdapter() {
		
		if(adapter!=null) adapter.release();
		
		adapter = null;
	}

	private void bindViews(View root) {
		
		searchField = (EditText) root.findViewById(R.id.searchField);
		
		searchButton = (Button) root.findViewById(R.id.searchButton);
		
		recyclerView = (RecyclerView) root.findViewById(R.id.listView);
	}
	
	private void performSearch(String query) { 
		
		// Stored so that onCreateView and restoreSearch can bring back the query.
		currentItem.setQuery(query);
		
		RequestParams params = new RequestParams();
		// Uri.encode escapes the query for the path; a space becomes %20.
		params.url = "http://app.mediahub.example/api/index.php/search/index/" + Uri.encode(query);
		params.method = Request.Method.GET;
		params.noCache = false;
		params.tag = toString();
		
		request = new VideoListParser();
		request.load(getContext(), params, searchCallback);
	}
	
	public void restoreSearch() {
		
		// With no stored query no search has run, so there is nothing to restore.
		if(currentItem.getQuery()==null) return;
		
		ArrayList<NewsItem> items = ContentCache.getList(currentItem.getId());

		if(items!=null) {
			
			if(adapter!=null) { adapter.setItems(items); adapter.refresh(); }
			
			else  showResults(recyclerView, items);
		}
		else
			
			performSearch(currentItem.getQuery());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.search_layout, container, false);
		
		// The adapter of an earlier view is bound to that view's list.
		releaseAdapter();
		
		bindViews(view);
		
		// The text is restored before bindListeners, so this setText does not trigger the watcher;
		// the search itself comes back through restoreSearch in onResume.
		searchField.setText(currentItem.getQuery());
		
		bindListeners();
		
		listener.onEvent(710, currentItem.getType());

		listener.onEvent(702, currentItem.getTitle());
		
		setScreenTag();
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		hideKeyboard();
		
		cancelSearch();
		
		releaseAdapter();
		
		// The views are dropped so the fragment holds no references into the destroyed layout.
		recyclerView = null;
		searchField = null;
		searchButton = null;
	}
	
	@Override
	public void onResume() {

		super.onResume();
		
		restoreSearch();
	}
}
