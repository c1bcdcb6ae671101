/*
 * Drives account features through a local backend started before each test and checks how many
 * requests reach it, reading the count before each step so that earlier traffic does not shift the
 * expected numbers. The web bridge's authorisations are called by reflection with a shared
 * completion handler that records each answer. The main service, coin manager and gift store are
 * used through their singletons. Asynchronous steps are waited for by polling: each poll runs the
 * main looper's queued tasks and sleeps, so callbacks posted to the main thread can arrive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.syvetor.business.utils.StreakChecker;
import com.syvetor.business.web.BaseWebInterface;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;
import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private LocalBackend backend;
    private Activity activity;
    /**
     * Every answer the bridge gives through the handler, in the order it arrives; the tests wait
     * on its size.
     */
    private final List<String> answers = new ArrayList<>();
    private final CompletionHandler handler = new CompletionHandler() {
        @Override
        public void complete(String retValue) {
            answers.add(retValue);
        }

        @Override
        public void complete() {
            // An answer without a value is recorded as an empty string, so it still counts toward
            // the size being awaited.
            answers.add("");
        }

        @Override
        public void setProgressData(String value) {
        }
    };

    @Before
    public void setUp() {
        backend = LocalBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 250 times with a 20 ms sleep, about five seconds in all, idling the main looper
     * first each time; the final assertion fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The web bridge's own authorisation joins (its bind() picks them by hidden names). */
    private void bridgeCall(BaseWebInterface bridge, String method) throws Exception {
        // Looks the method up by name with a Context and CompletionHandler parameter pair;
        // setAccessible lets the call go through even when the method is not public, and invoke
        // throws if the name or parameter types do not match.
        Method m = BaseWebInterface.class.getDeclaredMethod(method, Context.class, CompletionHandler.class);
        m.setAccessible(true);
        m.invoke(bridge, activity, handler);
    }

    @Test
    public void weChatAndAlipayAuthorisationsGoOutAndTheirResultsGoToTheBackend() throws Exception {
        BaseWebInterface bridge = new BaseWebInterface(activity, null, null);

        // the user turns WeChat down: the page hears so, nothing goes to the backend
        int before = backend.requests().size();
        // Only the next authorisation is cancelled: the second weixinAuthorize call below goes
        // through and reaches the backend.
        UMShareAPI.get(activity).cancelNextAuth();
        bridgeCall(bridge, "weixinAuthorize");
        await(() -> answers.size() == 1);
        // The cancelled attempt answers the page without sending anything, so the count is
        // unchanged.
        assertEquals(before, backend.requests().size());

        // WeChat authorises: the profile it gives goes to the backend to bind the account
        bridgeCall(bridge, "weixinAuthorize");
        await(() -> backend.requests().size() == before + 1);

        // Alipay: the sign-in info is asked of the backend
        bridgeCall(bridge, "alipayAuthorize");
        await(() -> backend.requests().size() == before + 2);

        // unbinding WeChat withdraws the authorisation
        List<RequestParams> unbound = new ArrayList<>();
        LoginManager.getInstance().unbindWeChat(activity, new EventCallbackAdapter() {
            @Override
            public void addResultListener(RequestParams requestParams) {
                unbound.add(requestParams);
            }
        });
        await(() -> unbound.size() == 1);
        // The unbinding reports through addResultListener with no parameters.
        assertNull(unbound.get(0));
    }

    @Test
    public void theAccountAndItsUserInfoAndVipStateAreAskedOfTheBackend() throws Exception {
        MainServiceImpl main = (MainServiceImpl) RouterServices.getInstance().getMainService();
        int before = backend.requests().size();
        // Each step adds exactly one request to the backend's log, which is what the awaited
        // counts before + 1 and before + 2 check.
        main.addListener(null);
        await(() -> backend.requests().size() == before + 1);
        main.release();
        await(() -> backend.requests().size() == before + 2);
    }

    @Test
    public void coinsAreReadAddedAndWithdrawnThroughTheBackend() throws Exception {
        List<Object> heard = new ArrayList<>();
        CoinManager coins = CoinManager.getInstance();
        int before = backend.requests().size();
        coins.getUserCoinInfo("user-1", heard::add, error -> heard.add(error));
        await(() -> heard.size() == 1);
        assertTrue(heard.get(0) instanceof UserCoinInfo);
        // Requests are found by their position after before; the body of the first coin call
        // carries the user id.
        assertTrue(backend.requests().get(before).body.contains("user-1"));

        coins.operateCoinAsync("user-1", 1, 0.5, heard::add, error -> heard.add(error));
        await(() -> heard.size() == 2);
        assertTrue(heard.get(1) instanceof OperateCoinInfo);
        String sent = backend.requests().get(before + 1).body;
        // The body of the add operation does not contain the user id as plain text.
        assertFalse(sent.contains("user-1"));

        coins.getWithdrawCoinArray("user-1", heard::add, error -> heard.add(error));
        await(() -> heard.size() == 3);
        assertTrue(backend.requests().get(before + 2).body.contains("user-1"));

        // With answers dropped, the failure listener receives a CommonResp.
        backend.drop("/");
        coins.getUserCoinInfo("user-1", heard::add, error -> heard.add(error));
        await(() -> heard.size() == 4);
        assertTrue(heard.get(3) instanceof CommonResp);

        // an answer without the coin config reaches the listener, with no config
        backend.answerPlain("/", new JSONObject());
        coins.getCoinConfig("user-1", heard::add, error -> heard.add(error));
        await(() -> heard.size() == 5);
        // An empty JSON object reaches the success listener as null.
        assertNull(heard.get(4));
    }

    @Test
    public void giftStateIsKeptAndTheStreakRuleDecides() {
        GiftStore store = GiftStoreImpl.getInstance();
        store.saveSet(new HashSet<>(Arrays.asList("a", "b")));
        // Of a, b and c, only c is missing from the saved set, so the count is 1.
        assertEquals(1, store.countUnseen(new HashSet<>(Arrays.asList("a", "b", "c"))));
        store.addItem("gift-9");
        assertTrue(store.containsItem("gift-9"));
        assertFalse(store.containsItem("gift-8"));
        // (the time stamp and the seen ids are kept under the same hidden key here: the time stamp last)
        store.saveTime();
        // Read back right after saveTime, the stored value is the time stamp in yyyy-MM-dd
        // HH:mm:ss form.
        assertTrue(store.getStoredValue().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(store.isEnabled());
        store.setFlag(false);
        assertFalse(store.isEnabled());

        // The isEligible cases pin the streak rule by its four arguments; for example (0, 0, 2, 2)
        // passes while (0, 1, 2, 2) does not, and the two differ only in the second argument.
        assertFalse(StreakChecker.checkStreak(true));
        assertTrue(StreakChecker.isEligible(0, 0, 2, 2));
        assertFalse(StreakChecker.isEligible(0, 1, 2, 2));
        assertTrue(StreakChecker.isEligible(1, 2, 1, 5));
        assertFalse(StreakChecker.isEligible(1, 2, 2, 5));
        assertTrue(StreakChecker.isEligible(2, 2, 9, 9));
        assertFalse(StreakChecker.isEligible(3, 0, 2, 2));
    }
}
