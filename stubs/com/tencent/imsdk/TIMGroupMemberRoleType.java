// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): group member roles as the
// numbers TIMGroupMemberInfo.getRole() returns.
package com.tencent.imsdk;

public class TIMGroupMemberRoleType {
    public static final int ROLE_TYPE_NORMAL = 200;
    public static final int ROLE_TYPE_ADMIN = 300;
}
