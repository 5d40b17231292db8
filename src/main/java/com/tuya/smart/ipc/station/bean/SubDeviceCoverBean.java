package com.tuya.smart.ipc.station.bean;

/** The cover picture of a station's sub-camera, as the cloud's "tuya.m.cover.get" answers. */
public class SubDeviceCoverBean {
}
