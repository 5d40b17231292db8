package com.tuya.smart.personal.base.utils;

import com.syteno.stencil.bean.BorderBean;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a model's groups of menu rows into the one list that a menu shows: each row becomes a
 * {@link MenuBean} carrying its {@link IMenuBean}, with a thin divider between the rows of a
 * group and a full one between groups (the personal-center style has no thin dividers: its groups
 * are cards).
 */
public class MenuUtils {

    /** Lets a model set a converted row's own values (event name, red dot) from its data. */
    public interface ChangeToMenuBeans {
        void change(MenuBean menuBean, IMenuBean iMenuBean);
    }

    public static List<MenuBean> IMenuBeansChangeToMenuBeans(List<? extends List<IMenuBean>> groups) {
        return IMenuBeansChangeToMenuBeans(groups, null);
    }

    public static List<MenuBean> IMenuBeansChangeToMenuBeans(List<? extends List<IMenuBean>> groups, ChangeToMenuBeans change) {
        return convert(groups, change, true);
    }

    public static List<MenuBean> IPersonalMenuBeansChangeToMenuBeans(List<? extends List<IMenuBean>> groups, ChangeToMenuBeans change) {
        return convert(groups, change, false);
    }

    private static ArrayList<MenuBean> convert(List<? extends List<IMenuBean>> groups, ChangeToMenuBeans change, boolean thin) {
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            List<IMenuBean> group = groups.get(i);
            // a model's group with no rows may be null (AccountModel's optional groups)
            for (int j = 0; group != null && j < group.size(); j++) {
                IMenuBean data = group.get(j);
                MenuBean menu = new MenuBean();
                menu.setData(data);
                menu.setTitle(data.getTitle());
                menu.setSubTitle(data.getSubTitle());
                menu.setTag(data.getTag());
                menu.setUri(data.getTarget());
                menu.setIcon(data.getIcon());
                menu.setSwitchMode(data.getSwitchMode());
                menu.setEventName(data.getEventName());
                menu.setNeedShowRedDot(data.isNeedShowRedDot());
                if (j != group.size() - 1) {
                    if (thin) {
                        menu.setBorderBean(BorderBean.thinMiddle());
                    }
                } else if (i != groups.size() - 1) {
                    menu.setBorderBean(BorderBean.middle());
                }
                if (change != null) {
                    change.change(menu, data);
                }
                menuBeans.add(menu);
            }
        }
        return menuBeans;
    }
}
