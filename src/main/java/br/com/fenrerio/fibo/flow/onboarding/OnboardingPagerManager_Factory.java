/*
 * Creates OnboardingPagerManager objects with their no-argument constructor. create returns one
 * shared factory, which holds no state, while get and newOnboardingPagerManager each return a new
 * manager.
 */
package br.com.fenrerio.fibo.flow.onboarding;

import dagger.internal.Factory;

public final class OnboardingPagerManager_Factory implements Factory<OnboardingPagerManager> {
  private static final OnboardingPagerManager_Factory INSTANCE = new OnboardingPagerManager_Factory();

  @Override
  public OnboardingPagerManager get() {
    return new OnboardingPagerManager();
  }

  public static OnboardingPagerManager_Factory create() {
    return INSTANCE;
  }

  public static OnboardingPagerManager newOnboardingPagerManager() {
    return new OnboardingPagerManager();
  }
}
