package com.tuya.smart.familymember.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.adapter.RoomPickAdapter;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;

import java.util.List;

/**
 * The rooms a custom member may use (member rights): the home's rooms from the cloud, the ones given
 * ("extra_args_selections", else the cloud's) checked; "done" returns the checked ones ("extra_args_auth_rooms").
 */
public class RoomPickActivity extends AppCompatActivity {
    private RoomPickAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_right_pick);
        RecyclerView list = findViewById(R.id.rv_right_pick);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoomPickAdapter(this);
        list.setAdapter(mAdapter);
        findViewById(R.id.tv_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_args_auth_rooms", mAdapter.getSelectedRoomAuthBeans()));
            finish();
        });
        final long[] selections = getIntent().getLongArrayExtra("extra_args_selections");
        FamilyMemberManager.newInstance().getMemberUseCase().getAuthRoomList(
                getIntent().getLongExtra("extra_args_home_id", 0), getIntent().getLongExtra("extra_args_member_id", 0),
                new IFamilyMemberDataCallback<List<RoomAuthBean>>() {
                    @Override
                    public void onSuccess(List<RoomAuthBean> rooms) {
                        if (selections != null) {
                            for (RoomAuthBean room : rooms) {
                                boolean chosen = false;
                                for (long id : selections) chosen |= id == room.getRoomId();
                                room.setAuth(chosen);
                            }
                        }
                        mAdapter.setRoomItems(RoomPickAdapter.get(RoomPickActivity.this, rooms));
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Toast.makeText(RoomPickActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
