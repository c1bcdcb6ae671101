/*
 * Robolectric tests of sharing from a web page. The first test sends three shares through the
 * ShareManager singleton and checks that each outcome reaches both the recording listener and the
 * page's CompletionHandler. The singleton keeps its context and share JSON between calls, so the
 * text and image shares reuse what the first chain set and change only the share type. The second
 * test opens ShareActivity with the page JSON, picks QQ, counts the toasts and closes the activity
 * from its background.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.syvetor.business.R;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * The webUrl value is percent-encoded inside the JSON, and the same string feeds both tests.
     */
    private static final String PAGE = "{\"webUrl\":\"https%3A%2F%2Fexample.com%2Fgift\",\"title\":\"Gift\",\"content\":\"A gift for you\"}";

    @Test
    public void sharesGoThroughShareManagerToTheChosenPlatformAndTheResultReachesShareResultListener() {
        // Registering a package under QQ's app package name makes the package manager report QQ as
        // installed, so the share does not take a not-installed path.
        PackageInfo qq = new PackageInfo();
        qq.packageName = SHARE_MEDIA.QQ.getAppPackage();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        // A plain activity that has been set up serves as the context the shares run in.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // the web bridge's shares through ShareManager: page, text and image, each result to ShareResultListener
        List<String> results = new ArrayList<>();
        // Holds every value handed back to the page; the no-argument complete adds "" so a call
        // without a value is still counted.
        List<String> completed = new ArrayList<>();
        BaseWebInterface bridge = new BaseWebInterface(page, null, null);
        CompletionHandler handler = new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                completed.add(retValue);
            }

            @Override
            public void complete() {
                completed.add("");
            }

            @Override
            public void setProgressData(String value) {
            }
        };
        // Each override records the outcome and then calls super, so the base listener still
        // forwards it to the handler, which is where the three completions come from.
        ShareResultListener listener = new ShareResultListener(bridge, handler) {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                results.add("done " + platform);
                super.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                results.add("failed " + platform);
                super.onError(platform, throwable);
            }
        };
        // This chain also sets the context, JSON and source that the next two calls reuse, so it
        // must run first.
        ShareManager.getInstance().setContext(page).setShareJson(PAGE).setShareType(ShareManager.TYPE_QQ)
                .setSource("page").share(listener);
        // The expected "failed null" shows that this text share reports an error with no platform.
        ShareManager.getInstance().setShareType(ShareManager.TYPE_SINA).shareText(listener);
        // The smallest usable image: 8 by 8 pixels in ARGB_8888.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ShareManager.getInstance().setShareType(ShareManager.TYPE_QZONE).shareImage(picture, null, listener);
        // Results are delivered on the main looper; without this idle both lists would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();

        // List equality also checks the order: the page share, then the text share, then the image
        // share.
        assertEquals(List.of("done QQ", "failed null", "done QZONE"), results);
        assertEquals(3, completed.size());
    }

    @Test
    public void shareActivitySharesTheGivenPageToTheChosenPlatform() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = SHARE_MEDIA.QQ.getAppPackage();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        // the page comes as an @Autowired extra; its key is hidden (reads as "")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("", PAGE);
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        page.findViewById(R.id.qqLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One toast means the result toast only, with no not-installed warning.
        assertEquals("QQ is installed: no warning, one result toast", 1, ShadowToast.shownToastCount());

        // Touching the background outside the panel finishes the activity.
        page.findViewById(R.id.shareBgLayout).performClick();
        assertTrue(page.isFinishing());
    }
}
