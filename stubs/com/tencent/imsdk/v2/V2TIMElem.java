// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): base of the message elements.
package com.tencent.imsdk.v2;

public class V2TIMElem {
}
