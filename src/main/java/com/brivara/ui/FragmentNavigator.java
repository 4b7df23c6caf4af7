/*
 * Swaps the app's screens between a header container, a detail container and a slide-in menu
 * container, keeping one instance of each screen in fragmentCache keyed by tag. createFragment
 * maps a numeric id to its cached or new fragment. For every screen except the header and the
 * menu, it also makes that screen current and pushes its tag onto backStack, whose index 0 is the
 * top. showFragment adds a removal, a replace transaction and a ContentCache entry of item and
 * category under the new tag, which onBackPressed reads back to rebuild earlier screens. init must
 * run before any other call, and after release the navigator cannot be used until init runs again.
 */
package com.brivara.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.brivara.cache.ContentCache;
import com.brivara.cache.NewsItem;
import com.brivara.listeners.EventListener;
import com.brivara.ui.fragment.BaseFragment;
import com.brivara.ui.fragment.HeaderFragment;
import com.brivara.ui.fragment.HomeFragment;
import com.brivara.ui.fragment.MenuFragment;
import com.brivara.ui.fragment.NewsDetailFragment;
import com.brivara.ui.fragment.PlaylistDetailFragment;
import com.brivara.ui.fragment.SearchFragment;
import com.brivara.ui.fragment.SettingsFragment;
import com.brivara.ui.fragment.VerticalListFragment;
import com.brivara.ui.fragment.WatchLiveFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.br.aaj.R;

/**
 * Navigator for managing fragment navigation.
 * Handles fragment transactions, back stack management, and caching.
 */
public class FragmentNavigator {
    private FragmentManager fragmentManager;
    /**
     * One fragment per tag, created on the first request and reused afterwards, with its listener
     * set only at creation.
     */
    private HashMap<String, BaseFragment> fragmentCache;
    private String currentTag;
    private BaseFragment currentFragment;
    private EventListener fragmentListener;
    /**
     * Most recent tag first; each visit to a main screen adds an entry, so the same tag can appear
     * more than once.
     */
    private ArrayList<String> backStack;
    private Context appContext;
    /**
     * While true, a back press with nothing left to return to lets the caller handle it. Any push
     * sets it false, so the first such press shows the exit toast instead.
     */
    private boolean backPressed = true;

    /**
     * Returns null for ids outside 600 to 608. The header (600) and the menu (603) are cached here
     * but leave currentFragment, currentTag and the back stack unchanged, since they live in their
     * own containers.
     */
    private BaseFragment createFragment(int fragmentId) {
        BaseFragment fragment = null;
        switch (fragmentId) {
            case 600:
                fragment = fragmentCache.get("HEADER_FRAGMENT");
                if (fragment == null) {
                    fragment = new HeaderFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("HEADER_FRAGMENT", fragment);
                }
                break;

            case 601:
                fragment = fragmentCache.get("HOME_PAGE_FRAGMENT");
                if (fragment == null) {
                    fragment = new HomeFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("HOME_PAGE_FRAGMENT", fragment);
                }
                currentFragment = fragment;
                currentTag = "HOME_PAGE_FRAGMENT";
                pushBackStack();
                break;

            case 602:
                fragment = fragmentCache.get("VERTICAL_FRAGMENT");
                if (fragment == null) {
                    fragment = new VerticalListFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("VERTICAL_FRAGMENT", fragment);
                }
                currentFragment = fragment;
                currentTag = "VERTICAL_FRAGMENT";
                pushBackStack();
                break;

            case 603:
                fragment = fragmentCache.get("MENU_FRAGMENT");
                if (fragment == null) {
                    fragment = new MenuFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("MENU_FRAGMENT", fragment);
                }
                break;

            case 604:
                fragment = fragmentCache.get("WATCH_LIVE_FRAGMENT");
                if (fragment == null) {
                    fragment = new WatchLiveFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("WATCH_LIVE_FRAGMENT", fragment);
                }
                currentFragment = fragment;
                currentTag = "WATCH_LIVE_FRAGMENT";
                pushBackStack();
                break;

            case 605:
                fragment = fragmentCache.get("NEWS_DETAIL_FRAGMENT");
                if (fragment == null) {
                    fragment = new NewsDetailFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("NEWS_DETAIL_FRAGMENT", fragment);
                }
                currentFragment = fragment;
                currentTag = "NEWS_DETAIL_FRAGMENT";
                pushBackStack();
                break;

            case 606:
                fragment = fragmentCache.get("PLAYLIST_DETAIL_FRAGMENT");
                if (fragment == null) {
                    fragment = new PlaylistDetailFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("PLAYLIST_DETAIL_FRAGMENT", fragment);
                }
                currentFragment = fragment;
                currentTag = "PLAYLIST_DETAIL_FRAGMENT";
                pushBackStack();
                break;

            case 607:
                fragment = fragmentCache.get("SETTINGS_FRAGMENT");
                if (fragment == null) {
                    fragment = new SettingsFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("SETTINGS_FRAGMENT", fragment);
                }
                currentFragment = fragment;
                currentTag = "SETTINGS_FRAGMENT";
                pushBackStack();
                break;

            case 608:
                fragment = fragmentCache.get("SEARCH_FRAGMENT");
                if (fragment == null) {
                    fragment = new SearchFragment();
                    fragment.setListener(fragmentListener);
                    fragmentCache.put("SEARCH_FRAGMENT", fragment);
                }
                currentFragment = fragment;
                currentTag = "SEARCH_FRAGMENT";
                pushBackStack();
                break;
        }
        return fragment;
    }

