package com.tuya.smart.list.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.widget.ManualSceneCardView;
import com.tuya.smart.scene.widget.SmartSceneCardView;
import com.tuya.smart.scene.widget.interfaces.OnManualClickListener;
import com.tuya.smart.scene.widget.interfaces.OnSmartClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a scene list as DisposeSceneBeanWrapper builds them, by item type: manual scene cards (1 own, 2
 * recommended, 3 collected), automation cards (16, 17, 18), section titles (49 to 52), the empty tip with its add
 * button (32 manual, 33 automation) and the invalid scenes' row (53, 54). Cards take one span, the other rows a whole
 * line of their list's grid.
 */
public class SceneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The taps of the list; each gives the row's item type as the scene bundle's click manager reads it. */
    public interface ManualAndSmartClickListener {
        void onAddEditClick(SmartSceneBean smartSceneBean, int index);

        void onAddSceneClick(int tag);

        void onEditClick(SmartSceneBean smartSceneBean, int pos);

        void onInvalidClick(int tag);

        void onItemClick(SmartSceneBean smartSceneBean, int pos, int tag);

        void onSmartSwitchClick(int pos, SmartSceneBean smartSceneBean, int tag);
    }

    private final Context mContext;
    private List<SmartSceneBeanWrapper> mData = new ArrayList<>();
    private ManualAndSmartClickListener mListener;
    private int oneClickSpanCount = 1;
    private int autoCardSpanCount = 1;

    public SceneListAdapter(Context context) {
        mContext = context;
    }

    public void setSpanCount(boolean isPad, int oneClickCount, int autoSpanCount, int recommendSpanCount) {
        oneClickSpanCount = oneClickCount;
        autoCardSpanCount = autoSpanCount;
    }

    public void setListener(ManualAndSmartClickListener listener) {
        mListener = listener;
    }

    public void setData(List<SmartSceneBeanWrapper> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private static boolean isManualCard(int type) {
        return type >= 1 && type <= 3;
    }

    private static boolean isSmartCard(int type) {
        return type >= 16 && type <= 18;
    }

    private final GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            int type = mData.get(position).getItemType();
            if (isManualCard(type) || isSmartCard(type)) {
                return 1;
            }
            boolean manual = type == 32 || type == 49 || type == 50 || type == 53;
            return manual ? oneClickSpanCount : autoCardSpanCount;
        }
    };

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (isManualCard(viewType)) {
            view = new ManualSceneCardView(parent.getContext());
        } else if (isSmartCard(viewType)) {
            view = new SmartSceneCardView(parent.getContext());
        } else if (viewType == 32 || viewType == 33) {
            view = LayoutInflater.from(mContext).inflate(R.layout.scene_list_item_empty, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.scene_list_item_text, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final SmartSceneBeanWrapper row = mData.get(position);
        final int type = row.getItemType();
        if (isManualCard(type)) {
            ManualSceneCardView card = (ManualSceneCardView) holder.itemView;
            card.setData(row);
            card.setOnManualClickListener(new OnManualClickListener() {
                @Override
                public void onAddEditClick(SmartSceneBean bean, int index) {
                    if (mListener != null) mListener.onAddEditClick(bean, type);
                }

                @Override
                public void onEditClick(SmartSceneBean bean, int index) {
                    if (mListener != null) mListener.onEditClick(bean, type);
                }

                @Override
                public void onItemClick(SmartSceneBean bean, int index) {
                    if (mListener != null) mListener.onItemClick(bean, type, holder.getAdapterPosition());
                }
            });
        } else if (isSmartCard(type)) {
            SmartSceneCardView card = (SmartSceneCardView) holder.itemView;
            card.setData(row, position);
            card.setOnSmartClickListener(new OnSmartClickListener() {
                @Override
                public void onAddEditClick(SmartSceneBean bean, int pos) {
                    if (mListener != null) mListener.onAddEditClick(bean, type);
                }

                @Override
                public void onEditClick(SmartSceneBean bean, int pos) {
                    if (mListener != null) mListener.onEditClick(bean, type);
                }

                @Override
                public void onSmartSwitchClick(int pos, SmartSceneBean bean, int itemType) {
                    if (mListener != null) mListener.onSmartSwitchClick(holder.getAdapterPosition(), bean, type);
                }

                @Override
                public void onItemClick(SmartSceneBean bean, int pos) {
                    if (mListener != null) mListener.onItemClick(bean, type, holder.getAdapterPosition());
                }
            });
        } else if (type == 32 || type == 33) {
            ImageView image = holder.itemView.findViewById(R.id.scene_list_empty_image);
            image.setImageResource(row.getImageRes());
            ((TextView) holder.itemView.findViewById(R.id.scene_list_empty_tip)).setText(row.getTitle());
            holder.itemView.findViewById(R.id.scene_list_empty_add).setOnClickListener(v -> {
                if (mListener != null) mListener.onAddSceneClick(type);
            });
        } else if (type == 53 || type == 54) {
            TextView text = (TextView) holder.itemView;
            text.setText(mContext.getResources().getQuantityString(R.plurals.scene_list_invalid_count, row.getInvalidSize(), row.getInvalidSize()));
            text.setOnClickListener(v -> {
                if (mListener != null) mListener.onInvalidClick(type);
            });
        } else {
            TextView text = (TextView) holder.itemView;
            text.setText(row.getTitle());
            text.setOnClickListener(null);
        }
    }
}
