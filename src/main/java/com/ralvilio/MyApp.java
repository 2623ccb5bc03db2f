package com.ralvilio;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.misc.DefaultLogger;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The Application: initialises the preference store every screen reads through DefaultLogger and
 * holds what the screens share: the activity in front (set by ParentActivity and MainActivity when
 * they resume), the login state and the biometric request signal.
 */
public final class MyApp extends Application {
    /** Set to false when a login answer is taken in. */
    public static final MutableStateFlow<Boolean> loginState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /** True asks the screen in front for a biometric check; false answers that none can be made. */
    public static final MutableLiveData<Boolean> biometricRequest = new MutableLiveData<>();

    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        DefaultLogger.init(this);
    }
}
