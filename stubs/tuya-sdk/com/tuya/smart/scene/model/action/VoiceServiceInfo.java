// Stand-in for the cloud SDK (not served): VoiceServiceInfo, written from its callers.
package com.tuya.smart.scene.model.action;

public class VoiceServiceInfo {
}
