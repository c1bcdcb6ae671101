/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: makes button
   items; a click runs the app's MISettingButton.onClick. The callers use a(..) and createItem(..): the same. */
package com.telmeno.core.debugtools.model.subitem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class DebugModelItemButtonFac {

    public DebugModelItem createItem(MISettingButton button) {
        return new DebugModelItem() {
            @Override
            public View createView(Activity page) {
                Button view = new Button(page);
                view.setAllCaps(false);
                view.setText(button.getTitle());
                view.setOnClickListener(v -> button.onClick(page));
                return view;
            }
        };
    }

    public DebugModelItem a(MISettingButton button) {
        return createItem(button);
    }

    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }
}
