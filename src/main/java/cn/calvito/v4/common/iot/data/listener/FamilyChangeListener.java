package cn.calvito.v4.common.iot.data.listener;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;

/**
 * What loads the families into {@link FamilyManager2} from their source (the cloud module's
 * sync): fetching, caching, switching and creating families, and loading a family's data. Told
 * when the current family is switched, it loads the new one.
 */
public abstract class FamilyChangeListener {
    public abstract void refreshCurrentFamilyData();

    public abstract void fetchFamilyFromServer();

    public abstract void loadLocalCache();

    public abstract void fetchFamilyFromServerAndConnect();

    public abstract void loadPcViews();

    public abstract void changeCurrentFamily(LeFamily family);

    public abstract void loadFamilyScenes(LeFamily family);

    public abstract void createFamilyHome(LeFamily family);

    /** The current family was chosen again: its data is already loaded. */
    public void onLoadFinished() {
        FamilyManager2.loaded = true;
    }

    /** Another family became the current one: load it. */
    public void onFamilyUpdated(LeFamily family) {
        changeCurrentFamily(family);
    }
}
