/*
 * Carries out title-bar actions on the hybrid container. doAction picks a branch by action id,
 * casts data to the type that branch expects and calls a private helper; each helper does nothing
 * for a null context, and every call returns null. mSetTitle is the shared state: an explicit
 * title, from setTitle or from a page URL's "_ty_navTitle" parameter, blocks titles later reported
 * by the loaded page.
 */
package com.tuya.smart.jsbridge.core;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class NavigatorBarNativeComponent implements INativeComponent {

    /**
     * Last explicitly set title; while it is non-null, resetTitleByPage is ignored.
     */
    private String mSetTitle;

    @Override
    public int getId() {
        return R.id.navigator_component;
    }

    @Override
    public Object doAction(HybridContext hybridContext, int actionId, Object data) {
        if (actionId == R.id.navigator_set_title_action) {
            String title = (String) data;
            setTitle(hybridContext, title);
        } else if (actionId == R.id.navigator_show_toolbar_action) {
            showToolbar(hybridContext);
        } else if (actionId == R.id.navigator_hide_toolbar_action) {
            hideToolbar(hybridContext);
        } else if (actionId == R.id.navigator_rest_title_by_page_action) {
            String h5Title = (String) data;
            resetTitleByPage(hybridContext, h5Title);
        } else if (actionId == R.id.navigator_close_icon_display_action) {
            // Unboxing cast, so data must be a Boolean.
            boolean isDisplay = (boolean) data;
            showOrHideCloseIcon(hybridContext, isDisplay);
        } else if (actionId == R.id.navigator_set_righturl_clickurl_action) {
            // Both right-menu actions catch any cast or call failure and silently do nothing.
            try {
                Object[] objects = (Object[]) data;
                if (objects != null && objects.length == 2) {
                    String title = (String) objects[0];
                    View.OnClickListener onClickListener = (View.OnClickListener) objects[1];
                    // The two-element form always passes hasRead as false.
                    setRightTitleWitchClickUrl(hybridContext, title, false, onClickListener);
                }
            } catch (Exception e) {
            }

        } else if (actionId == R.id.navigator_set_righturl_notification_clickurl_action) {
            try {
                Object[] objects = (Object[]) data;
                // The elements are title, read flag and click listener; a null flag fails on
                // unboxing and the catch swallows it.
                if (objects != null && objects.length == 3) {
                    String title = (String) objects[0];
                    Boolean hasRead = (Boolean) objects[1];
                    View.OnClickListener onClickListener = (View.OnClickListener) objects[2];
                    setRightTitleWitchClickUrl(hybridContext, title, hasRead, onClickListener);
                }
            } catch (Exception e) {
            }


        } else if (actionId == R.id.navigator_set_toolbar_bg_color_action) {
            String color = (String) data;
            setToolBarBgColor(hybridContext, color);
        } else if (actionId == R.id.navigator_start_title_page_action) {
            String url = (String) data;
            startTitleByPage(hybridContext, url);
        }
        return null;
    }

    private void setTitle(HybridContext hybridContext, String title) {
        if (hybridContext != null) {
            // Recorded so that later page titles cannot override it.
            mSetTitle = title;
            hybridContext.getContainerInstance().setTitle(title);
        }
    }

    private void showToolbar(HybridContext hybridContext) {
        if (hybridContext != null) {
            hybridContext.getContainerInstance().showToolbar();
        }
    }

    private void hideToolbar(HybridContext hybridContext) {
        if (hybridContext != null) {
            hybridContext.getContainerInstance().hideToolbar();
        }
    }

    private void resetTitleByPage(HybridContext hybridContext, String title) {
        // Applies the page's own title only while no explicit title has been set.
        if (hybridContext != null && mSetTitle == null) {
            hybridContext.getContainerInstance().setTitle(title);
        }
    }

    private void showOrHideCloseIcon(HybridContext hybridContext, boolean isDisplay) {
        if (hybridContext != null) {
            //如果用户自定义左边的menu了，那么关闭按钮不能显示
            int customLeftMenuId = hybridContext.getContainerInstance().getLeftMenuId();
            // -1 means no custom left menu; any other id hides the close icon whatever isDisplay
            // says.
            if (customLeftMenuId != -1) {
                hybridContext.getContainerInstance().getCloseIcon().setVisibility(View.GONE);
                return;
            }
            hybridContext.getContainerInstance().getCloseIcon().setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        }
    }

    private void setRightTitleWitchClickUrl(HybridContext hybridContext, String title, boolean hasRead, View.OnClickListener onClickListener) {
        if (hybridContext != null) {
            // A null or empty title is sent as "" with hasTitle false, so null becomes (false,
            // "").
            boolean hasTitle = !TextUtils.isEmpty(title);
            title = hasTitle ? title : "";
            hybridContext.getContainerInstance().updateOptionMenu(hasTitle, title, hasRead, onClickListener);
        }

    }

    private void setToolBarBgColor(HybridContext hybridContext, String color) {
        if (hybridContext != null) {
            hybridContext.getContainerInstance().setTitleBgColor(color);
        }
    }

    private void startTitleByPage(HybridContext hybridContext, String url) {
        if (hybridContext != null) {
            Uri uri = Uri.parse(url);
            // A URL with no query leaves the stored title unchanged.
            if (uri != null && !TextUtils.isEmpty(uri.getQuery())) {
                String title = uri.getQueryParameter("_ty_navTitle");
                mSetTitle = title;
                if (title != null) {
                    hybridContext.getContainerInstance().setTitle(title);
                }
            }


        }
    }

}
