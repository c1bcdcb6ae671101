/*
 * A covered action bar that sits over the page content, starts fully transparent and fades in as
 * the page scrolls, while asking its host through a callback to switch the status bar icons
 * between light and dark. A JSON config chooses the display mode, title, colours, background image
 * and the scroll distance over which the fade runs. applyConfig and the icon updates use the
 * callback without a null check, so bindTitleAndCallback must run first. After that, scroll
 * positions go through updateAlphaByScroll, and refreshAlpha reapplies the icon style for the last
 * ratio.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {
    //根布局
    private RelativeLayout contentLayout;

    //ActionBar背景
    private ImageView backgroundImage;

    //statue view
    private View statusBarView;

    //标题
    private TextView titleView;

    //返回按钮
    private ImageView backButton;

    //菜单容器
    private LinearLayout menuContainer;


    /**
     * Host hooks for top visibility, status icon style and background alpha; set only by
     * bindTitleAndCallback.
     */
    private ActionBarCallback callback;
    /**
     * Set by applyStyleMode; decides which way the status icon style flips at the fade threshold.
     */
    private boolean isDarkStyle;
    /**
     * When false, scrolling still changes alpha but leaves the status icons alone.
     */
    private boolean scrollFadeEnabled;
    /**
     * Last ratio computed by updateAlphaByScroll, kept so refreshAlpha can reapply the icon style
     * without a new scroll value.
     */
    private float alphaRatio;

    /**
     * Scroll pixels that map to a ratio of 1; starts at 200 and is only ever replaced by a
     * positive value, so the division in updateAlphaByScroll never divides by zero.
     */
    private int maxScrollDistance;
    /**
     * Status bar height plus the bar dimen; sizes the background image and is subtracted from the
     * config's alpha height.
     */
    private int actionBarHeight;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children, which initViews then looks
        // up.
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);

        // Sizes the status bar placeholder to the device's status bar, then alpha 0 keeps the
        // whole bar invisible until the first scroll update.
        DeviceInfo.setStatusBarHeight(AppSystemUtils.getApplication(), statusBarView);
        setAlpha(0);

        // Default fade range in raw pixels, not converted from dp.
        maxScrollDistance = 200;
        actionBarHeight = DeviceInfo.getStatusBarHeight(getContext()) +
                getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * 设置 标题
     *
     * @param title 标题
     */
    private void setTitle(String title) {
        // An empty or null title keeps the text already shown.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color 颜色
     */
    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置返回按钮 点击监听器
     *
     * @param listener 监听器
     */
    public void setBackClickListener(View.OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * 隐藏 返回按钮
     */
    public void hideBackButton() {
        ViewVisibility.hide(backButton);
    }

    /**
     * 显示 返回按钮
     */
    private void showBackButton() {
        ViewVisibility.show(backButton);
    }


    /**
     * 设置背景颜色
     *
     * @param color ActionBar 背景色
     */
    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    /**
     * 加载 背景图片
     *
     * @param imageUrl 图片地址
     */
    private void loadBackgroundImage(String imageUrl) {
        // Changes the existing layout params in place so the image covers both the status bar and
        // the bar.
        ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
        layoutParams.height = actionBarHeight;

        Glide.with(getContext()).load(imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    /**
     * The callback stored here is required by applyConfig, applyStyleMode and updateIconStyle.
     */
    public void bindTitleAndCallback(String title, CommonCoveredActionBar.ActionBarCallback callback) {
        setTitle(title);
        this.callback = callback;
    }

    /**
     * Defaults for missing keys: title colour 0 keeps the current colour, background colour opaque
     * white, text mode 1 and alpha height 0 dp.
     */
    public void applyConfig(JSONObject config) {
        int mode = config.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String title = config.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int titleColor = config.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        int backgroundColor = config.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0xffffffff);
        String backgroundImage = config.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int textMode = config.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        int alphaHeight = ScreenBitmapUtils.dpToPx(config.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0));
        // For example, an alpha height of 300 px with a bar height of 100 px gives a fade range of
        // 200 px; if the difference is zero or negative, the earlier range stays.
        if (alphaHeight - actionBarHeight > 0) {
            maxScrollDistance = alphaHeight - actionBarHeight;
        }
        // Mode 1 shows this bar, hides the host's top and applies the text style; mode 2 hides
        // this bar and sets the host background alpha to 0; any other mode only hides it.
        switch (mode) {
            case 1: {
                callback.setTopVisibility(GONE);
                setVisibility(VISIBLE);
                applyStyleMode(textMode);
            }
            break;
            case 2: {
                callback.setBackgroundAlpha(0);
                setVisibility(GONE);
            }
            break;
            default: {
                setVisibility(GONE);
            }
            break;
        }

        // Title, colour and background below are applied in every mode, even when the bar is
        // hidden.
        setTitle(title);
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }

        // A non-empty image address takes precedence, and the content colour is then left
        // unchanged.
        if (TextUtils.isEmpty(backgroundImage)) {
            setContentBackgroundColor(backgroundColor);
        } else {
            loadBackgroundImage(backgroundImage);
        }
    }

    /**
     * Mode 2 gives white text with scroll switching off; 3 gives dark style with white text; 4
     * gives dark style with the default colour; 1 or any other value gives the default colour with
     * light status icons and scroll switching on.
     */
    private void applyStyleMode(int textMode) {
        boolean isDarkStyle = false;
        boolean isColorChanged = false;
        boolean isScrollEvent = true;

        switch (textMode) {
            case 2:
                isColorChanged = true;
                isScrollEvent = false;
                break;

            case 3:
                isDarkStyle = true;
                isColorChanged = true;
                break;

            case 4:
                isDarkStyle = true;
                isScrollEvent = false;
                break;
        }

        this.isDarkStyle = isDarkStyle;
        this.scrollFadeEnabled = isScrollEvent;

        callback.setLightStatusIcons(!isDarkStyle);
        int mainText = isColorChanged ? 0xFFFFFFFF : getResources().getColor(R.color.color_222222);
        setTitleColor(mainText);

        // The back icon is only swapped while the button is visible; a hidden button keeps its old
        // image.
        if (backButton.getVisibility() == View.VISIBLE) {
            int mainIcon = isColorChanged ? R.drawable.business_common_action_bar_back : R.drawable
                    .business_common_back_icon;
            backButton.setImageResource(mainIcon);
        }
    }

    /**
     * 更新滚动后，ActionBar的变化动画
     *
     * @param scrollY 当前滚动距离
     */
    public void updateAlphaByScroll(int scrollY) {
        // For example, scrollY 100 over a range of 200 gives 0.5; the ratio is not clamped here,
        // so scrolling past the range gives values above 1.
        alphaRatio = (float) scrollY / maxScrollDistance;
        setAlpha(alphaRatio);
        updateIconStyle(alphaRatio);
    }

    private void updateIconStyle(float alpha) {
        // At 0.6 and below the icons stay as set by the style; above 0.6 they flip, e.g. 150/200 =
        // 0.75 gives dark icons for the non-dark style.
        if (!scrollFadeEnabled) {
            return;
        }

        if (isDarkStyle) {
            if (alpha > 0.6f) {
                callback.setLightStatusIcons(true);
            } else {
                callback.setLightStatusIcons(false);
            }
        } else {
            if (alpha > 0.6f) {
                callback.setLightStatusIcons(false);
            } else {
                callback.setLightStatusIcons(true);
            }
        }
    }

    /**
     * Reuses the stored ratio, so it only changes the icons and never the alpha.
     */
    public void refreshAlpha() {
        updateIconStyle(alphaRatio);
    }


    public static interface ActionBarCallback {
        void setTopVisibility(int visibility);


        /**
         * 设置状态栏 ICon风格
         *
         * @param isLight 是否为亮色ICon
         */
        void setLightStatusIcons(boolean isLight);


        void setBackgroundAlpha(int alpha);
    }

}
