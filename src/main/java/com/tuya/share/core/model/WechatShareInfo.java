package com.tuya.share.core.model;

/**
 * WeChat shares as WechatShareHelper reads them: a web page (SHARE_TYPE 4) with its title, summary,
 * address and picture (LOCAL_IMG: a file, or an address that is downloaded first).
 */
public final class WechatShareInfo {

    public static ShareInfo createPageInfo(boolean isTimeline, String title, String summary, String pageUrl, String imgUrl) {
        return new ShareInfo.Builder(isTimeline ? SharePlatform.WECHAT_TIMELINE : SharePlatform.WECHAT_SESSION)
                .addParam("SHARE_TYPE", 4)
                .addParam("TITLE", title)
                .addParam("SUMMARY", summary)
                .addParam("PAGE_URL", pageUrl)
                .addParam("LOCAL_IMG", imgUrl)
                .create();
    }
}
