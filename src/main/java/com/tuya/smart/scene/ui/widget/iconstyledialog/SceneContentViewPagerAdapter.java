/*
 * Pager adapter that reads the tab list of the content manager it wraps: the page count, tab icons
 * and titles come straight from that manager's beans. Instantiating a page asks the manager to
 * build a palette or icon-choice sub-manager for that bean. The first sub-manager built for a
 * position is cached by position, and the cached manager's view is added to the container. Each
 * page is its own key, matched by identity in isViewFromObject.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneAbsContentTypeViewBean;
import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneContentTypeChooseImageBeanScene;
import com.tuya.smart.scene.ui.widget.iconstyledialog.bean.SceneContentTypePaletteBean;
import com.tuya.smart.widget.adapter.ImageTabPagerAdapter;

public class SceneContentViewPagerAdapter extends ImageTabPagerAdapter {
    protected SceneSceneContentViewpagerManager sceneContentViewpagerManager;

    public SceneContentViewPagerAdapter(SceneSceneContentViewpagerManager sceneContentViewpagerManager) {
        this.sceneContentViewpagerManager = sceneContentViewpagerManager;
    }

    /**
     * The type bean is cast to the class for the bean's content type, so a bean whose type bean is
     * of a different class throws ClassCastException; other content types create no sub-manager.
     */
    protected void contentManagerInit(SceneAbsContentTypeViewBean typeViewBean, int position) {
        switch (sceneContentViewpagerManager.beans.get(position).getContentType()) {
            case TYPE_PALETTE:
                SceneContentTypePaletteBean typePaletteBean = (SceneContentTypePaletteBean) typeViewBean;
                sceneContentViewpagerManager.contentManagerInit(new SceneSceneContentPaletteManager(sceneContentViewpagerManager.activityWeakReference.get(), typePaletteBean));
                break;
            case TYPE_CHOOSE_ICON:
                SceneContentTypeChooseImageBeanScene chooseImageBean = (SceneContentTypeChooseImageBeanScene) typeViewBean;
                sceneContentViewpagerManager.contentManagerInit(new SceneSceneContentChooseIconManager(sceneContentViewpagerManager.activityWeakReference.get(), chooseImageBean));
                break;
            default:
                break;

        }
    }

    @Override
    public int getCount() {
        return sceneContentViewpagerManager.beans.size();
    }

    @Override
    public Spanned getPageImage(int position) {
        return sceneContentViewpagerManager.beans.get(position).getIconFont();
    }

    @Override
    public Uri getPageImageUri(int position) {
        return sceneContentViewpagerManager.beans.get(position).getIconUri();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return sceneContentViewpagerManager.beans.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A new sub-manager is built on every instantiation, but only the first one for each
        // position is stored in the map.
        contentManagerInit(sceneContentViewpagerManager.beans.get(position).getContentTypeViewBean(), position);
        if (!sceneContentViewpagerManager.managerHashMap.containsKey(position)) {
            sceneContentViewpagerManager.managerHashMap.put(position, sceneContentViewpagerManager.getManager());
        }
        // The view comes from the cached manager and is fetched with a null dialog, which sets
        // that manager's mDialog to null.
        View contentView = sceneContentViewpagerManager.managerHashMap.get(position).getContentView(null);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are their own keys, so a plain reference comparison is enough.
        return view == o;
    }
}
