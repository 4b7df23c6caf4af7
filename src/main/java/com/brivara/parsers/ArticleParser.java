/*
 * Turns an article response, an object with a post and a rel_posts array, into one NewsItem and a
 * list of related NewsItems, all of the NEWS_DETAIL_VIEW type. On success the listener gets event
 * 102 with the item and the list, which may be empty; any JSON error gives event 104 with -1 and
 * the message.
 */
package com.brivara.parsers;

import java.util.ArrayList;

import com.brivara.cache.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleParser extends ResponseParser {
	private NewsItem parseArticle(JSONObject article) throws JSONException
	{
		NewsItem result = new NewsItem();
		String desc = article.getString("description");	
		result.setDetails(
				article.getString("ID"), 
				article.getString("title"),
				"NEWS_DETAIL_VIEW", 
				article.getString("image_url"),
				article.getString("slug"),
				desc);
		
		// optString gives an empty string when url is absent, while each getString field above is
		// required and a missing one fails the whole response.
		result.setUrl(article.optString("url"));
		return result;
	}
	@Override
	protected void parseResponse(String response) {
		try {
			JSONObject mainResponse = new JSONObject(response);
			// item result
			JSONObject itemJson =  mainResponse.getJSONObject("post");
			
			NewsItem item = parseArticle(itemJson);
			// related items result
			JSONArray relPostsJson = mainResponse.getJSONArray("rel_posts");
			ArrayList<NewsItem> relPosts = new ArrayList<NewsItem>();
			for(int i = 0; i < relPostsJson.length(); i++)
			{
				NewsItem relItem = parseArticle(relPostsJson.getJSONObject(i));
				relPosts.add(relItem);
			}
			listener.onEvent(102, item,relPosts);
		} catch (JSONException e) {
			listener.onEvent(104,-1, e.getMessage());
		}
	}
}
