/*
 * Robolectric tests that start MainActivity and check its WebView settings and start URL, portal
 * links staying in the WebView, one loading dialog per page, and back handling. JUnit makes a new
 * instance per test, so each test gets a fresh activity.
 */
package com.co.evnerex

import android.app.ProgressDialog
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private val webView = activity.findViewById<WebView>(R.id.webView)
    /**
     * The shadow exposes the WebViewClient the activity installed, so tests can drive page events
     * directly.
     */
    private val client = shadowOf(webView).webViewClient

    @Test
    fun startsPortalAndKeepsLinksInside() {
        with(webView.settings) {
            assertTrue(javaScriptEnabled && loadWithOverviewMode && domStorageEnabled && allowContentAccess)
            assertFalse(allowFileAccess)
        }
        assertEquals("https://attendance-portal.example/employee", shadowOf(webView).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://attendance-portal.example/leave"))
        assertEquals("https://attendance-portal.example/leave", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun showsOneLoadingDialogPerPage() {
        client.onPageStarted(webView, "a", null)
        // A second start before any finish must reuse the open dialog rather than stack another.
        client.onPageStarted(webView, "b", null)
        val first = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("Loading...", shadowOf(first).message)
        client.onPageFinished(webView, "b")
        assertFalse(first.isShowing)
        client.onPageStarted(webView, "c", null)
        // Cancelling the dialog before the finish event must not stop the next page from showing a
        // new one, giving three in total.
        ShadowDialog.getLatestDialog().cancel()
        client.onPageFinished(webView, "c")
        client.onPageStarted(webView, "d", null)
        assertEquals(3, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun backStepsThroughHistoryThenLeaves() {
        shadowOf(webView).pushEntryToHistory("a")
        shadowOf(webView).pushEntryToHistory("b")
        activity.onBackPressed()
        assertEquals("a", webView.url)
        assertFalse(activity.isFinishing)
        // With no history left, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
