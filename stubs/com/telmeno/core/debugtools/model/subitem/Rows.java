/* Stand-in for the in-house debug-tools library (com.telmeno.core.debugtools), which is not served: the plain rows
   the items show (built in code). */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Rows {
    private Rows() {
    }

    static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A row with a title above a value. */
    static LinearLayout titleValue(Context context, String title, String value) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 12);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TextView valueView = new TextView(context);
        valueView.setText(value);
        valueView.setTextColor(Color.DKGRAY);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.addView(titleView);
        row.addView(valueView);
        return row;
    }

    static TextView valueOf(LinearLayout row) {
        return (TextView) row.getChildAt(1);
    }
}
