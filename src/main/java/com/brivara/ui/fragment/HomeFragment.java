package com.brivara.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivara.config.NetworkUtils;
import com.brivara.dialogs.MessageDialog;

import org.br.aaj.R;

/**
 * This class represents the fragment that holds
 * the design and logic for our home layout
 */

public class HomeFragment extends BaseFragment {

    private ImageView newsButton, entertainmentButton;
    //provides click logic for buttons
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            //check network status
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                MessageDialog.getInstance(getActivity())
                        .showMessage("Network error!\nplease check your internet connection", "OK");
                return;
            }

            switch (view.getId()) {
                case R.id.brivaRaBtn:
                    listener.onEvent(401);
                    break;
                case R.id.aajEntBtn:
                    listener.onEvent(402);
                    break;
            }
        }
    };

    //bring header view
    private void showHeaderTitle() {
        listener.onEvent(702, "Sample Media Channel");
    }

    private void applyNewsBackground() {
        listener.onEvent(707);
    }

    //set the current tag
    private void setScreenTag() {
        listener.onEvent(712, "HOME_PAGE_FRAGMENT");
    }

    //bind clicks to views
    private void bindClicks() {
        newsButton.setOnClickListener(clickListener);
        entertainmentButton.setOnClickListener(clickListener);
    }

    //find and cache views
    private void bindViews(View inflatedView) {
        newsButton = (ImageView) inflatedView.findViewById(R.id.brivaRaBtn);
        entertainmentButton = (ImageView) inflatedView.findViewById(R.id.aajEntBtn);
    }

    /**
     * Callback for instantiate the view for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle contents) {

        // The header title, news background and screen tag are pushed while the view is created, so
        // the listener must already be set.
        View rootView = inflater.inflate(R.layout.home_page_layout, root, false);
        bindViews(rootView);
        bindClicks();
        showHeaderTitle();
        applyNewsBackground();
        setScreenTag();

        return rootView;
    }

    //releases the view references
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newsButton = null;
        entertainmentButton = null;
    }
}
