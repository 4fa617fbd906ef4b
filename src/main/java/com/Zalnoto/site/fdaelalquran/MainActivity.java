/*
 * Runs the app's main screen: a ViewPager slide show of 90 remote card images, a side drawer of
 * links, and two download features. onCreate builds the shared progress dialog. Then init and
 * initControls bind the views and buttons, fill_data loads the slide URLs, the drawer list is
 * filled and handed to NavInit, and Onclick wires the dots and menu icons. Drawer taps go through
 * SlideMenuClickListener to displayView, which opens WebActivity, Search_Web_Activity or an
 * outside app, or does nothing for entries without a case. The folder button runs dialoog, which
 * starts one SaveTask per slide URL to store each image under DCIM and have the media scanner
 * index it. The PDF button runs DownloadFile, which streams one PDF into Downloads while driving
 * mProgressDialog and then opens it in a viewer.
 */
package com.Zalnoto.site.fdaelalquran;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.refactor.lib.colordialog.ColorDialog;

import com.Zalnoto.site.fdaelalquran.Adaptor.ImageSlideAdapter;
import com.Zalnoto.site.fdaelalquran.Nav.NavDrawerItem;
import com.Zalnoto.site.fdaelalquran.Nav.NavDrawerListAdapter;
import com.loopj.android.http.RequestParams;
import com.muddzdev.styleabletoast.StyleableToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Screen state lives in instance fields. The two AsyncTask subclasses are inner classes, so they
 * reach mProgressDialog, urls and the activity's startActivity directly instead of receiving them
 * as arguments.
 */
public class MainActivity extends AppCompatActivity {

    private static long back_pressed_time;
    private static long PERIOD = 2000;

    static String TAG2 ="TAG_Error";
    // Progress Dialog
    private ProgressDialog pDialog;
    private ProgressDialog dialog;

    // Drawer Slide
    ImageView ImageView_menu;
    private String[] navMenuTitles = {"Privacy policy", "\u0639\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642",
            "\u0627\u0644\u0628\u062d\u062b \u062f\u0627\u062e\u0644 \u0627\u0644\u0645\u0648\u0642\u0639",
            "\u0627\u0639\u062f\u0627\u062f\u0627\u062a \u062e\u0644\u0641\u064a\u0629 \u0627\u0644\u0634\u0627\u0634\u0629",
            "\u0627\u062a\u0635\u0644 \u0628\u0646\u0627",
            "\u0623\u0642\u0633\u0627\u0645 \u0627\u0644\u0645\u0648\u0642\u0639",
            "\u0628\u0637\u0627\u0642\u0627\u062a", "\u0648\u0631\u0642\u0627\u062a",
            "\u0644\u0648\u062d\u0627\u062a \u0648 \u0644\u0627\u0641\u062a\u0627\u062a", "\u0643\u062a\u0628",
            "\u0645\u0644\u0641\u0627\u062a \u0641\u064a\u062f\u064a\u0648",
            "\u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0623\u0646\u062f\u0631\u0648\u064a\u062f",
            "\u0627\u0633\u0637\u0648\u0627\u0646\u0627\u062a", "\u062e\u062f\u0645\u0627\u062a\u0646\u0627",
            "\u062c\u062f\u064a\u062f \u0627\u0644\u0645\u0648\u0642\u0639",
            "\u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u0645\u062d\u062a\u0648\u0649 \u0627\u0644\u0646\u0635\u064a",
            "\u0627\u0644\u0645\u062c\u0645\u0648\u0639\u0629 \u0627\u0644\u0628\u0631\u064a\u062f\u064a\u0629",
            "\u0627\u0644\u0633\u0641\u064a\u0631 \u0627\u0644\u062f\u0639\u0648\u064a",
            "\u0634\u0627\u0631\u0643 \u0645\u0639\u0646\u0627", "\u062a\u0627\u0628\u0639\u0648\u0646\u0627",
            "\u0641\u064a\u0633 \u0628\u0648\u0643", "\u062a\u0648\u064a\u062a\u0631",
            "\u064a\u0648\u062a\u064a\u0648\u0628", "\u062c\u0648\u062c\u0644 + ",
            "\u0627\u0646\u0633\u062a\u062c\u0631\u0627\u0645", "\u0628\u0646\u062a\u0631\u0633\u062a"};
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private Toolbar mToolbar;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    RelativeLayout RelativeLayout_Slide;
    FragmentManager fragmentManager;

