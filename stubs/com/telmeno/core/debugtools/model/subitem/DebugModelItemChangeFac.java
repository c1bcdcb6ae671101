/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: makes change
   items: a title and the current choice; a click lists the choices, and the one picked goes to the app's
   ISettingChange.onChangeValue. */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class DebugModelItemChangeFac {

    public <T> DebugModelItem build(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity page) {
            LinearLayout row = Rows.titleValue(page, setting.showTitle(), setting.defaultChange());
            row.setOnClickListener(v -> {
                List<ExpandItem<T>> choices = setting.defaultValue();
                String[] titles = new String[choices.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = choices.get(i).showTitle();
                }
                new AlertDialog.Builder(page)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            setting.onChangeValue(page, choices.get(which));
                            Rows.valueOf(row).setText(setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);

            String defaultChange();
        }
    }
}
