package com.tuya.smart.api.service;

/**
 * Base of every service that bundles look up by interface through MicroServiceManager. A service
 * is registered under the name of its abstract interface class and created once.
 */
public abstract class MicroService {
}
