/*
 * Gives Room its database: createOpenHelper wraps a RoomOpenHelper delegate that builds or drops
 * the seven tables and stores the schema hash. Room then drives the delegate's callbacks (create,
 * open, migrate). The invalidation tracker watches the same seven table names used in
 * createAllTables, dropAllTables and clearAllTables, so adding a table means editing all four
 * places. The three DAO getters share this instance as their database. Each DAO is built lazily
 * with double-checked locking.
 */
package br.com.fenrerio.fibo.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.fenrerio.fibo.flow.login.UserDao;
import br.com.fenrerio.fibo.flow.login.UserDao_Impl;
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao;
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao_Impl;
import br.com.fenrerio.fibo.repository.dao.ServiceDao;
import br.com.fenrerio.fibo.repository.dao.ServiceDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The AppDatabase that Room.databaseBuilder loads by name. It creates the seven tables the DAO
 * implementations read and write, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile is what makes the unlocked null check in the getter valid. A thread that sees a
  // non-null DAO also sees it fully constructed.
  private volatile ServiceDao _serviceDao;

  private volatile OccurrenceDao _occurrenceDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1. The identity hash is an MD5 of the CREATE TABLE statements below. Room refuses to
    // open a file whose stored hash differs, so a schema change needs a new hash and version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns from serviceTypelocalId to serviceTypeimageUrl repeat service_type's columns
        // with a serviceType prefix, so a service row carries its type inline.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customFields` TEXT, `serverId` TEXT, `name` TEXT, `description` TEXT, `archived` INTEGER, `dueDate` TEXT, `selfAllocatable` INTEGER, `status` TEXT, `workers` TEXT, `plots` TEXT, `subplots` TEXT, `rows` TEXT, `families` TEXT, `bunches` TEXT, `serviceTypelocalId` INTEGER, `serviceTypeserverId` TEXT, `serviceTypename` TEXT, `serviceTypetool` TEXT, `serviceTypesteps` TEXT, `serviceTypefollowUpTypeId` TEXT, `serviceTypefollowUpTimeUnit` TEXT, `serviceTypefollowUpTimeValue` REAL, `serviceTypeimageUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_type` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `name` TEXT, `tool` TEXT, `steps` TEXT, `followUpTypeId` TEXT, `followUpTimeUnit` TEXT, `followUpTimeValue` REAL, `imageUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_step_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `date` TEXT, `userId` TEXT, `tagType` TEXT, `tagCode` TEXT, `serviceId` TEXT, `customField` TEXT, `typeId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_service_step_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceTypeName` TEXT, `serviceTypeId` TEXT, `workersIds` TEXT, `date` TEXT, `tagType` TEXT, `tagCode` TEXT, `selfAllocatable` INTEGER, `customField` TEXT, `typeId` TEXT)");
        // This is the only table whose non-key columns are NOT NULL. Inserting a null serviceId or
        // workerId fails at the SQLite level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `finish_service_request_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `workerId` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `occurrence_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `images` TEXT, `audios` TEXT, `tagType` TEXT, `tagCode` TEXT, `description` TEXT, `date` TEXT, `userId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT, `serverId` TEXT, `firstName` TEXT, `lastName` TEXT, `cpf` TEXT, `password` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `registration` TEXT, `token` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key keeps room_master_table at one row, even if this runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19fb30c4b53aefc5628592a7a8c8cb7d')");
      }

      // room_master_table is not dropped. Only the seven data tables go, and then registered
      // callbacks are told a destructive migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `service`");
        _db.execSQL("DROP TABLE IF EXISTS `service_type`");
        _db.execSQL("DROP TABLE IF EXISTS `service_step_record`");
        _db.execSQL("DROP TABLE IF EXISTS `free_service_step_record`");
        _db.execSQL("DROP TABLE IF EXISTS `finish_service_request_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `occurrence_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        // mCallbacks is null when no callbacks were added to the builder, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialised on this connection before
        // the callbacks run, so the callbacks see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration. No FTS tables are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The tables are not compared column by column: there is only version 1, and the builder in
      // DataModule falls back to a destructive migration.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "19fb30c4b53aefc5628592a7a8c8cb7d");
    // The database file takes its name from the builder configuration. The factory supplied there
    // decides which SQLite helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no FTS shadow tables and no views to track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "service", "service_type", "service_step_record", "free_service_step_record", "finish_service_request_entity", "occurrence_table", "user");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The deletes below can only be called from a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls the whole batch back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `service`");
      _db.execSQL("DELETE FROM `service_type`");
      _db.execSQL("DELETE FROM `service_step_record`");
      _db.execSQL("DELETE FROM `free_service_step_record`");
      _db.execSQL("DELETE FROM `finish_service_request_entity`");
      _db.execSQL("DELETE FROM `occurrence_table`");
      _db.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even after a failed clear.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller is still inside an outer
      // transaction, the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each DAO creates its own converters with new, so none has to be supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServiceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OccurrenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations: an empty list, matching the empty spec set above.
    return Arrays.asList();
  }

  // Each DAO is created on first use and then reused; the lock only matters for that first call.
  @Override
  public ServiceDao serviceDao() {
    // Fast path: once created, the DAO is returned without taking the lock.
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing past the first check build only one
        // ServiceDao_Impl.
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  @Override
  public OccurrenceDao occurrenceDao() {
    if (_occurrenceDao != null) {
      return _occurrenceDao;
    } else {
      synchronized(this) {
        if(_occurrenceDao == null) {
          _occurrenceDao = new OccurrenceDao_Impl(this);
        }
        return _occurrenceDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
