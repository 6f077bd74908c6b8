/*
 * Read-only pair of strings, body and certId; with no setters, only deserialization fills them.
 */
package com.p.component_data.bean;

/**
 * 接口 user/userCert 返回的数据，字段名就是返回 JSON 里的键。
 */
public class UserCertResult {

    private String body;
    private String certId;

    public String getBody() {
        return body;
    }

    public String getCertId() {
        return certId;
    }
}
