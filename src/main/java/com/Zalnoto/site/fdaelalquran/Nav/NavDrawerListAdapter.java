/*
 * Binds the side menu's NavDrawerItem list to drawer_list_item rows, reusing a recycled row when
 * the list offers one. Each row's icon is hidden when the entry's icon id is 0 and set from that
 * id otherwise. Its title comes from the entry's string resource.
 */
package com.Zalnoto.site.fdaelalquran.Nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalnoto.site.fdaelalquran.R;

import java.util.ArrayList;

/**
 * Shows one row per side menu entry: its icon, hidden for a section header, and its title.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change if entries are
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its earlier icon state, so both branches below must set visibility.
        // Without the VISIBLE branch, a header's hidden icon would stay hidden on a reused entry
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        NavDrawerItem item = navDrawerItems.get(position);
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        // For example, an entry built with icon 0 gets a row with only its title and no gap for
        // the icon.
        if (item.getIcon() == 0) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(item.getIcon());
        }
        txtTitle.setText(item.getTitle());
        return convertView;
    }
}
