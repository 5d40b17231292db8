// Stand-in for a camera's own album (not served: it lies on the camera, a device): the pictures and
// recordings a camera keeps under an album name, each with its thumbnail, kept per camera while the app runs.
package com.tuya.smart.camera.middleware.p2p;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class CameraAlbum {
    private static final Map<String, CameraAlbum> ALBUMS = new HashMap<>();

    /** album name -> file name -> [createTime (s), type (1 picture, 2 video)] */
    private final Map<String, Map<String, long[]>> files = new HashMap<>();

    public static synchronized CameraAlbum of(String devId) {
        CameraAlbum album = ALBUMS.get(devId);
        if (album == null) {
            album = new CameraAlbum();
            ALBUMS.put(devId, album);
        }
        return album;
    }

    /** The camera keeps a file (a picture, type 1, or a recording, type 2) taken at createTime (seconds). */
    public synchronized void add(String albumName, String filename, long createTime, int type) {
        Map<String, long[]> album = files.get(albumName);
        if (album == null) {
            album = new TreeMap<>();
            files.put(albumName, album);
        }
        album.put(filename, new long[]{createTime, type});
    }

    /** The thumbnail's name of an album file. */
    public static String thumbnailName(String filename) {
        int dot = filename.lastIndexOf('.');
        return (dot < 0 ? filename : filename.substring(0, dot)) + "_thumb.jpg";
    }

    /** The album's index, oldest first: {"count": n, "items": [{"filename", "thumbnail", "createTime", "type"}]}. */
    public synchronized String index(String albumName) {
        Map<String, long[]> album = files.get(albumName);
        JSONArray items = new JSONArray();
        if (album != null) {
            for (Map.Entry<String, long[]> e : album.entrySet()) {
                JSONObject item = new JSONObject();
                item.put("filename", e.getKey());
                item.put("thumbnail", thumbnailName(e.getKey()));
                item.put("createTime", e.getValue()[0]);
                item.put("type", (int) e.getValue()[1]);
                items.add(item);
            }
            items.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("createTime"), ((JSONObject) b).getLongValue("createTime")));
        }
        JSONObject index = new JSONObject();
        index.put("count", items.size());
        index.put("items", items);
        return index.toJSONString();
    }

    /** Whether the album holds the file, or a file whose thumbnail has that name. */
    public synchronized boolean has(String albumName, String name) {
        Map<String, long[]> album = files.get(albumName);
        if (album == null) return false;
        for (String filename : album.keySet()) {
            if (filename.equals(name) || thumbnailName(filename).equals(name)) return true;
        }
        return false;
    }

    public synchronized void delete(String albumName, String filename) {
        Map<String, long[]> album = files.get(albumName);
        if (album != null) album.remove(filename);
    }
}
