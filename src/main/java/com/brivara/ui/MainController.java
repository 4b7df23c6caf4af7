/*
 * Routes every numeric event from the fragments and the channel controller into one handleEvent
 * switch. That switch drives FragmentNavigator, starts player and share activities, and updates
 * the background and header. start must run before events arrive, because it loads the menus and
 * content cache and creates the navigator, the home screen and the ChannelController; destroy
 * releases them. currentTab records the active section, becomes the category of each screen shown,
 * and selects the colours in code 710. Several navigations wait until AdManager reports 708 before
 * moving on.
 */
package com.brivara.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.brivara.FCM.PushToggleDialog;
import com.brivara.ads.AdManager;
import com.brivara.cache.ContentCache;
import com.brivara.cache.MenuRepository;
import com.brivara.cache.NewsItem;
import com.brivara.config.ChannelController;
import com.brivara.listeners.EventListener;
import com.brivara.player.ExoPlayerActivity;
import com.brivara.player.YoutubeBasicPlayerActivity;

import org.br.aaj.R;

/**
 * Main controller for the application.
 * Handles high-level navigation, UI state, and event coordination.
 */
public class MainController {
    private FragmentActivity activity;
    private FragmentNavigator navigator;

    private ChannelController channelController;
    /**
     * Starts as "HOME"; changed by start, by codes 401, 402 and 714, and passed as the category to
     * every screen shown.
     */
    private String currentTab = "HOME";
    private RelativeLayout background = null;
    /**
     * The last background chosen by 707 or 710; code 706 reapplies it, and it is passed to the
     * player activities under "background".
     */
    private int backgroundRes = 0;

    /**
     * Both listeners forward to handleEvent, so navigator codes and channel codes share one
     * numbering.
     */
    private EventListener navigatorListener = new EventListener() {
        @Override
        public void onEvent(int code, Object... args) {
            handleEvent(code, args);
        }
    };

    private EventListener channelListener = new EventListener() {
        @Override
        public void onEvent(int code, Object... args) {
            handleEvent(code, args);
        }
    };

    public MainController(FragmentActivity activity) {
        this.activity = activity;
        background = (RelativeLayout) activity.findViewById(R.id.background);
        backgroundRes = R.drawable.header_aaj_news;
    }

    /**
     * Each collaborator is released through its own method before its field is cleared, and the
     * static ContentCache and MenuRepository are emptied as well.
     */
    public void destroy(){
        navigator.release();
        navigator = null;
        channelController.cancel();
        channelController = null;
        activity = null;
        background = null;
        ContentCache.clearAll();
        MenuRepository.clearMenus();
    }

