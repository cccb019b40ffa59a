/*
 * Plain Activity subclass that adds no members of its own.
 */
package com.symelin.ads;

import android.app.Activity;

public class BaseActivity extends Activity {

}
