// Stand-in for vivo push (com.vivo.push.IPushActionListener): the answer to a PushClient call;
// state 0 is success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
