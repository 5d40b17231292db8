/*
 * Shows scenes as a multi-select list of image cards, where tapping a card's image flips the auth
 * flag of its SceneAuthBean. The static get wraps each bean in a SceneItem, and the caller passes
 * the result to setSceneItems. onBindViewHolder draws the name, check box, background image and a
 * colour band from each bean. The selection listener is called after each toggle.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.base.utils.ThemeAdaptUtils;
import com.tuya.smart.family.ui.kit.R;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {

    private Context context;
    private List<SceneItem> sceneItems = new ArrayList<>();
    private OnSelectionChangeListener onSelectionChangeListener;


    public SceneAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null input gives an empty list; otherwise each bean becomes one SceneItem, in the same
     * order.
     */
    public static List<SceneItem> get(List<SceneAuthBean> sceneAuthBeans) {
        if (sceneAuthBeans == null) {
            return new ArrayList<>();
        }
        int size = sceneAuthBeans.size();
        List<SceneItem> sceneItems = new ArrayList<>(size);
        for (SceneAuthBean sceneAuthBean : sceneAuthBeans) {
            SceneItem item = new SceneItem(sceneAuthBean);
            sceneItems.add(item);
        }
        return sceneItems;
    }

    public static class SceneItem {

        public final SceneAuthBean sceneBean;

        public SceneItem(SceneAuthBean sceneAuthBean) {
            sceneBean = sceneAuthBean;
        }

    }

    @Override
    public int getItemCount() {
        return sceneItems.size();
    }

    public List<SceneItem> getSceneItems() {
        return sceneItems;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * Swaps the list reference only; a notify call is needed before the new items appear.
     */
    public void setSceneItems(List<SceneItem> sceneItems) {
        this.sceneItems = sceneItems;
    }

    @Override
    public void onBindViewHolder(@NonNull SceneViewHolder holder, int position) {
        SceneAuthBean sceneBean = sceneItems.get(position).sceneBean;
        holder.tv.setText(sceneBean.getName());
        if (holder.iv != null) {
            ThemeAdaptUtils.adaptCheckBox(holder.iv, sceneBean.isAuth());
        }
        String background = sceneBean.getBackground();
        // A non-empty background string is loaded as an image URI. An empty or null string falls
        // back to the default drawable.
        if (!TextUtils.isEmpty(background)) {
            Uri uri = Uri.parse(background);
            holder.sceneBg.setImageURI(uri);
        } else {
            holder.sceneBg.setActualImageResource(R.drawable.family_scene_shape_default_bg);
        }

        // The code treats the bean's colour value as hex digits without a leading hash; for
        // example, FF8800 becomes #FF8800.
        String displayColor = "#" + sceneBean.getDisplayColor();

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // #null when the colour is missing. The catch then leaves both colour views unchanged for
        // this row.
        try {
            holder.viewColor.setBackgroundColor(Color.parseColor(displayColor));
            int[] colors = new int[2];
            colors[0] = Color.parseColor(displayColor);
            colors[1] = context.getResources().getColor(R.color.transparent);
            // The gradient runs from the scene colour at the left edge to transparent at the
            // right.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            holder.viewGradient.setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public SceneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneViewHolder(View.inflate(context, R.layout.family_recycle_item_scene, null));
    }

    public class SceneViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tv;
        private SimpleDraweeView sceneBg;
        private View viewColor;
        private View viewGradient;

        public SceneViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_check);
            tv = itemView.findViewById(R.id.tv);
            sceneBg = itemView.findViewById(R.id.scene_bg);
            viewColor = itemView.findViewById(R.id.view_color);
            viewGradient = itemView.findViewById(R.id.view_gradient);
            // Only the background image reacts to taps, not the whole row. Each tap flips the
            // bean's auth flag, redraws the row and then informs the listener.
            sceneBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SceneAuthBean sceneAuthBean = sceneItems.get(getAdapterPosition()).sceneBean;
                    sceneAuthBean.setAuth(!sceneAuthBean.isAuth());
                    getOuterAdapter().notifyItemChanged(getAdapterPosition());
                    if (onSelectionChangeListener != null) {
                        onSelectionChangeListener.onSelectionChanged();
                    }
                }
            });
        }

        private SceneAdapter getOuterAdapter() {
            return SceneAdapter.this;
        }

    }

    public interface OnSelectionChangeListener {

        /**
         * 选择变化
         */
        void onSelectionChanged();

    }

}
