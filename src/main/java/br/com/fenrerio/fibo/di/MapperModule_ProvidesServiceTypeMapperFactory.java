/*
 * Exposes MapperModule.providesServiceTypeMapper as a Factory of ServiceTypeMapper, holding just
 * the module it calls.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.model.mapper.ServiceTypeMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvidesServiceTypeMapperFactory implements Factory<ServiceTypeMapper> {
  private final MapperModule module;

  public MapperModule_ProvidesServiceTypeMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ServiceTypeMapper get() {
    // Every get() asks the module anew.
    return proxyProvidesServiceTypeMapper(module);
  }

  public static MapperModule_ProvidesServiceTypeMapperFactory create(MapperModule module) {
    return new MapperModule_ProvidesServiceTypeMapperFactory(module);
  }

  public static ServiceTypeMapper proxyProvidesServiceTypeMapper(MapperModule instance) {
    return Preconditions.checkNotNull(
        instance.providesServiceTypeMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
