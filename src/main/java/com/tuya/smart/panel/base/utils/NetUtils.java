/*
 * Network helpers that extract a host from a URL string, parse the packet-loss percentage from
 * ping summary text, and run the system ping binary through Runtime.exec to test reachability or
 * measure average round-trip time. Both ping methods block the calling thread until the process
 * ends or its output runs out, so they need to run off the main thread.
 */
package com.tuya.smart.panel.base.utils;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class NetUtils {

    private NetUtils() {
    }

    public static String getDomain(final String url){

        if (TextUtils.isEmpty(url)){
            return null;
        }
        try {
            if (url.contains("http")){
                URL uri = new URL(url);
                return uri.getHost();
            } else{
                return url;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getLoss(final String line) {

        // Example: "4 packets transmitted, 4 received, 25% packet loss, time 3004ms" splits on
        // commas; the third segment trims to "25% packet loss" and yields 25. Returns 0 when no
        // segment contains both "loss" and "%".
        String[] segments = line.split(",");
        for (int idx = 0; idx < segments.length; idx++){

            if (segments[idx].contains("loss") && segments[idx].contains("%")){
                String str = segments[idx].trim();
                String val = str.split("%")[0];
                return Integer.parseInt(val);
            }
        }

        return 0;
    }

    public static boolean pingIpAddress(final String ip) {

        try {

            // -c 2 sends two packets and -w 10 ends the run after ten seconds; ping exits with 0
            // only when replies arrived.
            Process p = Runtime.getRuntime().exec("/system/bin/ping -c 2 -w 10 " + ip);
            int status = p.waitFor();

            if (status == 0) {
                return true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static int pingTuya(final String ip) {

        try {
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 4 -w 5 " + ip);
            DataInputStream is = new DataInputStream(process.getInputStream());

            int time = 0;
            String line;
            while ((line = is.readLine()) != null) {

                if (!TextUtils.isEmpty(line)) {
                    L.d("NetCheckAsyncTask", "line:" + line);
                }
                // A reply line such as "... time=12.3 ms" adds its time truncated to whole
                // milliseconds.
                if (line.contains("time=")) {

                    String[]vals = line.split("time=");
                    float v = Float.parseFloat(vals[1].split("\\s+")[0]);
                    time += (int)v;

                }
                // any packet loss marks the ping as failed
                if (line.contains("loss") && line.contains("%") && getLoss(line) > 0){
                    return -1;
                }
            }

            // Divides by the four requested packets, not by replies seen: times 10, 12, 11 and 13
            // sum to 46 and give 11. The result is 0 when no reply time was read or the process
            // could not start.
            if (time != 0) {
                time = time / 4;
            }

            return time;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;

    }
}
