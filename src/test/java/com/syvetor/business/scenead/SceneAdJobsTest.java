/*
 * Covers the scene-ad flow. SceneAdRouter.launchSceneAd starts SenceAdLaunchActivity with the
 * scene's name in its extras, SceneAdRouter.createHandler picks a handler from a SceneAdData's
 * type, and each kind of handler turns the same scene into a different action. The second test
 * runs the launch page itself on a request no handler takes and expects it to finish without
 * starting anything.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Scene ads: the router opens the scene-ad page, the request's kind picks the handler that shows the
 *  scene's page; a request no handler takes closes the page. Kinds and keys are hidden strings: they read as "". */
@RunWith(RobolectricTestRunner.class)
public class SceneAdJobsTest {

    @Test
    public void sceneAdRequestOpensItsPageAndItsHandlerShowsTheScene() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdRouter.launchSceneAd("lottery");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SenceAdLaunchActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString().contains("lottery"));

        SceneAdData scene = new SceneAdData();
        // An empty type with one extra under the empty key is what createHandler maps to the JSON
        // handler.
        scene.type = "";
        scene.extras = JSONObject.parseObject("{\"\":\"https://example.invalid/scene\"}");
        SceneAdRouter router = new SceneAdRouter();
        SceneAdHandler handler = router.createHandler(scene);
        assertTrue("the JSON kind", handler instanceof JsonSceneAdHandler);
        handler.handle(app, scene); // handed to the push jump handling, which reports the scene's URL
        // The report is made from posted work, so the looper is drained before the log is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AdCoreStatistics").stream()
                .anyMatch(log -> log.msg.contains("push_url") && log.msg.contains("example.invalid")));

        // The URL handler opens CommonWebViewActivity with the URL from the scene's extras under
        // KEY_URL.
        new UrlSceneAdHandler().handle(app, scene);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.invalid/scene", web.getStringExtra(CommonWebViewActivity.KEY_URL));

        // Only checks that the default handler starts some page.
        new DefaultSceneAdHandler().handle(app, scene);
        assertNotNull("the VIP page", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void requestNoHandlerTakesClosesThePageShowingNothing() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdRouter.launchSceneAd("lottery");
        Intent page = shadowOf(app).getNextStartedActivity();
        // Only created: the page decides in create, or in work posted from it, which the idle
        // below runs.
        Activity activity = Robolectric.buildActivity(SenceAdLaunchActivity.class, page).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Both shadows are checked because a started activity can be recorded on either the
        // application or the activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
