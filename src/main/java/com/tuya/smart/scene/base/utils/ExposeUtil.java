/*
 * Reports which items of a RecyclerView are on screen so callers can log exposure, and builds the
 * parameter maps sent with scene exposure events. setRecyclerItemExposeListener stores the view
 * and the listener. After that, handleCurrentVisibleItems runs each time scrolling settles, or
 * when called directly. It finds the range of visible positions from the layout manager and hands
 * each item view to setCallbackForLogicVisibleView. That method tells the listener whether the
 * item is fully shown along the scroll axis. The static helpers do not use this state; they read
 * only the SmartSceneBean, the default locale and the current home id.
 */
package com.tuya.smart.scene.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExposeUtil {

    /**
     * When false, every item that gets a callback is reported as not visible. Set by the
     * constructors or by setIsRecyclerViewVisibleInLogic.
     */
    private boolean mIsRecyclerViewVisibleInLogic = true;


    private OnItemExposeListener mItemOnExposeListener;
    private RecyclerView mRecyclerView;

    public ExposeUtil() {
        mIsRecyclerViewVisibleInLogic = true;
    }

    public ExposeUtil(boolean isRecyclerViewVisibleInLogic) {
        mIsRecyclerViewVisibleInLogic = isRecyclerViewVisibleInLogic;
    }

    /**
     * Merges per-span results of a staggered grid into one range: the smallest first position and
     * the largest last position. For example, starts [3, 1] and ends [8, 10] give [1, 10]. Both
     * arrays must hold at least one element.
     */
    private int[] findRange(int[] startPositions, int[] endPositions) {
        int minStart = startPositions[0];
        int maxEnd = endPositions[0];
        for (int i = 1; i < startPositions.length; i++) {
            if (minStart > startPositions[i]) {
                minStart = startPositions[i];
            }
        }
        for (int i = 1; i < endPositions.length; i++) {
            if (maxEnd < endPositions[i]) {
                maxEnd = endPositions[i];
            }
        }
        return new int[]{minStart, maxEnd};
    }

    private int[] findRangeGrid(GridLayoutManager layoutManager) {
        int gridStart = layoutManager.findFirstVisibleItemPosition();
        int gridEnd = layoutManager.findLastVisibleItemPosition();
        return new int[]{gridStart, gridEnd};
    }

    private int[] findRangeLinear(LinearLayoutManager layoutManager) {
        int linearStart = layoutManager.findFirstVisibleItemPosition();
        int linearEnd = layoutManager.findLastVisibleItemPosition();
        return new int[]{linearStart, linearEnd};
    }

    private int[] findRangeStaggeredGrid(StaggeredGridLayoutManager layoutManager) {
        // One slot per span; the layout manager fills each with that span's first or last visible
        // position.
        int[] staggeredGridStart = new int[layoutManager.getSpanCount()];
        int[] staggeredGridEnd = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(staggeredGridStart);
        layoutManager.findLastVisibleItemPositions(staggeredGridEnd);
        int[] staggeredGridRange = findRange(staggeredGridStart, staggeredGridEnd);
        return staggeredGridRange;
    }

    public void setRecyclerItemExposeListener(RecyclerView recyclerView, OnItemExposeListener listener) {
        mItemOnExposeListener = listener;
        mRecyclerView = recyclerView;
        // The scroll listener is attached only if the view is visible at this moment. Each call
        // adds one more listener, so repeated calls on the same view run the check more than once
        // per scroll stop.
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Checking only when scrolling stops skips items that merely pass by during a
                    // fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        handleCurrentVisibleItems();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    public void setIsRecyclerViewVisibleInLogic(boolean isRecyclerViewVisibleInLogic) {
        mIsRecyclerViewVisibleInLogic = isRecyclerViewVisibleInLogic;
    }

    public void handleCurrentVisibleItems() {
        // Nothing is reported unless the RecyclerView is visible, it and all its ancestors are
        // shown, and some of its area is on screen.
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE && mRecyclerView.isShown()) {
            boolean local = mRecyclerView.getGlobalVisibleRect(new Rect());
            if (local == false) {
                return;
            }
        } else {
            return;
        }

        try {
            int[] exposeItemsRange = new int[2];
            // Vertical is the default. If the layout manager is none of the handled types, or is
            // null, the range stays [0, 0] and only position 0 is looked at.
            int orientation = OrientationHelper.VERTICAL;
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                exposeItemsRange = findRangeLinear((LinearLayoutManager) layoutManager);
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            } else if (layoutManager instanceof GridLayoutManager) {
                exposeItemsRange = findRangeGrid((GridLayoutManager) layoutManager);
                orientation = ((GridLayoutManager) layoutManager).getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                exposeItemsRange = findRangeStaggeredGrid((StaggeredGridLayoutManager) layoutManager);
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            if (exposeItemsRange.length < 2) {
                return;
            }
            int exposeStart = exposeItemsRange[0];//第一个可见的view的位置
            int exposeEnd = exposeItemsRange[1];//最后一个可见的view的位置
            // Positions are inclusive at both ends. A position with no laid-out view yields null
            // and gets no callback.
            for (int i = exposeStart; i <= exposeEnd; i++) {
                View childView = null;
                if (layoutManager != null) {
                    childView = layoutManager.findViewByPosition(i);
                }
                setCallbackForLogicVisibleView(childView, i, orientation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCallbackForLogicVisibleView(View view, int position, int orientation) {
        // Items with no on-screen area get no callback at all. Only items at least partly shown
        // are reported, as true or false.
        if (view != null && view.getVisibility() == View.VISIBLE && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            Rect bounds = new Rect();
            boolean isVisible = view.getGlobalVisibleRect(bounds);
            boolean isVerticalVisible = false;
            // Full visibility is required only along the scroll axis. The clipped global rect is
            // compared with the measured size: a 200 px item with 150 px showing in a vertical
            // list reports false. Horizontal clipping is ignored in that case.
            if (orientation == OrientationHelper.VERTICAL && bounds.height() >= view.getMeasuredHeight()) {
                isVerticalVisible = true;
            }
            boolean isHorizontalVisible = false;
            if (orientation == OrientationHelper.HORIZONTAL && bounds.width() >= view.getMeasuredWidth()) {
                isHorizontalVisible = true;
            }
            boolean isViewVisible = isVerticalVisible || isHorizontalVisible;
            if (isVisible && mIsRecyclerViewVisibleInLogic && isViewVisible) {
                //可见，同时符合逻辑可见则true
                mItemOnExposeListener.onItemViewVisible(true, position);
            } else {
                //不可见，或者虽可见但不符合逻辑可见则false
                mItemOnExposeListener.onItemViewVisible(false, position);
            }
        }
    }

    /**
     * Builds the event map for a scene card. scene_type is "1" for a scene isManualScene accepts,
     * else "2". processPosition sets position to an empty string before hot_count is added.
     */
    public static Map<String, String> getSceneExposureParam(String from, String sort, SmartSceneBean bean) {
        Map<String, String> param = new HashMap<>();
        param.put("scene_id", bean.getId()); // 场景 ID
        param.put("scene_type", isManualScene(bean) ? "1" : "2");// 场景类型
        param.put("sort", sort); //排序
        param.put("recommend_index", String.valueOf(bean.getRecomCoefficient()));// 推荐系数
        param.put("lang", Locale.getDefault().getLanguage());// 语言
        param.put("owner_id", Long.toString(SceneUtil.getHomeId()));// 家庭id
        param.put("source", from);
        processPosition(param);
        param.put("hot_count", bean.getHotCount());
        return param;
    }

    public static Map<String, String> getAddedServiceParam(int type) {
        Map<String, String> map = new HashMap<>(1);
        // 1 and 2 select the phone and SMS service names; any other type sends an empty value.
        if (type == 1) {
            map.put("valueAddedService", "phone_notify_serve");// 电话通知
        } else if (type == 2) {
            map.put("valueAddedService", "sms_notification");// 短信通知
        } else {
            map.put("valueAddedService", "");
        }
        return map;
    }

    /**
     * Same keys as the list exposure map, but sort is fixed to "1" and there is no source,
     * position or hot_count.
     */
    public static Map<String, String> getRecommendSceneExposureParam(SmartSceneBean bean) {
        Map<String, String> param = new HashMap<>();
        param.put("scene_id", bean.getId()); // 场景 ID
        param.put("scene_type", isManualScene(bean) ? "1" : "2");// 场景类型
        param.put("sort", "1"); //排序
        param.put("recommend_index", String.valueOf(bean.getRecomCoefficient()));// 推荐系数
        param.put("lang", Locale.getDefault().getLanguage());// 语言
        param.put("owner_id", Long.toString(SceneUtil.getHomeId()));// 家庭id
        return param;
    }

    public static Map<String, String> getSceneExposureParam(String position, SmartSceneBean bean) {
        Map<String, String> param = new HashMap<>();
        param.put("scene_id", bean.getId()); // 场景 ID
        param.put("scene_type", isManualScene(bean) ? "1" : "2");
        param.put("owner_id", Long.toString(SceneUtil.getHomeId()));// 家庭id
        param.put("position", position);
        return param;
    }

    /**
     * The position argument is stored under service_status, and no sort key is set.
     */
    public static Map<String, String> getRecommendSceneExposureParam(String fromPage, String position, SmartSceneBean bean) {
        Map<String, String> param = new HashMap<>();
        param.put("scene_id", bean.getId()); // 场景 ID
        param.put("scene_type", isManualScene(bean) ? "1" : "2");// 场景类型
        param.put("recommend_index", String.valueOf(bean.getRecomCoefficient()));// 推荐系数
        param.put("lang", Locale.getDefault().getLanguage());// 语言
        param.put("owner_id", Long.toString(SceneUtil.getHomeId()));// 家庭id
        param.put("source", fromPage);
        param.put("hot_count", bean.getHotCount());
        param.put("service_status", position);
        return param;
    }

    private static boolean isManualScene(SmartSceneBean sceneBean) {
        // A scene counts as manual only when it has exactly one condition and that condition's
        // entity type is 99. A null bean or a null condition list gives false.
        if (sceneBean != null && sceneBean.getConditions() != null
                && sceneBean.getConditions().size() == 1
                && ((SceneCondition) sceneBean.getConditions().get(0)).getEntityType() == 99) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites any position entry with an empty string and returns the same map.
     */
    private static Map<String, String> processPosition(Map<String, String> param) {
        param.put("position", "");
        return param;
    }
}
