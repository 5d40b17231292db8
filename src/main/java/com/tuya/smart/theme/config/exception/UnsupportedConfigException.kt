/*
 * An Exception subclass that only forwards its nullable message to Exception.
 */
package com.tuya.smart.theme.config.exception

class UnsupportedConfigException(msg: String?) : Exception(msg)
