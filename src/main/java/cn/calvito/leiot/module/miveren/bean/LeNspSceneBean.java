package cn.calvito.leiot.module.miveren.bean;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.bean.special.NewSpecialScenePackageBean;
import cn.calvito.leiot.module.miveren.ui.scene.newspecial.NewSpecialSceneCenter;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

/**
 * A special scene in the family's scene list (type 3, the "Sig特殊情景" tab): its id is the special
 * scene's, and running it runs the scene's steps in order.
 */
public class LeNspSceneBean extends LeScene {
    private final NewSpecialScenePackageBean packageBean;

    public LeNspSceneBean(NewSpecialScenePackageBean packageBean) {
        super(packageBean.getNewSpecialSceneBean().getName());
        this.packageBean = packageBean;
        setId(packageBean.getNewSpecialSceneBean().getId());
        setType(3);
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        viewFinder.findTextView(R.id.tv_showbean_name).setText(getName());
        viewFinder.findView(R.id.btn_play).setOnClickListener(v -> executeScene());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.sig_item_app_new_speical_scene;
    }

    @Override
    public void executeScene() {
        NewSpecialSceneCenter.Companion.getInstance().doAction(packageBean);
    }
}
