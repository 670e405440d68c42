/*
 * Provides the ServiceStepRecordMapper binding by forwarding each request to
 * MapperModule.providesStepMapper.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.model.mapper.ServiceStepRecordMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvidesStepMapperFactory implements Factory<ServiceStepRecordMapper> {
  private final MapperModule module;

  public MapperModule_ProvidesStepMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ServiceStepRecordMapper get() {
    // get() keeps no instance, so a scoped binding would need a caching wrapper around this
    // factory, such as Dagger's DoubleCheck.
    return proxyProvidesStepMapper(module);
  }

  public static MapperModule_ProvidesStepMapperFactory create(MapperModule module) {
    return new MapperModule_ProvidesStepMapperFactory(module);
  }

  /**
   * A null from providesStepMapper raises a NullPointerException with the message below.
   */
  public static ServiceStepRecordMapper proxyProvidesStepMapper(MapperModule instance) {
    return Preconditions.checkNotNull(
        instance.providesStepMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