    /**
     * What args holds depends on the code: a NewsItem for 303, 602, 605 and 606, a Bundle for 700
     * and 701, and a String for 702, 709, 710, 712, 713 and 714.
     */
    public void handleEvent(int code, final Object... args) {
        switch (code){
            case 301:
                navigator.showMenu(currentTab);
                break;

            case 302:
                navigator.clearBackStack();
                if (navigator.isMenuOpen()) navigator.hideMenu();
                navigator.showFragment(601, "HOME", null);
                break;

            case 303:
                // fetch the channel for args[0] once the ad is closed
                AdManager.showAd(new EventListener() {
                    @Override
                    public void onEvent(int id, Object... arg) {
                        switch (id){
                            case 708:
                                // args is final so this delayed callback can read it; any code
                                // other than 708 from AdManager is ignored.
                                channelController.onAction((NewsItem)args[0], 303);
                                break;
                        }
                    }
                });
                break;

            case 401:
                currentTab = "AAJ_NEWS";
                // When the playlist screen is already current, showFragment would return early for
                // the same tag, so the default item is cached and loaded into the existing
                // fragment instead.
                if (navigator.isPlaylistShowing()){
                    ContentCache.putItem("PLAYLIST_DETAIL_FRAGMENT", MenuRepository.getDefaultNewsItem(), currentTab);
                    navigator.getCurrentFragment().setCurrentItem(MenuRepository.getDefaultNewsItem());
                    navigator.getCurrentFragment().onAfterLoad();
                }else
                    navigator.showFragment(606, currentTab, MenuRepository.getDefaultNewsItem());
                break;

            case 402:
                currentTab = "AAJ_ENT";
                // Same in-place update as 401, for the vertical list screen.
                if (navigator.isVerticalShowing()){
                    ContentCache.putItem("VERTICAL_FRAGMENT", MenuRepository.getEntertainmentItem(), currentTab);
                    navigator.getCurrentFragment().setCurrentItem(MenuRepository.getEntertainmentItem());
                    navigator.getCurrentFragment().onAfterLoad();
                } else
                    navigator.showFragment(602, currentTab, MenuRepository.getEntertainmentItem());
                break;

            case 403:
                PushToggleDialog.showPushToggleDialog(activity);
                break;

            case 500:
                navigator.hideMenu();
                break;

            case 602:
                // A list screen that is already showing just reloads with the chosen item;
                // otherwise the new screen opens only after the ad reports 708.
                if (navigator.isVerticalShowing()) {
                    ContentCache.putItem("VERTICAL_FRAGMENT", (NewsItem) args[0], currentTab);
                    navigator.getCurrentFragment().setCurrentItem((NewsItem)args[0]);
                    navigator.getCurrentFragment().onAfterLoad();
                } else
                    AdManager.showAd(new EventListener() {
                        @Override
                        public void onEvent(int id, Object... arg) {
                            switch (id){
                                case 708:
                                    navigator.showFragment(602, currentTab, (NewsItem)args[0]);
                                    break;
                            }
                        }
                    });
                break;

            case 606:
                AdManager.showAd(new EventListener() {
                    @Override
                    public void onEvent(int id, Object... arg) {
                        switch (id){
                            case 708:
                                navigator.showFragment(606, currentTab, (NewsItem)args[0]);
                                break;
                        }
                    }
                });
                break;

            case 605:
                AdManager.showAd(new EventListener() {
                    @Override
                    public void onEvent(int id, Object... arg) {
                        switch (id){
                            case 708:
                                navigator.showFragment(605, currentTab, (NewsItem)args[0]);
                                break;
                        }
                    }
                });
                break;

            case 607:
                // Settings and search open at once, with no ad.
                navigator.showFragment(607, currentTab, MenuRepository.getHomeItem());
                break;

            case 608:
                navigator.showFragment(608, currentTab, MenuRepository.getNewsSearchItem());
                break;

            case 700:
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                Bundle bundle = (Bundle) args[0];
                // Adds the stored background to the caller's Bundle; for 700, this is the Bundle
                // ChannelController built with the stream "url".
                bundle.putInt("background", backgroundRes);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;

            case 701:
                intent = new Intent(activity, YoutubeBasicPlayerActivity.class);
                bundle = (Bundle) args[0];
                bundle.putInt("background", backgroundRes);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;

            case 702:
                // showHeaderAndHome in start caches the header, so this lookup finds it until
                // release.
                navigator.getHeaderFragment().setTitle((String)args[0]);
                break;

            case 705:
                background.setBackgroundResource(R.drawable.whiteBackground);
                break;

            case 706:
                background.setBackgroundResource(backgroundRes);
                break;

            case 707:
                backgroundRes = R.drawable.aaj_news_bg;
                background.setBackgroundResource(backgroundRes);
                navigator.getHeaderFragment().setBackground(R.drawable.header_aaj_news);
                break;

            case 711:
                navigator.onBackPressed();
                break;

            case 709:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, (String)args[0]);
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
                break;

            case 710:
                // background and header for the given view type
                switch ((String)args[0]){
                    case "MULTIPLE_PLAYLIST_VIEW":
                    case "PLAYLIST_VIEW":
                    case "VIEW":
                    case "SEARCH_VIEW":
                        // Any other tab value leaves the background and header unchanged.
                        if (currentTab.equalsIgnoreCase("AAJ_NEWS") ||
                                currentTab.equalsIgnoreCase("HOME")){
                            backgroundRes = R.drawable.aaj_news_bg;
                            background.setBackgroundResource(backgroundRes);
                            navigator.getHeaderFragment().setBackground(R.drawable.header_aaj_news);
                        }else if (currentTab.equalsIgnoreCase("AAJ_ENT")){
                            backgroundRes = R.drawable.aaj_ent_bg;
                            background.setBackgroundResource(backgroundRes);
                            navigator.getHeaderFragment().setBackground(R.drawable.header_aaj_ent);
                        }
                        break;

                    case "NEWS_DETAIL_VIEW":
                    case "NEWS_VIEW":
                        background.setBackgroundResource(R.drawable.whiteBackground);
                        navigator.getHeaderFragment().setBackground(R.drawable.header_aaj_news);
                        break;

                    case "SETTINGS_VIEW":
                        background.setBackgroundResource(R.drawable.blackBackground);
                        break;
                }
                break;

            case 714:
                // FragmentNavigator sends 714 on a back press with the category cached for the
                // returning screen, so the tab follows that screen.
                currentTab = (String) args[0];
                break;

            case 712:
                navigator.getHeaderFragment().applyPageState((String)args[0], currentTab);
                break;

            case 713:
                navigator.getHeaderFragment().enableLiveMode((String)args[0], currentTab);
                break;
        }
    }

    /**
     * Menus and the content cache are loaded before the navigator shows home, which caches its
     * entry in ContentCache. With forNews, code 606 opens the default news playlist after an ad.
     */
    public void start(boolean forNews) {
        MenuRepository.initMenus();
        ContentCache.init();
        navigator = new FragmentNavigator();
        navigator.init(activity, navigatorListener);
        navigator.showHeaderAndHome();
        if (forNews){
            currentTab = "AAJ_NEWS";
            handleEvent(606, MenuRepository.getDefaultNewsItem());
        }
        channelController = new ChannelController(activity);
        channelController.setListener(channelListener);
    }

    public boolean onBackPressed() {
        return navigator.onBackPressed();
    }
}
