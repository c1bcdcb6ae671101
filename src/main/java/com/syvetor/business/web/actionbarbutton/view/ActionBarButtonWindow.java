package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * 标题栏“更多”菜单：竖排列出按钮，点击后关闭菜单并回调按钮序号。
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout listLayout;
    private ActionBarButtonCallback callback;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(6);
        listLayout.setPadding(0, padding, 0, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        listLayout.setBackground(bg);
        setContentView(listLayout);
        setWidth(dp(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new GradientDrawable());
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ActionBarButtonCallback callback) {
        this.callback = callback;
        listLayout.removeAllViews();
        if (buttons == null) {
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean bean = buttons.get(i);
            if (bean == null) {
                continue;
            }
            listLayout.addView(createItem(bean, i));
        }
    }

    private View createItem(final ActionBarButtonBean bean, final int index) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(dp(14), dp(10), dp(14), dp(10));
        if (bean.getType() != 1 && !TextUtils.isEmpty(bean.getSrc())) {
            ImageView icon = new ImageView(context);
            Glide.with(context).load(bean.getSrc()).into(icon);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(20), dp(20));
            lp.rightMargin = dp(8);
            item.addView(icon, lp);
        }
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#222222"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setText(bean.getType() == 1 ? bean.getSrc() : bean.getText());
        item.addView(text);
        final View redPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redPoint.setBackground(dot);
        redPoint.setVisibility(bean.hasRedPoint() ? View.VISIBLE : View.INVISIBLE);
        LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
        dotLp.leftMargin = dp(4);
        item.addView(redPoint, dotLp);
        item.setOnClickListener(v -> {
            dismiss();
            if (bean.hasRedPoint()) {
                bean.clearRedPoint();
                redPoint.setVisibility(View.INVISIBLE);
            }
            if (callback != null) {
                callback.onButtonClick(index);
            }
        });
        return item;
    }

    /**
     * 关闭菜单并释放回调
     */
    public void release() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback = null;
        listLayout.removeAllViews();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
