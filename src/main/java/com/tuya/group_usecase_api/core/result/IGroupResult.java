package com.tuya.group_usecase_api.core.result;

/**
 * What a group model reports when it has created or saved a group; the kind of group decides the
 * class.
 */
public interface IGroupResult {
}
