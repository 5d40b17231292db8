package com.tuya.smart.login.base.event;

import com.tuya.smart.login.base.model.LoginCloseModel;

/** Told on the SDK's event bus when the login screens are to close. */
public interface LoginCloseEvent {
    void onEvent(LoginCloseModel model);
}
