// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the pairing requests of the activation module
// (tokens of no home, the devices a token paired, product info, reset) and a gateway's sub-device pairing run.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ActivatorCloud {
    private final LocalCloud cloud;
    /** Tokens of no home (their 8-character key) and the devices that joined with each, waiting to be bound. */
    private final Map<String, Map<String, DeviceBean>> noBindTokens = new HashMap<>();
    /** Sub-devices in pairing mode in a gateway's range (uuid -> product). */
    private final Map<String, String> subDevicesNearby = new LinkedHashMap<>();

    ActivatorCloud(LocalCloud cloud) {
        this.cloud = cloud;
    }

    void register() {
        // a token that binds no home: the key and its secret; the caller puts the region before them and reads the key back
        cloud.registerApi("tuya.m.device.token.nobind.create", (data, gid) -> {
            String key = randomChars(8);
            noBindTokens.put(key, new LinkedHashMap<>());
            Map<String, Object> out = new HashMap<>();
            out.put("token", key);
            out.put("secret", randomChars(4));
            return out;
        });
        // the devices that joined with a token of no home, as long as they wait to be bound
        cloud.registerApi("tuya.m.device.list.token", (data, gid) -> {
            Map<String, DeviceBean> joined = noBindTokens.get(String.valueOf(data.get("token")));
            if (joined == null) throw new LocalCloud.CloudException("TOKEN_INVALID", "pairing token is not valid");
            List<Map<String, Object>> success = new ArrayList<>();
            for (DeviceBean d : joined.values()) {
                if (!cloud.isCodedDeviceWaiting(d.getDevId())) continue;
                Map<String, Object> row = new HashMap<>();
                row.put("id", d.getDevId());
                row.put("uuid", d.getUuid());
                row.put("name", d.getName());
                row.put("iconUrl", d.getIconUrl());
                row.put("isOnline", true);
                success.add(row);
            }
            Map<String, Object> out = new HashMap<>();
            out.put("successDevices", success);
            out.put("errorDevices", new ArrayList<>());
            return out;
        });
        // a product's name and icon: by its id, else by the waiting device (uuid or mac) that announces it
        cloud.registerApi("tuya.m.product.info.get", (data, gid) -> {
            String pid = data.get("productId") == null ? "" : String.valueOf(data.get("productId"));
            if (pid.isEmpty()) pid = waitingProduct(String.valueOf(data.get("uuid")), String.valueOf(data.get("mac")));
            Map<String, Object> product = cloud.productDetail(pid);
            if (product == null) throw new LocalCloud.CloudException("PRODUCT_NOT_EXIST", "no such product");
            Map<String, Object> out = new HashMap<>();
            out.put("name", product.get("name"));
            out.put("icon", product.get("icon"));
            return out;
        });
        // a scanned code: the code of a device that is on and waits to be bound names it (bound by the QR code run)
        cloud.registerApi("tuya.m.qrcode.parse", (data, gid) -> {
            String uuid = codeUuid(String.valueOf(data.get("code")));
            if (!cloud.isCodedDeviceWaiting(uuid)) throw new LocalCloud.CloudException("QR_PROTOCOL_NOT_RECOGNIZED", "the code names no device");
            Map<String, Object> out = new HashMap<>();
            out.put("actionName", "device_net_conn_multi_ver");
            out.put("actionData", java.util.Collections.singletonMap("uuid", uuid));
            return out;
        });
        // the named devices that joined with these tokens go back to their factory state: they stop waiting to be bound
        cloud.registerApi("tuya.m.device.reset", (data, gid) -> {
            List<?> devIds = data.get("devIds") instanceof List ? (List<?>) data.get("devIds") : new ArrayList<>();
            for (Object key : data.get("tokens") instanceof List ? (List<?>) data.get("tokens") : new ArrayList<>()) {
                Map<String, DeviceBean> joined = noBindTokens.get(String.valueOf(key));
                if (joined == null) continue;
                for (Object id : devIds) {
                    if (joined.remove(String.valueOf(id)) != null) cloud.forgetCodedDevice(String.valueOf(id));
                }
            }
            return true;
        });
    }

    /** A scanned code's uuid: its "uuid" parameter, else the whole text (the id printed on the device). */
    static String codeUuid(String code) {
        android.net.Uri uri = android.net.Uri.parse(code.replace("--", "://"));
        String uuid = uri.isHierarchical() ? uri.getQueryParameter("uuid") : null;
        return uuid == null || uuid.isEmpty() ? code : uuid;
    }

    private String randomChars(int n) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        java.util.Random random = new java.util.Random();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private String waitingProduct(String uuid, String mac) {
        if (subDevicesNearby.containsKey(uuid)) return subDevicesNearby.get(uuid);
        for (com.tuya.smart.android.hardware.bean.HgwBean g : cloud.lanGateways()) {
            if (uuid.equals(g.getGwId())) return g.getProductKey();
        }
        for (com.tuya.smart.android.ble.api.ScanDeviceBean b : cloud.bleDevicesNearby()) {
            if (uuid.equals(b.getUuid()) || mac.equals(b.getMac())) return b.getProductId();
        }
        return "";
    }

    /**
     * A run with a token of no home (region, key, secret): the device joins the cloud and waits to be bound, listed
     * under the token's key. Null when the token is no such token.
     */
    DeviceBean activateUnbound(String token, String name, String productId) {
        Map<String, DeviceBean> joined = token == null || token.length() < 10 ? null : noBindTokens.get(token.substring(2, 10));
        if (joined == null) return null;
        String uuid = "uuid" + Long.toHexString(System.nanoTime());
        cloud.putCodedDevice(uuid, productId);
        DeviceBean d = new DeviceBean();
        d.setDevId(uuid);
        d.setUuid(uuid);
        d.setName(name);
        d.setProductId(productId);
        d.setIsOnline(true);
        joined.put(uuid, d);
        return d;
    }

    /** A QR code run: the device of the code's uuid, waiting to be bound, joins the builder's home after the run has started. */
    static com.tuya.smart.sdk.api.ITuyaActivator qrCodeRun(com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder b) {
        return new com.tuya.smart.sdk.api.ITuyaActivator() {
            @Override
            public void start() {
                com.tuya.smart.sdk.api.ITuyaSmartActivatorListener l = b.getListener();
                new Handler(Looper.getMainLooper()).post(() -> CloudCalls.call(c -> {
                    DeviceBean d = c.bindCodedDevice(b.getHomeId(), b.getUuid());
                    if (l != null) l.onActiveSuccess(d);
                }, l == null ? null : l::onError));
            }
        };
    }

    void putSubDeviceNearby(String uuid, String productId) {
        subDevicesNearby.put(uuid, productId);
    }

    /**
     * A gateway's sub-device run: after it has started, each sub-device in pairing mode is found by the gateway
     * and joins the gateway's home under it, one after another; with none, the run times out.
     */
    static com.tuya.smart.sdk.api.ITuyaActivator subDeviceRun(com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder b) {
        return new com.tuya.smart.sdk.api.ITuyaActivator() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private boolean running;

            @Override
            public void start() {
                running = true;
                handler.post(this::next);
            }

            private void next() {
                if (!running) return;
                com.tuya.smart.sdk.api.ITuyaSmartActivatorListener l = b.getListener();
                ActivatorCloud pairing = LocalCloud.get().activatorCloud;
                if (pairing.subDevicesNearby.isEmpty()) {
                    Object seconds = b.getTimeOut();
                    long ms = 1000L * (seconds instanceof Number ? ((Number) seconds).longValue() : 100);
                    handler.postDelayed(() -> {
                        if (running && l != null) l.onError("1003", "no sub-device found before the timeout");
                    }, ms);
                    return;
                }
                String uuid = pairing.subDevicesNearby.keySet().iterator().next();
                CloudCalls.call(c -> {
                    DeviceBean gw = c.device(b.getDevId());
                    if (gw == null || !gw.getIsOnline()) throw new LocalCloud.CloudException("GATEWAY_OFFLINE", "the gateway is not online");
                    if (l != null) l.onStep("device_find", uuid);
                    DeviceBean d = c.addDevice(c.homeOfDevice(gw.getDevId()), -1, "Sub-device " + uuid, pairing.subDevicesNearby.remove(uuid), null);
                    d.setUuid(uuid);
                    d.setNodeId(String.format("%016x", uuid.hashCode() & 0xffffffffL)); // its address in the gateway's network, in hex
                    d.setParentId(gw.getDevId());
                    d.setParentDevId(gw.getDevId()); // a sub-device names its gateway as its parent and as its mesh
                    d.setMeshId(gw.getDevId());
                    if (l != null) l.onStep("device_bind_success", d);
                    if (l != null) l.onActiveSuccess(d);
                    handler.post(this::next);
                }, l == null ? null : l::onError);
            }

            @Override
            public void stop() {
                running = false;
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onDestroy() {
                stop();
            }
        };
    }
}
