/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the base of the SDK's own pages. */
package com.telmeno.core.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
