/*
 * Drives an ExpandableListView of menu entries for one category, reading groups and subcategories
 * from MenuRepository each time a count, a row or a click needs them. MenuFragment uses it in this
 * order: construct with context, list and listener, then bindListeners, setCategory and
 * showAdapter. The category must be set before showAdapter, because the adapter's counts and both
 * binders look data up by it. Clicks on groups without subcategories are reported to the listener
 * as event 200, and child clicks as event 201, each carrying the clicked NewsItem. All groups are
 * expanded as soon as the adapter is set.
 */
package com.brivara.ui.menu;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brivara.cache.MenuRepository;
import com.brivara.cache.NewsItem;
import com.brivara.listeners.EventListener;
import com.brivara.listeners.ViewEventListener;

import java.util.ArrayList;

import org.br.aaj.R;

/**
 * This class represents a custom ExpandableListView
 * controller for displaying menu items
 * */
public class MenuExpandableController {

    private ExpandableListView listView;
    private EventListener listener;
    private BaseSectionAdapter adapter;
    private Context context;
    private String category;
    /**
     * Returns true, marking the click handled, only when the group has no subcategory list; it
     * then sends event 200 with that group's menu item. A group with subcategories returns false,
     * so the list handles the click itself.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            /*
            * Only return true if we have no subcategories.
			* True indicates to the ExpandableListView
			* that the click has been handled
			* */
            if (MenuRepository.getSubcategories(category, groupPosition) == null) {
                listener.onEvent(200, MenuRepository.getMenu(category).get(groupPosition));
                return true;
            }

            return false;
        }
    };
    /**
     * The collapse and expand listeners are registered by bindListeners but have empty bodies.
     */
    private ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
        public void onGroupCollapse(int groupPosition) {
		}
	};
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        public void onGroupExpand(int groupPosition) {
		}
	};
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View clickItem, int groupPosition, int childPosition, long id) {
            // The subcategory list is fetched twice, once to test for null and once to index. For
            // example, tapping child 2 of group 1 sends getSubcategories(category, 1).get(2) as
            // event 201.
            if (MenuRepository.getSubcategories(category, groupPosition) != null) {
                listener.onEvent(201,
                        MenuRepository.getSubcategories(category, groupPosition).get(childPosition));
                return true;
            }
            return false;
        }
    };
    /**
     * The holder field is shared across calls and valid only for the view last set up or reused,
     * which holds because the adapter always calls onViewCreated or onViewReused right before
     * bindGroup.
     */
    private ViewEventListener groupBinder = new ViewEventListener() {

        ViewHolder holder = null;

        @Override
        public void onViewCreated(View itemView) {
            //initialize the viewHolder
            //for a new view
            holder = new ViewHolder((TextView) itemView.findViewById(R.id.titleText));
            itemView.setTag(holder);
        }

        @Override
        public void onViewReused(View itemView) {
            //reuse the viewHolder stored
            //on the recycled view
            holder = (ViewHolder) itemView.getTag();
        }

        @Override
        public void bindGroup(View itemView, int position) {
            //bind to the data here
            holder.titleView.setText(MenuRepository.getMenu(category).get(position).getTitle());
        }

        @Override
        public void bindChild(View v, int groupIndex, int childIndex) {
        }
    };

    /**
     * Uses the same single shared holder as groupBinder, relying here on getChildView calling
     * onViewCreated or onViewReused just before bindChild.
     */
    private ViewEventListener childBinder = new ViewEventListener() {

        ViewHolder holder = null;

        @Override
        public void onViewCreated(View itemView) {
            //initialize the viewHolder
            //for a new view
            holder = new ViewHolder((TextView) itemView.findViewById(R.id.titleText));
            itemView.setTag(holder);
        }

        @Override
        public void onViewReused(View itemView) {
            //reuse the viewHolder stored
            //on the recycled view
            holder = (ViewHolder) itemView.getTag();
        }

        @Override
        public void bindGroup(View itemView, int pos) {
        }

        @Override
        public void bindChild(View itemView, int parentIndex, int childIndex) {
            //bind to the data
            ArrayList<NewsItem> items = MenuRepository.getSubcategories(category, parentIndex);
            // Binding is skipped when the group has no list or the index is past its end, so the
            // row keeps whatever text it showed before.
            if (items != null) {
                if (childIndex < items.size()) {
                    holder.titleView.setText(items.get(childIndex).getTitle());
                }
            }
        }
    };

    public MenuExpandableController(Context context, ExpandableListView listView, EventListener listener) {
        this.context = context;
        this.listView = listView;
        this.listener = listener;
    }

    public void bindListeners() {
        this.listView.setOnGroupClickListener(groupClickListener);
        this.listView.setOnGroupCollapseListener(groupCollapseListener);
        this.listView.setOnGroupExpandListener(groupExpandListener);
        this.listView.setOnChildClickListener(childClickListener);
    }

    public void showAdapter(int groupLayoutRes, int childLayoutRes) {
        // countChildren returns the size of the group's subcategory list, or 0 when that list is
        // null. A group with three subcategories therefore shows three rows, and a plain group
        // shows none.
        adapter = new BaseSectionAdapter(context, groupLayoutRes, childLayoutRes) {
            @Override
            public int countGroups() {
                return MenuRepository.getMenu(category).size();
            }

            @Override
            public int countChildren(int parentIndex) {
                return (MenuRepository.getSubcategories(category, parentIndex) != null) ? MenuRepository.getSubcategories(category, parentIndex).size() : 0;
            }
        };
        adapter.setBinders(groupBinder, childBinder);
        listView.setAdapter(adapter);

        //expand all menu items
        for (int i = 0; i < MenuRepository.getMenu(category).size(); i++) {
            // Each group is expanded without animation right after the adapter is attached, so
            // subcategories are visible from the start.
            listView.expandGroup(i, false);
        }

        adapter.notifyDataSetChanged();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Clears every reference the controller holds. MenuFragment calls this from onDestroyView and
     * then drops the controller itself.
     */
    public void release() {
        listView = null;
        adapter = null;
        listener = null;
        category = null;
        context = null;
    }

    /**
     * Holds the views for fast lookup
     * */
    static class ViewHolder {

        /**
         * Caches the titleText view, found once per inflated row and stored on that row as its
         * tag.
         */
        TextView titleView;

        ViewHolder(TextView titleView) {
            this.titleView = titleView;
        }
    }
}
