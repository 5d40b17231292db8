package com.tuya.smart.uispec.list.plug.text.title;

import com.tuya.smart.uispec.list.plug.text.TextBean;

/**
 * A plain title row.
 */
public class TitleTextBean extends TextBean {
}
