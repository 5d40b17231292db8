package com.tuya.smart.familylist.ui.adapter.item;

/** A row of the family list popup. */
public interface IHomeFuncItem {
}
