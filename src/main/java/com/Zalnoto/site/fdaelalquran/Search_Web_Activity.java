/*
 * Sends the words typed in the search field to the site's search address and shows the result page
 * in an embedded WebView. Each tap of the button rebuilds the address from the current text.
 * JavaScript is on, and a plain WebViewClient keeps followed links inside the view.
 */
package com.Zalnoto.site.fdaelalquran;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Searches the site: the words typed are sent to the site's search page, shown in a WebView below.
 */
public class Search_Web_Activity extends AppCompatActivity {

    EditText search_words;
    Button search_button;
    WebView search_results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_web);

        search_words = (EditText) findViewById(R.id.search_words);
        search_button = (Button) findViewById(R.id.search_button);
        search_results = (WebView) findViewById(R.id.search_results);
        search_results.getSettings().setJavaScriptEnabled(true);
        search_results.setWebViewClient(new WebViewClient());

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The words are form-encoded as UTF-8, so "sura&ayah night" becomes
                    // "sura%26ayah+night". An ampersand therefore cannot start a second query
                    // parameter.
                    search_results.loadUrl("https://www.media-portal.example/lang/arb/?s="
                            + URLEncoder.encode(search_words.getText().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Java requires every platform to support UTF-8, so this branch is not reached
                    // in practice.
                    e.printStackTrace();
                }
            }
        });
    }
}
