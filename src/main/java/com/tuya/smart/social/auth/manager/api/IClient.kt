package com.tuya.smart.social.auth.manager.api

/** What the app's screens ask of the social authorization manager. */
interface IClient : ISocialAuthManager
