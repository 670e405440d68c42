/*
 * Supplies OccurrenceMapper instances by calling MapperModule.providesOccurrenceMapper on the
 * module instance captured at construction.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvidesOccurrenceMapperFactory implements Factory<OccurrenceMapper> {
  private final MapperModule module;

  public MapperModule_ProvidesOccurrenceMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public OccurrenceMapper get() {
    return proxyProvidesOccurrenceMapper(module);
  }

  public static MapperModule_ProvidesOccurrenceMapperFactory create(MapperModule module) {
    return new MapperModule_ProvidesOccurrenceMapperFactory(module);
  }

  /**
   * Static so a component can call the module method directly without a factory object; a null
   * result becomes a NullPointerException carrying the message below.
   */
  public static OccurrenceMapper proxyProvidesOccurrenceMapper(MapperModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOccurrenceMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
