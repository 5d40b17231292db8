/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.amazon.identity.auth.device.oauth;

public interface OauthResponseMarker {
}
