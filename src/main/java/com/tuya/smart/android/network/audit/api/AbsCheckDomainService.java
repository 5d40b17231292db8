package com.tuya.smart.android.network.audit.api;

import androidx.annotation.Keep;

import com.tuya.smart.api.service.MicroService;

import java.util.List;

/**
 * Abstract microservice for domain checks. Both methods return an int status whose meaning is set
 * by the implementation.
 */
@Keep
public abstract class AbsCheckDomainService extends MicroService {
    /**
     * 校验当前域名是否可用
     *
     * @param domain 全域名
     */
    public abstract int checkDomain(String domain);

     /**
     * 查找当前域名是否可用
     *
     * @param globalDomain 源全域名
     * @param backupDomainList 备用域名列表
     */
     public abstract int domainFilter(String globalDomain, List<String> backupDomainList);


}
