// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity.RPResult): the
// outcome that RPVerify reports.
package com.alibaba.security.realidentity;

public enum RPResult {
    /** 认证通过 */
    AUDIT_PASS,
    /** 认证不通过 */
    AUDIT_FAIL,
    /** 未认证（中途退出等） */
    AUDIT_NOT
}
