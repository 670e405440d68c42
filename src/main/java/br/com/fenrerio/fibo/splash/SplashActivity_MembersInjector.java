/*
 * Sets the four injected members of a SplashActivity once the platform has created it. Each
 * provider is asked for a value on every injectMembers call, so whether instances are shared
 * depends on how the providers are scoped. The two fragment injectors are written through the
 * DaggerAppCompatActivity helper, and the activity's own two fields through the static methods
 * here, which other code can also call with values it already holds.
 */
package br.com.fenrerio.fibo.splash;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;
import br.com.fenrerio.fibo.util.SharedPreferencesTools;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of a SplashActivity after the platform has created it.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Supplies the dispatcher that injects androidx fragments hosted by this activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the dispatcher for framework android.app fragments, a separate type from the androidx
   * one above.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SharedPreferencesTools> sharedPreferencesManagerProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferencesTools> sharedPreferencesManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    // Only the providers are stored here; no value is fetched until injectMembers runs.
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Does the same as the constructor, for callers that build injectors through static factories.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SharedPreferencesTools> sharedPreferencesManagerProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new SplashActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, sharedPreferencesManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The base-class fragment injectors go first, then the activity's own fields in the order the
    // component uses.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Both base-class injectors are written before the activity's own fields.
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Direct field writes, so both fields must stay non-private and visible to this package.
   */
  public static void injectSharedPreferencesManager(SplashActivity instance,
      SharedPreferencesTools sharedPreferencesManager) {
    // The value is stored as given, with no null check.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * Writes the view model factory straight into the activity's field.
   */
  public static void injectFactory(SplashActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