    /**
     * Inverse of tagToId for ids 600 to 608; any other id gives null.
     */
    protected String tagForId(int id){
        switch (id){
            case 600:
                return "HEADER_FRAGMENT";

            case 601:
                return "HOME_PAGE_FRAGMENT";

            case 602:
                return "VERTICAL_FRAGMENT";

            case 603:
                return "MENU_FRAGMENT";

            case 604:
                return "WATCH_LIVE_FRAGMENT";

            case 605:
                return "NEWS_DETAIL_FRAGMENT";

            case 606:
                return "PLAYLIST_DETAIL_FRAGMENT";

            case 607:
                return "SETTINGS_FRAGMENT";

            case 608:
                return "SEARCH_FRAGMENT";
        }
        return null;
    }

    /**
     * Home is cached with a null item and category "HOME". A later back press to home passes these
     * to showFragment and sends the category out with code 714.
     */
    public void showHeaderAndHome(){
        replaceFragment(R.id.headerContainer, createFragment(600), "HEADER_FRAGMENT");
        replaceFragment(R.id.detailContainer, createFragment(601), "HOME_PAGE_FRAGMENT");
        ContentCache.putItem("HOME_PAGE_FRAGMENT", null, "HOME");
    }

    protected void replaceFragment(int res, BaseFragment fragment, String TAG) {
        fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(res, fragment, TAG).commit();
    }

    protected void replaceFragmentAnimated(int res, BaseFragment fragment, String TAG, int anim1) {
        fragmentManager.beginTransaction().setCustomAnimations(anim1, android.R.anim.fade_out)
                .replace(res, fragment, TAG).commit();
    }

    public void showFragment(int fragmentId, String category, NewsItem item){
        // currentTag is only assigned from the same string literals that tagForId returns, so this
        // reference comparison matches whenever the requested screen is already current.
        if (getCurrentTag() == tagForId(fragmentId))
            return;

        // The old fragment must be read before createFragment runs, because createFragment
        // replaces currentFragment with the new one.
        removeFragment(getCurrentFragment());
        BaseFragment fragment = createFragment(fragmentId);
        fragment.setCategory(category);
        fragment.setCurrentItem(item);
        // getCurrentTag now gives the new tag, so the item and category are stored under the
        // screen being shown.
        ContentCache.putItem(getCurrentTag(), item, category);
        replaceDetail(fragment, getCurrentTag());
    }

    public void init(FragmentActivity activity, EventListener navigatorListener){
        // Only the application context is kept, and it is used for the exit toast.
        appContext = activity.getApplicationContext();
        fragmentListener = navigatorListener;
        fragmentCache = new HashMap<>();
        fragmentManager = activity.getSupportFragmentManager();
        backStack = new ArrayList<>();
    }

    protected void removeFragment(BaseFragment fragment){
        if (fragment != null)
            fragmentManager.beginTransaction().remove(fragment)
                    .commit();
    }

