/*
 * Empty package-private class with no members or behaviour.
 */
package com.amazon.identity.auth.map.device;

class MapDeviceStub {
}
