/*
 * Empty activity with no layout or behavior of its own.
 */
package com.pelrovan.view.sms;

import android.app.Activity;

public class ComposeSmsActivity extends Activity {
}
