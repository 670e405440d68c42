/*
 * Fills the injectable fields of an AboutActivity. The support and framework fragment injectors
 * are passed to the DaggerAppCompatActivity base-class injector, and the ViewModelFactory is
 * assigned straight to the activity's factory field. create only stores the providers; values are
 * pulled from them once per injectMembers call.
 */
package br.com.fenrerio.fibo.flow.profile;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public AboutActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Exposed as a MembersInjector so callers depend only on the interface.
   */
  public static MembersInjector<AboutActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new AboutActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Inherited fields are injected before the activity's own field, the same superclass-first
    // order used for the onboarding activity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly, so AboutActivity.factory must be non-private. The static method
   * lets a caller inject a factory it already holds, and a null factory is stored unchecked.
   */
  public static void injectFactory(AboutActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
