/*
 * Creates UserRepository objects from a login API, a user DAO and a user mapper. get() reads each
 * of the three providers once and passes the values to the repository constructor, so each call
 * makes a new repository. newUserRepository does the same with values the caller already holds.
 * The DAO type is imported from the login flow package, not from the repository dao package that
 * the other repository factories use.
 */
package br.com.fenrerio.fibo.repository;

import br.com.fenrerio.fibo.flow.login.UserDao;
import br.com.fenrerio.fibo.model.mapper.UserMapper;
import br.com.fenrerio.fibo.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<LoginApi> apiProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<UserMapper> userMapperProvider;

  public UserRepository_Factory(Provider<LoginApi> apiProvider, Provider<UserDao> daoProvider,
      Provider<UserMapper> userMapperProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository(apiProvider.get(), daoProvider.get(), userMapperProvider.get());
  }

  public static UserRepository_Factory create(Provider<LoginApi> apiProvider,
      Provider<UserDao> daoProvider, Provider<UserMapper> userMapperProvider) {
    return new UserRepository_Factory(apiProvider, daoProvider, userMapperProvider);
  }

  public static UserRepository newUserRepository(LoginApi api, UserDao dao, UserMapper userMapper) {
    return new UserRepository(api, dao, userMapper);
  }
}
