// Stand-in for androidx's AppCompatActivity, served only as an .aar that Maven can't use.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity()
