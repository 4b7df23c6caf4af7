/*
 * Feeds hand-written JSON bodies straight to each response parser, with no request made, and
 * checks the single event the parser sends. On success that event is code 102 with the parsed
 * items; on failure it is 104 with -1 and, for some cases, a message. Bodies are written with
 * single quotes, and parse turns them into double quotes before parsing. The tests cover required
 * and optional fields, fallbacks between fields, and how empty or incomplete input is reported.
 */
package com.brivara.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivara.cache.NewsItem;
import com.brivara.net.RequestParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** What each parser makes of a response body. */
public class ParsersTest {

    /**
     * Left without its closing brace so a test can add fields before closing it; replace("7", …)
     * changes every 7, so the ID and the title change together (T7 becomes T8).
     */
    static final String ARTICLE = "{'ID':'7','title':'T7','description':'D','image_url':'I','slug':'S'";

    /** Runs the parser on the body and returns the one event it sent: code, then args. */
    static Object[] parse(ResponseParser parser, String body) {
        List<Object[]> events = new ArrayList<>();
        // Sets the parser's listener field directly and then calls parseResponse; each event is
        // stored flat, as its code followed by its arguments.
        parser.listener = (event, args) -> {
            Object[] e = new Object[args.length + 1];
            e[0] = event;
            System.arraycopy(args, 0, e, 1, args.length);
            events.add(e);
        };
        // Every single quote becomes a double quote, including any inside a value, so no body here
        // can hold a literal apostrophe.
        parser.parseResponse(body.replace('\'', '"'));
        // Exactly one event is required, so a parser that sent items and then an error would fail
        // here.
        assertEquals(1, events.size());
        return events.get(0);
    }

    static void assertError(Object[] event, String message) {
        assertEquals(104, event[0]);
        assertEquals(-1, event[1]);
        // A null message skips the text check for errors whose wording these tests don't fix.
        if (message != null) {
            assertEquals(message, event[2]);
        }
    }

    @SuppressWarnings("unchecked")
    static List<NewsItem> list(Object[] event) {
        assertEquals(102, event[0]);
        return (List<NewsItem>) event[1];
    }

    @Test
    public void itemListMakesArticlesWithOptionalUrl() {
        // The first article has a url and the second has none; the missing url is expected as an
        // empty string, not null.
        List<NewsItem> items = list(parse(new ItemListParser(),
                "[" + ARTICLE + ",'url':'http://u/7'}," + ARTICLE.replace("7", "8") + "}]"));
        assertEquals(2, items.size());
        assertEquals("7", items.get(0).getId());
        assertEquals("T7", items.get(0).getTitle());
        assertEquals("NEWS_DETAIL_VIEW", items.get(0).getType());
        assertEquals("http://u/7", items.get(0).getUrl());
        assertEquals("8", items.get(1).getId());
        assertEquals("", items.get(1).getUrl());
    }

    @Test
    public void itemListReportsEmptyAndIncompleteAs104() {
        assertError(parse(new ItemListParser(), "[]"), "No content to show");
        // Swapping slug for an unrelated field makes one article incomplete, and the whole list is
        // then an error rather than a shorter list.
        assertError(parse(new ItemListParser(), "[" + ARTICLE.replace("'slug':'S'", "'x':1") + "}]"), null);
    }

    @Test
    public void articleCarriesPostAndRelatedPosts() {
        // The post's key is its ID; related posts keep their order, so the second of the two has
        // key 9.
        Object[] event = parse(new ArticleParser(), "{'post':" + ARTICLE + "},'rel_posts':["
                + ARTICLE.replace("7", "8") + "}," + ARTICLE.replace("7", "9") + "}]}");
        assertEquals(102, event[0]);
        assertEquals("7", ((NewsItem) event[1]).getKey());
        List<?> related = (List<?>) event[2];
        assertEquals(2, related.size());
        assertEquals("9", ((NewsItem) related.get(1)).getKey());
    }

    @Test
    public void articleWithOneBadRelatedPostIs104() {
        // A related post with only an ID turns the whole article into an error, even though the
        // main post is complete.
        assertError(parse(new ArticleParser(), "{'post':" + ARTICLE + "},'rel_posts':["
                + ARTICLE.replace("7", "8") + "},{'ID':'9'}]}"), null);
    }

    @Test
    public void linkIsTheItemUrl() {
        // The link field becomes the item's url; a channel without a link is an error.
        Object[] event = parse(new LinkParser(), "{'id':'brivara','name':'N','link':'http://s/x.m3u8'}");
        assertEquals(102, event[0]);
        assertEquals("http://s/x.m3u8", ((NewsItem) event[1]).getUrl());
        assertError(parse(new LinkParser(), "{'id':'brivara','name':'N'}"), null);
    }

