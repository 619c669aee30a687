/*
 * Feeds a two-level expandable list from ScormBean items: each top-level item is a group and its
 * childList gives the children. Group rows and child rows share one layout and one holder type. A
 * holder is created once per inflated row, kept in the view's tag and reused when the list
 * recycles the row. The holder receives the adapter itself, so it can read courseBean and the
 * position recorded by setClickPosition.
 */
package com.learn.sxzjpx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.learn.sxzjpx.R;
import com.learn.sxzjpx.bean.CourseBean;
import com.learn.sxzjpx.bean.ScormBean;

import java.util.List;

public class CourseDirectoryAdapter extends BaseExpandableListAdapter {
    public final CourseBean courseBean;
    private final List<ScormBean> scormList;
    /**
     * -1 means no position has been recorded, since list positions start at 0.
     */
    public int clickGroup = -1;
    public int clickChild = -1;

    public CourseDirectoryAdapter(CourseBean courseBean, List<ScormBean> scormList) {
        this.courseBean = courseBean;
        this.scormList = scormList;
    }

    public void setClickPosition(int group, int child) {
        clickGroup = group;
        clickChild = child;
    }

    @Override
    public int getGroupCount() {
        return scormList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return scormList.get(groupPosition).childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return scormList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return scormList.get(groupPosition).childList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list can't rely on them
        // across data changes. A child id also repeats across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CourseDirectoryAdapterHolder holder = getHolder(convertView, parent);
        holder.updateGroup(groupPosition);
        return holder.mView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CourseDirectoryAdapterHolder holder = getHolder(convertView, parent);
        holder.updateChild(groupPosition, childPosition);
        return holder.mView;
    }

    private CourseDirectoryAdapterHolder getHolder(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false applies the parent's layout params
            // without attaching; the list attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_directory, parent, false);
            convertView.setTag(new CourseDirectoryAdapterHolder(convertView, this));
        }
        return (CourseDirectoryAdapterHolder) convertView.getTag();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
