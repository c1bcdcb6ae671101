package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * 带“二楼”的下拉刷新布局：头部移动与状态变化由 {@link TwoLevelListener} 处理，
 * 打开二楼后 1.5 秒自动收起。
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
        setOnMultiPurposeListener(new TwoLevelListener(this));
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

    static class TwoLevelListener extends SimpleMultiPurposeListener {
        final VipgiftTwoLevelHeaderSmartRefreshLayout outer;
        TwoLevelListener(VipgiftTwoLevelHeaderSmartRefreshLayout vipgiftTwoLevelHeaderSmartRefreshLayout) {
            super();
            outer = vipgiftTwoLevelHeaderSmartRefreshLayout;
        }

        @Override
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            if(outer.onTwoLevelMultiPurposeListener != null){
                outer.onTwoLevelMultiPurposeListener.onOffsetChanged(offset);
            }
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            super.onStateChanged(refreshLayout, oldState, newState);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
            switch (newState) {
                case PullDownToRefresh:
                    // the content check runs, its result is not used
                    if(!outer.isPreviewSecondFloor) {
                        outer.twoLevelHeaderContent.hasContent();
                    }
                    break;
                case ReleaseToRefresh:
                    if(!outer.isPreviewSecondFloor){
                        outer.twoLevelHeaderContent.hasContent();
                    }
                    break;
                case RefreshReleased:
                    outer.twoLevelHeaderContent.hasContent();
                    outer.setPreviewSecondFloor(false);
                    break;
                case PullDownCanceled:
                    if(outer.isPreviewSecondFloor){
                        outer.setPreviewSecondFloor(false);
                    }else {
                        outer.twoLevelHeaderContent.hasContent();
                    }
                    break;
                case TwoLevel:
                    outer.twoLevelHeaderContent.hasContent();
                    if(outer.onTwoLevelMultiPurposeListener != null){
                        outer.onTwoLevelMultiPurposeListener.onTwoLevelOpened();
                    }
                    // close the second floor again after 1.5 seconds
                    outer.postDelayed(this::finishSecondFloor, 1500L);
                    break;
                case TwoLevelFinish:
                    outer.setPreviewSecondFloor(false);
                    break;
                default:
                    break;
            }
        }

        private void finishSecondFloor(){
            outer.finishTwoLevel();
        }
    }
}
