/*
 * Shows a web report full screen in a WebView. onCreate checks connectivity, enables JavaScript,
 * zoom and wide-viewport layout, loads one fixed address, feeds page progress into the window's
 * progress value and keeps followed links inside the view.
 */
package com.lorbera.nationallabplation_app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class act_wab extends AppCompatActivity {



    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_wab);


        // The result is not used; finish() only schedules closing, so the rest of onCreate still
        // runs.
        isNetworkConnected();



        Toast.makeText(this, "جاري التحميل", Toast.LENGTH_LONG).show();

        webview =  findViewById(R.id.webView);

        webview.getSettings().setJavaScriptEnabled(true);   // Enable Javascript
        webview.getSettings().setBuiltInZoomControls(true); //Enable Multitouch if supported
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.loadUrl("https://app.powerbi.com/view?r=YOUR_REPORT_KEY");
         webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports 0 to 100 while Activity.setProgress expects 0 to 10000, so 50
                // percent becomes 5000.
                act_wab.this.setProgress(progress * 100);
            }
        });
        webview.setWebViewClient(new InsideWebViewClient());
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means the device has no current connection.
        if (cm.getActiveNetworkInfo() == null) {
            Toast.makeText(getApplicationContext(), "انت غير متصل ب الانترنت", Toast.LENGTH_SHORT).show();
            finish();

            return false;
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء الانتظار", Toast.LENGTH_SHORT).show();

            return true;

        }
    }

    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this WebView instead of
            // passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }





}
