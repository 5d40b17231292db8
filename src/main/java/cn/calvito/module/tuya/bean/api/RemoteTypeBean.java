/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package cn.calvito.module.tuya.bean.api;

public class RemoteTypeBean {
}
