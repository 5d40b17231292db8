package com.tuya.smart.scene.logs.bean;

/** How the scene tab's drop-down menu (FuncAdapter) shows its entries: few entries show title and icon. */
public enum Style {
    TYPE_FEW,
    TYPE_MULTI
}
