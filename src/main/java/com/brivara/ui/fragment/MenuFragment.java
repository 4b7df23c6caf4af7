package com.brivara.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.brivara.cache.MenuRepository;
import com.brivara.cache.NewsItem;
import com.brivara.config.NetworkUtils;
import com.brivara.dialogs.MessageDialog;
import com.brivara.listeners.EventListener;
import com.brivara.ui.menu.MenuExpandableController;

import org.br.aaj.R;

/**
 * This class represents the fragment that holds
 * the design and logic for our menu layout
 * */
public class MenuFragment extends BaseFragment{
	
	/*Views/Widgets references*/
	private ExpandableListView menuList;
	private LinearLayout menuContainer;
	private MenuExpandableController menuController;

	
	//Click listener for handling user clicks
	private View.OnClickListener containerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.menuParentContainer:
					listener.onEvent(500);
					break;
			}
		}
	};

	//This listener is responsible for handling
	//request when a menu item is clicked and also
	//its subcategory child
	private EventListener menuListener = new EventListener() {
		@Override
		public void onEvent(int eventId, Object... data) {
			// The menu is closed with event 500 before the network check, so it closes even when
			// the click is rejected.
			listener.onEvent(500);

			//Check network status
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			    MessageDialog.getInstance(getActivity())
			            .showMessage("Network error!\nplease check your internet connection", "OK");
			    return;
			}
			//get item clicked
			NewsItem item = (NewsItem) data[0];
			switch (eventId) {
			    // Group clicks go by section, then by key; in the news and entertainment sections
			    // "WATCH LIVE" is checked first by title, and "LIVE FEED" items send nothing.
			    case 200:
                    listener.onEvent(706);
                    //check category first
                    if (item.getSection().equalsIgnoreCase("HOME")) {
                        //check which category
                        if (item.getKey().equalsIgnoreCase("AAJ_ENT")) {
                            listener.onEvent(402);
                        } else if (item.getKey().equalsIgnoreCase("AAJ_NEWS")) {
                            listener.onEvent(401);
                        } else if (item.getKey().equalsIgnoreCase("AAJ_SETTINGS")) {
                            listener.onEvent(403);
                        } else if (item.getKey().equalsIgnoreCase("home")) {
                            listener.onEvent(302);
                        }
                    } else if (item.getSection().equalsIgnoreCase("AAJ_NEWS") ||
                            item.getSection().equalsIgnoreCase("AAJ_ENT")) {

                        //check which type of section
                        if (item.getTitle().equalsIgnoreCase("WATCH LIVE")) {
                            listener.onEvent(303, item);
                        } else if (item.getKey().equalsIgnoreCase("AAJ_NEWS")) {
                            listener.onEvent(401);
                        } else if (item.getKey().equalsIgnoreCase("AAJ_ENT")) {
                            listener.onEvent(402);
                        } else if (item.getKey().equalsIgnoreCase("search")) {
                            listener.onEvent(608, MenuRepository.getNewsSearchItem());
                        } else if (!item.getTitle().equalsIgnoreCase("LIVE FEED")) {
                            listener.onEvent(702, item.getTitle());
                            listener.onEvent(602, item);
                        }
                    }
                    break;
			    case 201:
                    // Only the "Top%20stories" key resets with 706 and opens through 606; every
                    // other subcategory opens as a list through 602.
                    if (item.getKey().equalsIgnoreCase("Top%20stories")) {
                        listener.onEvent(706);
                        listener.onEvent(702, item.getTitle());
                        listener.onEvent(606, item);
                    } else {
                        listener.onEvent(702, item.getTitle());
                        listener.onEvent(602, item);
                    }
                    break;
			}

		}
	};

	//adjust widths of list
	private void applyListWidth(){
		// The width depends on category; for any other category the layout width stays as
		// inflated, and a null category throws.
		if(category.equalsIgnoreCase("AAJ_ENT")){
			menuList.getLayoutParams().width = NetworkUtils.toPixels(getActivity(), 200);
		}else if(category.equalsIgnoreCase("AAJ_NEWS")){
			menuList.getLayoutParams().width = NetworkUtils.toPixels(getActivity(), 250);
		}
	}
	
	//bind clicks to views
	private void bindClicks(){
		menuContainer.setOnClickListener(containerClickListener);
	}
	
	//bind views to class members
	private void bindViews(View inflatedView){
		//find views here
		menuList = (ExpandableListView)inflatedView.findViewById(R.id.menuListView);
		menuContainer = (LinearLayout)inflatedView.findViewById(R.id.menuParentContainer);
	}
	
	/**
	 * Callback for instantiate the view for this fragment
	 * */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle contents) {
		
		View rootView = inflater.inflate(R.layout.menu_layout,root,false);
		bindViews(rootView);
		bindClicks();

		return rootView;
	}
	
	//builds the menu list
	@Override
	public void loadContent(){
        //adjust list width
        applyListWidth();
        menuController = new MenuExpandableController(getActivity(), menuList, menuListener);
        menuController.bindListeners();
        menuController.setCategory(category);
        menuController.showAdapter(R.layout.menu_parent_item, R.layout.menu_child_item);
	}
	
	//releases the controller and view references
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//done with the adapter
		if(menuController != null) menuController.release();
		//cleans the references
		menuList = null;
		menuContainer = null;
		menuController = null;
	}
	
	//the menu is open while it is added and not hidden
	public boolean isOpen(){
		return isAdded() && !isHidden();
	}

	//loads the menu if it has not been loaded yet
	@Override
	public void onResume() {
		super.onResume();
		// A null controller means the menu is not built yet, so it is loaded once here and not
		// rebuilt on each resume.
		if(menuController == null){
			loadContent();
		}
	}
}
