package cn.calvito.leiot.sdk.core;

/**
 * The codes are split by sign: non-negative means initialisation did not fail, and negative values
 * are errors.
 */
public interface InitCallback {
    /**
     * 成功
     */
    int SUCCESS = 0;

    /**
     * 已经初始化
     */
    int ALREADY_INITIALED = 1;
    /**
     * applicationContext为null
     */
    int CONTEXT_NULL = -1;
    /**
     * 未认证的sdk
     */
    int UNAUTH_SDK = -2;
    /**
     * 验证失败
     */
    int AUTH_FAID = -3;
    /**
     * 未知错误
     */
    int UNEXPECTED_EXCEPTION = -4;
    /**
     * sdk没有信息
     */
    int NO_SDK_INFO = -5;
    /**
     * sdk 没有这个权限
     */
    int AUTH_TYPE_FAID = -6;
    /**
     * 离线包已经认证
     */
    int OFFLINE_ALREADY_AUTH = -7;
    /**
     * 没有appid
     */
    int NEED_APPID=-10;
    /**
     * 没有mac 地址
     */
    int NEED_MAC=-11;
    /**
     * 没有设置secret
     */
    int NEED_SECRET=-12;

    /**
     * 返回结果
     *
     * @param code 错误码
     */
    void onResult(int code);
}
