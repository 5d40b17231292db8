package com.tuya.smart.personal.ui.base.event;

/** Posted when the personal centre's rows are to be read again. */
public class FragmentRefreshModel {
}
