/*
 * Renders the buttons of an ActionBarButtonList into a LinearLayout and forwards taps to the page
 * as JavaScript. bind either inflates one view per button or a single "more" view that opens an
 * ActionBarButtonWindow, which lists the buttons and calls back into onButtonClick. A click maps
 * by list index to a bean whose script runs in the bound BaseWebView, and red-point flags are
 * cleared on the bean and hidden in the view. bind must run before any click, and release drops
 * the web view and container and releases the window.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonCallback {
    /**
     * Replaced on each bind; click handlers read it at click time, so indexes always refer to the
     * latest list.
     */
    public ActionBarButtonList buttonList;
    public Context context;
    private BaseWebView webView;
    private ActionBarButtonWindow moreWindow;
    private LinearLayout container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(ActionBarButtonList list, LinearLayout container, BaseWebView webView) {
        this.buttonList = list;
        this.webView = webView;
        this.container = container;
        // Clears the previous views so that rebinding does not stack buttons.
        container.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (!list.isMoreType()) {
            int index = 0;
            for (final ActionBarButtonBean bean : list.getButtons()) {
                RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(layout);
                // Type 0 shows only the icon, 1 shows only the text, and any other value shows the
                // icon plus a caption from getText.
                if (bean.getType() == 0) {
                    Glide.with(layout.getContext())
                            .load(bean.getSrc())
                            .into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (bean.getType() == 1) {
                    ((TextView) layout.findViewById(R.id.text)).setText(bean.getSrc());
                    layout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(layout.getContext())
                            .load(bean.getSrc())
                            .into((ImageView) layout.findViewById(R.id.icon));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.text2)).setText(bean.getText());
                    layout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }

                if (bean.hasRedPoint()) {
                    layout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // index counts every bean, so tag n maps straight to getButtons().get(n) in the
                // click handler.
                layout.setTag(index);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object object = v.getTag();
                        int index = (Integer) object;
                        onButtonClick(index);
                        ActionBarButtonBean buttonBean = buttonList.getButtons().get(index);
                        if (buttonBean.hasRedPoint()) {
                            buttonBean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
                index++;
            }
        } else {
            final RelativeLayout moreLayout = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreLayout);
            if (list.hasRedpoint()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // The window is reused across binds and rebuilt only after release nulls it.
            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            moreWindow.setButtons(list.getButtons(), this);

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset moves the window left by its own width, then right by 30% of
                    // the anchor. Example: a 300 px window under a 100 px anchor gives -300 + 30 =
                    // -270.
                    moreWindow.showAsDropDown(moreLayout, -moreWindow.getWidth() + (int) (moreLayout.getWidth() * 0.3f), 0);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Returns quietly after release or for a null bean, but an out-of-range index throws. The
     * script sent is a decoded prefix followed by the bean's javascript.
     */
    @Override
    public void onButtonClick(int index) {
        if (webView == null) {
            return;
        }
        if (buttonList.getButtons().get(index) == null) {
            return;
        }
        ActionBarButtonBean bean = buttonList.getButtons().get(index);
        WebViewHelper.evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getJavascript());
        // 更多按钮的红点全部清除后隐藏
        if(buttonList.isMoreType() && !buttonList.hasRedpoint()){
            (container.getChildAt(0)).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After release, onButtonClick returns early because webView is null.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.release();
            moreWindow = null;
        }
    }
}
