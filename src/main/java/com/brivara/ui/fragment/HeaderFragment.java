package com.brivara.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivara.cache.MenuRepository;

import org.br.aaj.R;

/**
 * This class represents the fragment that holds
 * the design and logic for our header layout
 * <p>
 * This fragment is used to hold two header designs
 * for live and non-live views
 */

public class HeaderFragment extends BaseFragment {

    /*Textview/Button references*/
    private TextView headerText;
    private ImageView menuButton, homeButton;
    private LinearLayout headerLayout;

    private boolean liveMode = false;
    private String currentTab = "";


    //Click listener for handling user clicks
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The button tag names the current screen and selects which event a click sends; an
            // unknown tag does nothing, and a null tag makes the switch throw.
            String screenName = (String) v.getTag();
            switch (screenName) {
                case "HOME_PAGE_FRAGMENT":
                    switch (v.getId()) {
                        case R.id.menuBtn:
                            listener.onEvent(607);
                            break;
                        case R.id.homeBtn:
                            listener.onEvent(608);
                            break;
                    }
                    break;

                case "VERTICAL_FRAGMENT":
                    switch (v.getId()) {
                        case R.id.menuBtn:
                            listener.onEvent(301);
                            break;
                        case R.id.homeBtn:
                            listener.onEvent(303, MenuRepository.getSecondMenuItem(currentTab));
                            break;
                    }
                    break;

                case "NEWS_DETAIL_FRAGMENT":
                case "PLAYLIST_DETAIL_FRAGMENT":
                    switch (v.getId()) {
                        case R.id.menuBtn:
                            // On detail, settings and search screens the menu button sends 301 in
                            // live mode and 711 otherwise, matching the menu or back icon shown.
                            if (liveMode) {
                                listener.onEvent(301);
                            } else {
                                listener.onEvent(711);
                            }
                            break;
                        case R.id.homeBtn:
                            listener.onEvent(303, MenuRepository.getSecondMenuItem(currentTab));
                            break;
                    }
                    break;

                case "SETTINGS_FRAGMENT":
                case "SEARCH_FRAGMENT":
                    switch (v.getId()) {
                        case R.id.menuBtn:
                            if (liveMode) {
                                listener.onEvent(301);
                            } else {
                                listener.onEvent(711);
                            }
                            break;
                        case R.id.homeBtn:
                            listener.onEvent(302);
                            break;
                    }
                    break;
            }
        }
    };

    //bind events to views
    private void bindClicks() {
        menuButton.setOnClickListener(clickListener);
        homeButton.setOnClickListener(clickListener);
    }

    //bind views to class members
    private void bindViews(View inflatedView) {
        //find views here
        headerText = (TextView) inflatedView.findViewById(R.id.headerText);
        menuButton = (ImageView) inflatedView.findViewById(R.id.menuBtn);
        homeButton = (ImageView) inflatedView.findViewById(R.id.homeBtn);

        //set up default values
        headerText.setText("Sample Media Channel");
        menuButton.setImageResource(R.drawable.settings_icon);
        homeButton.setImageResource(R.drawable.search_icon);

        // Tags start as the home page so clicks work before applyPageState or enableLiveMode has
        // run.
        menuButton.setTag("HOME_PAGE_FRAGMENT");
        homeButton.setTag("HOME_PAGE_FRAGMENT");
    }

    /**
     * Callback for instantiate the view for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle contents) {

        View rootView = inflater.inflate(R.layout.header_layout, root, false);
        headerLayout = (LinearLayout) rootView;
        bindViews(rootView);
        bindClicks();

        return rootView;
    }

    /**
     * Show the layout design for live mode
     * <p>
     * Both buttons are tagged with the given screen
     * and switched to their live-mode icons
     */
    public void enableLiveMode(String tag, String tab) {
        // Live mode always shows menu and live icons, whatever the screen tag is.
        liveMode = true;
        currentTab = tab;
        menuButton.setTag(tag);
        homeButton.setTag(tag);
        //switch both buttons to live-mode icons
        menuButton.setImageResource(R.drawable.menu_btn);
        homeButton.setImageResource(R.drawable.live_icon);
    }

    //Update header title from outside
    public void setTitle(String title) {
        headerText.setText(title);
    }

    /**
     * This is the non-live mode, the button icons
     * are chosen from the given screen tag
     */
    public void applyPageState(String tag, String tab) {
        liveMode = false;
        currentTab = tab;

        //tag both buttons with the current screen
        menuButton.setTag(tag);
        homeButton.setTag(tag);

        //map the String tag to an integer mode
        int mode = -1;
        switch (tag) {
            case "HOME_PAGE_FRAGMENT":
                mode = 0;
                break;
            case "SETTINGS_FRAGMENT":
                mode = 1;
                break;
            case "SEARCH_FRAGMENT":
                mode = 2;
                break;
            case "NEWS_DETAIL_FRAGMENT":
                mode = 3;
                break;
            case "PLAYLIST_DETAIL_FRAGMENT":
                mode = 4;
                break;
            case "VERTICAL_FRAGMENT":
                mode = 5;
                break;
        }

        switch (mode) {
            case 0:
                //home page
                menuButton.setImageResource(R.drawable.settings_icon);
                homeButton.setImageResource(R.drawable.search_icon);
                break;
            case 1:
            case 2:
                //settings or search
                menuButton.setImageResource(R.drawable.back_icon);
                homeButton.setImageResource(R.drawable.home_btn);
                break;
            case 3:
            case 4:
                // details of news or playlist
                menuButton.setImageResource(R.drawable.back_icon);
                homeButton.setImageResource(R.drawable.live_icon);
                break;
            case 5:
                //vertical page
                menuButton.setImageResource(R.drawable.menu_btn);
                homeButton.setImageResource(R.drawable.live_icon);
                break;
        }
    }

    /**
     * Set the header background
     * */
    public void setBackground(int resId) {
        headerLayout.setBackgroundResource(resId);
    }

    //releases the view references
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //pointers cleaned
        menuButton = null;
        // headerLayout is not cleared here, so setBackground may still reach the old layout after
        // the view is destroyed.
        homeButton = null;
        headerText = null;
    }

}
