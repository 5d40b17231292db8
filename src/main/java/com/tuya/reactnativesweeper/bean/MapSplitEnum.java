package com.tuya.reactnativesweeper.bean;

/** What a tap on the laser map does in the room editing: split a room along a line, or merge rooms. */
public enum MapSplitEnum {
    SPLIT,
    MERGE
}
