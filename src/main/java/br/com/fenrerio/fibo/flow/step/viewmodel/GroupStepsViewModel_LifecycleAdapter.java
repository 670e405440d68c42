/*
 * Routes lifecycle events to a GroupStepsViewModel for AndroidX lifecycle observation. callMethods
 * calls receiver.onCreate on ON_CREATE and receiver.onStart on ON_START. It ignores other events
 * and returns at once when onAny is set.
 */
package br.com.fenrerio.fibo.flow.step.viewmodel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GroupStepsViewModel_LifecycleAdapter implements GeneratedAdapter {
  final GroupStepsViewModel receiver;

  GroupStepsViewModel_LifecycleAdapter(GroupStepsViewModel receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With no logger the method always runs; with one, it runs only if approveCall returns true
      // for that name and call type.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        receiver.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        receiver.onStart();
      }
    }
  }
}
