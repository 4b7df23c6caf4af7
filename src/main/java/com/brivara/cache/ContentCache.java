package com.brivara.cache;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentCache {
	// a simple local cache mechanism that maps key to an array of NewsItems
	
	private static HashMap<String,ArrayList<NewsItem>> listCache = null;
	private static HashMap<String,NewsItem> itemCache = null;
	private static HashMap<String,String> titleCache = null;
	private static HashMap<String,Long> timeCache = null;
	
	/**
	 * init must run first; before init or after clearAll these maps are null and every call
	 * throws.
	 */
	public static NewsItem getItem(String key){
		return itemCache.get(key);
	}
	public static void init()
	{
		listCache = new HashMap<String,ArrayList<NewsItem>>();
		itemCache = new HashMap<String,NewsItem>();
		timeCache = new HashMap<String,Long>();
		titleCache = new HashMap<String,String>();
	}
	public static void putItem(String requestURL,NewsItem item,String title){
		itemCache.put(requestURL,item);
		titleCache.put(requestURL,title);
	}
	public static void putList(String requestURL,ArrayList<NewsItem> items){
		// Copied so later changes to the caller's list do not alter the cached entry.
		ArrayList<NewsItem> newList = new ArrayList<NewsItem>(items);
		listCache.put(requestURL,newList);
		timeCache.put(requestURL, System.currentTimeMillis());
	}
	
	public static String getTitle(String requestURL)
	{
		return titleCache.get(requestURL);
	}
	
	/**
	 * titleCache is cleared neither here nor set to null, so titles outlive the other maps until
	 * init runs again.
	 */
	public static void clearAll() {
		listCache.clear();
		itemCache.clear();
		timeCache.clear();
		listCache = null;
		itemCache = null;
		timeCache = null;
	}
	/**
	 * Lists expire 300000 ms (five minutes) after putList; an entry put at time t is returned only
	 * until t + 300000.
	 */
	public static ArrayList<NewsItem> getList(String listId) {
		// to avoid returning cached items with old content
		// checks if the item needs to be marked for eviction
		if(timeCache.get(listId) != null && System.currentTimeMillis() < timeCache.get(listId) + 300000L){
			// A copy, so clearing the entry at expiry leaves the lists already handed out intact.
			return new ArrayList<NewsItem>(listCache.get(listId));
		}
		else if(listCache.get(listId) != null)
		{
			// The stored list is a copy made in putList, and getList hands out copies of it, so
			// clearing it touches no caller's list.
			listCache.get(listId).clear(); 
			listCache.remove(listId);
			timeCache.remove(listId);
		}
		return null;
	}
	
}
