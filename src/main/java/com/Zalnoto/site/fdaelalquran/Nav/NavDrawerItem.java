package com.Zalnoto.site.fdaelalquran.Nav;

import android.content.Context;

/**
 * One entry of the side menu: a string resource id and an icon id. An icon of 0 marks a section
 * header, shown without an icon.
 */
public class NavDrawerItem {

    private Context context;
    private int nav_item;
    private int icon;

    public NavDrawerItem(Context context, int nav_item, int icon) {
        this.context = context;
        this.nav_item = nav_item;
        this.icon = icon;
    }

    public int getNav_item() {
        return nav_item;
    }

    /**
     * Looked up on every call from the held context, so nav_item must be a valid string resource
     * id.
     */
    public String getTitle() {
        return context.getString(nav_item);
    }

    public int getIcon() {
        return icon;
    }
}
