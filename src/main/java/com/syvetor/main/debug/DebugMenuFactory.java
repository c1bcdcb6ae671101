/*
 * Builds an in-app debug settings page. createDebugModel makes nine DebugModelItem entries and
 * appends them to one DebugModel, which is titled by a decoded label. Each entry wraps an
 * anonymous callback that supplies labels, the current value and a change handler. Many handlers
 * save a choice in PropertyStore or LocalPropertyStore, clear every shared-preference file through
 * SpUtils and show a toast. After 2000 ms they notify the analytics agent and call
 * ProcessPhoenix.triggerRebirth. writeOverrideFile is the shared step that stores a value,
 * rewrites one prefixed line in a file on external storage, and may send a request keyed by a
 * stored integer.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.LocalPropertyStore;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.CoreConfig;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequestBuilder;
import unnamed.ThreadUtils2;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.CodeUtils;

/**
 * Holds static methods only, and its callbacks keep no state of their own. Every value is read
 * from the property stores, or written to them and the file, at the moment a callback runs.
 */
public class DebugMenuFactory {


    /**
     * Builds a pick-one item with four choices, each carrying a base URL string:
     * ConfigKeys.BASE_URL, then three decoded constants. The activity passed in is captured by the
     * change handler, which uses it to clear prefs, show the toast and, 2 seconds later, call
     * triggerRebirth.
     */
    public static DebugModelItem createEnvironmentItem(Activity activity) {
        return new DebugModelItemChangeFac().build(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {

                // Each entry pairs a label from showTitle with a URL from data(); onChangeValue
                // reads data() from the chosen entry.
                List<ExpandItem<String>> expandItems = new ArrayList<>();
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return ConfigKeys.BASE_URL;
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                expandItems.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return expandItems;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> itemValue) {
                // NetParams.getBaseUrl(true) is the URL in effect now. Comparing against it turns
                // a reselection of the current environment into a no-op, so prefs are not wiped
                // and nothing is scheduled.
                String base = itemValue.data();
                //base数据不变,不重启app
                if (NetParams.getBaseUrl(true).equals(base)) {
                    return;
                }
                // The new URL is saved first; every step after it is cleanup and scheduling of the
                // rebirth.
                LocalPropertyStore.getInstance().saveValue(base);
                //清空所有sp数据
                SpUtils.clearAllPrefs(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // The lambda runs 2000 ms after the toast is posted. It lets the analytics agent
                // record the process kill before triggerRebirth is called with the captured
                // activity.
                ThreadUtils2.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

            @Override
            public String defaultChange() {

                // Describes the current environment as a label line followed by the raw URL. Each
                // branch compares the URL with one choice value, in the same order as
                // defaultValue. If none matches, no label is added, so for a URL outside the list
                // the text is just a newline followed by that URL.
                StringBuilder stringBuilder = new StringBuilder();
                String baseUrl = NetParams.getBaseUrl(true);
                if (ConfigKeys.BASE_URL.equals(baseUrl))
                {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                stringBuilder.append("\n");
                stringBuilder.append(baseUrl);
                return stringBuilder.toString();
            }

        });
    }
    /**
     * Only creates the items and their callbacks; the callbacks run later, when the user acts on
     * an item. androidId is read once here, so the prefilled values of option2, option3 and
     * option4 are fixed when the model is built.
     */
    public static DebugModel createDebugModel(Activity activity)
    {

        DebugModelItem debugModelItem = createEnvironmentItem(activity);

        DebugModelItem debugModelItem1 = new DebugModelItemEditFac().build(
                new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        // Uses a null default, so the edit field starts from null when the key has
                        // never been saved.
                        String v2 = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        return v2;
                    }

                    @Override
                    public String showTitle()
                    {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow()
                    {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String rightButtonShow()
                    {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value){

                        //非空时必须是整数,空值同样会被保存
                        if (!TextUtils.isEmpty(value)) {
                            // Empty input skips the check and is stored as is, which overwrites
                            // the key with empty text. Non-empty input must parse as an int: "12"
                            // passes, while "1.5" or "abc" shows an error toast and returns false
                            // without saving.
                            try {
                                Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                        }
                        PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }



                }

        );

        // Three-way choice with Integer payloads 0, 1 and 2. onChangeValue maps each payload to a
        // string for writeOverrideFile, then runs the same wipe, toast and delayed rebirth as the
        // environment item.
        DebugModelItem item = new DebugModelItemChangeFac().build(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {


            @Override
            public String changePageTitle()
            {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle()
            {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                //获取当前设置
                String v1 = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The label is derived from the stored string. If it contains the first decoded
                // marker, a second contains check picks one of two labels. Anything else,
                // including the "" default, gets the third label.
                if (v1 != null && v1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (v1.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                } else {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> expandItems = new ArrayList<>();

                expandItems.add(new ExpandItem<Integer>() {
                    @Override
                    public Integer data() {
                        return 0;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                expandItems.add(new ExpandItem<Integer>() {
                    @Override
                    public Integer data() {
                        return 1;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                expandItems.add(new ExpandItem<Integer>() {
                    @Override
                    public Integer data() {
                        return 2;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return expandItems;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> item) {
                // item.data() unboxes the Integer payload. 0 writes empty text, 1 and 2 append
                // different decoded suffixes to the Android ID from DeviceInfo. Any other value
                // writes nothing but still falls through to the wipe and rebirth.
                int flag = item.data();
                switch (flag) {
                    case 0:
                        writeOverrideFile("");
                        break;
                    case 1:
                        writeOverrideFile(DeviceInfo.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        break;
                    case 2:

                        writeOverrideFile(DeviceInfo.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        break;
                    default:
                        break;
                }
                //清空所有sp数据
                SpUtils.clearAllPrefs(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ThreadUtils2.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

        });

        // Jump item prefilled with getSavedValue(), plus three decoded labels. Its handler repeats
        // the integer check used by debugModelItem1, stores the input through saveSetting and does
        // not restart.
        DebugModelItem option1 = DebugModelItemEditFac.buildJump(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
        {

            @Override
            public boolean onChangeValue(Context context, String value){

                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                saveSetting(value);
                return true;
            }
        });

        // Device ID taken through NetParams on the application context. It is the input to
        // CodeUtils.buildCode for option2's prefill, and the plain prefill of option3 and option4.
        String androidId = NetParams.getDeviceId(AppSystemUtils.getApplication());
        DebugModelItem option2 = DebugModelItemEditFac.buildJump(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(CodeUtils.buildCode(androidId),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String androidId) {
                // generateCode derives a setting from the typed text, and an empty result is
                // refused with a toast. A non-empty result goes through writeOverrideFile and the
                // same wipe-and-rebirth sequence as the other items.
                String setting = CodeUtils.generateCode(androidId);
                if (TextUtils.isEmpty(setting)) {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                } else {
                    writeOverrideFile(setting);
                    SpUtils.clearAllPrefs(activity);
                    ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    ThreadUtils2.postDelayed(() -> {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }, 2000L);
                    // Returns false here as well, after the rebirth has been scheduled.
                    return false;
                }
            }
        });

        DebugModelItem option3 = DebugModelItemEditFac.buildJump(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
        {
            @Override
            public boolean onChangeValue(Context context, String androidId) {
                // Text equal to a decoded sentinel becomes an empty override. Any other input,
                // empty input included, is written exactly as typed.
                String setting = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(androidId) ? "" : androidId;
                writeOverrideFile(setting);
                SpUtils.clearAllPrefs(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ThreadUtils2.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });

        DebugModelItem option4 = DebugModelItemEditFac.buildJump(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
        {
            @Override
            public boolean onChangeValue(Context context, String androidId) {

                String setting;
                // Three cases. The decoded sentinel clears the override. Empty input is replaced
                // by System.currentTimeMillis() as text, so each empty submit writes a different
                // value. Any other text is written as typed.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(androidId)) {
                    setting = "";
                } else if (TextUtils.isEmpty(androidId)) {
                    setting = String.valueOf(System.currentTimeMillis());
                } else {
                    setting = androidId;
                }

                writeOverrideFile(setting);
                SpUtils.clearAllPrefs(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ThreadUtils2.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });

        // Edits the channel, prefilled from ChannelUtil.getChannel. No restart follows a save.
        DebugModelItem option5 = new DebugModelItemEditFac().build(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }


            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return ChannelUtil.getChannel(AppSystemUtils.getApplication());
            }

            @Override
            public boolean onChangeValue(Context context, String value) {

                // Empty input returns false with no toast and saves nothing. The decoded sentinel
                // is stored as empty text, and any other text is stored as typed.
                if (!TextUtils.isEmpty(value)) {
                    value = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value;
                    PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    return false;
                }
                return true;
            }
        });
        // Edits AppSettings' stored count, prefilled as text; a count of 3, for example, shows
        // "3".
        DebugModelItem option6 = new DebugModelItemEditFac().build(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return "" + AppSettings.getInstance().getStoredCount();
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Non-empty input must parse as an int before setStoredCount is called. These
                // toasts use the application context rather than the callback's context. Empty
                // input returns false with no toast.
                if (!TextUtils.isEmpty(value)) {
                    int count;
                    try {
                        count = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    AppSettings.getInstance().setStoredCount(count);
                    ToastUtils.show(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }
        });

        // appendItem is chained to add the nine items in the order they were built above.
        return DebugModel.newDebugModel(AppSystemUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItem)
                .appendItem(debugModelItem1)
                .appendItem(item)
                .appendItem(option1)
                .appendItem(option2)
                .appendItem(option3)
                .appendItem(option4)
                .appendItem(option5)
                .appendItem(option6);
    }

    /**
     * Uses a "" default, so callers get empty text rather than null when the key is unset. This
     * result is option1's prefill.
     */
    public static String getSavedValue() {
        return PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Stores option1's accepted input, which is either empty or an int as text; option1's handler
     * is the only caller.
     */
    private static void saveSetting(String value) {
        PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 保存设置,并写入外部存储中的配置文件
     *
     * @param raw
     */
    private static void writeOverrideFile(String raw) {
        String rawData = raw;
        // The raw value is stored before it is normalized. The store therefore keeps the sentinel
        // or empty text exactly as passed, while the file gets "" for either one.
        PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), rawData);
        if (TextUtils.isEmpty(rawData) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(rawData)) {
            rawData = "";
        }
        // The file path is the external storage root plus a decoded relative path. Parent
        // directories and the file are created on first use, and an IOException from createNewFile
        // is ignored.
        String path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});

        File f = new File(path);
        if (!f.exists()) {
            f.getParentFile().mkdirs();
            try {
                f.createNewFile();
            } catch (IOException e) {
            }
        }
        // Copies every line except those starting with CoreConfig.getKeyPrefix(), so any earlier
        // prefixed entry is dropped. For example, a file holding "a" and "<prefix>old" keeps only
        // "a\n" before the new entry is added. A read exception is swallowed, keeping whatever
        // lines were already copied.
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(f))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith(CoreConfig.getKeyPrefix())) {
                    stringBuilder.append(line).append("\n");
                }
            }
        } catch (Exception e) {
        }
        // The new entry is the prefix, a decoded separator, then the value, with no trailing
        // newline. On the next call readLine still returns it as a whole line, so the filter above
        // removes it.
        stringBuilder.append(CoreConfig.getKeyPrefix()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(rawData);

        // FileWriter with append set to false truncates the file. The result is the kept lines
        // plus the single new entry.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(f, false))) {
            writer.write(stringBuilder.toString());
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Once the file is written, reads a decoded key. If it holds text that parses as an int,
        // that code goes to ApiRequestBuilder.requestWithCode with the other two arguments null. A
        // parse or request exception is printed and otherwise ignored.
        String valuess= PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        if(valuess!=null && !TextUtils.isEmpty(valuess)){
            try {
                int code = Integer.parseInt(valuess);

                ApiRequestBuilder.getInstance().requestWithCode(code, null, null);

            }catch (Exception e){
                e.printStackTrace();
            }

        }



    }

}