    @Test
    public void showTypeIsTheLabelAndPlaylistIdWins() {
        ShowListParser parser = new ShowListParser();
        // The item type is taken from the endpoint's label, so the endpoint must be set before
        // parsing.
        parser.endpoint = new RequestParams();
        parser.endpoint.label = "MULTIPLE_PLAYLIST_VIEW";
        // Item one has both ids, and its playlist id becomes the category id; item two has only a
        // video id; item three has neither, and its video id stays null.
        List<NewsItem> items = list(parse(parser, "["
                + "{'id':'1','title':'A','image_link':'i','yt_video_id':'V1','yt_playlist_id':'P1'},"
                + "{'id':'2','title':'B','image_link':'i','yt_video_id':'V2'},"
                + "{'id':'3','title':'C','image_link':'i'}]"));
        assertEquals("MULTIPLE_PLAYLIST_VIEW", items.get(0).getType());
        assertEquals("P1", items.get(0).getCategoryId());
        assertEquals("V2", items.get(1).getVideoId());
        assertNull(items.get(2).getVideoId());
    }

    @Test
    public void videoTypeIsPlaylistInAnyCaseElseSingleVideo() {
        // The mixed-case PlayList still gives YOUTUBE_PLAYLIST, with the playlist id as category;
        // video gives the single-video type, with the video id.
        List<NewsItem> items = list(parse(new VideoListParser(), "["
                + "{'id':'1','title':'A','image_link':'i','type':'PlayList','yt_playlist_id':'P1'},"
                + "{'id':'2','title':'B','image_link':'i','type':'video','yt_video_id':'V2'}]"));
        assertEquals("YOUTUBE_PLAYLIST", items.get(0).getType());
        assertEquals("P1", items.get(0).getCategoryId());
        assertEquals("PLAYABLE_SINGLE_VIDEO_YOUTUBE", items.get(1).getType());
        assertEquals("V2", items.get(1).getVideoId());
    }

    /**
     * Builds one playlist entry whose thumbnails carry one url per size given, each url equal to
     * its size name, so the chosen image url shows which size won.
     */
    static String thumbs(String... sizes) {
        StringBuilder s = new StringBuilder();
        for (String size : sizes) {
            s.append(s.length() == 0 ? "" : ",").append("'").append(size).append("':{'url':'").append(size).append("'}");
        }
        return "{'snippet':{'title':'t','thumbnails':{" + s + "},'resourceId':{'videoId':'v'}}}";
    }

    @Test
    public void youtubeThumbnailOrderIsMediumHighDefaultStandard() {
        // The entries drop the preferred size one at a time: with all four sizes medium wins, then
        // high, then default, and standard is used only when it is the only one. The event carries
        // the items, the next page token and the total, in that order.
        Object[] event = parse(new YoutubeSearchParser(), "{'nextPageToken':'N2','pageInfo':{'totalResults':30},'items':["
                + thumbs("standard", "default", "high", "medium") + "," + thumbs("standard", "default", "high") + ","
                + thumbs("standard", "default") + "," + thumbs("standard") + "]}");
        List<NewsItem> items = list(event);
        assertEquals("medium", items.get(0).getImageUrl());
        assertEquals("high", items.get(1).getImageUrl());
        assertEquals("default", items.get(2).getImageUrl());
        assertEquals("standard", items.get(3).getImageUrl());
        assertEquals("v", items.get(0).getVideoId());
        assertEquals("N2", event[2]);
        assertEquals(30, event[3]);
    }

    @Test
    public void youtubeIdFallsBackToContentDetailsThenTopLevelId() {
        // The first entry has no resourceId, so its id comes from contentDetails.videoId; the
        // second has neither and falls back to the top-level id.
        List<NewsItem> items = list(parse(new YoutubeSearchParser(), "{'pageInfo':{'totalResults':2},'items':["
                + "{'snippet':{'title':'a'},'contentDetails':{'videoId':'cd'},'id':'x1'},"
                + "{'snippet':{'title':'b'},'id':'x2'}]}"));
        assertEquals("cd", items.get(0).getVideoId());
        assertEquals("x2", items.get(1).getVideoId());
    }

    @Test
    public void youtubeSingleItemObjectWithoutNextPageToken() {
        // Here items is a single object, not an array, and still gives one item; with no
        // nextPageToken the token argument is an empty string.
        Object[] event = parse(new YoutubeSearchParser(), "{'pageInfo':{'totalResults':1},'items':" + thumbs("medium") + "}");
        assertEquals(1, list(event).size());
        assertEquals("v", list(event).get(0).getVideoId());
        assertEquals("", event[2]);
    }

    @Test
    public void youtubeNoTotalResultsIs104EvenWithItems() {
        // A total of 0 is reported as no content even though one item is present.
        assertError(parse(new YoutubeSearchParser(), "{'pageInfo':{'totalResults':0},'items':[" + thumbs("medium") + "]}"),
                "No content to show");
    }
}
