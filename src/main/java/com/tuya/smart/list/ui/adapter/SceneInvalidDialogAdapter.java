/*
 * Shows a list of scene wrappers as cards in a RecyclerView. Every row uses a manual-scene card or
 * every row uses a smart-scene card, according to the flag fixed at construction. Each bound card
 * forwards only its item click, as the tapped scene bean, to the optional
 * InvalidSceneClickListener, and its other callbacks do nothing. The adapter also supplies a
 * GridLayoutManager span lookup whose widths come from each row's item type, two stored preference
 * values and the counts passed to setSpanCount, so those counts should be set before the grid lays
 * out. refreshData swaps the whole list and redraws it.
 */
package com.tuya.smart.list.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.widget.ManualSceneCardView;
import com.tuya.smart.scene.widget.SmartSceneCardView;
import com.tuya.smart.scene.widget.interfaces.OnManualClickListener;
import com.tuya.smart.scene.widget.interfaces.OnSmartClickListener;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.util.List;

public class SceneInvalidDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isManual;
    private List<SmartSceneBeanWrapper> mData;
    private InvalidSceneClickListener mListener;

    public SceneInvalidDialogAdapter(boolean isManual,List<SmartSceneBeanWrapper> data) {
        this.isManual = isManual;
        mData = data;
        // Field initialisers run before the constructor body, so the lookup declared below already
        // exists here. With index caching on, the lookup must return the same span for a position
        // until its cache is cleared.
        mSpanSizeLookup.setSpanIndexCacheEnabled(true);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Gives the number of grid columns each row spans; the host sets it on its GridLayoutManager
     * through getSpanSizeLookup.
     */
    private final GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Positions outside the list fall back to two columns.
            int spanSize = 2;
            if (position >= 0 && position < mData.size()) {
                SmartSceneBeanWrapper sceneBean = mData.get(position);
                if (sceneBean.getItemType() == 55) {
                    // A nonzero stored value makes type 55 rows one column wide; otherwise they
                    // take the whole one-click count from setSpanCount.
                    if (PreferencesGlobalUtil.getInt("homepage_scene_one_click_span_count") != 0){
                        spanSize = 1;
                    } else {
                        spanSize = oneClickSpanCount;
                    }
                } else if (sceneBean.getItemType() == 56) {
                    if (PreferencesGlobalUtil.getInt("homepage_scene_auto_card_span_count") != 0){
                        // Splits the auto row count by the recommend count when it divides evenly,
                        // is above two and differs from it: 6 and 2 give 3 columns, 6 and 6 give
                        // 1, 4 and 3 give 1. This divides by recommendCardSpanCount, so
                        // setSpanCount must have given it a nonzero value.
                        if (autoCardSpanCount % recommendCardSpanCount == 0 && autoCardSpanCount > 2 && autoCardSpanCount != recommendCardSpanCount) {
                            spanSize = autoCardSpanCount / recommendCardSpanCount;
                        } else {
                            spanSize = 1;
                        }
                    } else {
                        spanSize = autoCardSpanCount;
                    }
                } else {
                    // Every other item type takes one column.
                    spanSize = 1;
                }
            }
            return spanSize;
        }
    };

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(){
        return mSpanSizeLookup;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SmartSceneBeanWrapper sceneBean = mData.get(position);
        // onCreateViewHolder uses the same flag, which never changes after construction, so the
        // holder cast always matches the card made for it.
        if (isManual){
            ManualSceneCardView cardView = (ManualSceneCardView) ((ManualListViewHolder)holder).itemView;
            cardView.setData(sceneBean);
            cardView.setOnManualClickListener(new OnManualClickListener() {
                @Override
                public void onAddEditClick(SmartSceneBean poAddEditBean, int poPosition) {

                }

                @Override
                public void onEditClick(SmartSceneBean poEditBean, int poPosition) {

                }

                @Override
                public void onItemClick(SmartSceneBean sceneBean, int position) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks.
                    if (mListener != null){
                        mListener.onInvalidClick(sceneBean);
                    }
                }
            });
        } else {
            SmartSceneCardView cardView = (SmartSceneCardView) ((SmartListViewHolder) holder).itemView;
            cardView.setData(sceneBean,position);
            cardView.setOnSmartClickListener(new OnSmartClickListener() {
                @Override
                public void onAddEditClick(SmartSceneBean poAddEditBean, int poPosition) {

                }

                @Override
                public void onEditClick(SmartSceneBean poEditBean, int poPosition) {

                }

                @Override
                public void onSmartSwitchClick(int poPosition, SmartSceneBean poSmartBean, int poSmartPosition) {

                }

                @Override
                public void onItemClick(SmartSceneBean sceneBean, int position) {
                    if (mListener != null){
                        mListener.onInvalidClick(sceneBean);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isManual){
            return new ManualListViewHolder(new ManualSceneCardView(parent.getContext()));
        } else {
            return new SmartListViewHolder(new SmartSceneCardView(parent.getContext()));
        }

    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it by the caller show
     * up at the next count or bind.
     */
    public void refreshData(List<SmartSceneBeanWrapper> data){
        mData = data;
        notifyDataSetChanged();
    }

    public void setListener(InvalidSceneClickListener listener) {
        mListener = listener;
    }

    private boolean pad;
    private int oneClickSpanCount;
    private int autoCardSpanCount;
    private int recommendCardSpanCount;

    /**
     * Stores the column counts read by the span lookup; call it before layout, since the counts
     * start at zero.
     */
    public void setSpanCount(boolean isPad, int oneClickCount, int autoSpanCount, int recommendSpanCount) {
        pad = isPad;
        oneClickSpanCount = oneClickCount;
        autoCardSpanCount = autoSpanCount;
        recommendCardSpanCount = recommendSpanCount;
    }

    /**
     * Plain holders; their classes only let onBindViewHolder cast to the right card view.
     */
    private static class ManualListViewHolder extends RecyclerView.ViewHolder{

        public ManualListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class SmartListViewHolder extends RecyclerView.ViewHolder{

        public SmartListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface InvalidSceneClickListener {
        void onInvalidClick(SmartSceneBean bean);
    }
}
