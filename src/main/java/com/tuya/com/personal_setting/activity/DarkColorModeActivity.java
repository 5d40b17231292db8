package com.tuya.com.personal_setting.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.com.personal_setting.model.DarkColorModeModel;
import com.tuya.com.personal_setting.model.IDarkColorModeView;
import com.tuya.com.personal_setting.presenter.DarkColorModePresenter;
import com.tuya.smart.personal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dark mode screen (the settings' "darkColorMode" row): following the system (from Android 10), or the light or
 * dark mode, checked by the presenter's chosen mode; "save" applies it.
 */
public class DarkColorModeActivity extends AppCompatActivity implements IDarkColorModeView {

    private DarkColorModePresenter mPresenter;
    private final List<MenuBean> mRows = new ArrayList<>();
    private final RecyclerView.Adapter<RowHolder> mAdapter = new RecyclerView.Adapter<RowHolder>() {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stencil_item_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.bind(mRows.get(position));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_dark_color_mode);
        RecyclerView list = findViewById(R.id.rv_dark_mode);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_dark_mode_save).setOnClickListener(v -> mPresenter.saveCurrentMode());
        mPresenter = new DarkColorModePresenter(this, this);
        mPresenter.upDateListView();
    }

    @Override
    public void upDateView(@NonNull List<? extends MenuBean> list) {
        mRows.clear();
        for (MenuBean bean : list) {
            if (!DarkColorModeModel.MENU_TAG_TYPE_EMPTY.equals(bean.getTag())) mRows.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CompoundButton switchButton;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_title);
            switchButton = itemView.findViewById(R.id.menu_switch);
        }

        void bind(final MenuBean bean) {
            title.setText(bean.getTitle());
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setVisibility(View.VISIBLE);
            boolean followSystem = DarkColorModeModel.MENU_TAG_TYPE_DARK_MODE_SWITCH.equals(bean.getTag());
            // the follow-system switch is on in mode 3; a mode row is checked when it is the chosen mode
            switchButton.setChecked(followSystem ? bean.getSwitchMode() == 3 : bean.getSwitchMode() == mPresenter.getMode());
            switchButton.setOnCheckedChangeListener((button, isChecked) -> {
                if (followSystem) {
                    mPresenter.setMode(isChecked ? 3 : 0);
                } else if (isChecked) {
                    mPresenter.setMode(bean.getSwitchMode());
                }
                mPresenter.upDateListView();
            });
        }
    }
}
