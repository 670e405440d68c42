/*
 * Provides a FreeServiceStepRecordMapper to Dagger by delegating to
 * MapperModule.providesFreeStepMapper, with no other dependencies.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.model.mapper.FreeServiceStepRecordMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvidesFreeStepMapperFactory implements Factory<FreeServiceStepRecordMapper> {
  private final MapperModule module;

  public MapperModule_ProvidesFreeStepMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public FreeServiceStepRecordMapper get() {
    // No caching happens here: each get() calls the module method again, so whether callers share
    // one mapper depends on that method or on a scope applied where this factory is used.
    return proxyProvidesFreeStepMapper(module);
  }

  public static MapperModule_ProvidesFreeStepMapperFactory create(MapperModule module) {
    return new MapperModule_ProvidesFreeStepMapperFactory(module);
  }

  public static FreeServiceStepRecordMapper proxyProvidesFreeStepMapper(MapperModule instance) {
    return Preconditions.checkNotNull(
        instance.providesFreeStepMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
