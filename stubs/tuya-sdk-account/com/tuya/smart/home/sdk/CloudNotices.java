// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the web hosts' white list, the web session token
// and the notices the cloud's operator posts to every user (the privacy terms' changes), each shown until the user
// confirms it; and the app's newest release, which the update check offers to an older app.
package com.tuya.smart.home.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class CloudNotices {
    private static final Map<LocalCloud, CloudNotices> BY_CLOUD = new WeakHashMap<>();

    private final List<String> whiteList = new ArrayList<>();
    private final List<String> trustList = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final Set<String> confirmed = new HashSet<>();
    private Map<String, Object> release;

    private CloudNotices() {
    }

    private static synchronized CloudNotices of(LocalCloud cloud) {
        CloudNotices n = BY_CLOUD.get(cloud);
        if (n == null) {
            n = new CloudNotices();
            BY_CLOUD.put(cloud, n);
        }
        return n;
    }

    /** The web hosts the app's web pages may come from, and the trusted ones among them ("*.domain" for sub-hosts). */
    public static void setWebHosts(List<String> hosts, List<String> trusted) {
        CloudNotices n = of(LocalCloud.get());
        n.whiteList.clear();
        n.whiteList.addAll(hosts);
        n.trustList.clear();
        n.trustList.addAll(trusted);
    }

    /** Posts a notice to every user: its title, its page's address and its button's text; returns its id. */
    public static long postNotice(String title, String url, String buttonText) {
        CloudNotices n = of(LocalCloud.get());
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", (long) n.notices.size() + 1);
        notice.put("type", 1);
        notice.put("title", title);
        notice.put("content", url);
        notice.put("buttonText", buttonText);
        n.notices.add(notice);
        return (long) notice.get("id");
    }

    /** Publishes a release of the app: its version, download address, title and message (upgradeLevel 5: optional). */
    public static void publishAppRelease(String version, String url, String title, String message) {
        Map<String, Object> r = new HashMap<>();
        r.put("version", version);
        r.put("url", url);
        r.put("title", title);
        r.put("message", message);
        r.put("upgradeLevel", 5);
        of(LocalCloud.get()).release = r;
    }

    /** Compares dotted versions by their numbers ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static void register(LocalCloud cloud) {
        // the newest release when it is newer than the asking app's version; else nothing
        cloud.registerApi("tuya.m.app.upgrade.info.get", (data, gid) -> {
            Map<String, Object> r = of(cloud).release;
            String running = String.valueOf(data.get("version"));
            return r != null && compareVersions(String.valueOf(r.get("version")), running) > 0 ? r : null;
        });
        cloud.registerApi("tuya.m.client.url.conf.get", (data, gid) -> {
            Map<String, Object> out = new HashMap<>();
            out.put("whiteList", new ArrayList<>(of(cloud).whiteList));
            out.put("trustList", new ArrayList<>(of(cloud).trustList));
            return out;
        });
        cloud.registerApi("tuya.m.token.get", (data, gid) -> {
            cloud.session();
            Map<String, Object> out = new HashMap<>();
            out.put("token", UUID.randomUUID().toString());
            return out;
        });
        // the newest notice the signed-in user has not confirmed; none answers nothing
        cloud.registerApi("tuya.m.notice.new.get", (data, gid) -> {
            String uid = cloud.session().getUid();
            List<Map<String, Object>> all = of(cloud).notices;
            for (int i = all.size() - 1; i >= 0; i--) {
                if (!of(cloud).confirmed.contains(uid + "/" + all.get(i).get("id"))) return all.get(i);
            }
            return null;
        });
        cloud.registerApi("tuya.m.notice.user.confirm", (data, gid) -> {
            of(cloud).confirmed.add(cloud.session().getUid() + "/" + data.get("noticeId"));
            return Boolean.TRUE;
        });
        // the local cloud schedules no account deletion, so there is no deletion notice to give
        cloud.registerApi("tuya.m.user.logout.notice.get", (data, gid) -> {
            cloud.session();
            return null;
        });
    }
}
