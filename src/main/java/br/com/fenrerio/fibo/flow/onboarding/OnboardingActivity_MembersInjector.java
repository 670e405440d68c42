/*
 * Fills the injectable fields of an OnboardingActivity. injectMembers first hands the support and
 * framework fragment injectors to the DaggerAppCompatActivity base-class injector. It then assigns
 * the pager manager and the shared-preferences helper directly to the activity's fields. Each
 * provider is queried once per injectMembers call, so injecting the same activity twice can give
 * it different objects if the providers are unscoped.
 */
package br.com.fenrerio.fibo.flow.onboarding;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.util.SharedPreferencesTools;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<OnboardingPagerManager> onboardingPagerManagerProvider;

  private final Provider<SharedPreferencesTools> sharedPreferencesManagerProvider;

  public OnboardingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<OnboardingPagerManager> onboardingPagerManagerProvider,
      Provider<SharedPreferencesTools> sharedPreferencesManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.onboardingPagerManagerProvider = onboardingPagerManagerProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. It only keeps the providers and
   * resolves nothing until injectMembers runs.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<OnboardingPagerManager> onboardingPagerManagerProvider,
      Provider<SharedPreferencesTools> sharedPreferencesManagerProvider) {
    return new OnboardingActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, onboardingPagerManagerProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The inherited fragment-injector fields are set before the activity's own fields, so the
    // superclass state is in place first.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectOnboardingPagerManager(instance, onboardingPagerManagerProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Writes the field directly, so OnboardingActivity.onboardingPagerManager must be non-private
   * and visible in this package. Being static, it can be called with an already-obtained manager
   * and no provider.
   */
  public static void injectOnboardingPagerManager(OnboardingActivity instance,
      OnboardingPagerManager onboardingPagerManager) {
    instance.onboardingPagerManager = onboardingPagerManager;
  }

  /**
   * Same direct field write for the preferences helper. A null argument is not checked and is
   * simply stored.
   */
  public static void injectSharedPreferencesManager(OnboardingActivity instance,
      SharedPreferencesTools sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
