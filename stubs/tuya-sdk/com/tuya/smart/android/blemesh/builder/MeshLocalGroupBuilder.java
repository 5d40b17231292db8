// Stand-in for the cloud SDK (not served): MeshLocalGroupBuilder, written from its callers.
package com.tuya.smart.android.blemesh.builder;

public class MeshLocalGroupBuilder {
}
