/*
 * Forwards lifecycle events to a LoginViewModel. A per-event ON_CREATE call invokes its onCreate
 * once the logger, if any, approves.
 */
package br.com.fenrerio.fibo.flow.login;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter to call life cycle handling methods in ViewModels.
 */
public class LoginViewModel_LifecycleAdapter implements GeneratedAdapter {
    final LoginViewModel mReceiver;

    LoginViewModel_LifecycleAdapter(LoginViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for any-event handlers return straight away, so ON_START and later events
        // never reach the view model.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // A null logger skips the approval check and calls onCreate directly.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
        }
    }
}
