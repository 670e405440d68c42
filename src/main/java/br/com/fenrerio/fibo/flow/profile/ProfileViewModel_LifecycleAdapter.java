/*
 * Forwards lifecycle events to a ProfileViewModel. For ON_START it calls the receiver's onStart,
 * and it returns at once on the catch-all onAny pass.
 */
package br.com.fenrerio.fibo.flow.profile;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProfileViewModel_LifecycleAdapter implements GeneratedAdapter {

    final ProfileViewModel mReceiver;

    ProfileViewModel_LifecycleAdapter(ProfileViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger, onStart always runs. With one, it runs only if approveCall
            // approves it.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }
}
