// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.core.Transport): changes a state page's view.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
