/*
 * Builds a small rounded password prompt entirely in code and runs a caller-supplied action only
 * after the typed text matches a fixed constant. onCreate creates the layout. The confirm button
 * reads the EditText and passes its text to checkPassword. On success it dismisses the dialog and
 * then runs onPassed; a wrong entry keeps the dialog open and shows a toast. The dialog keeps no
 * state beyond the action and the input view.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.base.utils.ToastUtils;

/**
 * 调试面板密码弹窗：输入的密码正确时关闭弹窗并执行 onPassed，否则提示密码错误。
 */
public class PasswordDialog extends Dialog {

    /**
     * 调试面板密码（README 中有写）；空输入永不通过。
     */
    private static final String PASSWORD = "vipgift";

    /**
     * Action run after a correct entry. It may be null, in which case a correct entry only closes
     * the dialog.
     */
    private final Runnable onPassed;
    /**
     * Assigned in onCreate, before the confirm button exists, so it is non-null whenever that
     * button's listener reads it.
     */
    private EditText input;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        super(activity);
        this.onPassed = onPassed;
    }

    /**
     * 密码是否正确
     */
    private static boolean checkPassword(String text) {
        // The emptiness test rejects null and zero-length text before equals is reached, so null
        // input never throws. The match is exact and case-sensitive, with no trimming.
        return !TextUtils.isEmpty(text) && text.equals(PASSWORD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because a window feature can only be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        TextView title = new TextView(getContext());
        title.setText("请输入密码");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        input = new EditText(getContext());
        // The password variation hides the typed characters. Single-line mode keeps Enter from
        // putting a newline into the text that is compared.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setSingleLine(true);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (checkPassword(input.getText().toString())) {
                // The dialog is closed before onPassed runs, so the action always starts with this
                // prompt already gone.
                dismiss();
                if (onPassed != null) {
                    onPassed.run();
                }
            } else {
                ToastUtils.show(getContext(), "密码错误");
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
        // The window is sized after setContentView. The transparent background lets the rounded
        // GradientDrawable corners show, and the fixed width replaces the default dialog width.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(dp(300), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Converts dp to pixels with the current display density and truncates the result. For
     * example, 20 dp at density 2.0 gives 40 px, and 12 dp at density 1.5 gives 18 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
