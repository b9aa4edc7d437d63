/*
 * A plain Activity subclass that adds no behaviour of its own.
 */
package co.hyperverge.hypersnapsdk.activities;

import android.app.Activity;

public class BaseActivity2 extends Activity {
}
