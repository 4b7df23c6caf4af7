package com.brivara.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.brivara.cache.NewsItem;
import com.brivara.listeners.EventListener;

/**
 * A Base class for all our Fragments
 * <p>
 * This class is used to implement
 * some common functionality across
 * our standard Fragments
 */
public class BaseFragment extends Fragment {

    /**
     * Keeps track of current category of fragment
     * */
    protected String category;
    /**
     * Listener used to fire/deliver the events
     * originating from the subclass Fragment
     */
    protected EventListener listener;
    /**
     * Current menu/data item used to display
     * content
     * */
    protected NewsItem currentItem;

    /**
     * Hook for subclasses, empty by default
     */
    public void onBeforeLoad() {
    }
    /**
     * Hook for subclasses, empty by default
     */
    public void onAfterLoad() {
    }
    /**
     * Override this to implement actual display
     * content
     * */
    public void loadContent(){}
    /**
     * Sets the listener used to deliver events
     */
    public void setListener(EventListener listener) {
        // Fragments fire events through this listener without null checks, so it must be set
        // before any view is created.
        this.listener = listener;
    }
    /**
     * Method used to give the data/menu
     * to our Fragment for display
     * */
    public void setCurrentItem(NewsItem currentItem){
        this.currentItem = currentItem;
    }
    public void setCategory(String category){
        this.category = category;
    }
    /**
     * The context of this fragment: its activity
     * (support-v4 r7's Fragment has no getContext)
     */
    public Context getContext() {
        return getActivity();
    }
}
