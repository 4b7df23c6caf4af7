/*
 * Builds fixed in-memory menus of NewsItem entries for three feeds, HOME, AAJ_NEWS and AAJ_ENT,
 * plus a table of submenus keyed by the id of a news menu item. initMenus must run before any
 * getter, since every list starts null, and clearMenus empties and drops them again. The
 * convenience getters pick entries by position, so reordering the add calls in initMenus changes
 * what they return.
 */
package com.brivara.cache;

import java.util.ArrayList;
import java.util.HashMap;

// Initializes, creates and holds all menu structures of the application

public class MenuRepository {
	private static ArrayList<NewsItem> homeMenu = null,newsMenu = null;
	private static HashMap<String,ArrayList<NewsItem>> newsSubcategories = null;
	private static ArrayList<NewsItem> entertainmentMenu = null;
	
	
	/**
	 * Returns index 1 of the chosen menu, which for AAJ_NEWS is the WATCH LIVE item; a menu with a
	 * single entry, such as HOME, throws IndexOutOfBoundsException.
	 */
	public static NewsItem getSecondMenuItem(String menuId)
	{
		return getMenu(menuId).get(1);
	}
	
	/**
	 * Only id, title and view type are set, with mainMenuId in the fifth slot of setDetails; the
	 * fourth and sixth slots stay null.
	 */
	private static NewsItem createMenuItem(String menuId,String title,String viewType,String mainMenuId) {
		NewsItem menuItem = new NewsItem();
		menuItem.setDetails(menuId,title,viewType,null,mainMenuId, null);
		return menuItem;
	}
	public static ArrayList<NewsItem> getSubcategories(String mainFeed,int selectedIndex) {
		switch(mainFeed)
		{
			// Looks up submenus by the id of the news item at selectedIndex; only index 3,
			// Live%20feed, has an entry, so other indexes give null, as does any feed other than
			// AAJ_NEWS.
			case "AAJ_NEWS":return newsSubcategories.get(newsMenu.get(selectedIndex).getId());
		}
		return null;
	}
	public static void initMenus() {
		homeMenu = new ArrayList<NewsItem>();
		homeMenu.add(createMenuItem("AAJ_SETTINGS", "SETTINGS","SETTINGS_VIEW","HOME"));

		newsMenu = new ArrayList<NewsItem>();
		newsMenu.add(createMenuItem("home", "Home","VIEW","HOME"));
		newsMenu.add(createMenuItem("brivara", "WATCH LIVE","PLAYABLE_EXO","AAJ_NEWS"));

		newsMenu.add(createMenuItem("search", "SEARCH","SEARCH_VIEW","AAJ_NEWS"));
		/* use encoded URL for "Live feed" because it has a space */
		newsMenu.add(createMenuItem("Live%20feed", "LIVE FEED","VIEW","AAJ_NEWS"));
		newsMenu.add(createMenuItem("program", "PROGRAMS","MULTIPLE_PLAYLIST_VIEW","AAJ_NEWS"));
		newsMenu.add(createMenuItem("AAJ_ENT", "RIVERSIDE PLUS","VIEW","AAJ_NEWS"));

/* sub categories under news */
		newsSubcategories = new HashMap<String,ArrayList<NewsItem>>();
		/* Ids for live feed */
		ArrayList<NewsItem> subfeed = new ArrayList<NewsItem>();
		/* use encoded URL for "Top stories" because it has a space */
		subfeed.add(createMenuItem("Top%20stories", "Headline News","PLAYLIST_VIEW","AAJ_NEWS"));
		subfeed.add(createMenuItem("1", "Latest News","NEWS_VIEW","AAJ_NEWS"));
		subfeed.add(createMenuItem("5", "National","NEWS_VIEW","AAJ_NEWS"));
		subfeed.add(createMenuItem("6", "World","NEWS_VIEW","AAJ_NEWS"));
		subfeed.add(createMenuItem("8", "Entertainment","NEWS_VIEW","AAJ_NEWS"));
		subfeed.add(createMenuItem("7", "Sports","NEWS_VIEW","AAJ_NEWS"));
		subfeed.add(createMenuItem("22", "Sci-Tech","NEWS_VIEW","AAJ_NEWS"));
		newsSubcategories.put("Live%20feed",subfeed);

/* Entertainment Feed */
		entertainmentMenu = new ArrayList<NewsItem>();
		entertainmentMenu.add(createMenuItem("home", "Home","VIEW","HOME"));
		entertainmentMenu.add(createMenuItem("aajent", "WATCH LIVE","PLAYABLE_EXO","AAJ_ENT"));
		entertainmentMenu.add(createMenuItem("search", "SEARCH","SEARCH_VIEW","AAJ_ENT"));
		entertainmentMenu.add(createMenuItem("drama", "DRAMAS","MULTIPLE_PLAYLIST_VIEW","AAJ_ENT"));
		entertainmentMenu.add(createMenuItem("show", "SHOWS","MULTIPLE_PLAYLIST_VIEW","AAJ_ENT"));
		entertainmentMenu.add(createMenuItem("AAJ_NEWS", "RIVERSIDE TV","VIEW","AAJ_ENT"));
	}
	public static NewsItem getDefaultNewsItem()
	{
		// Index 3 of the news menu is Live%20feed, whose first submenu entry is the Top%20stories
		// Headline News item.
		return getSubcategories("AAJ_NEWS",3).get(0);
	}
	public static ArrayList<NewsItem> getMenu(String feedId) {
		switch(feedId)
		{
			case "HOME": return homeMenu;
			case "AAJ_NEWS": return newsMenu;
			case "AAJ_ENT" :return entertainmentMenu;
		}
		return null;
	}
	public static NewsItem getEntertainmentItem() {
		// Index 3 of the entertainment menu is the DRAMAS item.
		return getMenu("AAJ_ENT").get(3);
	}
	public static NewsItem getHomeItem() {
		// HOME holds only the SETTINGS item.
		return getMenu("HOME").get(0);
	}
	public static NewsItem getNewsSearchItem() {
		// Index 2 of the news menu is the SEARCH item.
		return getMenu("AAJ_NEWS").get(2);
	}
	public static void clearMenus() {
		// Call only after initMenus; getMenu and getSubcategories hand out these same list
		// objects, so anyone still holding one sees it empty afterwards.
		homeMenu.clear();
		newsMenu.clear();
		newsSubcategories.clear();
		entertainmentMenu.clear();
		
		homeMenu = null;
		newsSubcategories = null;
		newsMenu = null;
		entertainmentMenu = null;
		
	}
	
}
