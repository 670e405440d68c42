/*
 * Makes MapperModule.providesUserMapper available to Dagger as a Factory of UserMapper.
 */
package br.com.fenrerio.fibo.di;

import br.com.fenrerio.fibo.model.mapper.UserMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvidesUserMapperFactory implements Factory<UserMapper> {
  private final MapperModule module;

  public MapperModule_ProvidesUserMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public UserMapper get() {
    return proxyProvidesUserMapper(module);
  }

  public static MapperModule_ProvidesUserMapperFactory create(MapperModule module) {
    return new MapperModule_ProvidesUserMapperFactory(module);
  }

  /**
   * Shared by get() and any direct caller; the module call is wrapped in checkNotNull so a null
   * UserMapper is reported with this message instead of surfacing later at the injected member.
   */
  public static UserMapper proxyProvidesUserMapper(MapperModule instance) {
    return Preconditions.checkNotNull(
        instance.providesUserMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
