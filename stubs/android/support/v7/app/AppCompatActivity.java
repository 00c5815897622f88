// Stand-in for the support library's android.support.v7.app.AppCompatActivity, which is served only
// as an AAR: the app's screens need only a plain Activity under it.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the real AppCompatActivity.
 */
public class AppCompatActivity extends Activity {
}
