/*
 * Fans out every IHomeListView call to a list of registered views, so the presenter can talk to
 * one object instead of each page. Views are kept in registration order, each under a distinct id.
 * Most calls reach every view; failures, toasts and loading starts reach only views reporting
 * isForeground. The presenter in this document registers its main view at id 0 and adds further
 * views through registerListener.
 */
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.view.api.IHomeListView;

import java.util.ArrayList;
import java.util.List;

public class HomeListViewManager implements IHomeListView {

    /**
     * Dispatch runs in this order. Registering or unregistering from inside a forwarded callback
     * would make the ArrayList iterator throw ConcurrentModificationException.
     */
    private List<ListenerBind> mViewList = new ArrayList<>();

    @Override
    public void onNetworkStatusChange(boolean status) {
        // Connectivity goes to all views, including background ones, so their state is correct
        // when they come back.
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().onNetworkStatusChange(status);
        }
    }

    /**
     * Failures, toasts and the start of loading go only to views that report themselves in the
     * foreground, so background pages do not pop up messages; state updates such as toolbar or
     * dashboard, and the end of loading, reach every view.
     */
    @Override
    public void onRequestFailure(String errorCode, String error) {
        for (ListenerBind hob : mViewList) {
            if (hob.getHomeListView().isForeground()) {
                hob.getHomeListView().onRequestFailure(errorCode, error);
            }
        }
    }

    @Override
    public void setIpcPreviewVisible(boolean isShow) {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().setIpcPreviewVisible(isShow);
        }
    }

    @Override
    public void updateDashboard(boolean show) {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().updateDashboard(show);
        }
    }

    @Override
    public void updateToolbar(boolean show) {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().updateToolbar(show);
        }
    }

    @Override
    public void onFamilyUpdated() {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().onFamilyUpdated();
        }
    }

    @Override
    public void updateHeadPic() {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().updateHeadPic();
        }
    }

    @Override
    public void showUpdateBt(boolean isShow) {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().showUpdateBt(isShow);
        }
    }

    @Override
    public void updateFamilyName(String familyName) {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().updateFamilyName(familyName);
        }
    }

    @Override
    public void loadStart() {
        for (ListenerBind hob : mViewList) {
            if (hob.getHomeListView().isForeground()) {
                hob.getHomeListView().loadStart();
            }
        }
    }

    @Override
    public void loadFinish() {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().loadFinish();
        }
    }

    @Override
    public void startDeviceDiscovery() {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().startDeviceDiscovery();
        }
    }

    @Override
    public void showToast(int stringRes) {
        for (ListenerBind hob : mViewList) {
            if (hob.getHomeListView().isForeground()) {
                hob.getHomeListView().showToast(stringRes);
            }
        }
    }

    @Override
    @Deprecated
    public boolean isForeground() {
        // The manager itself always counts as foreground; real filtering happens per view in the
        // loops above.
        return true;
    }

    @Override
    public void showToast(String msg) {
        for (ListenerBind hob : mViewList) {
            if (hob.getHomeListView().isForeground()) {
                hob.getHomeListView().showToast(msg);
            }
        }
    }

    @Override
    public void showLoading() {
        for (ListenerBind hob : mViewList) {
            if (hob.getHomeListView().isForeground()) {
                hob.getHomeListView().showLoading();
            }
        }
    }

    @Override
    public void showLoading(int stringRes) {
        for (ListenerBind hob : mViewList) {
            if (hob.getHomeListView().isForeground()) {
                hob.getHomeListView().showLoading(stringRes);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Sent to all views, like loadFinish, so a view that went to the background while loading
        // still hides its indicator.
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().hideLoading();
        }
    }

    @Override
    public void finishActivity() {
        for (ListenerBind hob : mViewList) {
            hob.getHomeListView().finishActivity();
        }
    }

    /**
     * Ids must be unique: a second registration with an existing id is silently dropped, keeping
     * the first view and filter. For example, registering id 0 after the presenter's main view
     * changes nothing.
     */
    public void registerListener(long id, IHomeListView homeView, IRoomFilter roomFilter) {
        ListenerBind newBind = null;
        if (contain(id) == null) {
            newBind = new ListenerBind();
            newBind.setId(id);
            newBind.setHomeListView(homeView);
            newBind.setRoomFilter(roomFilter);
            mViewList.add(newBind);
        }
    }

    /**
     * Unknown ids are a no-op, so unregistering twice is harmless.
     */
    public void unregisterListener(long id) {
        ListenerBind hvb = contain(id);
        if (hvb != null) {
            mViewList.remove(hvb);
        }
    }

    /**
     * Linear search that returns the first bind with a matching id, or null; because registration
     * rejects duplicates, at most one can match.
     */
    private ListenerBind contain(long id) {
        for (ListenerBind hvb : mViewList) {
            if (id == hvb.getId()) {
                return hvb;
            }
        }

        return null;
    }

    /**
     * Binds a view and its room filter to the id it was registered under; only registerListener
     * fills it.
     */
    static class ListenerBind {
        long id;
        IHomeListView homeListView;
        IRoomFilter roomFilter;

        public IHomeListView getHomeListView() {
            return homeListView;
        }

        public long getId() {
            return id;
        }

        public IRoomFilter getRoomFilter() {
            return roomFilter;
        }

        public void setHomeListView(IHomeListView homeListView) {
            this.homeListView = homeListView;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRoomFilter(IRoomFilter roomFilter) {
            this.roomFilter = roomFilter;
        }
    }
}
