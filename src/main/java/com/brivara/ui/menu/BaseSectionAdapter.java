/*
 * Adapts an ExpandableListView to two abstract count methods and two ViewEventListener binders, so
 * subclasses supply only group and child counts while the binders fill in the rows. For each row
 * the adapter inflates the group or child layout when the list offers no recycled view and calls
 * onViewCreated; otherwise it calls onViewReused. In both cases it then calls bindGroup or
 * bindChild on the same view. setBinders must run before the list asks for any row view, since
 * both view methods call the binders without a null check.
 */
package com.brivara.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.brivara.listeners.ViewEventListener;

/**
 * Base class that acts as a Wrapper for our custom logic
 * over ExpandableListView
 * */
public abstract class BaseSectionAdapter extends BaseExpandableListAdapter {

    private Context context;
    private int groupLayoutRes, childLayoutRes;
    private ViewEventListener groupBinder, childBinder;

    /**
     * Only stores the context and the two layout ids; the binders arrive separately through
     * setBinders.
     */
    public BaseSectionAdapter(Context context, int groupLayout, int childLayout) {
        this.context = context;
        this.groupLayoutRes = groupLayout;
        this.childLayoutRes = childLayout;
    }

    public abstract int countGroups();

    public abstract int countChildren(int groupIndex);

    public void setBinders(ViewEventListener group, ViewEventListener child) {
        this.groupBinder = group;
        this.childBinder = child;
    }

    /**
     * getChild and getGroup return null, so row data is reached only by the binders, using the
     * group and child indices.
     */
    @Override
    public Object getChild(int groupIndex, int childIndex) {
        return null;
    }

    /**
     * The id is the plain position inside the group, so children in different groups share ids;
     * for example, child 0 of every group has id 0.
     */
    @Override
    public long getChildId(int groupIndex, int childIndex) {
        return childIndex;
    }

    @Override
    public View getChildView(int groupIndex, int childIndex, boolean isLast, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, once for each row the list has not handed back for reuse.
            convertView = inflater.inflate(childLayoutRes, null);
            //let the binder set up the new view
            childBinder.onViewCreated(convertView);
        } else {
            //let the binder reuse the recycled view
            childBinder.onViewReused(convertView);
        }

        //update the view state
        childBinder.bindChild(convertView, groupIndex, childIndex);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupIndex) {
        return countChildren(groupIndex);
    }

    @Override
    public Object getGroup(int position) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return countGroups();
    }

    @Override
    public long getGroupId(int groupIndex) {
        return groupIndex;
    }

    @Override
    public View getGroupView(int groupIndex, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(groupLayoutRes, null);
            //let the binder set up the new view
            groupBinder.onViewCreated(convertView);
        } else {
            //let the binder reuse the recycled view
            groupBinder.onViewReused(convertView);
        }

        //update the view state
        groupBinder.bindGroup(convertView, groupIndex);

        return convertView;
    }

    /**
     * Reports ids as unstable, since they are just positions that shift whenever the counts
     * change.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupIndex, int childIndex) {
        return true;
    }
}