    protected void replaceDetail(BaseFragment fragment, String TAG){
        fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.detailContainer, fragment, TAG).commit();
    }

    /**
     * The menu keeps one instance. An open menu is hidden, and a hidden one reloads its content
     * and slides back in. One that is not hidden, as on first use before it has been added, is
     * placed in menuContainer by a replace.
     */
    public void showMenu(String tab) {
        MenuFragment fragment = (MenuFragment)createFragment(603);
        fragment.setCategory(tab);
        if (fragment.isOpen())
            hideMenu();
        else{
            if (fragment.isHidden()) {
                fragment.loadContent();
                showFragmentAnimated(fragment);
            }
            else
                replaceFragmentAnimated(R.id.menuContainer, fragment, "MENU_FRAGMENT", R.anim.slide_to_right);
        }
    }

    public void hideMenu() {
        MenuFragment menuFragment = (MenuFragment)createFragment(603);
        // onBeforeLoad runs on the menu before the hide transaction is committed.
        menuFragment.onBeforeLoad();
        hideFragment(menuFragment);
    }

    protected void hideFragment(BaseFragment fragment){
        if (fragment != null)
            fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_out, R.anim.slide_to_left)
                .hide(fragment).commit();
    }

    /**
     * Looks the fragment up in the manager by tag, so it also reaches fragments that are not held
     * in currentFragment, such as the header.
     */
    protected void removeFragment(String TAG){
        if (TAG != null){
            BaseFragment fragment = findFragment(TAG);
            if (fragment != null)
                fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    protected BaseFragment findFragment(String TAG) {
        return (BaseFragment)fragmentManager.findFragmentByTag(TAG);
    }

    protected void showFragmentAnimated(BaseFragment fragment) {
        if (fragment != null)
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_to_right, android.R.anim.fade_out)
                    .show(fragment).commit();
    }

    /**
     * Unknown tags map to the home id 601.
     */
    protected int tagToId(String tag) {
        switch (tag){
            case "HOME_PAGE_FRAGMENT":
                return 601;

            case "HEADER_FRAGMENT":
                return 600;

            case "VERTICAL_FRAGMENT":
                return 602;

            case "MENU_FRAGMENT":
                return 603;

            case "WATCH_LIVE_FRAGMENT":
                return 604;

            case "NEWS_DETAIL_FRAGMENT":
                return 605;

            case "PLAYLIST_DETAIL_FRAGMENT":
                return 606;

            case "SETTINGS_FRAGMENT":
                return 607;

            case "SEARCH_FRAGMENT":
                return 608;
        }
        return 601;
    }

    /**
     * Null until showHeaderAndHome or createFragment(600) has run, and again after release.
     */
    public HeaderFragment getHeaderFragment(){
        return (HeaderFragment) fragmentCache.get("HEADER_FRAGMENT");
    }

    public boolean isVerticalShowing() {
        return getCurrentFragment() instanceof VerticalListFragment;
    }

    public boolean isPlaylistShowing(){
        return getCurrentFragment() instanceof PlaylistDetailFragment;
    }

    public boolean isMenuOpen(){
        // False when the menu has never been created.
        MenuFragment menuFragment = (MenuFragment) fragmentCache.get("MENU_FRAGMENT");
        return menuFragment != null && menuFragment.isOpen();
    }

    public BaseFragment getCurrentFragment(){
        return currentFragment;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * Example after home and then a list screen, with stack [VERTICAL, HOME]. The first press pops
     * to [HOME], sends 714 with home's cached title, and showFragment pushes HOME again, which the
     * second pop removes. The next press pops to [], and since that push set backPressed false, it
     * pushes the current tag back, shows the toast and returns true. A last press pops to []
     * again, finds backPressed true and returns false so the caller can exit.
     */
    public boolean onBackPressed() {
        if (isMenuOpen()) {
            hideMenu();
            return true;
        }else if (peekBackStack() != null){
            // Removes the current screen's own entry first, so the new top is the screen to return
            // to.
            popBackStack();
            if (peekBackStack() != null){
                fragmentListener.onEvent(714, ContentCache.getTitle(peekBackStack()));
                // This pushes the returning screen's tag a second time, and the pop that follows
                // undoes it.
                showFragment(tagToId(peekBackStack()), ContentCache.getTitle(peekBackStack()), ContentCache.getItem(peekBackStack()));
                popBackStack();
                return true;
            }else {
                if (backPressed)
                    return false;
                else {
                    pushBackStack();
                    backPressed = true;
                    Toast.makeText(appContext, "Press again to exit", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }

        // Reached when the stack was already empty; the same exit rule applies as above.
        if (backPressed)
            return false;
        else {
            pushBackStack();
            backPressed = true;
            Toast.makeText(appContext, "Press again to exit", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    protected void pushBackStack(){
        // Every push, including the ones from createFragment, rearms the exit toast.
        backPressed = false;
        backStack.add(0, currentTag);
    }

    protected void popBackStack(){
        if (backStack.size() > 0)
            backStack.remove(0);
    }

    protected String peekBackStack(){
        return backStack.size() > 0 ? backStack.get(0) : null;
    }

    public void clearBackStack(){
        backStack.clear();
    }

    public void release(){
        // The menu, the current screen and the header are removed before the cache and the manager
        // reference are dropped.
        removeFragment(fragmentCache.get("MENU_FRAGMENT"));
        removeFragment(getCurrentFragment());
        hideHeader();
        if (fragmentCache != null) fragmentCache.clear();
        if (backStack != null) backStack.clear();
        currentTag = null;
        currentFragment = null;
        fragmentCache = null;
        fragmentManager = null;
    }

    public void hideHeader(){
        removeFragment("HEADER_FRAGMENT");
    }
}