    public static final String IS_REG = "is_registered";
    SharedPreferences sp;
    private RequestParams params;
    public static String REG_EMAIL = "user_email";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final int REQUEST_CODE_EMAIL = 11;
    private String regId;
    boolean is_app_init = false;

    //images slider
    // viewpager
    ViewPager viewPager;
    PagerAdapter azkaradapter;
    String[] urls;
    // image loader
    ImageLoader imageLoader;
    // Layout Inflater
    LayoutInflater inflater;
    // slider image view
    ImageView imageView_back, imageView_next, imageView_prev,dot;
    ImageView imageView_player_play;
    /**
     * Index of the page the ViewPager shows. onPageSelected writes it and prevOnClick and
     * nextOnClick read it. Starting at 0 matches the pager's first page before any swipe has
     * happened.
     */
    int selected =0;
    private static final int PERMISSION_REQUEST_CODE = 1;

    //pointers
    ImageView folder, pdf,video;

    private MediaPlayer player;
    StyleableToast toast;

    // pdf
    ProgressDialog mProgressDialog;
    String folderPath;
    /**
     * The PDF task started most recently. Each tap on the PDF button replaces it, and the cancel
     * button on mProgressDialog calls cancel on whatever this field holds at that moment.
     */
    DownloadFile downloadFile;


