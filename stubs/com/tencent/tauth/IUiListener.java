// Stand-in for the QQ Open SDK (com.tencent.tauth.IUiListener): the result of a QQ login or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
