/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the second style of the SDK's web page (opened for
 * openType 1); it is the same page without a title. */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.view.Window;

public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
