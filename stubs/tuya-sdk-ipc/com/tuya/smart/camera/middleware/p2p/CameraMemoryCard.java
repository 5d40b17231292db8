// Stand-in for a camera's memory card (a device, not rebuilt): the recordings on the card of a camera of
// the local cloud, as [start, end] times in seconds since 1970, which the P2P session's playback lists.
package com.tuya.smart.camera.middleware.p2p;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CameraMemoryCard {
    private static final Map<DeviceBean, CameraMemoryCard> CARDS = new WeakHashMap<>();

    private final List<int[]> recordings = new ArrayList<>();

    private CameraMemoryCard() {
    }

    /** The card of this camera (an empty one for a device the local cloud doesn't hold). */
    public static synchronized CameraMemoryCard of(String devId) {
        DeviceBean device = LocalCloud.get().device(devId);
        if (device == null) return new CameraMemoryCard();
        CameraMemoryCard card = CARDS.get(device);
        if (card == null) CARDS.put(device, card = new CameraMemoryCard());
        return card;
    }

    /** The camera wrote a recording from start to end (seconds since 1970). */
    public synchronized void record(int start, int end) {
        recordings.add(new int[]{start, end});
        Collections.sort(recordings, (a, b) -> Integer.compare(a[0], b[0]));
    }

    /** The recordings that start within [from, to), in time order. */
    public synchronized List<int[]> recordings(long from, long to) {
        List<int[]> list = new ArrayList<>();
        for (int[] r : recordings) if (r[0] >= from && r[0] < to) list.add(r);
        return list;
    }
}
