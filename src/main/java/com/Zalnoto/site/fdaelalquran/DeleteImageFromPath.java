package com.Zalnoto.site.fdaelalquran;

import android.content.Context;

/**
 * Made by MainActivity.initControls with the application context, which it holds.
 */
public class DeleteImageFromPath {

    private Context context;

    public DeleteImageFromPath(Context context) {
        this.context = context;
    }
}
