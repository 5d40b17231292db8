/*
 * Flattens groups of menu items into one list of MenuBean wrappers, copying each item's switch
 * mode and giving it a border so items inside a group get a thin separator and the last item of
 * each group but the final one gets a full middle border.
 */
package com.tuya.smart.panel.base.utils;

import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.BorderBean;

import java.util.ArrayList;

public class MenuUtils {
    public static ArrayList<MenuBean> IMenuBeansChangeToMenuBeans(ArrayList<? extends ArrayList<? extends IMenuBean>> iMenuBeanGroups){
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        int groupSize =iMenuBeanGroups.size();
        for (int i = 0; i < groupSize ; i ++){
            ArrayList<? extends IMenuBean> iMenuBeans = iMenuBeanGroups.get(i);
            int size  = iMenuBeans.size();
            for (int j = 0 ; j < size;j++){
                IMenuBean data = iMenuBeans.get(j);
                MenuBean menu = new MenuBean();
                menu.setData(data);
                menu.setSwitchMode(data.getSwitchMode());
                // Example with groups of sizes 2 and 1: group 0 item 0 gets thinMiddle, group 0
                // item 1 (last of a non-final group) gets middle, and the lone item of the final
                // group gets no border set.
                if (j != size - 1) {
                    menu.setBorderBean(BorderBean.thinMiddle());
                }else if (i != groupSize - 1){
                    menu.setBorderBean(BorderBean.middle());
                }
                menuBeans.add(menu);
            }
        }
        return menuBeans;
    }

    /**
     * Wraps the list as a single group, so every item except the last gets thinMiddle and the last
     * gets no border.
     */
    public static ArrayList<MenuBean> IMenuBeansChangeToMenuBeen(ArrayList<? extends IMenuBean> iMenuBeans){
        ArrayList<ArrayList<? extends IMenuBean>> group = new ArrayList<>();
        group.add(iMenuBeans);
        return IMenuBeansChangeToMenuBeans(group);
    }

}
