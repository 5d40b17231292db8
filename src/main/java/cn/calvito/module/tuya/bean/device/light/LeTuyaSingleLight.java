/*
 * Light type that adds nothing and inherits all behaviour from LeTuyaLightBean.
 */
package cn.calvito.module.tuya.bean.device.light;

import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;

public class LeTuyaSingleLight extends LeTuyaLightBean {


}
