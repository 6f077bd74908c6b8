/*
 * A view model with no state or behavior beyond passing the application to BaseViewModel.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Application;

import androidx.annotation.NonNull;

import com.melvifen.by.mvvm.base.BaseViewModel;

public class MySeatDecorateModeView extends BaseViewModel {


    public MySeatDecorateModeView(@NonNull Application application) {
        super(application);
    }
}
