package com.brivara.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.brivara.Ticker.TickerManager;
import com.brivara.Ticker.TickerView;
import com.brivara.cache.NewsItem;
import com.brivara.config.NetworkUtils;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.listeners.EventListener;
import com.brivara.net.RequestParams;
import com.brivara.parsers.ArticleParser;
import com.brivara.parsers.ResponseParser;
import com.brivara.ui.list.linear.LinearRecyclerList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.br.aaj.R;

/**
 * This is the class that represents the fragment
 * which is used to display a news details to the
 * user
 */

public class NewsDetailFragment extends BaseFragment {

    //view/widget references
    private TextView newsText, relatedTitle;
    private ImageView newsImage, shareButton;
    private RecyclerView relatedList;
    private TickerView ticker;
    private ScrollView scrollContainer;
    //task fetcher
    private ResponseParser fetcher;
    //data provider
    private LinearRecyclerList newsListAdapter;

    //Triggered when data is returned from fetcher
    private EventListener fetchListener = new EventListener() {
        @Override
        public void onEvent(int eventId, Object... data) {
            // The progress dialog is dismissed before any result branch, so errors close it too.
            ProgressDialog.getInstance(getActivity()).dismiss();
            switch (eventId) {
                case 101:
                    //show error message
                    MessageDialog.getInstance(getActivity()).showMessage((String) data[1], "OK");
                    break;
                case 102:
                    //show the article
                    showArticle((NewsItem) data[0]);
                    //show related news
                    showRelated((ArrayList<NewsItem>) data[1]);
                    break;
                case 104:
                    //show message!
                    MessageDialog.getInstance(getActivity()).showMessage((String) data[1], "OK");
                    break;
            }
        }
    };

    //registered to handle events from NewsTicker
    //and ListItem when related news item is clicked
    private EventListener tickerListener = new EventListener() {
        @Override
        public void onEvent(int eventId, Object... data) {

            switch (eventId) {
                case 304:
                    //check network status
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        //reset everything to initial state
                        resetView();
                        //reset controllers and stop request
                        releaseAdapter();
                        cancelFetch();
                        //get item clicked
                        currentItem = (NewsItem) data[0];
                        //start loading process
                        loadContent();
                    } else {
                        MessageDialog.getInstance(getActivity())
                                .showMessage("Network error!\nplease check your internet connection", "OK");
                    }
                    break;
            }
        }
    };

    //Click listener to handle our user clicks
    private View.OnClickListener tickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //load news item when clicked
            if (TickerManager.getCurrentItem() != null) {
                tickerListener.onEvent(304,
                        TickerManager.getCurrentItem());
            }
        }
    };

    //click listener to handle clicks on sharing icon
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Sharing is skipped when the item has no share URL or an empty one.
            if (currentItem.getShareUrl() != null) {
                if (!currentItem.getShareUrl().isEmpty()) {
                    listener.onEvent(709, currentItem.getShareUrl());
                }
            }
        }
    };

    //sets the tag for this screen
    private void setScreenTag() {
        listener.onEvent(712, "NEWS_DETAIL_FRAGMENT");
    }

    //canceler/releaser methods for
    //our fetcher
    private void cancelFetch() {
        // Cancelling then clearing the field makes onResume see no fetch, so it reloads the article.
        if (fetcher != null) { fetcher.cancel(); }
        fetcher = null;
    }

    //populate related section
    private void populateRelated(RecyclerView relatedList, ArrayList<NewsItem> items) {
        //show related news
        newsListAdapter = new LinearRecyclerList(getActivity(), "NEWS_VIEW", relatedList, tickerListener);
        newsListAdapter.setItems(items);
        newsListAdapter.initAdapter();
        newsListAdapter.setupRecyclerView();
    }

    //set detail data
    private void setText(Spanned text) {
        newsText.setText(text);
    }

    //called when related news is ready
    private void showRelated(ArrayList<NewsItem> related) {
        populateRelated(relatedList, related);
    }

    //reset the view state
    private void resetView() {
        scrollToTop();
        shareButton.setVisibility(View.INVISIBLE);
        relatedTitle.setVisibility(View.INVISIBLE);
        clearText();
        clearImage();
    }

    //clear text
    private void clearText() {
        newsText.setText("");
    }

    //clear image
    private void clearImage() {
        // Resource id 0 clears the image.
        newsImage.setImageResource(0);
    }

    //scroll view
    private void scrollToTop() {
        scrollContainer.smoothScrollTo(0, 0);
    }

    //release the adapter
    private void releaseAdapter() {
        //release adapter
        if (newsListAdapter != null) newsListAdapter.release();
        newsListAdapter = null;
        //stop ticker
        TickerManager.release();
    }

    //find and cache views using their ID
    private void bindViews(View inflatedView) {
        newsText = (TextView) inflatedView.findViewById(R.id.newsDetailText);
        newsImage = (ImageView) inflatedView.findViewById(R.id.newsImage);
        ticker = (TickerView) inflatedView.findViewById(R.id.ticker);
        relatedList = (RecyclerView) inflatedView.findViewById(R.id.listView);
        scrollContainer = (ScrollView) inflatedView.findViewById(R.id.scrollContainer);
        relatedTitle = (TextView) inflatedView.findViewById(R.id.relatedNewsTitle);
        shareButton = (ImageView) inflatedView.findViewById(R.id.shareButton);

        //set click listeners
        ticker.setOnClickListener(tickerClickListener);
        shareButton.setOnClickListener(shareClickListener);
    }

    //load image
    private void loadImage(String url) {
        // Image loading failures are swallowed so the text can still show without a picture.
        try {
            //fetch from the web or cache
            Picasso.with(getActivity()).load(url).fit().into(newsImage);
        } catch (Exception e) {
            //ignore any loading failure
        }
    }

    /**
     * Callback for instantiate the view for this fragment
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle contents) {

        View rootView = inflater.inflate(R.layout.news_detail_layout, root, false);
        bindViews(rootView);
        setScreenTag();

        return rootView;
    }

    //this method is called to initiate
    //request to server for file display
    @Override
    public void loadContent() {
        //make server call
        RequestParams params = new RequestParams();
        params.url = "http://news.example/news-api2/?post=" + currentItem.getKey() + "&auth_key=YOUR_AUTH_KEY";
        params.method = Request.Method.GET;
        params.noCache = false;
        // The request is tagged with this fragment's string form, so each fragment instance gets
        // its own tag.
        params.tag = toString();

        //start fetcher
        fetcher = new ArticleParser();
        fetcher.load(getActivity(), params, fetchListener);

        //Show progress
        ProgressDialog.getInstance(getActivity()).show();
    }

    //callback invoked when response
    //is ready
    public void showArticle(NewsItem item) {
        //Start news ticker
        TickerManager.start(getActivity(), ticker);
        // The share button and related title are shown only once an article arrives, since
        // resetView hides them.
        shareButton.setVisibility(View.VISIBLE);
        relatedTitle.setVisibility(View.VISIBLE);
        //set data to appropriate views
        //load image using picasso!
        setText(Html.fromHtml(item.getContent()));
        loadImage(item.getImageUrl());
    }


    //Cleans and releases all reference to
    //this fragment
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //release adapters
        releaseAdapter();
        //stop pending fetch if any
        cancelFetch();
        //clean views
        newsText = null;
        newsImage = null;
        relatedList = null;
        scrollContainer = null;
        relatedTitle = null;
        shareButton = null;
    }

    //loads the article if no fetch is running
    @Override
    public void onResume() {
        super.onResume();
        // A null fetcher means no request is running, so the article loads when resumed.
        if(fetcher == null){
            loadContent();
        }
    }
}
