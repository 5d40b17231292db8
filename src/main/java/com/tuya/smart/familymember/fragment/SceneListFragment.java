package com.tuya.smart.familymember.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.adapter.SceneAdapter;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the scene rights picker: the home's scenes (position 0) or automations (1), from the cloud's rules of
 * the member; the picker's activity gives the home, the member and the rule ids to check.
 */
public class SceneListFragment extends Fragment {
    private static final String ARG_POSITION = "position";

    private final SceneAdapter.OnSelectionChangeListener[] mListener = new SceneAdapter.OnSelectionChangeListener[1];
    private SceneAdapter mAdapter;

    public static SceneListFragment newInstance(int position) {
        SceneListFragment fragment = new SceneListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectionChangeListener(SceneAdapter.OnSelectionChangeListener listener) {
        mListener[0] = listener;
        if (mAdapter != null) mAdapter.setOnSelectionChangeListener(listener);
    }

    /** The checked rules' ids of this page. */
    public List<String> getSelectedRuleIds() {
        List<String> ids = new ArrayList<>();
        if (mAdapter == null || mAdapter.getSceneItems() == null) return ids;
        for (SceneAdapter.SceneItem item : mAdapter.getSceneItems()) {
            if (item.sceneBean.isAuth()) ids.add(item.sceneBean.getRuleId());
        }
        return ids;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.family_fragment_scene_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SceneAdapter(getContext());
        mAdapter.setOnSelectionChangeListener(mListener[0]);
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final boolean automations = requireArguments().getInt(ARG_POSITION) == 1;
        final ArrayList<String> selections = requireActivity().getIntent().getStringArrayListExtra("extra_args_selections");
        FamilyMemberManager.newInstance().getMemberUseCase().getAuthSceneList(
                requireActivity().getIntent().getLongExtra("extra_args_home_id", 0),
                requireActivity().getIntent().getLongExtra("extra_args_member_id", 0),
                new IFamilyMemberDataCallback<List<SceneAuthBean>>() {
                    @Override
                    public void onSuccess(List<SceneAuthBean> rules) {
                        List<SceneAuthBean> page = new ArrayList<>();
                        for (SceneAuthBean rule : rules) {
                            if (isAutomation(rule) != automations) continue;
                            if (selections != null) rule.setAuth(selections.contains(rule.getRuleId()));
                            page.add(rule);
                        }
                        mAdapter.setSceneItems(SceneAdapter.get(page));
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });
    }

    /** A rule of genre 1 is a scene run by a tap; any other is an automation (as ScenePickModel sorts them). */
    private static boolean isAutomation(SceneAuthBean rule) {
        return rule.getRuleGenre() != 1;
    }
}
