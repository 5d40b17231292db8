/*
 * Reads per-component configuration from the map that ComponentConfigLoader holds and converts its
 * container or feature section into a typed bean with fastjson. Both typed getters return null
 * when there is no entry for the component name, and getThemeId builds the theme key for a
 * component.
 */
package com.tuya.smart.uibizcomponents.utils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.uibizcomponents.ComponentConfigLoader;
import com.tuya.smart.uibizcomponents.bean.ComponentsConfigBean;
import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean;

public class UIConfigUtil {

    @Nullable
    public static ComponentsConfigBean getComponentConfigBean(String componentName) {
        ComponentsConfigBean configBean = null;
        if (!ComponentConfigLoader.getComponentsConfigMap().isEmpty()
                && ComponentConfigLoader.getComponentsConfigMap().containsKey(componentName)) {
            configBean = (ComponentsConfigBean) ComponentConfigLoader.getComponentsConfigMap().get(componentName);
        }
        return configBean;
    }

    /**
     * @param tClass        泛型实体
     * @return 返回容器实体
     */
    @Nullable
    public static <T> T getContainerBean(String componentName, Class<T> tClass) {
        ComponentsConfigBean configBean = getComponentConfigBean(componentName);
        T containerInfo = null;
        if (configBean != null) {
            // Converts only the container section of the configuration; the feature section is
            // read by getFeatureBean.
            containerInfo = JSON.toJavaObject(configBean.getContainer(),tClass);
        }
        return containerInfo;
    }

    /**
     * @param tClass        泛型类
     * @return 返回泛型类的实体
     */
    @Nullable
    public static <T extends FeatureBaseBean> T getFeatureBean(String componentName, Class<T> tClass) {
        ComponentsConfigBean configBean = getComponentConfigBean(componentName);
        T container = null;
        if (configBean != null) {
            container = JSON.toJavaObject(configBean.getFeature(), tClass);
        }
        return container;
    }

    /**
     * @param componentName 组件名称
     * @param theme         主题类型
     * @return 返回对应的主题ID
     */
    public static String getThemeId(String componentName, String theme) {
        return BaseUiComponentExtraUtils.getAssemableThemeId(componentName, theme);
    }

}
