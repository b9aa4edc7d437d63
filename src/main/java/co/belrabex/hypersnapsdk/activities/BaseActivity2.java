package co.belrabex.hypersnapsdk.activities;

import android.app.Activity;

public class BaseActivity2 extends Activity {
}
