// Stand-in for the cloud SDK (not served): Region, written from its callers.
package com.tuya.smart.android.user.bean;

import java.util.List;

public class Region implements java.io.Serializable {
    private List<Region.Server> servers;

    public List<Region.Server> getServers() { return servers; }
    public static class Server {
        private String name;
        private String server;

        public String getName() { return name; }
        public String getServer() { return server; }
    }
}
