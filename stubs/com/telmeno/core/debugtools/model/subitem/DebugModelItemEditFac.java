/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: makes edit
   items: a title and a value; a click opens a dialog to enter a new value, which goes to the app's
   ISettingEdit.onChangeValue (true: taken). buildJump(..) and createItem(..) make the same item from a
   JumpTestISettingEdit. */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class DebugModelItemEditFac {

    public DebugModelItem build(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem buildJump(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem createItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return buildJump(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity page) {
            LinearLayout row = Rows.titleValue(page, setting.showTitle(), setting.defaultValue());
            row.setOnClickListener(v -> {
                EditText input = new EditText(page);
                input.setText(Rows.valueOf(row).getText());
                String button = setting.rightButtonShow();
                new AlertDialog.Builder(page)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(TextUtils.isEmpty(button) ? page.getString(android.R.string.ok) : button,
                                (dialog, which) -> {
                                    String value = input.getText().toString();
                                    if (setting.onChangeValue(page, value)) {
                                        Rows.valueOf(row).setText(value);
                                    }
                                })
                        .show();
            });
            return row;
        }

        public interface ISettingEdit {
            String defaultValue();

            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            boolean onChangeValue(Context context, String value);
        }

        /** An edit setting given its value and texts up front; the app only answers onChangeValue. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }
        }
    }
}
