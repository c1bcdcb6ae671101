package com.syvetor.business.view.refreshlayout;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

class VipgiftTwoLevelHeaderSmartRefreshLayout$1 extends SimpleMultiPurposeListener {
    final VipgiftTwoLevelHeaderSmartRefreshLayout outer;
    VipgiftTwoLevelHeaderSmartRefreshLayout$1(VipgiftTwoLevelHeaderSmartRefreshLayout vipgiftTwoLevelHeaderSmartRefreshLayout) {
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
