package cn.calvito.module.tuya.mvp.ui.scene.add.pager;

import android.app.Activity;

import cn.calvito.module.tuya.bean.LeTuyaGroup;

import java.util.List;

/** The scene editor's page of groups to tick (one room's, or all); pages share the group objects. */
public class GroupSelectPager extends SelectListPager<LeTuyaGroup> {

    public GroupSelectPager(Activity activity) {
        super(activity);
    }

    public void setGroups(List<? extends LeTuyaGroup> groups) {
        show(groups);
    }

    public List<LeTuyaGroup> getSelectedGroups() {
        return selected();
    }

    @Override
    protected String nameOf(LeTuyaGroup group) {
        return group.getName();
    }

    @Override
    protected boolean isSelected(LeTuyaGroup group) {
        return group.isSelect();
    }

    @Override
    protected void setSelected(LeTuyaGroup group, boolean selected) {
        group.setSelect(selected);
    }
}
