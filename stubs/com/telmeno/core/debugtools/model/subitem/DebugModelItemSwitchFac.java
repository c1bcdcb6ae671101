/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: makes switch
   items; a change is handed to the app's ISettingSwitch.onChangeValue. */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class DebugModelItemSwitchFac {

    public DebugModelItem b(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity page) {
            Switch view = new Switch(page);
            int pad = Rows.dp(page, 12);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setText(setting.showTitle());
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(page, checked));
            return view;
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean newValue);

            boolean canClick();
        }
    }
}
