package com.tencent.ai.tvs.env;

/** Stand-in for the Tencent TVS SDK's sign-in platforms (the SDK is not served); the app names none. */
public enum ELoginPlatform {
}
