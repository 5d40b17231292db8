package com.tuya.netdiagnosis.model;

/** A host the network diagnosis checks: its address and name, its port, and which checks run on it. */
public class DomainPort {
    public final String domain;
    public final String name;
    public final int port;
    public final boolean http;
    public final boolean ping;
    public final boolean connect;

    public DomainPort(String domain, String name, int port, boolean http, boolean ping, boolean connect) {
        this.domain = domain;
        this.name = name;
        this.port = port;
        this.http = http;
        this.ping = ping;
        this.connect = connect;
    }
}
