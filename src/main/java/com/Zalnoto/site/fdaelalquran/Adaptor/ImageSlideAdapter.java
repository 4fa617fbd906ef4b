/*
 * Feeds a ViewPager one ImageView per address in the list. The view is built when the pager asks
 * for a page and removed when the pager discards it. The shared Universal Image Loader singleton
 * fetches each address into its view in the background. The constructor gives that singleton a
 * default configuration only when nothing has initialised it yet.
 */
package com.Zalnoto.site.fdaelalquran.Adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * One slider page per card address: an ImageView that the image loader fills from that address.
 */
public class ImageSlideAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> urls;
    private ImageLoader imageLoader;

    public ImageSlideAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
        // getInstance returns the process-wide loader, so every adapter and any other caller share
        // one cache and one configuration.
        imageLoader = ImageLoader.getInstance();
        // The slider is the first part of the app that loads images.
        if (!imageLoader.isInited()) {
            // The application context is passed so the loader's configuration does not hold on to
            // the activity given to this adapter.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, because instantiateItem returns the ImageView it
        // added, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView);
        // displayImage returns at once, and the bitmap is set on the view later, on the main
        // thread.
        imageLoader.displayImage(urls.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A discarded page loses its view, and a revisited page is rebuilt and requested again
        // through instantiateItem.
        container.removeView((View) object);
    }
}
