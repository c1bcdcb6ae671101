package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带“二楼”的下拉刷新布局：头部移动与状态变化由 VipgiftTwoLevelHeaderSmartRefreshLayout$1 处理，
 * 打开二楼后 1.5 秒自动收起。注意：本类不能有匿名内部类（其类名会与 $1 冲突）。
 */
public class VipgiftTwoLevelHeaderSmartRefreshLayout extends VipgiftRefreshLayout {

    /**
     * 二楼的偏移与打开回调
     */
    public interface OnTwoLevelMultiPurposeListener {
        void onOffsetChanged(int offset);

        void onTwoLevelOpened();
    }

    /**
     * 二楼内容
     */
    public interface TwoLevelHeaderContent {
        /**
         * 二楼是否有内容
         */
        boolean hasContent();
    }

    OnTwoLevelMultiPurposeListener onTwoLevelMultiPurposeListener;
    boolean isPreviewSecondFloor;
    TwoLevelHeaderContent twoLevelHeaderContent = () -> false;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOnMultiPurposeListener(new VipgiftTwoLevelHeaderSmartRefreshLayout$1(this));
    }

    public void setOnTwoLevelMultiPurposeListener(OnTwoLevelMultiPurposeListener listener) {
        this.onTwoLevelMultiPurposeListener = listener;
    }

    public void setTwoLevelHeaderContent(TwoLevelHeaderContent content) {
        this.twoLevelHeaderContent = content == null ? () -> false : content;
    }

    /**
     * 是否处于二楼预览中
     */
    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        this.isPreviewSecondFloor = previewSecondFloor;
    }

    /**
     * 收起二楼
     */
    public void finishTwoLevel() {
        setPreviewSecondFloor(false);
        finishRefresh();
    }
}
