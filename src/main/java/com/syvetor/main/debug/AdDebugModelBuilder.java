/*
 * Builds a debug panel with three entries for trying out ads from a given activity. The editable
 * entry and the first button each create an AdWorker for a SceneAdRequest and attach an
 * AdLogListener whose onAdLoaded shows the ad. Each then calls load(). The button uses a request
 * value fixed in the code, while the edit entry uses whatever text the user typed. The third
 * button opens AdCoreDebugHelper. The activity passed to createDebugModel is captured by the
 * button handlers and only used when they are clicked, so it has to still be usable at that point.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastHelper;
import com.syvetor.business.utils.AppSystemUtils;
import com.telmeno.core.adcore.core.AdCoreDebugHelper;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdLogListener;

public class AdDebugModelBuilder {

    /**
     * Each call builds new items and new anonymous handlers and returns a fresh model; nothing is
     * cached between calls.
     */
    public DebugModel createDebugModel(Activity activity) {
        DebugModelItem itemKp = new DebugModelItemButtonFac()
                .createItem(new DebugModelItemButtonFac.MISettingButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context ctx) {
                        // Each click makes its own worker and request, so clicking twice starts
                        // two separate loads instead of reusing one.
                        AdWorker adLoader = new AdWorker(activity, new SceneAdRequest(
                                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                        // The listener is attached before load() below is called, so it is already
                        // in place when loading starts.
                        adLoader.setAdListener(new AdLogListener() {
                            @Override
                            public void onAdLoaded() {
                                // Calling super first keeps the base listener's handling of the
                                // event before the ad is shown.
                                super.onAdLoaded();
                                // Shows on the activity captured by createDebugModel, not on the
                                // click's ctx.
                                adLoader.show(activity);
                            }
                        });
                        adLoader.load();
                    }
                });

        DebugModelItem itemTimeShowEditNoTitle = DebugModelItemEditFac
                .createItem(
                        new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) {
                            @Override
                            public String defaultValue() {
                                // This is the value returned as the edit field's default.
                                return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public boolean onChangeValue(Context ctx, String value) {
                                if (TextUtils.isEmpty(value)) {
                                    ToastHelper.makeText(AppSystemUtils.getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                                // Unlike the button above, the activity comes from the callback's
                                // own context rather than the one captured when the model was
                                // built.
                                Activity curActivity = ActivityUtils.getActivityByContext(ctx);
                                // The typed text is used as the request value unchanged; for
                                // example, entering 123 creates SceneAdRequest("123").
                                AdWorker adLoader = new AdWorker(curActivity, new SceneAdRequest(value));
                                // This toast appears right after the worker is created, before
                                // load() runs.
                                ToastHelper.makeText(curActivity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                adLoader.setAdListener(new AdLogListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        ToastHelper.makeText(curActivity, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                        adLoader.show(curActivity);
                                    }

                                    @Override
                                    public void onAdFailed(String s) {
                                        super.onAdFailed(s);
                                        // The failure text from the ad core is shown as is, using
                                        // the application context instead of the activity.
                                        ToastHelper.makeText(AppSystemUtils.getApplication(), s, Toast.LENGTH_SHORT).show();
                                    }
                                });
                                adLoader.load();
                                return true;
                            }
                        });

        DebugModelItem itemTimedraw = new DebugModelItemButtonFac()
                .createItem(new DebugModelItemButtonFac.MISettingButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context ctx) {
                        // Opens the ad core debug screen on the activity captured by
                        // createDebugModel.
                        AdCoreDebugHelper.open(activity);
                    }
                });

        // Items are appended edit entry first, then the two buttons, which differs from the order
        // they were created in.
        return DebugModel.newDebugModel(AppSystemUtils.getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                .appendItem(itemTimeShowEditNoTitle)
                .appendItem(itemKp)
                .appendItem(itemTimedraw);
    }
}
