package com.tuya.smart.login.base.model;

/** The event that closes the login screens. */
public class LoginCloseModel {
}
