// Stand-in for the cloud SDK (not served): BannerList, written from its callers.
package com.tuya.smart.scene.model.ext;

public class BannerList {
}
