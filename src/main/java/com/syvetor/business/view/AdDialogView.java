/*
 * A full-screen overlay that shows a reward dialog, filled from an AdDialogBean, with a title,
 * gold amounts, two text buttons, a close control and a banner ad slot. The constructor inflates
 * the layout and leaves the view hidden. attachTo places it over an activity's content view. bind
 * fills every section, requests the banner for the bean's ad position, sets up the close control
 * and makes the view visible. Taps on the buttons and on the close control go to the
 * OnActionListener, and a Handler counts down once per second before closing is allowed. hide
 * resets the banner state and stops the animations and the countdown.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {

    private final int type = 1;

    /**
     * 顶部布局
     */
    private FrameLayout bannerContainer;

    /**
     * 阴影Bg
     */
    private FrameLayout shadowView;
    /**
     * 弹窗背景
     */
    private RelativeLayout dialogLayout;
    /**
     * 背景图片
     */
    private ImageView bgImage;
    /**
     * 内容视图
     */
    private RelativeLayout contentLayout;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 子标题
     */
    private TextView subtitleView;
    /**
     * 余额和现金
     */
    private LinearLayout beanAndCashLayout;
    /**
     * Shows the current gold followed by its cash value; setCurrentGold colors only the cash part.
     */
    private TextView beanAndCashText;
    /**
     * 顶部按钮
     */
    private TextView btnView;
    /**
     * 标签信息
     */
    private TextView tagView;
    /**
     * Secondary text button under the main button; a tap reports its label to the listener.
     */
    private TextView subBtnView;
    /**
     * Logo image loaded from the bean's URL; hidden when no URL is given.
     */
    private ImageView titleLogoView;

    /**
     * Created once by startRotate and reused; setBgState clears it from the view and sets it to
     * null when the rotation is turned off.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Pulse animator for the tag, created once by startScale and cancelled in stopAnimations.
     */
    private ObjectAnimator scaleAnimator;
    /**
     * 关闭倒计时
     */
    private TextView countdownView;
    /**
     * Close control; hidden while a countdown runs and shown once closing is allowed.
     */
    private View closeView;
    /**
     * Row showing the gold added; hidden when the amount is zero or less.
     */
    private LinearLayout addBeanLayout;
    private TextView addBeanText;

    /**
     * 动作监听
     */
    private OnActionListener listener;

    /**
     * Decides whether dismissIfCloseable may hide the dialog; stays false while a countdown runs.
     */
    private boolean canClose = false;
    /**
     * Together with bannerScene, records which scene's banner is already loaded so loadBannerAd
     * can skip reloading it; hide clears both.
     */
    private boolean bannerLoaded = false;
    private String bannerScene = "";
    /**
     * Set after a request is issued and cleared on load, load failure, show or show failure, so
     * only one banner request runs at a time.
     */
    private boolean bannerLoading = false;
    private AdDialogBean adBean;
    /**
     * One AdWorker per scene, reused when the same scene is requested again.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    private final Context context;
    /**
     * Seconds left before closing is allowed; the handler decrements it once per tick.
     */
    private int countdownSeconds = 0;
    /**
     * Hides the close control, shows the countdown text and posts the first tick (message 1) one
     * second later. With second = 3 the text shows 3, then 2 after one second and 1 after two
     * seconds, and after three seconds the close control appears.
     */
    private void startCountdown(int second) {
        this.countdownSeconds = second;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(1,1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode( new byte[]{},  new byte[]{}));
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this view.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each tick of message 1 decrements the counter. At zero or below it stops ticking,
            // swaps the countdown for the close control and allows closing; otherwise it updates
            // the text and schedules the next tick.
            if (msg.what == 1) {
                countdownSeconds --;
                if (countdownSeconds <= 0) {
                    // Drops any tick still queued so the close control is not shown twice.
                    handler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                } else {
                    countdownView.setText(countdownSeconds + StringDecoder.decode( new byte[]{},  new byte[]{}));
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    public AdDialogView(@NonNull Context context) {
        this(context, null);
    }

    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this FrameLayout, looks up the child views, wires the listeners,
     * and stays hidden until bind calls show.
     */
    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        initViews();
        setListeners();
        this.setVisibility(View.GONE);
    }

    private void initViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashText = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    private void setListeners() {
        // 点击背景不可关闭弹窗
        this.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Hides the dialog first and then reports a fixed text from StringDecoder.decode instead
        // of a button label.
        closeView.setOnClickListener(v -> {
            hide();
            if (listener != null) {
                listener.onAction(StringDecoder.decode( new byte[]{},  new byte[]{}));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Reports the button's current label, so the listener tells the buttons apart by text; the
        // dialog stays visible.
        btnView.setOnClickListener(v -> {
            // 按钮点击事件
            if (listener != null) {
                listener.onAction(btnView.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        subBtnView.setOnClickListener(v -> {
            // 子文字按钮点击事件
            if (listener != null) {
                listener.onAction(subBtnView.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 显示弹窗
     */
    private void show() {
        this.setVisibility(VISIBLE);
    }

    /**
     * 隐藏弹窗
     */
    public void hide() {
        // Clearing these markers makes the next bind or loadAd request the banner again, even for
        // the same scene.
        bannerLoaded = false;
        bannerScene = "";
        this.setVisibility(View.GONE);
        stopAnimations();
        // Removes any pending countdown tick so it cannot show the close control after the dialog
        // is hidden.
        handler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Returns false when the dialog is hidden. When it is visible it returns true even if it
     * cannot close yet, so a caller handling back presses treats the press as consumed; the dialog
     * hides only when canClose is set.
     */
    public boolean dismissIfCloseable() {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        if (canClose) {
            hide();
        }
        return true;
    }

    /**
     * Each animation is cancelled only if it exists and has started or is running; either may
     * still be null if it was never used.
     */
    private void stopAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
    }

    /**
     * Posts the attach to the content view's queue so it runs in a later message; nothing is
     * attached when the content view is not a ViewGroup.
     */
    public void attachTo(Activity activity) {
        View container = activity.findViewById(android.R.id.content);
        // The class name serves as the tag used to find a dialog already placed in the container.
        String tag = this.getClass().getName();
        if (container instanceof ViewGroup) {
                container.post(() -> {
                    attachToView(container, tag);
                });
        }
    }

    /**
     * Keeps one tagged dialog in the container: it returns if this instance is already there,
     * removes another instance that has the tag, then adds this one at full size and brings it to
     * the front.
     */
    private void attachToView(View container, String tag) {
        AdDialogView view = container.findViewWithTag(tag);
        if (view != null) {
            if (view == this) {
                return;
            } else {
                ViewGroup parent = (ViewGroup)container;
                parent.removeView(view);
            }
        }
        this.setTag(tag);
        ViewGroup parent = (ViewGroup)container;
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(this, layoutParams);
        this.bringToFront();
    }

    /**
     * Goes through the same guards in loadBannerAd as bind does.
     */
    public void loadAd(String position) {
        // 加载广告位广告
        loadBannerAd(position);
    }

    /**
     * Replaces the listener and fills each section from the bean, then requests the banner, sets
     * up closing and shows the view. Most setters hide their section when the value is empty or
     * not positive, so a reused dialog shows nothing stale. The button color is the exception,
     * because an empty color keeps the previous background.
     */
    public void bind(AdDialogBean bean, OnActionListener onActionListener) {
        this.adBean = bean;
        this.listener = onActionListener;
        setTitleLogo(bean.getTitleLogo());

        // 设置背景动画
        setBgState(bean.getTitleLogoAnim());

        setTitle(bean.getTitle());
        setSubTitle(bean.getSubTitle());
        setAddGold(bean.getAddGold());
        setCurrentGold(bean.getCurrentGold(), bean.getCurrentGoldToMoney());
        setBtnTopText(bean.getBtnTopText());
        setBtnBgColor(bean.getBtnTopColor());
        setBtnTagText(bean.getBtnTopTagText());
        setBtnBottomText(bean.getBtnBottomText());

        loadBannerAd(bean.getAdPosition());

        setCloseable(bean.getCanClose(), bean.getDelayCloseSecond());
        this.show();

    }

    /**
     * 设置标题Logo
     * @param url imageView的连接地址
     */
    private void setTitleLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            MediaLoader.loadImage(context, titleLogoView, url);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * 设置背景旋转动画
     * @param titleLogoAnim 标题背景的动画状态，1=设置转圈动画；非1=不设置
     */
    private void setBgState(int titleLogoAnim) {
        // Any value other than 1 stops both animations (including the tag pulse) and removes the
        // rotation so the next startRotate builds a new one. bind calls this before setBtnTagText,
        // so the pulse can start again afterwards.
        if (titleLogoAnim == 1) {
            bgImage.setVisibility(VISIBLE);
            startRotate(bgImage);
        } else {
            stopAnimations();
            if (rotateAnimation != null) {
               bgImage.clearAnimation();
               rotateAnimation = null;
            }
            bgImage.setVisibility(GONE);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * The label is a decoded prefix followed by the amount.
     */
    private void setAddGold(int addGold) {
        if (addGold > 0) {
            addBeanText.setText(StringDecoder.decode( new byte[]{},  new byte[]{})+addGold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置当前金币文本以及其转码现金
     * @param gold 当前金币
     * @param goldToMoney 金币转化为现金
     */
    private void setCurrentGold(int gold, String goldToMoney) {
        // The text is gold, then a decoded separator, then money (the cash value plus a suffix).
        // The span runs from text.length() - money.length() to the end, so only the money part
        // gets the opaque ARGB color; for example, with 13 characters in text and 6 in money,
        // indices 7 to 13 are colored.
        if (gold > 0) {
            String money = goldToMoney +StringDecoder.decode( new byte[]{},  new byte[]{});
            String text = gold + StringDecoder.decode( new byte[]{},  new byte[]{}) + money;
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffffef00);
            spannableString.setSpan(colorSpan, text.length() - money.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashText.setText(spannableString);
           beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    private void setBtnTopText(String btnTopText) {
        if (!TextUtils.isEmpty(btnTopText)) {
            btnView.setText(btnTopText);
            btnView.setVisibility(VISIBLE);
        } else {
            btnView.setVisibility(GONE);
        }
    }

    /**
     * A visible tag also starts the pulse animation.
     */
    private void setBtnTagText(String btnTopTagText) {
        if (!TextUtils.isEmpty(btnTopTagText)) {
            tagView.setText(btnTopTagText);
            tagView.setVisibility(VISIBLE);
            startScale(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    private void setBtnBgColor(String btnTopColor) {
        // 设置按钮背景颜色（纯色或渐变）
        if(TextUtils.isEmpty(btnTopColor)){
            return;
        }
        // A value containing the marker text is split into parts, each part is parsed as a color,
        // and the colors form a left-to-right gradient with 21dp corners; otherwise one solid
        // color is applied. Color.parseColor throws IllegalArgumentException on any malformed
        // part.
        if (btnTopColor.contains(StringDecoder.decode( new byte[]{-98},  new byte[]{}))){
            String colorStrings[];
            colorStrings = btnTopColor.split(StringDecoder.decode( new byte[]{},  new byte[]{}));
            int colors[] = new int[colorStrings.length];
            for (int i = 0; i < colorStrings.length; i++) {
                colors[i] = Color.parseColor(colorStrings[i]);
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            drawable.setCornerRadius(SizeUtils.dp2px(21));
            btnView.setBackground(drawable);
        } else {
            int bgColor = Color.parseColor(btnTopColor);
            btnView.setBackgroundColor(bgColor);
        }
    }

    private void setBtnBottomText(String btnBottomText) {
        if (!TextUtils.isEmpty(btnBottomText)) {
            subBtnView.setText(btnBottomText);
            subBtnView.setVisibility(VISIBLE);
        } else {
            subBtnView.setVisibility(GONE);
        }
    }
    /**
     * Closing is allowed only when canClose is 1, and a positive delay turns it off again and
     * starts the countdown that enables it later. For example, (1, 5) hides the close control for
     * five ticks, (1, 0) shows it at once, and (0, any value) never shows it.
     */
    private void setCloseable(int canClose, int second) {
        this.canClose = canClose == 1;
        if (this.canClose && second > 0) {
            this.canClose = false;
            startCountdown(second);
        }

        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * Returns early when AppSettings disables ads, when the same scene's banner is already loaded,
     * or while any request is in flight. An empty scene hides the slot. Otherwise the slot is
     * emptied and its height set to 0 until onAdLoaded switches it to wrap content.
     */
    private void loadBannerAd(String scene) {
        if (AppSettings.getInstance().isDisabled()) {
            return;
        }

        if ((bannerLoaded && bannerScene.equals(scene)) || bannerLoading) {
            return;
        }

        // 加载广告位
        if (TextUtils.isEmpty(scene)) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        bannerContainer.removeAllViewsInLayout();

        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;

        // The worker and its listener are created only on the first request for a scene, and later
        // requests reuse them.
        AdWorker adWorker = adWorkers.get(scene);
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);
            // The cast requires that this view was created with an Activity context; any other
            // context throws ClassCastException.
            adWorker = new AdWorker((Activity)context, new SceneAdRequest(scene), params, new IAdListener(){

                @Override
                public void onAdLoaded() {
                    // Looks the worker up again in the map and passes it the activity, then
                    // records the scene as loaded, lets the slot wrap its content and clears
                    // bannerLoading.
                    if (adWorkers != null && adWorkers.get(scene) != null) {
                        adWorkers.get(scene).a((Activity)context);
                        bannerLoaded = true;
                        bannerScene = scene;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;
                    }
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    // Clears only the in-flight flag, so a later call may retry this scene.
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}) + s);
                }

                @Override
                public void onAdClicked() {
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    DebugLog.logError(StringDecoder.decode( new byte[]{},  new byte[]{}));
                }
            });
            if (adWorkers != null) {
                adWorkers.put(scene, adWorker);
            }
        }
        // Every request that passes the guards calls y() on the worker and then marks a request as
        // in flight until a callback clears the flag.
        adWorker.y();
        bannerLoading = true;

    }

    /**
     * Rotates a full turn every 2000 ms around the view's center at constant speed and repeats
     * forever. The animation is created and attached with setAnimation only once, and it is
     * restarted only if it has not started or has ended.
     */
    private void startRotate(View view) {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setDuration(2000);

            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);

            rotateAnimation.setStartOffset(10);
            view.setAnimation(rotateAnimation);
        }
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * Repeats the 1000 ms pulse forever after a 100 ms delay. The animator is built for the first
     * view passed, so later calls animate that same view, and start() is called whenever the
     * animator is not running.
     */
    private void startScale(View view) {
        if (scaleAnimator == null) {
            scaleAnimator = createScaleAnimator(view);
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.setStartDelay(100);
        }
        if (!scaleAnimator.isStarted() || !scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    /**
     * As fractions of each 1000 ms cycle, the scale holds at 1 until 0.3, rises linearly to 1.15
     * at 0.7 and returns to 1 at the end. The rotation holder stays at 0 throughout.
     */
    private ObjectAnimator createScaleAnimator(View target) {
        Keyframe kf0 = Keyframe.ofFloat(0, 1f);
        Keyframe kf1 = Keyframe.ofFloat(.3f, 1f);
        kf1.setInterpolator(new LinearInterpolator());
        Keyframe kf2 = Keyframe.ofFloat(.7f, 1.15f);
        kf2.setInterpolator(new LinearInterpolator());
        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1,kf2,kf3);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1,kf2,kf3);


        Keyframe kf00 = Keyframe.ofFloat(0, 0f);
        Keyframe kf01 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, kf00, kf01);

        // The pivot sits at the left edge, 20dp down, so the tag grows rightward and outward from
        // that point.
        target.setPivotX(0);
        target.setPivotY(SizeUtils.dp2px(20));
        return ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY, rotate).setDuration(1000);
    }

    /**
     * 弹窗按钮动作监听
     */
    public interface OnActionListener {
        /**
         * Receives the tapped button's label, or the close control's fixed text; the dialog hides
         * itself only for the close control.
         */
        void onAction(String buttonText);
    }

}
