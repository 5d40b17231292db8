package com.tuya.smart.homepage.presenter;

/** The room a home view registered with HomeListViewManager shows (its filter of the home's items). */
public interface IRoomFilter {
}
