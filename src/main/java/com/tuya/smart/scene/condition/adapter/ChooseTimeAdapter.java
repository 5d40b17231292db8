/*
 * Single-choice list adapter: each row shows one string from the data array with an animated
 * checkbox, and tapping a row moves the one check mark to it. The checked state is kept both in a
 * boolean array parallel to the data and as the index in checkItem, which callers read through
 * getCheckItem.
 */
package com.tuya.smart.scene.condition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuya.smart.uispecs.component.util.ViewUtil;

public class ChooseTimeAdapter extends RecyclerView.Adapter<ChooseTimeAdapter.ChooseTimeViewHolder> {

    private String[] mData;
    private Context mContext;
    private boolean[] checkItems;
    /**
     * Index of the checked row, or -1 when none; the constructor overwrites it with whatever index
     * the caller passes.
     */
    private int checkItem = -1;

    /**
     * A defaultCheckItem outside 0..length-1 checks no row, but getCheckItem still returns it
     * until the user taps a row.
     */
    public ChooseTimeAdapter(Context context, String[] data, int defaultCheckItem) {
        mContext = context;
        mData = data;
        checkItem = defaultCheckItem;
        checkItems = new boolean[data.length];
        for (int i = 0; i < data.length; i++) {
            if (i == defaultCheckItem) {
                checkItems[i] = true;
            } else {
                checkItems[i] = false;
            }

        }

    }

    public int getCheckItem(){
        return checkItem;
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseTimeViewHolder chooseTimeViewHolder, final int position) {

        // Clicks are handled on the whole row, so the checkbox itself ignores taps.
        chooseTimeViewHolder.checkbox.setClickable(false);

        chooseTimeViewHolder.title.setText(mData[position]);
        // A recycled holder may still show an old checked state, so every bind resets it before
        // applying this row's flag.
        chooseTimeViewHolder.checkbox.setChecked(false);

        if (checkItems[position]) {
            chooseTimeViewHolder.checkbox.setChecked(true,true);
        }
        ViewUtil.preventRepeatedClick(chooseTimeViewHolder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked does nothing. Otherwise the old flag is
                // cleared (skipped when it is -1), the new one is set and the list redraws; e.g.
                // moving from row 2 to row 5 clears checkItems[2] and sets checkItems[5].
                if (checkItem!= position && checkItems.length > position) {

                    if (checkItem >= 0 && checkItem < checkItems.length) {
                        checkItems[checkItem] = false;
                    }

                    checkItems[position] = true;
                    notifyDataSetChanged();
                    checkItem = position;
                }
            }
        });
    }

    @NonNull
    @Override
    public ChooseTimeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ChooseTimeViewHolder scaleViewHolder = new ChooseTimeViewHolder(View.inflate(mContext, R.layout.scene_item_choose_time,null));
        return scaleViewHolder;
    }

    class ChooseTimeViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private CheckBoxWithAnim checkbox;

        public ChooseTimeViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            checkbox = (CheckBoxWithAnim) view.findViewById(R.id.checkbox);
        }
    }



}
