/*
 * Fills a CameraPickActivity's injected fields from three Dagger providers. The constructor or
 * create stores the providers, and each injectMembers call takes one value from each and writes it
 * into the activity. The two fragment injectors held by the DaggerAppCompatActivity base are
 * written first, then the activity's own ViewModelFactory through the static injectFactory.
 */
package br.com.fenrerio.fibo.flow.base.custom;

import androidx.fragment.app.Fragment;

import br.com.fenrerio.fibo.factory.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CameraPickActivity_MembersInjector implements MembersInjector<CameraPickActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Serves android.app fragments, while the provider above serves androidx fragments, since the
   * base activity keeps one injector of each kind.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public CameraPickActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CameraPickActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new CameraPickActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, factoryProvider);
  }

  /**
   * get() runs on every call, so whether two activities share an object is decided by each
   * provider's binding.
   */
  @Override
  public void injectMembers(CameraPickActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Being static, it can set the field without an injector object. The direct write requires
   * factory to be non-private, and a null instance throws NullPointerException.
   */
  public static void injectFactory(CameraPickActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
