/*
 * Binds a list of labels to rows that each have an animated check box, taking each row's checked
 * state from a parallel Boolean list at the same index. Tapping a row flips that Boolean in place
 * and rebinds the row. As a result, the list returned by getCheckItems, the same one passed to the
 * constructor, always holds the current choices. The check list must be at least as long as the
 * label list, because only the label count sets the size.
 */
package com.tuya.smart.activator.ui.body.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.activator.ui.body.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.List;

public class ContentChoiceViewAdapter extends RecyclerView.Adapter<ContentChoiceViewAdapter.ContentChoiceViewHolder>{

    private List<String> items;

    private List<Boolean> checkItems;

    private Context mContext;

    public ContentChoiceViewAdapter(List<String> data, List<Boolean> selectData, Context context){
        items = data;
        checkItems = selectData;
        mContext = context;
    }

    public List<Boolean> getCheckItems(){
        return this.checkItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContentChoiceViewHolder holder, final int position) {
        // The box ignores its own clicks; toggling happens only through the container listener
        // below.
        holder.mCheckBox.setClickable(false);
        holder.mTv.setText(items.get(position));
        holder.mTv.getLineCount();
        holder.mTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Unboxing a null entry here would throw, so every index needs a non-null Boolean.
        if (checkItems.get(position)){
            holder.mCheckBox.setChecked(true,true);
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.uispecs_text_color_title));
        }else{
            holder.mCheckBox.setChecked(false,true);
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.uispecs_text_color_desc));
        }
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound; notifyItemChanged rebinds
                // the row and captures it again. For example, true at index 2 becomes false, and
                // row 2 redraws unchecked in the description color.
                Boolean isChecked = checkItems.get(position);
                checkItems.set(position,!isChecked);
                notifyItemChanged(position);
            }
        });
    }

    @NonNull
    @Override
    public ContentChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView does not resolve the item root's layout
        // params.
        View itemView =  View.inflate(mContext, R.layout.activator_item_family_dialog_content_single_choice,null);
        return new ContentChoiceViewHolder(itemView);
    }

    static class ContentChoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView mTv;

        public CheckBoxWithAnim mCheckBox;

        public LinearLayout mRl;

        public ContentChoiceViewHolder(View view) {
            super(view);
            mRl = view.findViewById(R.id.rlContainer);
            mTv = view.findViewById(R.id.tv);
            mCheckBox = view.findViewById(R.id.checkbox);
        }
    }
}
