/*
 * Shows one web page full screen under its own title bar and back button. onCreate reads the "url"
 * and "title" extras. Without them it keeps the default address and shows the logo, then starts
 * loading with the WebView hidden. PageLoadClient shows the progress bar while a page loads. When
 * the page finishes, it hides parts of the page by script and reveals the WebView a second later.
 * The back key and the back button both go through closeWebView, which first opens
 * HomePageActivity when the address contains "products".
 */
package com.renmetix.settv.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;

public class WebActivity extends Activity {

    @BindView(R.id.wvLogo) ImageView wvLogo;
    @BindView(R.id.wvTitle) TextView wvTitle;
    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.wvProgressBar) ProgressBar wvProgressBar;
    @BindView(R.id.backBtn) ImageButton backBtn;

    private String url = "http://streaming.example/";
    /**
     * Set only from the "url" extra: true when the address contains "products" anywhere, e.g.
     * ".../products/12", so closing returns to the home page.
     */
    private boolean productsPage = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        ButterKnife.bind(this);

        // Without extras an empty Bundle is used, so every getString below returns null and the
        // defaults hold.
        Bundle b = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (b.getString("url") != null) {
            url = b.getString("url");
            // Check 要不要特別處理 /products serial
            if (url.contains("products")) {
                productsPage = true;
            } else {
                productsPage = false;
            }
        }
        // Webview Title Text
        if (b.getString("title") != null) {
            // Title and logo are shown one at a time: a title extra replaces the logo, no title
            // extra brings the logo back.
            wvTitle.setText(b.getString("title"));
            wvTitle.setVisibility(View.VISIBLE);
            wvLogo.setVisibility(View.GONE);
        } else {
            wvTitle.setVisibility(View.GONE);
            wvLogo.setVisibility(View.VISIBLE);
        }
        // Webview Settings
        webview.getSettings().setJavaScriptEnabled(true);
        webview.requestFocus();
        // The client is set before loadUrl, so the first page's start and finish reach
        // PageLoadClient.
        webview.setWebViewClient(new PageLoadClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);

        // Load url
        webview.loadUrl(url);
        // Stays hidden until a second after onPageFinished, so the page is not seen before the
        // scripts below have hidden its header.
        webview.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.backBtn})
    public void click(View view) {
        closeWebView();
    }

    private void closeWebView() {
        // 商品頁關閉時回到 HomePageActivity
        if (productsPage) {
            // HomePageActivity is started from this activity as it closes; any other address only
            // closes.
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, HomePageActivity.class);
            WebActivity.this.finish();
            startActivity(intent);
        }
        WebActivity.this.finish();
    }

    private final class PageLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // On return true the webview will not load the url
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs at every page start, including links followed inside the view; only the delayed
            // runnable below hides the bar again.
            wvProgressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each script runs as its own javascript: load, so an element the page lacks makes
            // only that line fail while the others still apply.
            view.loadUrl("javascript:document.getElementById('header').style.display = 'none';");
            view.loadUrl("javascript:document.getElementById('wrapper').style.paddingTop = '0';");
            view.loadUrl("javascript:document.getElementById('wrapper').style.paddingTop = '0';");
            view.loadUrl("javascript:document.querySelector('#page_content > font').style.marginTop = '0';");
            // The chained assignment sets display to 'none' on all three elements, right to left.
            view.loadUrl("javascript:document.getElementById('top_logo').style.display = document.getElementById('header_null').style.display = document.getElementById('nav_switch').style.display = 'none'");

            // The no-argument Handler uses the main looper here, because WebViewClient callbacks
            // run on the main thread, so run may touch the views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    wvProgressBar.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }
}
