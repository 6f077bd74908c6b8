// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.core.Convertor): maps a result to the state page
// that LoadService.showWithConvertor shows.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
