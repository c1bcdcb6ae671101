/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: makes copy
   items: a title and a value that a click copies to the clipboard. The callers use b(..) and createItem(..): the same. */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public class DebugModelItemCopyFac {

    public DebugModelItem createItem(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public DebugModelItem b(DebugModelItemCopy.ISettingCopy setting) {
        return createItem(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity page) {
            String value = setting.defaultValue();
            LinearLayout row = Rows.titleValue(page, setting.showTitle(), value);
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
                Toast.makeText(page, "Copied", Toast.LENGTH_SHORT).show();
            });
            return row;
        }

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }
    }
}
