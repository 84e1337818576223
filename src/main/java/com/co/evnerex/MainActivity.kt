/*
 * Shows one web page in a full-screen WebView, keeps navigation inside it, covers each page load
 * with a loading dialog, and sends the back button through the WebView's history first. onCreate
 * attaches Client before the first loadUrl, so that first load also gets the dialog.
 */
package com.co.evnerex

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    private lateinit var webView: WebView;
    private lateinit var webSettings : WebSettings;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        webView = findViewById(R.id.webView)
        webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webView.webViewClient = Client()
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl("https://attendance-portal.example/employee")
    }

    inner class Client() : WebViewClient(){
        /**
         * Null means no dialog is open, so repeated onPageStarted calls before a finish don't
         * stack dialogs.
         */
        private var progressDialog: ProgressDialog? = null

        // Keep every navigation inside this WebView
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("TAG", "shouldOverrideUrlLoading: RUL $url")
            view.loadUrl(url)
            // True cancels the default handling, because the URL was already loaded on the line
            // above.
            return true;
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            if(progressDialog == null){
                progressDialog = ProgressDialog(this@MainActivity)
                progressDialog!!.setMessage("Loading...")
                progressDialog?.show()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            try {
                val progressDialog = this.progressDialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss()
                }
                // Cleared even when the dialog wasn't showing, so the next onPageStarted builds a
                // fresh one.
                this.progressDialog = null
            }catch (e :Exception) {
                e.printStackTrace();
            }
        }

    }

    override fun onBackPressed() {
        // Back steps through page history first, and the activity closes only when there is none.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
