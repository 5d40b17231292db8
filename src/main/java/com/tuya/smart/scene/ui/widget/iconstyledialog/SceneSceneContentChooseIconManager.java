/*
 * Shows a six-column grid of images taken from the bean's URI array and lets the user pick one.
 * The bean is the shared state: the adapter reads the URIs and the current selection from it on
 * every call, and writes the tapped URI back into it. getData returns whatever the bean holds as
 * the current object, which is the initial value until a cell is tapped. Each bind marks the cell
 * whose URI equals the current object by showing its cover view.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneContentTypeChooseImageBeanScene;

public class SceneSceneContentChooseIconManager extends ISceneContentManager {
    private SceneContentTypeChooseImageBeanScene bean;
    private RecyclerView rv;
    private ChooseIconAdapter adapter;

    public SceneSceneContentChooseIconManager(Context context, SceneContentTypeChooseImageBeanScene bean) {
        super(context, R.layout.scene_layout_dialog_content_rv,null);
        this.bean = bean;
        initView();
    }

    private void initView() {
        rv = (RecyclerView) mContentView.findViewById(R.id.rl_rv);
        // Six columns per row; the grid needs the context behind the weak reference at this point.
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(), 6));
        adapter = new ChooseIconAdapter();
        rv.setAdapter(adapter);
    }

    static class ChooseIconViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvDevice;
        private View viewCover;

        public ChooseIconViewHolder(View itemView) {
            super(itemView);
            viewCover = itemView.findViewById(R.id.view_cover);
            sdvDevice = (SimpleDraweeView) itemView.findViewById(R.id.sdv_device);
        }
    }

    class ChooseIconAdapter extends RecyclerView.Adapter<ChooseIconViewHolder> {

        @Override
        public int getItemCount() {
            // Read from the bean on every call, so the count always matches the current URI array.
            return bean.getImageUris().length;
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseIconViewHolder holder, int position) {
            String url = bean.getImageUris()[position];
            holder.sdvDevice.setImageURI(url);
            // Holders are recycled, so every bind must set or reset the tint; otherwise a reused
            // cell would keep the filter of the item it showed before.
            if(bean.isNeedColorFilter()){
                holder.sdvDevice.setColorFilter(activityWeakReference.get().getResources().getColor(R.color.ty_theme_color_b4_n3), PorterDuff.Mode.SRC_IN);
            }else{
                // A color of 0 is fully transparent, which in effect removes the tint set by the
                // other branch.
                holder.sdvDevice.setColorFilter(0);
            }
            // The current object is turned into a string before comparing, so a null selection
            // becomes "null" and no ordinary URI matches it, leaving every cover hidden.
            if(TextUtils.equals(url,String.valueOf(bean.getCurrentObject()))){
                holder.viewCover.setVisibility(View.VISIBLE);
            }else{
                holder.viewCover.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setCurrentObject(url);
                    // Rebinds every cell so the cover moves from the old selection to the new one
                    // in a single pass.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public ChooseIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChooseIconViewHolder(View.inflate(activityWeakReference.get(),R.layout.scene_item_dialog_content_choose_icon,null));
        }
    }

    @Override
    public Object getData() {
        // Returns the raw current object of the bean, the last tapped URI once the user has
        // chosen.
        return bean.getCurrentObject();
    }
}
