/*
 * Shows a four-column grid of color swatches built from the bean's color strings, with a 28dp gap
 * above every row after the first. Tapping a swatch stores its color string as the bean's current
 * object, and getData returns that object. On each bind the string is parsed to a color that tints
 * the fill image. For the entry that equals the current selection, a 2dp ring in the same color is
 * drawn around it.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneContentTypePaletteBean;
import com.tuya.smart.uispecs.component.util.Utils;

public class SceneSceneContentPaletteManager extends ISceneContentManager {
    private SceneContentTypePaletteBean bean;
    private RecyclerView rv;
    private PaletteAdapter adapter;

    public SceneSceneContentPaletteManager(Context context, SceneContentTypePaletteBean bean) {
        super(context, R.layout.scene_layout_dialog_content_rv_center,null);
        this.bean = bean;
        initView();
    }

    private void initView() {
        rv = (RecyclerView) mContentView.findViewById(R.id.rl_rv);
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(), 4));
        // Span count is passed as 4 to match the grid, so the decoration can tell which items sit
        // in the first row.
        rv.addItemDecoration(new ItemDecoration(4, Utils.convertDpToPixel(activityWeakReference.get(),28)));
        adapter = new PaletteAdapter();
        rv.setAdapter(adapter);
    }

    /**
     * Adds vertical space between grid rows only; spanCount must equal the layout's column count,
     * or the gap lands on the wrong items.
     */
    static class ItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;

        public ItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view); // item position

            // With spanCount 4, positions 0 to 3 (the first row) get no offset, and position 4
            // onward gets spacing above it. A detached view reports position -1 and also gets
            // none.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

    class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder> {

        @Override
        public int getItemCount() {
            return bean.getColors().length;
        }

        @Override
        public void onBindViewHolder(@NonNull PaletteViewHolder holder, int position) {
            int color = 0;
            // Colors may arrive with or without a leading "#": "FF8800" becomes "#FF8800", while
            // "#FF8800" is parsed as it is. Color.parseColor throws IllegalArgumentException for
            // text it cannot read.
            if (!bean.getColors()[position].contains("#")) {
                color = Color.parseColor("#" + bean.getColors()[position]);
            } else {
                color = Color.parseColor(bean.getColors()[position]);
            }
            holder.ivFill.setColorFilter(color);
            // The match uses the raw stored strings, before any "#" is added, so the selection
            // must be written in the same form as the array entry.
            if(TextUtils.equals(bean.getColors()[position],String.valueOf(bean.getCurrentObject()))){
                // A fresh oval is built on each bind so the ring takes this swatch's own color.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setStroke(Utils.convertDpToPixel(activityWeakReference.get(),2),color);
                holder.ivStroke.setImageDrawable(drawable);
                holder.ivStroke.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the ring's layout space, so selected and
                // unselected cells stay the same size.
                holder.ivStroke.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the array entry exactly as given, which keeps the equality check in
                    // onBindViewHolder working.
                    bean.setCurrentObject(bean.getColors()[position]);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public PaletteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PaletteViewHolder(View.inflate(activityWeakReference.get(),R.layout.scene_item_dialog_content_palette,null));
        }

        class PaletteViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivFill;
            private ImageView ivStroke;

            public PaletteViewHolder(View itemView) {
                super(itemView);
                ivStroke = (ImageView) itemView.findViewById(R.id.iv_stroke);
                ivFill = (ImageView) itemView.findViewById(R.id.iv_fill);
            }
        }
    }

    @Override
    public Object getData() {
        return bean.getCurrentObject();
    }
}
