/*
 * Turns MapperModule.providesServiceMapper into a Dagger Factory for ServiceMapper; the module is
 * its only state and is fixed at construction.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.model.mapper.ServiceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvidesServiceMapperFactory implements Factory<ServiceMapper> {
  private final MapperModule module;

  public MapperModule_ProvidesServiceMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ServiceMapper get() {
    return proxyProvidesServiceMapper(module);
  }

  /**
   * create simply wraps the constructor, so either path yields a factory bound to the given
   * module.
   */
  public static MapperModule_ProvidesServiceMapperFactory create(MapperModule module) {
    return new MapperModule_ProvidesServiceMapperFactory(module);
  }

  /**
   * A null from providesServiceMapper is rejected here rather than being handed to an injection
   * site.
   */
  public static ServiceMapper proxyProvidesServiceMapper(MapperModule instance) {
    return Preconditions.checkNotNull(
        instance.providesServiceMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
