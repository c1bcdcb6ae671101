/*
 * Bridges the Umeng share SDK's WeChat authorization callbacks onto EventCallback. startWeChatAuth
 * asks for the WeChat profile and copies selected entries of the returned map into a RequestParams
 * sent to addResultListener. deleteWeChatAuth revokes authorization and signals completion with a
 * null RequestParams. In both, SDK errors become showMessage and cancellation becomes dismiss.
 * onStart is ignored, and a null callback silences every outcome.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WeChatAuth {

    /**
     * Results arrive later in the listener. The activity is used both to get the UMShareAPI
     * instance and to host the WeChat screens.
     */
    public static void startWeChatAuth(final Activity activity, final EventCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(
                activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(
                            SHARE_MEDIA share_media,
                            int i,
                            Map<String, String> map
                    ) {
                        // Eleven fields are copied by key. A key missing from map leaves its field
                        // null, because Map.get returns null for absent keys.
                        if (callback != null) {
                            RequestParams params = new RequestParams();
                            params.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            params.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            params.nickName = map.get(
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            params.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            params.city = map.get(
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            params.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            params.iconUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            params.eighth = map.get(
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            params.ninth = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            params.tenth = map.get(
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            params.eleventh = map.get(
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            callback.addResultListener(params);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        EventCallback eventCallback = callback;
                        if (eventCallback != null) {
                            eventCallback.showMessage(
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            (throwable == null
                                                    ? ""
                                                    : throwable.getMessage())
                            );
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        EventCallback eventCallback = callback;
                        if (eventCallback != null) {
                            eventCallback.dismiss();
                        }
                    }
                }
        );
    }

    /**
     * Same listener shape as startWeChatAuth, but for revoking the WeChat authorization.
     */
    public static void deleteWeChatAuth(final Activity activity, final EventCallback callback) {
        UMShareAPI.get(activity).deleteOauth(
                activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(
                            SHARE_MEDIA share_media,
                            int i,
                            Map<String, String> map
                    ) {
                        EventCallback eventCallback = callback;
                        if (eventCallback != null) {
                            // A null RequestParams marks unbind completion, so any
                            // addResultListener shared with the login path must accept null.
                            eventCallback.addResultListener((RequestParams) null);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        EventCallback eventCallback = callback;
                        if (eventCallback != null) {
                            eventCallback.showMessage(
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        EventCallback eventCallback = callback;
                        if (eventCallback != null) {
                            eventCallback.dismiss();
                        }
                    }
                }
        );
    }
}
