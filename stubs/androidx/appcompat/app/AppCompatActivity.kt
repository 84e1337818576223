// Stand-in for androidx's AppCompatActivity.
package androidx.appcompat.app

/**
 * Lacks FragmentActivity base, unlike androidx.
 */
open class AppCompatActivity : android.app.Activity()
