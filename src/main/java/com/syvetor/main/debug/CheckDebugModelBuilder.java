/*
 * Gathers diagnostic results from DebugCheckManager and shows them as four copyable text entries
 * in the debug tools panel. The constructor must run before show(), because it calls
 * init(activity) on the shared singleton. The first entry joins getCheckResults(), and the second
 * returns StandardInfo.getInfo(). The last two split getDetailResults() by whether code equals
 * Integer.MIN_VALUE. The joined entries put one result per line, adding the title and a separator
 * in front when there is a title. Results are read inside defaultValue(), so they reflect the
 * manager's state at the moment the item asks for its value, not at the moment show() ran.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.DebugCheckManager;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

class CheckDebugModelBuilder {

    /**
     * This is a process-wide singleton, so the init call in the constructor affects it everywhere,
     * not just this builder.
     */
    private final DebugCheckManager checkManager = DebugCheckManager.getInstance();

    public CheckDebugModelBuilder(Activity activity) {
        checkManager.init(activity);
    }

    /**
     * Builds the model and passes it to DebugToolsManager in one go; each call appends a new
     * model.
     */
    void show() {

        DebugModelItem item = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Joins every check result. For example, results (title "A", content "x")
                        // and (empty title, content "y") build "\nA<sep>x\ny". trim() then removes
                        // the leading newline and gives "A<sep>x\ny". An empty result list returns
                        // "".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (CheckResult checkModel : checkManager.getCheckResults()) {
                            // TextUtils.isEmpty treats a null title the same as "", so such
                            // results contribute only their content.
                            if (TextUtils.isEmpty(checkModel.title)) {
                                stringBuilder.append('\n');
                                stringBuilder.append(checkModel.content);
                            } else {
                                stringBuilder
                                        .append('\n')
                                        .append(checkModel.title)
                                        .append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                                        .append(checkModel.content);
                            }
                        }

                        return stringBuilder
                                .toString()
                                .trim();
                    }

                    @Override
                    public String showTitle() {
                        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem item1 = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Returns the shared standard info text unchanged, with no extra
                        // formatting.
                        return StandardInfo.getInfo();
                    }

                    @Override
                    public String showTitle() {
                        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem item2 = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The detail list is read again each time. This entry keeps only results
                        // whose code is Integer.MIN_VALUE, and the next entry keeps only the rest,
                        // so each detail result appears in exactly one of the two.
                        for (CheckResult checkModel : checkManager.getDetailResults()) {
                            // only entries without a code
                            if (checkModel.code != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkModel.title)) {
                                stringBuilder.append('\n');
                                stringBuilder.append(checkModel.content);
                            } else {
                                stringBuilder
                                        .append('\n')
                                        .append(checkModel.title)
                                        .append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                                        .append(checkModel.content);
                            }
                        }

                        // trim() also removes trailing whitespace from the last result's content,
                        // not only the leading newline.
                        return stringBuilder
                                .toString()
                                .trim();
                    }

                    @Override
                    public String showTitle() {
                        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    }
                });


        DebugModelItem item3 = new DebugModelItemCopyFac()
                .createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Same formatting as the entries above; only the filter on code differs.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (CheckResult checkModel : checkManager.getDetailResults()) {
                            // only entries with a code
                            if (checkModel.code == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkModel.title)) {
                                stringBuilder.append('\n');
                                stringBuilder.append(checkModel.content);
                            } else {
                                stringBuilder
                                        .append('\n')
                                        .append(checkModel.title)
                                        .append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                                        .append(checkModel.content);
                            }
                        }

                        return stringBuilder
                                .toString()
                                .trim();
                    }

                    @Override
                    public String showTitle() {
                        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    }
                });


        // Uses the application context from Utils, so the model does not hold on to the activity
        // passed to the constructor.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                .appendItem(item)
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3);

        // Adds the model to the debug tools manager and shows the panel straight away.
        DebugToolsManager.with(Utils.getApp())
                .appendDebugModel(model)
                .show();
    }
}
