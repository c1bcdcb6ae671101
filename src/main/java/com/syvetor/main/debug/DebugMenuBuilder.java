/*
 * Builds a debug settings screen as a DebugModel holding seven entries: three buttons and four
 * switches, appended in a fixed order. One button sends a device-info request through ApiClient
 * and restarts the process when it succeeds. Another clears the app preferences, and the third
 * fetches a response and shows one of its fields in a toast. Each switch reads its starting state
 * from the PropertyStore singleton and writes the new state back to it on change. Every label, key
 * and stored constant is produced by StringDecoder.decode at the moment it is needed.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.ApiRequestBuilder;
import unnamed.ApiClient;

public class DebugMenuBuilder {

    /**
     * Creates new item objects on every call, so each caller gets a fresh model and nothing is
     * cached between calls.
     */
    public static DebugModel buildDebugModel() {

        // Shows a toast, then starts a request through ApiClient; the success callback toasts
        // again and restarts the process, while the error callback only toasts.
        DebugModelItem button1 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // If the callbacks run after onClick has returned, an exception thrown inside them
                // escapes this try; only failures while starting the request are caught here.
                try {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ApiClient.getInstance().requestWithDeviceInfo(jsonObject -> {
                        ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // restart the app process
                        ProcessPhoenix.a(context);
                    }, volleyError -> {
                        ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Clears the preferences returned by SpUtils.openAppPrefs; the second toast appears only
        // if clear() did not throw, because an exception jumps straight to the catch.
        DebugModelItem button2 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Uses the application context rather than the clicked context, so the same
                    // preferences are cleared whichever screen opened the menu.
                    SpUtils.openAppPrefs(AppSystemUtils.getApplication()).clear();
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stores its state as the text form of a boolean: Boolean.toString writes "true" or
        // "false", and Boolean.parseBoolean reads it back, so "TRUE" reads as on while any other
        // text, or null, reads as off.
        DebugModelItem testAd = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return Boolean.parseBoolean(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Boolean.toString(newValue));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Issues a request through ApiRequestBuilder and shows one named field of the response
        // object in a toast; an error shows the error's message instead.
        DebugModelItem syncConfig = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context ctx) {

                try {
                    // Both callbacks toast through the application context rather than ctx, so the
                    // toast does not depend on the clicked context when the response arrives.
                    ApiRequestBuilder.getInstance().requestSimple(object -> {
                        String config = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ToastUtils.showToast(AppSystemUtils.getApplication(), config);

                    }, volleyError -> ToastUtils.showToast(AppSystemUtils.getApplication(), volleyError.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This switch and the two below share one pattern: defaultValue compares the stored text
        // with one constant, and onChangeValue stores one of two constants. TextUtils.equals
        // treats two nulls as equal and treats null against non-null text as unequal.
        DebugModelItem testJsVideo = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // Writes constant text instead of a boolean, so any other code reading this key
                // must compare against that same text.
                if (newValue) {
                    PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Same pattern as the switch above, applied to its own key and constants.
        DebugModelItem jsFilePreload = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {
                    PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Same pattern again; its state is kept only under its own PropertyStore key.
        DebugModelItem jsFileTestServer = new DebugModelItemSwitchFac().b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                if (newValue) {
                    PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        // The chain of appendItem calls fixes the order of the entries: the two buttons first,
        // then the ad switch, the config button and the three string-valued switches.
        return DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(button1).appendItem(button2).appendItem(testAd).appendItem(syncConfig).appendItem(testJsVideo).appendItem(jsFilePreload).appendItem(jsFileTestServer);
    }

}