    /**
     * Binds the slide arrows and the three action buttons. It must run after setContentView,
     * because each findViewById looks in activity_main. It must also run before fill_data, which
     * calls setAdapter on the viewPager found here.
     */
    private void initControls() {
        imageView_next = (ImageView) findViewById(R.id.imageView_next);
        imageView_prev = (ImageView) findViewById(R.id.imageView_prev);
        pdf= (ImageView) findViewById(R.id.imageView_pdf);
        folder= (ImageView) findViewById(R.id.folder);
        video= (ImageView) findViewById(R.id.video);
        DeleteImageFromPath deleteImageFromPath = new DeleteImageFromPath(getApplicationContext());
        folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the confirmation dialog first; no image is fetched until the user confirms
                // there and the connectivity and permission checks in dialoog pass.
                dialoog();
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is handed to whichever installed app handles ACTION_VIEW for web
                // addresses, not shown inside this app.
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.media-portal.example/lang/arb/?p=140713"));
                startActivity(i);
            }
        });
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An AsyncTask instance can execute only once, so every tap builds a fresh
                // DownloadFile. Storing it in the field is what lets the progress dialog's cancel
                // button reach the running task.
                downloadFile = new DownloadFile(MainActivity.this);
                downloadFile.execute();


            }
        });



        viewPager= (ViewPager) findViewById(R.id.ViewPager);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);


        // getInstance returns the library's process-wide ImageLoader, so this field shares the
        // same loader as any other caller in the app.
        imageLoader = ImageLoader.getInstance();


    }

    /**
     * Finds the drawer views and creates the empty navDrawerItems list that onCreate fills right
     * afterwards, then calls initControls. Any code that adds to navDrawerItems or touches the
     * drawer fields has to run after this.
     */
    private void init(){
        fragmentManager = getSupportFragmentManager();
        RelativeLayout_Slide  = (RelativeLayout) findViewById(R.id.RelativeLayout_Slide);
        mDrawerLayout       = (DrawerLayout)    findViewById(R.id.drawer_layout);
        mDrawerList         = (ListView)        findViewById(R.id.list_slidermenu);

        navDrawerItems = new ArrayList<NavDrawerItem>();

        dot = (ImageView) findViewById(R.id.dots);
        ImageView_menu = (ImageView) findViewById(R.id.ImageView_menu);

        initControls();
    }


    /**
     * Attaches click handlers to the dots icon and the menu icon. It reads dot and ImageView_menu,
     * which init binds, so onCreate calls it last.
     */
    void Onclick(){

        dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item's position in this array is the which value passed to the listener
                // below: index 0 opens the store page and index 1 sends a share text.
                final String items[] = {"تقييم التطبيق", "شارك مع اصدقائك"};
                AlertDialog.Builder ab = new AlertDialog.Builder(MainActivity.this,R.style.MyDialogTheme);


                ab.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Any other which value matches neither branch, so the dialog just closes
                        // after the tap.
                        if (which == 0) {
                            Intent i1 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                            startActivity(i1);



                        }
                        else  if (which == 1) {

                            // With ACTION_SEND and type text/plain, every app that accepts plain
                            // text qualifies as a target. No chooser is built explicitly, so the
                            // system resolves it as it normally does for a send intent.
                            Intent i1 = new Intent();
                            i1.setAction(Intent.ACTION_SEND);
                            i1.putExtra(Intent.EXTRA_TEXT, "أدعوك لتنصيب هذا التطبيق المتميز من الرابط التالي:  http://play.google.com/store/apps/details?id=YOUR_APP_ID =");
                            i1.setType("text/plain");
                            startActivity(i1);}
                    }
                });
                // Because the dialog is not cancelable, back and outside taps don't close it. It
                // closes only through one of the two items or this negative button.
                ab.setCancelable(false)
                        .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                ab.create().show();
            }
        });
        ImageView_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the drawer's current state so one icon both opens and closes
                // RelativeLayout_Slide. The home branch in onOptionsItemSelected toggles it the
                // same way.
                if (mDrawerLayout.isDrawerOpen(RelativeLayout_Slide))
                    mDrawerLayout.closeDrawer(RelativeLayout_Slide);
                else mDrawerLayout.openDrawer(RelativeLayout_Slide);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order of steps matters. setContentView must come before init, because init finds
        // views in that layout. init must come before fill_data and before the navDrawerItems
        // additions, because both use fields that init sets. The adapter in NavInit is built only
        // after the list is complete.
        super.onCreate(savedInstanceState);
        inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // setting content view
        setContentView(R.layout.activity_main);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // permitAll turns off every thread-policy check, so disk or network calls on the main
        // thread are not flagged. The version guard leaves the policy untouched on GINGERBREAD and
        // earlier.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Built once here and reused by every DownloadFile. It starts indeterminate because the
        // PDF's length is unknown until the connection opens; onProgressUpdate later switches it
        // to a 0 to 100 bar. Being non-cancelable, back can't dismiss it, so the negative button
        // set below is the only way the user can leave it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                " إلغاء",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This path must match the one DownloadFile builds in doInBackground and
                        // onPostExecute. All three compute it on their own, so renaming the file
                        // means changing every place.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fdaelalquran.pdf");
                        if(file.exists()) {
                            // delete the partial download shortly after cancelling

                            Handler handler = new Handler();
                            // The delete runs 800 ms later on the main thread. In that time the
                            // background loop, which checks isCancelled once per 1024-byte chunk,
                            // normally stops writing.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    Log.d("APP_LOG","file exist");
                                    file.delete();
                                }
                            }, 800);

                        }
                        else{
                            Log.d("APP_LOG","not exist");
                        }
                        // Precondition: this button is reachable only while the dialog is showing,
                        // and only DownloadFile.onPreExecute shows it, so downloadFile is set by
                        // then. After cancel, AsyncTask calls onCancelled instead of
                        // onPostExecute, so the wake lock is released and no viewer opens for the
                        // partial file.
                        downloadFile.cancel(true);
                        // Dismissing here is required: onPostExecute, which normally dismisses the
                        // dialog, does not run for a cancelled task.
                        mProgressDialog.dismiss();
                    }
                });


        // init layout and views
        init();

        // Needs viewPager from initControls, and fills urls, which dialoog later iterates when
        // saving images.
        fill_data();

        // The order of these additions is the order shown in the drawer. displayView switches on
        // the value getNav_item returns and compares it with these R.string ids, not with the
        // position. Reordering entries therefore needs no change to the switch. Nav_item_7, 14 and
        // 21, the entries added with icon 0, have no case there, so tapping one only closes the
        // drawer.
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_0,R.drawable.ic_menu_privacy));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_1,R.drawable.ic_menu_019));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_2,R.drawable.ic_menu_search_site));

        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_6,R.drawable.ic_menu_call));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_7,0));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_8,R.drawable.ic_menu_001));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_9,R.drawable.ic_menu_002));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_10,R.drawable.ic_menu_003));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_11,R.drawable.ic_menu_004));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_12,R.drawable.ic_menu_005));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_29,R.drawable.android));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_13,R.drawable.ic_menu_006));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_14,0));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_15,R.drawable.ic_menu_013));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_17,R.drawable.ic_menu_015));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_18,R.drawable.ic_menu_016));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_19,R.drawable.ic_menu_017));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_28,R.drawable.afkar));

        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_21,0));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_22,R.drawable.ic_menu_008));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_23,R.drawable.ic_menu_009));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_24,R.drawable.ic_menu_010));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_26,R.drawable.ic_menu_012));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_27,R.drawable.ic_menu_telegram));
        navDrawerItems.add(new NavDrawerItem(MainActivity.this,R.string.Nav_item_30,R.drawable.ic_menu_pinterest));


        // calling sliding menu listview Initialization
        NavInit();
        // True only on a fresh start, not when the activity is recreated from saved state. The
        // called method writes a log line and nothing more.
        if (savedInstanceState == null) {
            // on first time display view for first nav item
            onNavigationDrawerItemSelected(0);
        }
        // Runs last because it needs dot and ImageView_menu, which init bound.
        Onclick();
    }

    /**
     * Builds the slide source from 90 fixed image URLs, numbered 000 through 089. dialoog saves
     * from this same urls array, so the saved set always equals the slide set.
     */
    @SuppressLint("NewApi")
    public void fill_data(){

        urls = new String[]{

                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran000.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran001.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran002.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran003.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran004.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran005.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran006.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran007.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran008.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran009.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran010.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran011.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran012.jpg",
               "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran013.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran014.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran015.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran016.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran017.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran018.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran019.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran020.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran021.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran022.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran023.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran024.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran025.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran026.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran027.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran028.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran029.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran030.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran031.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran032.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran033.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran034.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran035.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran036.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran037.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran038.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran039.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran040.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran041.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran042.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran043.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran044.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran045.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran046.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran047.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran048.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran049.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran050.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran051.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran052.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran053.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran054.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran055.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran056.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran057.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran058.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran059.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran060.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran061.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran062.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran063.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran064.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran065.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran066.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran067.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran068.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran069.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran070.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran071.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran072.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran073.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran074.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran075.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran076.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran077.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran078.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran079.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran080.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran081.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran082.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran083.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran084.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran085.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran086.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran087.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran088.jpg",
                "https://www.media-portal.example/social/data/portal/02quran/fdaelalquran/c-fdaelalquran089.jpg"
                };
        // The ArrayList constructor copies the fixed-size list from Arrays.asList. The adapter
        // therefore gets a list of its own, separate from the urls array.
        ArrayList<String> 	list = 	new ArrayList<String>(Arrays.asList(urls));
        azkaradapter = new ImageSlideAdapter (this, list);
        viewPager.setAdapter(azkaradapter);
        // Only onPageSelected does any work. Because it also fires for swipes, selected stays in
        // step however the page changes, not just after arrow taps.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int page) {
                selected = page;
            }
        });

    }

    /**
     * The View parameter gives it the signature the platform requires for android:onClick
     * handlers. ViewPager clamps out-of-range indexes: with selected at 0 the call asks for page
     * -1 and the pager stays on page 0.
     */
    public void prevOnClick(View view) {

            if (selected>=0) viewPager.setCurrentItem(selected - 1);
    }

    /**
     * Same clamping applies at the end: with 90 pages and selected at 89, the call asks for page
     * 90, and the pager keeps page 89, the last valid index.
     */
    public void nextOnClick(View view) {

        if (selected <= azkaradapter.getCount()) viewPager.setCurrentItem(selected + 1);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_cats, menu);

        // Returning true is what makes the menu inflated from main_cats show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            // The refresh item only reaches onNavigationDrawerItemSelected, which logs and changes
            // nothing on screen.
            onNavigationDrawerItemSelected(0);
            return true;
        }
        // The home item toggles the drawer the same way ImageView_menu does.
        if (id == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(RelativeLayout_Slide)) {
                mDrawerLayout.closeDrawer(RelativeLayout_Slide);
            } else {
                mDrawerLayout.openDrawer(RelativeLayout_Slide);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Slide Menu
     */

    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        /**
         * displayView runs once for every entry whose nav_item equals the clicked entry's. The
         * clicked entry always matches itself, so it runs at least once. With the list built in
         * onCreate each id appears once, so one tap opens exactly one screen; adding a duplicate
         * id would open it several times.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            for (int i = 0; i <navDrawerItems.size(); i++) {

                if (navDrawerItems.get(position).getNav_item()==navDrawerItems.get(i).getNav_item()){
                    displayView(position,navDrawerItems.get(position).getNav_item() );
                }
            }
        }
    }


    /**
     * position is used only to read the entry's title, which WebActivity receives as the "title"
     * extra next to the "URL" extra. navItem picks the destination. Cases that build an
     * ACTION_VIEW intent leave the app for another handler.
     */
    private void displayView(int position,int navItem) {
        Intent intent;
        switch (navItem) {

            // Pattern used by most cases: open WebActivity in this app with a page address and the
            // drawer entry's title.
            case R.string.Nav_item_0:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","https://www.media-portal.example/lang/arb/?page_id=84660");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;

            case R.string.Nav_item_1:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","https://www.media-portal.example/lang/arb/?p=140715");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_2:
                // The search screen gets no extras, unlike the WebActivity cases.
                intent=new Intent(MainActivity.this, Search_Web_Activity.class);
                startActivity(intent);
                break;

            case R.string.Nav_item_6:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=17");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_8:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=11569");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_9:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=20080");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_10:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=40589");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_11:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=40588");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_12:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=40590");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_13:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=40591");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_15:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=36741");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_16:
                // i1 is declared in this case, and Java keeps it in scope for the cases below,
                // which assign it before each use. Removing or moving this case needs a
                // declaration of i1 somewhere else.
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("http://www.media-portal.example/lang/arb/?p=4766"));
                startActivity(i1);
                break;
            case R.string.Nav_item_17:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=13");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_18:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?page_id=15");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_19:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?cat=8");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_22:
                // From here on, the social cases hand a profile address to another app instead of
                // loading it in WebActivity.
                i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("http://www.facebook.com/mediaportal"));
                startActivity(i1);
                break;
            case R.string.Nav_item_23:
                i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("http://twitter.com/mediaportal"));
                startActivity(i1);
                break;
            case R.string.Nav_item_24:
                i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("http://www.youtube.com/mediaportal"));
                startActivity(i1);
                break;
            case R.string.Nav_item_26:
                i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("http://instagram.com/mediaportal"));
                startActivity(i1);
                break;
            case R.string.Nav_item_27:
                i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("http://www.telegram.me/mediaportal"));
                startActivity(i1);
                break;
            case R.string.Nav_item_28:
                intent=new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("URL","http://www.media-portal.example/lang/arb/?p=3210");
                intent.putExtra("title",navDrawerItems.get(position).getTitle());
                startActivity(intent);
                break;
            case R.string.Nav_item_29:
                // Unlike the WebActivity cases, this page goes to an outside handler, so no title
                // extra is passed.
                Intent i12 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.media-portal.example/lang/arb/?page_id=46580"));
                startActivity(i12);
                break;
            case R.string.Nav_item_30:
                i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("https://www.pinterest.com/mediaportal/"));
                startActivity(i1);
                break;

        }
        // Runs after every tap, including entries the switch has no case for.
        mDrawerLayout.closeDrawer(RelativeLayout_Slide);
    }

    /**
     * Sets up the drawer list. The item listener is attached before the adapter, but both are in
     * place before any tap can arrive. The adapter gets the list filled in onCreate.
     */
    private void NavInit() {
        // setting the nav drawer list adapter
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        mDrawerList.setAdapter(adapter);
        // The drawer callbacks are empty overrides, so opening and closing the drawer triggers no
        // extra work.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.drawable.menu, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        // setDrawerListener sets a single listener, so calling it again elsewhere would replace
        // this toggle.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Displaying Pages
     */
    public void onNavigationDrawerItemSelected(int position) {
        // The only effect of this method is one error-level log line; callers get no screen
        // change.
        Log.e("MainActivity", "Error in creating fragment");
    }

    /**
     * Shows the save-all confirmation. Confirming with the internet present, and with permission
     * on API 23 and up, starts one SaveTask per slide URL. Every other path ends with a toast, or
     * with a permission request and no download.
     */
    public void dialoog(){
        final ColorDialog dialog = new ColorDialog(this);
        dialog.setTitle("تنبيه");
        dialog.setContentText("سيتم تنزيل جميع بطاقات هذه السلسلة إلى معرض الصور في جهازك . ننصح بالاتصال بالانترنت عبر شبكة \"واي فاي\".\n \n " +
                "ملحوظة : في حالة إغلاق التطبيق .. ستتوقف عملية التنزيل.");

        // The positive slot only dismisses. The downloads start from the negative listener below.
        dialog.setPositiveListener(" إلغاء", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).setNegativeListener("موافق", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                // Checked once before starting; a connection lost halfway only makes the later
                // tasks fail on their own.
                if (checkInternetConnection()) {
                    // Runtime permissions exist from API 23 (M). Below that, the storage
                    // permission is granted at install, so the check is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission()){
                            StyleableToast.makeText(MainActivity.this, "جاري تنزيل البطاقات إلى معرض الصور", R.style.customToast).show();
                            // AsyncTask.execute runs tasks one after another on a single
                            // background thread. The 90 images are therefore fetched and written
                            // in urls order, one at a time, while this loop returns at once.
                            for (int i = 0; i < urls.length; i++)    new SaveTask(getApplicationContext()).execute(urls[i]);}
                        else requestPermission();}


                    else{
                        StyleableToast.makeText(MainActivity.this, "جاري تنزيل البطاقات إلى معرض الصور", R.style.customToast).show();
                        for (int i = 0; i < urls.length; i++)    new SaveTask(getApplicationContext()).execute(urls[i]);
                    }
                } else {
                    StyleableToast.makeText(MainActivity.this, "لا يوجد اتصال بالانترنت", R.style.customToast).show();
                    // Reached only when checkInternetConnection returned false.
                    dialog.dismiss();
                }
            }
        })
                .show();}

    /**
     * getActiveNetworkInfo returns null when there is no default network. The null test must come
     * first, before isAvailable and isConnected are called on the result.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Log.v("APP_LOG","Internet Connection Not Present");
            return false;
        }
    }

    /**
     * Fetches one image given as execute's first argument and writes it into the app's folder
     * under DCIM. onPostExecute then has the media scanner index it. Each task is a separate
     * instance, so the file field set in doInBackground is the one scanned afterwards.
     */
    public class SaveTask extends AsyncTask<String, String, String> {
        Toast toast;
        Bitmap bmImg = null;
        URL myFileUrl;
        private ProgressDialog pDialog;
        String image_url, myFileUrl1;
        File file;
        private Context context;

        /**
         * dialoog passes the application context. onPostExecute uses it for
         * MediaScannerConnection.scanFile.
         */
        public SaveTask(Context context){
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Only args[0] is read, so each task handles exactly one URL.
                myFileUrl = new URL(args[0]);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image, and bmImg
                // also stays null if the connection threw. Both cases are caught by the null check
                // below.
                bmImg = BitmapFactory.decodeStream(is);
                conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // If new URL failed above, myFileUrl is null. The NullPointerException from
                // getPath then falls into the catch at the end, and the task returns null.
                String path = myFileUrl.getPath();
                // Keeps the last path segment as the file name: for a URL ending in
                // /c-fdaelalquran007.jpg, idStr is c-fdaelalquran007.jpg. Saving the same URL
                // twice therefore overwrites the earlier file.
                String idStr = path.substring(path.lastIndexOf('/') + 1);
                File filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File dir = new File(filepath.getAbsolutePath() + "/فضائل القرآن/");
                // The return value is ignored. mkdirs returns false when the folder already
                // exists, which is the usual case from the second task onwards.
                dir.mkdirs();
                file = new File(dir, idStr);
                // Opening the stream creates the file or truncates an existing one with the same
                // name, so an image that failed to download or decode is not written at all.
                if (bmImg == null) return null;
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // The bitmap is re-encoded as PNG, whatever the source format was, and written
                    // under the name taken from the URL.
                    bmImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // A non-null path is the signal onPostExecute uses to decide whether to scan.
                return file.getPath();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(final String file_url) {

            // Runs on the main thread after the write; scanning is what makes the new file visible
            // to gallery apps without a device reboot. An image that wasn't saved isn't scanned.
            if (file_url == null) return;
            // scanFile works asynchronously. The listener runs once indexing finishes, with uri
            // null if the scan failed, and only logs the result.
            MediaScannerConnection.scanFile(context, new String[] { file.toString() }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }

    }








/**
 * Streams one fixed PDF into the public Downloads folder on a background thread and reports
 * percent progress to mProgressDialog. It holds a partial wake lock from onPreExecute until
 * onPostExecute or onCancelled, then opens the file in a PDF viewer. Inner, not static, so it uses
 * the activity's dialog, system services and startActivity.
 */
public  class DownloadFile extends AsyncTask<Void, Integer, Void> {
    private Context context;
    // Wake lock to be declared here
    private PowerManager.WakeLock mWakeLock;
    /**
     * The activity passes itself, but the methods below reach the activity through
     * MainActivity.this, not through this field.
     */
    public DownloadFile(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            URL url = null;
            try {
                // The address is fixed; the task takes no parameters, which is why its params type
                // is Void.
                url = new URL("https://www.media-portal.example/books/pdf/m/fdaelalquran.pdf");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // setRequestMethod declares ProtocolException, which is caught by the outer catch, so
            // a failure here skips the rest of the download.
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            try {

                c.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            File dirc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);



            Log.i("Local filename:", "fdaelalquran.pdf");

            // Same name the cancel handler deletes and onPostExecute opens.
            File file = new File(dirc, "fdaelalquran.pdf");
            try {
                // createNewFile returns false if the file already exists. The FileOutputStream
                // opened next truncates it either way, so an earlier copy is always overwritten.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }


            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                c.disconnect();
                // Disconnects and ends early. onPostExecute still runs, dismisses the dialog and
                // opens whatever file exists.
                return null;
            }


            InputStream is = null;
            try {
                is = c.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }


            long total = 0;
            // getContentLength returns -1 when the server sends no length. The totalSize > 0 test
            // then suppresses progress, and the dialog stays indeterminate.
            int totalSize = c.getContentLength();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            try {
                // read returns -1 at end of stream, which ends the loop. is is null when
                // getInputStream threw, and then the loop body never runs. isCancelled is checked
                // on each pass, so cancel(true) stops the loop after at most one more chunk.
                while (is != null && (len1 = is.read(buffer)) > 0 && !isCancelled()) {
                    // total is a long, so total * 100 below can't overflow: for 51200 bytes of
                    // 204800 it computes 5120000 / 204800 = 25 percent.
                    total += len1;
                    try {
                        fos.write(buffer, 0, len1);
                        // This line publishes progress and triggers onProgressUpdate.
                        if (totalSize > 0) publishProgress((int) ((total * 100) / totalSize));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.i("Progress:", "downloadedSize:" + total + "totalSize:" + totalSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing happens after the loop however it ended, including after a cancel, so the
            // partial file is released before the delayed delete in the cancel handler.
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            c.disconnect();
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Runs on the main thread for each publishProgress. Receiving a value means the length was
     * known, so the bar is switched to determinate with a range of 0 to 100.
     */
    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // if we get here, length is known, now set indeterminate to false and set progress to current position
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);
    }
    /**
     * Runs on the main thread before doInBackground starts. It is where the shared dialog is shown
     * and the wake lock taken.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) MainActivity.this.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running if the screen is turned off mid-download; it
        // is released in onPostExecute, or in onCancelled.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Each acquire here is balanced by exactly one release: in onCancelled if the task is
        // cancelled, otherwise in onPostExecute, since AsyncTask calls only one of the two.
        mWakeLock.acquire();
        mProgressDialog.show();
    }

    @Override
    protected void onCancelled() {
        mWakeLock.release();
    }

    @Override
    protected void onPostExecute(Void nothing) {
        // Releases the lock and dismisses the dialog before trying to launch a viewer.
        mWakeLock.release();
        mProgressDialog.dismiss();
        File dirc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dirc, "fdaelalquran.pdf");
        // The file exists even after a failed or short download, because createNewFile ran
        // earlier. The viewer may therefore receive an empty or partial PDF.
        if (file.exists()){
            try {
                Intent intentFile = new Intent(Intent.ACTION_VIEW);
                intentFile.setDataAndType(Uri.fromFile(file), "application/pdf");
                intentFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentFile);
            } catch(ActivityNotFoundException e) {
                StyleableToast.makeText(MainActivity.this, "لا يوجد على جهازك تطبيق لاستعراض الملفات بصيغة ـ بي دي اف", R.style.customToast).show();
            }
        }
    }
}

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, the permission SaveTask needs to write under DCIM.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) return true;
        else return false;}

    private void requestPermission() {
        // shouldShowRequestPermissionRationale is true after the user has denied once. On that
        // path only a toast with R.string.permission appears and no new request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, WRITE_EXTERNAL_STORAGE)) {
            StyleableToast.makeText(this, getString(R.string.permission), R.style.customToast).show();}
        else  ActivityCompat.requestPermissions(MainActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array means the request was interrupted, and it is treated
                // as a denial. Neither branch starts the image downloads; both only log.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");}
                else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }}



    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress dialog whenever the activity leaves the foreground, but any running
        // DownloadFile keeps going. Its onPostExecute still opens the viewer when it finishes.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }




    @Override
    protected void onStop() {
        super.onStop();
    }
}
