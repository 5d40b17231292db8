package com.tuya.smart.commonbiz.shortcut.api;

import com.tuya.smart.api.service.MicroService;

/** The shortcut service as the service manager finds it by this class's name. */
public abstract class AbsShortcutService extends MicroService implements IShortcutService {
}
