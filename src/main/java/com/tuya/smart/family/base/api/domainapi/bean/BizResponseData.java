package com.tuya.smart.family.base.api.domainapi.bean;

/** A use case's successful answer, holding its data. */
public class BizResponseData<T> {

    public T data;

    public static <T> BizResponseData<T> success(T data) {
        BizResponseData<T> response = new BizResponseData<>();
        response.data = data;
        return response;
    }
}
