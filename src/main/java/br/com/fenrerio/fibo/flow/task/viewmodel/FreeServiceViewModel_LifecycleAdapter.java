/*
 * Routes lifecycle events to FreeServiceViewModel, calling onStart at ON_START and ignoring every
 * other event.
 */
package br.com.fenrerio.fibo.flow.task.viewmodel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FreeServiceViewModel_LifecycleAdapter implements GeneratedAdapter {

    final FreeServiceViewModel mReceiver;

    FreeServiceViewModel_LifecycleAdapter(FreeServiceViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger, onStart is called directly. With one, it runs only if the logger
            // approves, which keeps it from running twice in a single dispatch.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }
}
