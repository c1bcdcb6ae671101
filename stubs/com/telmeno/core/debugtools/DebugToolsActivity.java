/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: the debug page.
   It lists each section's title (clickable when the section has an action) and the rows of its items, built in
   code. */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

public class DebugToolsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (DebugModel model : DebugToolsManager.shownModels()) {
            TextView header = new TextView(this);
            header.setText(model.getTitle());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            header.setTextColor(Color.BLACK);
            header.setBackgroundColor(Color.rgb(235, 235, 235));
            header.setPadding(pad, pad, pad, pad);
            Runnable onClick = model.getOnClick();
            if (onClick != null) {
                header.setOnClickListener(v -> onClick.run());
            }
            list.addView(header);
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(this));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
