/*
 * Stores and loads field-service data in a Room SQLite database: services, service types, step
 * records, free step records and finish requests, each in its own table. Writes go through
 * insertion adapters that bind an entity's fields to an INSERT OR REPLACE statement, or through
 * reusable delete statements acquired and released per call. Reads build and bind a query, walk a
 * cursor and rebuild each entity column by column. Lists, enums and the nested service type pass
 * through shared converter instances in both directions, so a value comes back intact only if its
 * converter pair round-trips it. Every public method hands its work to CoroutinesRoom.execute and
 * delivers its result through the given continuation, and every write runs inside an explicit
 * transaction.
 */
package br.com.fenrerio.fibo.repository.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.fenrerio.fibo.model.api.ServiceStatus;
import br.com.fenrerio.fibo.model.api.TagType;
import br.com.fenrerio.fibo.model.api.TimeUnit;
import br.com.fenrerio.fibo.model.entity.BunchEntity;
import br.com.fenrerio.fibo.model.entity.FamilyEntity;
import br.com.fenrerio.fibo.model.entity.FinishServiceRequestEntity;
import br.com.fenrerio.fibo.model.entity.FreeServiceStepRecordEntity;
import br.com.fenrerio.fibo.model.entity.PlotEntity;
import br.com.fenrerio.fibo.model.entity.RowEntity;
import br.com.fenrerio.fibo.model.entity.ServiceCustomFieldEntity;
import br.com.fenrerio.fibo.model.entity.ServiceEntity;
import br.com.fenrerio.fibo.model.entity.ServiceStepRecordEntity;
import br.com.fenrerio.fibo.model.entity.ServiceStepTypeEntity;
import br.com.fenrerio.fibo.model.entity.ServiceTypeEntity;
import br.com.fenrerio.fibo.model.entity.SubplotEntity;
import br.com.fenrerio.fibo.model.entity.UserEntity;
import br.com.fenrerio.fibo.model.entity.converter.ListConverters;
import br.com.fenrerio.fibo.model.entity.converter.ServiceStatusConverter;
import br.com.fenrerio.fibo.model.entity.converter.TagTypeConverter;
import br.com.fenrerio.fibo.model.entity.converter.TimeUnitConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ServiceDao over one RoomDatabase. All adapters, statements and converters below are
 * created once per instance and reused by every call, so calls share them rather than building
 * their own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl implements ServiceDao {
  // Database that every adapter, statement and query runs against; it also owns the transactions
  // that the write methods begin and end.
  private final RoomDatabase __db;

  // Binds a ServiceEntity to a 24-column insert, flattening its nested service type into the
  // serviceType-prefixed columns of the same row.
  private final EntityInsertionAdapter<ServiceEntity> __insertionAdapterOfServiceEntity;

  // Binds a ServiceTypeEntity to the nine columns of service_type, the same fields the service
  // table keeps inline under its prefix.
  private final EntityInsertionAdapter<ServiceTypeEntity> __insertionAdapterOfServiceTypeEntity;

  // Binds a step record whose serviceId and userId are plain strings, so rows can be found by
  // those values with exact equality.
  private final EntityInsertionAdapter<ServiceStepRecordEntity> __insertionAdapterOfServiceStepRecordEntity;

  // Binds a free step record, whose list of worker ids is stored as one text column.
  private final EntityInsertionAdapter<FreeServiceStepRecordEntity> __insertionAdapterOfFreeServiceStepRecordEntity;

  // Binds a finish request of just id, serviceId and workerId.
  private final EntityInsertionAdapter<FinishServiceRequestEntity> __insertionAdapterOfFinishServiceRequestEntity;

  // Reusable delete statements. Each call acquires one, binds its arguments, executes it and
  // releases it in a finally block, so a single instance serves every call.
  private final SharedSQLiteStatement __preparedStmtOfClearScheduledServices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServices;

  // Its SQL deletes by id alone and does not check selfAllocatable.
  private final SharedSQLiteStatement __preparedStmtOfClearScheduledService;

  private final SharedSQLiteStatement __preparedStmtOfClearServiceTypes;

  // Deletes by the string serviceId, which can match several step records at once.
  private final SharedSQLiteStatement __preparedStmtOfClearServiceStepsBydId;

  private final SharedSQLiteStatement __preparedStmtOfClearServiceStepById;

  private final SharedSQLiteStatement __preparedStmtOfClearFreeServiceSteps;

  private final SharedSQLiteStatement __preparedStmtOfClearFreeServiceStepById;

  private final SharedSQLiteStatement __preparedStmtOfClearFinishServiceRequestById;

  // Shared converters. The same instance turns a value into column text on insert and parses it
  // back on read, so the to and from methods used here must stay inverses or data changes on a
  // round trip.
  private final ListConverters __listConverters = new ListConverters();

  private final ServiceStatusConverter __serviceStatusConverter = new ServiceStatusConverter();

  private final TimeUnitConverter __timeUnitConverter = new TimeUnitConverter();

  private final TagTypeConverter __tagTypeConverter = new TagTypeConverter();

  // Builds every adapter and delete statement up front; no SQL is executed here, because each
  // object only supplies its SQL text and bind logic for use when a method runs.
  public ServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for the service table. The column order in createQuery fixes the bind indexes
    // in bind, so adding or moving a column means renumbering both together.
    this.__insertionAdapterOfServiceEntity = new EntityInsertionAdapter<ServiceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row with a conflicting key and writes the new one whole rather than
        // merging fields. nullif(?, 0) sends an id of 0 as NULL, which lets SQLite assign a fresh
        // key for an integer primary key. Example: id 0 gets a new key; id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `service` (`id`,`customFields`,`serverId`,`name`,`description`,`archived`,`dueDate`,`selfAllocatable`,`status`,`workers`,`plots`,`subplots`,`rows`,`families`,`bunches`,`serviceTypelocalId`,`serviceTypeserverId`,`serviceTypename`,`serviceTypetool`,`serviceTypesteps`,`serviceTypefollowUpTypeId`,`serviceTypefollowUpTimeUnit`,`serviceTypefollowUpTimeValue`,`serviceTypeimageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceEntity value) {
        // The id is a primitive int and is always bound; 0 is the one value that nullif turns into
        // NULL.
        stmt.bindLong(1, value.getId());
        // All custom fields become one string through the list converter; if the converter returns
        // null, the column is stored as NULL.
        final String _tmp = __listConverters.fromCustomFieldServiceList(value.getCustomFields());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Each nullable string is checked first so that NULL is bound explicitly instead of
        // handing null to bindString.
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // A nullable Boolean keeps three states in the column: true binds 1, false binds 0 and
        // null binds NULL. The readers map any non-zero value back to true.
        final Integer _tmp_1;
        if (value.getArchived() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getArchived() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDueDate());
        }
        final Integer _tmp_2;
        if (value.getSelfAllocatable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getSelfAllocatable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // The status enum goes through its converter to text; a null result stores NULL, and
        // toStatus reverses it on read.
        final String _tmp_3 = __serviceStatusConverter.toString(value.getStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // Workers, plots, subplots, rows, families and bunches are each stored as a single string
        // column in the service row, not as rows of another table, so their content reaches SQL
        // only as text.
        final String _tmp_4 = __listConverters.fromUserList(value.getWorkers());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __listConverters.fromPlotList(value.getPlots());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6 = __listConverters.fromSubplotList(value.getSubplots());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final String _tmp_7 = __listConverters.fromRowList(value.getRows());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_7);
        }
        final String _tmp_8 = __listConverters.fromFamilyList(value.getFamilies());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
        final String _tmp_9 = __listConverters.fromBunchList(value.getBunches());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        // The nested service type lives inline in the service row, so each service keeps its own
        // copy of the type; clearing the service_type table leaves these columns untouched.
        final ServiceTypeEntity _tmpType = value.getType();
        if (_tmpType != null) {
          // localId is bound as it is, with no nullif, so a present type always writes a non-null
          // value here, even when localId is 0. That non-null column is what lets the readers tell
          // a present type from an absent one.
          stmt.bindLong(16, _tmpType.getLocalId());
          if (_tmpType.getServerId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpType.getServerId());
          }
          if (_tmpType.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpType.getName());
          }
          if (_tmpType.getTool() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpType.getTool());
          }
          // The embedded type's steps use the same converter as the service_type table, so both
          // places hold the same text form of the list.
          final String _tmp_10 = __listConverters.fromStepTypeList(_tmpType.getSteps());
          if (_tmp_10 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_10);
          }
          if (_tmpType.getFollowUpTypeId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpType.getFollowUpTypeId());
          }
          // The follow-up time unit enum goes to text; a null from the converter stores NULL.
          final String _tmp_11 = __timeUnitConverter.toString(_tmpType.getFollowUpTimeUnit());
          if (_tmp_11 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11);
          }
          // The follow-up value is a Double bound as REAL; the null check must come first, because
          // unboxing a null Double for bindDouble would throw.
          if (_tmpType.getFollowUpTimeValue() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindDouble(23, _tmpType.getFollowUpTimeValue());
          }
          if (_tmpType.getImageUrl() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpType.getImageUrl());
          }
        } else {
          // With no type, all nine type columns are bound NULL, which is exactly the condition the
          // readers test to give back a null type.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    // Insert adapter for service_type; its columns are the service table's embedded type columns
    // without the prefix.
    this.__insertionAdapterOfServiceTypeEntity = new EntityInsertionAdapter<ServiceTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // As for services, a conflicting localId is replaced whole, and a localId of 0 is sent as
        // NULL so SQLite can choose a key.
        return "INSERT OR REPLACE INTO `service_type` (`localId`,`serverId`,`name`,`tool`,`steps`,`followUpTypeId`,`followUpTimeUnit`,`followUpTimeValue`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceTypeEntity value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTool() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTool());
        }
        // The steps list uses the converter applied to the embedded type on services, so one
        // stored format serves both tables.
        final String _tmp = __listConverters.fromStepTypeList(value.getSteps());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getFollowUpTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFollowUpTypeId());
        }
        // The time unit enum becomes text here and is parsed back by toTimeUnit on read.
        final String _tmp_1 = __timeUnitConverter.toString(value.getFollowUpTimeUnit());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getFollowUpTimeValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getFollowUpTimeValue());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
      }
    };
    // Insert adapter for service_step_record. Its serviceId is a String column, unlike the integer
    // id used by the service table.
    this.__insertionAdapterOfServiceStepRecordEntity = new EntityInsertionAdapter<ServiceStepRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif so that a new record gets a key from the
        // database; any other id replaces the record with that id.
        return "INSERT OR REPLACE INTO `service_step_record` (`id`,`serverId`,`date`,`userId`,`tagType`,`tagCode`,`serviceId`,`customField`,`typeId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceStepRecordEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        // The tag type enum is stored as text by the tag converter; the readers use the matching
        // toTagType.
        final String _tmp = __tagTypeConverter.toString(value.getTagType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getTagCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTagCode());
        }
        // serviceId is bound as text, and clearServiceStepsBydId later deletes by this exact
        // string.
        if (value.getServiceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServiceId());
        }
        if (value.getCustomField() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomField());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTypeId());
        }
      }
    };
    // Insert adapter for free_service_step_record, with ten columns. workersIds holds the whole
    // list of worker ids as a single string.
    this.__insertionAdapterOfFreeServiceStepRecordEntity = new EntityInsertionAdapter<FreeServiceStepRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Same key rule as the other tables: id 0 is sent as NULL, and any other id replaces an
        // existing row.
        return "INSERT OR REPLACE INTO `free_service_step_record` (`id`,`serviceTypeName`,`serviceTypeId`,`workersIds`,`date`,`tagType`,`tagCode`,`selfAllocatable`,`customField`,`typeId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FreeServiceStepRecordEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getServiceTypeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceTypeName());
        }
        if (value.getServiceTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServiceTypeId());
        }
        // The worker id list becomes one string. getFreeServiceStepRecords matches this text with
        // LIKE, so the converter's text format decides which patterns can find a given worker.
        final String _tmp = __listConverters.fromStringList(value.getWorkersIds());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        final String _tmp_1 = __tagTypeConverter.toString(value.getTagType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getTagCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTagCode());
        }
        // selfAllocatable uses the same 1, 0 or NULL mapping as on services.
        final Integer _tmp_2;
        if (value.getSelfAllocatable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getSelfAllocatable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getCustomField() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomField());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTypeId());
        }
      }
    };
    // Insert adapter for finish_service_request_entity, which has only three columns.
    this.__insertionAdapterOfFinishServiceRequestEntity = new EntityInsertionAdapter<FinishServiceRequestEntity>(__db) {
      @Override
      public String createQuery() {
        // id 0 becomes NULL here too, so with an integer key two requests both sent with id 0 each
        // get their own row instead of one overwriting the other.
        return "INSERT OR REPLACE INTO `finish_service_request_entity` (`id`,`serviceId`,`workerId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishServiceRequestEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
        // workerId is the column getFinishServiceRequests filters on, with exact equality.
        if (value.getWorkerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWorkerId());
        }
      }
    };
    // Deletes services by their selfAllocatable flag. The argument is bound as 1 or 0, so rows
    // whose flag is NULL match neither value and are never removed by this statement.
    this.__preparedStmtOfClearScheduledServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service WHERE selfAllocatable = ?";
        return _query;
      }
    };
    // Deletes every service row, whatever its flag.
    this.__preparedStmtOfDeleteServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service";
        return _query;
      }
    };
    // Deletes one service by its integer id.
    this.__preparedStmtOfClearScheduledService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service WHERE id = ?";
        return _query;
      }
    };
    // Empties service_type; services keep their embedded copy of the type.
    this.__preparedStmtOfClearServiceTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_type";
        return _query;
      }
    };
    // serviceId = ? is exact text equality, so an id written in any other form does not match.
    this.__preparedStmtOfClearServiceStepsBydId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_step_record WHERE serviceId = ?";
        return _query;
      }
    };
    // Deletes a single step record by its integer id.
    this.__preparedStmtOfClearServiceStepById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_step_record WHERE id = ?";
        return _query;
      }
    };
    // Empties free_service_step_record for every worker at once.
    this.__preparedStmtOfClearFreeServiceSteps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM free_service_step_record";
        return _query;
      }
    };
    // Deletes a single free step record by its integer id.
    this.__preparedStmtOfClearFreeServiceStepById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM free_service_step_record WHERE id = ?";
        return _query;
      }
    };
    // Deletes one finish request by its integer id.
    this.__preparedStmtOfClearFinishServiceRequestById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM finish_service_request_entity WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces the whole list in one transaction. If any row fails, endTransaction runs
  // without setTransactionSuccessful and every row from the list is rolled back. Example: three
  // services where the third fails leave none of the three stored. An empty list commits a
  // transaction with no changes.
  @Override
  public Object insertScheduledServices(final List<ServiceEntity> services,
      Continuation<? super Unit> continuation) {
    // The true argument marks the callable as transactional work for Room's coroutine execution;
    // Unit comes back through the continuation once the callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, then end in finally. The mark is set only after the insert
        // returns, so an exception skips it and endTransaction rolls the work back instead of
        // committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfServiceEntity.insert(services);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same all-or-nothing pattern for service types. The parameter holds ServiceTypeEntity items
  // despite its name.
  @Override
  public Object insertServiceTypes(final List<ServiceTypeEntity> services,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfServiceTypeEntity.insert(services);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores one step record in its own transaction; an id of 0 gets a new key and any other id
  // overwrites the record with that id.
  @Override
  public Object insertStepRecord(final ServiceStepRecordEntity step,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfServiceStepRecordEntity.insert(step);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores one free step record with the same transaction and key rules as insertStepRecord.
  @Override
  public Object insertFreeStepRecord(final FreeServiceStepRecordEntity step,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFreeServiceStepRecordEntity.insert(step);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores one finish request. If the insert fails, the transaction is rolled back and the
  // exception reaches the caller through the continuation.
  @Override
  public Object insertFinishServiceRequest(final FinishServiceRequestEntity request,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFinishServiceRequestEntity.insert(request);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes services whose selfAllocatable equals the flag: true matches a stored 1 and false
  // matches a stored 0. Rows with NULL survive both calls, so calling it with true and then with
  // false does not always empty the table; deleteServices does.
  @Override
  public Object clearScheduledServices(final boolean allocatable,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins. release sits
        // in the finally block so the statement goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearScheduledServices.acquire();
        int _argIndex = 1;
        // The boolean becomes 1 or 0 to match how the insert adapters store the column.
        final int _tmp = allocatable ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, but the count is dropped
          // here, so callers cannot tell whether anything was deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearScheduledServices.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the service table with one statement, including the NULL-flag rows that
  // clearScheduledServices cannot reach.
  @Override
  public Object deleteServices(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServices.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteServices.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the service with this id whether or not it is self-allocatable. An id with no row
  // deletes nothing and raises no error.
  @Override
  public Object clearScheduledService(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearScheduledService.acquire();
        int _argIndex = 1;
        // The int id is widened by bindLong to match the integer key column.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearScheduledService.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes all service types. Afterwards getServiceTypes returns an empty list and
  // getServiceTypeById returns null until types are inserted again.
  @Override
  public Object clearServiceTypes(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearServiceTypes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearServiceTypes.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every step record whose serviceId equals the string, which may be several. A null id
  // binds NULL, and serviceId = NULL is never true in SQL, so a null id deletes nothing.
  @Override
  public Object clearServiceStepsBydId(final String id,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearServiceStepsBydId.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearServiceStepsBydId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes only the record with this id. An unknown id does nothing.
  @Override
  public Object clearServiceStepById(final int id,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement has one argument, the integer record id, bound the same way the insert
        // adapter bound it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearServiceStepById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearServiceStepById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties free_service_step_record for all workers, unlike the reads, which filter by
  // workersIds.
  @Override
  public Object clearFreeServiceSteps(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFreeServiceSteps.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFreeServiceSteps.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes only the record with this id. An unknown id does nothing.
  @Override
  public Object clearFreeServiceStepById(final int id,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Single integer argument; the transaction wraps one delete, so a failure leaves the table
        // unchanged.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFreeServiceStepById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFreeServiceStepById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes one finish request by id; other requests for the same service or worker stay.
  @Override
  public Object clearFinishServiceRequestById(final int id,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFinishServiceRequestById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFinishServiceRequestById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads the services whose selfAllocatable equals the flag. The query has no ORDER BY, so the
  // list follows whatever order SQLite returns, and rows with a NULL flag are never included.
  @Override
  public Object getScheduledServices(final boolean allocatable,
      Continuation<? super List<ServiceEntity>> continuation) {
    // The query is built and bound on the calling thread before the callable runs, and released in
    // the callable's finally block, so it belongs to this one call only.
    final String _sql = "SELECT * FROM service WHERE selfAllocatable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = allocatable ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // false marks the callable as a plain read that Room does not run as a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ServiceEntity>>() {
      @Override
      public List<ServiceEntity> call() throws Exception {
        // The cursor is closed and the query released in finally, so both are freed even if
        // building an entity throws partway through the rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. A column missing from
          // SELECT * makes getColumnIndexOrThrow throw at once instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfSelfAllocatable = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAllocatable");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWorkers = CursorUtil.getColumnIndexOrThrow(_cursor, "workers");
          final int _cursorIndexOfPlots = CursorUtil.getColumnIndexOrThrow(_cursor, "plots");
          final int _cursorIndexOfSubplots = CursorUtil.getColumnIndexOrThrow(_cursor, "subplots");
          final int _cursorIndexOfRows = CursorUtil.getColumnIndexOrThrow(_cursor, "rows");
          final int _cursorIndexOfFamilies = CursorUtil.getColumnIndexOrThrow(_cursor, "families");
          final int _cursorIndexOfBunches = CursorUtil.getColumnIndexOrThrow(_cursor, "bunches");
          final int _cursorIndexOfTypeLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypelocalId");
          final int _cursorIndexOfTypeServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeserverId");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypename");
          final int _cursorIndexOfTypeTool = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypetool");
          final int _cursorIndexOfTypeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypesteps");
          final int _cursorIndexOfTypeFollowUpTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypefollowUpTypeId");
          final int _cursorIndexOfTypeFollowUpTimeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypefollowUpTimeUnit");
          final int _cursorIndexOfTypeFollowUpTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypefollowUpTimeValue");
          final int _cursorIndexOfTypeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeimageUrl");
          // Capacity is set to the row count so the list does not regrow; no rows gives an empty
          // list, never null.
          final List<ServiceEntity> _result = new ArrayList<ServiceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServiceEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<ServiceCustomFieldEntity> _tmpCustomFields;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCustomFields);
            _tmpCustomFields = __listConverters.toCustomFieldServiceList(_tmp);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Boolean _tmpArchived;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
            }
            // A stored NULL stays null, and any non-zero integer reads as true. Example: 1 and 5
            // both become true and 0 becomes false.
            _tmpArchived = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpDueDate;
            _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
            final Boolean _tmpSelfAllocatable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSelfAllocatable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSelfAllocatable);
            }
            _tmpSelfAllocatable = _tmp_2 == null ? null : _tmp_2 != 0;
            final ServiceStatus _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            // The status text goes back through toStatus, the reverse of the toString used on
            // insert.
            _tmpStatus = __serviceStatusConverter.toStatus(_tmp_3);
            final List<UserEntity> _tmpWorkers;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfWorkers);
            // Each list column is parsed by the converter method that reverses the one used when
            // the service was inserted.
            _tmpWorkers = __listConverters.toUserList(_tmp_4);
            final List<PlotEntity> _tmpPlots;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPlots);
            _tmpPlots = __listConverters.toPlotsList(_tmp_5);
            final List<SubplotEntity> _tmpSubplots;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSubplots);
            _tmpSubplots = __listConverters.toSubplotList(_tmp_6);
            final List<RowEntity> _tmpRows;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfRows);
            _tmpRows = __listConverters.toRowList(_tmp_7);
            final List<FamilyEntity> _tmpFamilies;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfFamilies);
            _tmpFamilies = __listConverters.toFamilyList(_tmp_8);
            final List<BunchEntity> _tmpBunches;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfBunches);
            _tmpBunches = __listConverters.toBunchList(_tmp_9);
            final ServiceTypeEntity _tmpType;
            // The embedded type comes back null only when all nine prefixed columns are NULL. One
            // non-null column, such as localId, which the adapter always writes for a present
            // type, is enough to rebuild a ServiceTypeEntity.
            if ((_cursor.isNull(_cursorIndexOfTypeLocalId) && _cursor.isNull(_cursorIndexOfTypeServerId) && _cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfTypeTool) && _cursor.isNull(_cursorIndexOfTypeSteps) && _cursor.isNull(_cursorIndexOfTypeFollowUpTypeId) && _cursor.isNull(_cursorIndexOfTypeFollowUpTimeUnit) && _cursor.isNull(_cursorIndexOfTypeFollowUpTimeValue) && _cursor.isNull(_cursorIndexOfTypeImageUrl))) {
              _tmpType = null;
            } else {
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfTypeLocalId);
              final String _tmpServerId_1;
              _tmpServerId_1 = _cursor.getString(_cursorIndexOfTypeServerId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfTypeName);
              final String _tmpTool;
              _tmpTool = _cursor.getString(_cursorIndexOfTypeTool);
              final List<ServiceStepTypeEntity> _tmpSteps;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfTypeSteps);
              _tmpSteps = __listConverters.toStepTypeList(_tmp_10);
              final String _tmpFollowUpTypeId;
              _tmpFollowUpTypeId = _cursor.getString(_cursorIndexOfTypeFollowUpTypeId);
              final TimeUnit _tmpFollowUpTimeUnit;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfTypeFollowUpTimeUnit);
              _tmpFollowUpTimeUnit = __timeUnitConverter.toTimeUnit(_tmp_11);
              final Double _tmpFollowUpTimeValue;
              // The follow-up value is read only when the column is not NULL, so a missing value
              // stays null instead of becoming 0.0.
              if (_cursor.isNull(_cursorIndexOfTypeFollowUpTimeValue)) {
                _tmpFollowUpTimeValue = null;
              } else {
                _tmpFollowUpTimeValue = _cursor.getDouble(_cursorIndexOfTypeFollowUpTimeValue);
              }
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfTypeImageUrl);
              _tmpType = new ServiceTypeEntity(_tmpLocalId,_tmpServerId_1,_tmpName_1,_tmpTool,_tmpSteps,_tmpFollowUpTypeId,_tmpFollowUpTimeUnit,_tmpFollowUpTimeValue,_tmpImageUrl);
            }
            // The constructor takes the type second, right after id, not in the table's column
            // order.
            _item = new ServiceEntity(_tmpId,_tmpType,_tmpCustomFields,_tmpServerId,_tmpName,_tmpDescription,_tmpArchived,_tmpDueDate,_tmpSelfAllocatable,_tmpStatus,_tmpWorkers,_tmpPlots,_tmpSubplots,_tmpRows,_tmpFamilies,_tmpBunches);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the service with this id, or null when no row matches.
  @Override
  public Object getServiceById(final int id, Continuation<? super ServiceEntity> continuation) {
    final String _sql = "SELECT * FROM service WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<ServiceEntity>() {
      @Override
      public ServiceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfSelfAllocatable = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAllocatable");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWorkers = CursorUtil.getColumnIndexOrThrow(_cursor, "workers");
          final int _cursorIndexOfPlots = CursorUtil.getColumnIndexOrThrow(_cursor, "plots");
          final int _cursorIndexOfSubplots = CursorUtil.getColumnIndexOrThrow(_cursor, "subplots");
          final int _cursorIndexOfRows = CursorUtil.getColumnIndexOrThrow(_cursor, "rows");
          final int _cursorIndexOfFamilies = CursorUtil.getColumnIndexOrThrow(_cursor, "families");
          final int _cursorIndexOfBunches = CursorUtil.getColumnIndexOrThrow(_cursor, "bunches");
          final int _cursorIndexOfTypeLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypelocalId");
          final int _cursorIndexOfTypeServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeserverId");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypename");
          final int _cursorIndexOfTypeTool = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypetool");
          final int _cursorIndexOfTypeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypesteps");
          final int _cursorIndexOfTypeFollowUpTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypefollowUpTypeId");
          final int _cursorIndexOfTypeFollowUpTimeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypefollowUpTimeUnit");
          final int _cursorIndexOfTypeFollowUpTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypefollowUpTimeValue");
          final int _cursorIndexOfTypeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeimageUrl");
          final ServiceEntity _result;
          // moveToFirst returns false when no row matched, and the result becomes null instead of
          // an error; only the first row is read.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<ServiceCustomFieldEntity> _tmpCustomFields;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCustomFields);
            _tmpCustomFields = __listConverters.toCustomFieldServiceList(_tmp);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Boolean _tmpArchived;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
            }
            _tmpArchived = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpDueDate;
            _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
            final Boolean _tmpSelfAllocatable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSelfAllocatable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSelfAllocatable);
            }
            _tmpSelfAllocatable = _tmp_2 == null ? null : _tmp_2 != 0;
            final ServiceStatus _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __serviceStatusConverter.toStatus(_tmp_3);
            final List<UserEntity> _tmpWorkers;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfWorkers);
            _tmpWorkers = __listConverters.toUserList(_tmp_4);
            final List<PlotEntity> _tmpPlots;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPlots);
            _tmpPlots = __listConverters.toPlotsList(_tmp_5);
            final List<SubplotEntity> _tmpSubplots;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSubplots);
            _tmpSubplots = __listConverters.toSubplotList(_tmp_6);
            final List<RowEntity> _tmpRows;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfRows);
            _tmpRows = __listConverters.toRowList(_tmp_7);
            final List<FamilyEntity> _tmpFamilies;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfFamilies);
            _tmpFamilies = __listConverters.toFamilyList(_tmp_8);
            final List<BunchEntity> _tmpBunches;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfBunches);
            _tmpBunches = __listConverters.toBunchList(_tmp_9);
            final ServiceTypeEntity _tmpType;
            // The same all-NULL test as in getScheduledServices decides whether the embedded type
            // exists.
            if ((_cursor.isNull(_cursorIndexOfTypeLocalId) && _cursor.isNull(_cursorIndexOfTypeServerId) && _cursor.isNull(_cursorIndexOfTypeName) && _cursor.isNull(_cursorIndexOfTypeTool) && _cursor.isNull(_cursorIndexOfTypeSteps) && _cursor.isNull(_cursorIndexOfTypeFollowUpTypeId) && _cursor.isNull(_cursorIndexOfTypeFollowUpTimeUnit) && _cursor.isNull(_cursorIndexOfTypeFollowUpTimeValue) && _cursor.isNull(_cursorIndexOfTypeImageUrl))) {
              _tmpType = null;
            } else {
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfTypeLocalId);
              final String _tmpServerId_1;
              _tmpServerId_1 = _cursor.getString(_cursorIndexOfTypeServerId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfTypeName);
              final String _tmpTool;
              _tmpTool = _cursor.getString(_cursorIndexOfTypeTool);
              final List<ServiceStepTypeEntity> _tmpSteps;
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfTypeSteps);
              _tmpSteps = __listConverters.toStepTypeList(_tmp_10);
              final String _tmpFollowUpTypeId;
              _tmpFollowUpTypeId = _cursor.getString(_cursorIndexOfTypeFollowUpTypeId);
              final TimeUnit _tmpFollowUpTimeUnit;
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfTypeFollowUpTimeUnit);
              _tmpFollowUpTimeUnit = __timeUnitConverter.toTimeUnit(_tmp_11);
              final Double _tmpFollowUpTimeValue;
              if (_cursor.isNull(_cursorIndexOfTypeFollowUpTimeValue)) {
                _tmpFollowUpTimeValue = null;
              } else {
                _tmpFollowUpTimeValue = _cursor.getDouble(_cursorIndexOfTypeFollowUpTimeValue);
              }
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfTypeImageUrl);
              _tmpType = new ServiceTypeEntity(_tmpLocalId,_tmpServerId_1,_tmpName_1,_tmpTool,_tmpSteps,_tmpFollowUpTypeId,_tmpFollowUpTimeUnit,_tmpFollowUpTimeValue,_tmpImageUrl);
            }
            // Built with the same argument order as in getScheduledServices, with the type after
            // the id.
            _result = new ServiceEntity(_tmpId,_tmpType,_tmpCustomFields,_tmpServerId,_tmpName,_tmpDescription,_tmpArchived,_tmpDueDate,_tmpSelfAllocatable,_tmpStatus,_tmpWorkers,_tmpPlots,_tmpSubplots,_tmpRows,_tmpFamilies,_tmpBunches);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one type by localId in the service_type table only; the copies embedded in service
  // rows are not searched.
  @Override
  public Object getServiceTypeById(final int localId,
      Continuation<? super ServiceTypeEntity> continuation) {
    final String _sql = "SELECT * FROM service_type WHERE localId = ?";
    // One bind argument; RoomSQLiteQuery.acquire may hand out a pooled object, which is why the
    // release at the end of the callable matters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    return CoroutinesRoom.execute(__db, false, new Callable<ServiceTypeEntity>() {
      @Override
      public ServiceTypeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfFollowUpTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTypeId");
          final int _cursorIndexOfFollowUpTimeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTimeUnit");
          final int _cursorIndexOfFollowUpTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTimeValue");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final ServiceTypeEntity _result;
          // Only the first row is used, and no row yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTool;
            _tmpTool = _cursor.getString(_cursorIndexOfTool);
            final List<ServiceStepTypeEntity> _tmpSteps;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSteps);
            _tmpSteps = __listConverters.toStepTypeList(_tmp);
            final String _tmpFollowUpTypeId;
            _tmpFollowUpTypeId = _cursor.getString(_cursorIndexOfFollowUpTypeId);
            final TimeUnit _tmpFollowUpTimeUnit;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFollowUpTimeUnit);
            _tmpFollowUpTimeUnit = __timeUnitConverter.toTimeUnit(_tmp_1);
            final Double _tmpFollowUpTimeValue;
            if (_cursor.isNull(_cursorIndexOfFollowUpTimeValue)) {
              _tmpFollowUpTimeValue = null;
            } else {
              _tmpFollowUpTimeValue = _cursor.getDouble(_cursorIndexOfFollowUpTimeValue);
            }
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            // Built in the same field order that the service_type insert adapter binds.
            _result = new ServiceTypeEntity(_tmpLocalId,_tmpServerId,_tmpName,_tmpTool,_tmpSteps,_tmpFollowUpTypeId,_tmpFollowUpTimeUnit,_tmpFollowUpTimeValue,_tmpImageUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every stored service type in unspecified order; an empty table gives an empty list.
  @Override
  public Object getServiceTypes(Continuation<? super List<ServiceTypeEntity>> continuation) {
    final String _sql = "SELECT * FROM service_type";
    // No bind arguments, so the query is acquired with an argument count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ServiceTypeEntity>>() {
      @Override
      public List<ServiceTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfFollowUpTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTypeId");
          final int _cursorIndexOfFollowUpTimeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTimeUnit");
          final int _cursorIndexOfFollowUpTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpTimeValue");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final List<ServiceTypeEntity> _result = new ArrayList<ServiceTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServiceTypeEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTool;
            _tmpTool = _cursor.getString(_cursorIndexOfTool);
            final List<ServiceStepTypeEntity> _tmpSteps;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSteps);
            _tmpSteps = __listConverters.toStepTypeList(_tmp);
            final String _tmpFollowUpTypeId;
            _tmpFollowUpTypeId = _cursor.getString(_cursorIndexOfFollowUpTypeId);
            final TimeUnit _tmpFollowUpTimeUnit;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFollowUpTimeUnit);
            _tmpFollowUpTimeUnit = __timeUnitConverter.toTimeUnit(_tmp_1);
            final Double _tmpFollowUpTimeValue;
            if (_cursor.isNull(_cursorIndexOfFollowUpTimeValue)) {
              _tmpFollowUpTimeValue = null;
            } else {
              _tmpFollowUpTimeValue = _cursor.getDouble(_cursorIndexOfFollowUpTimeValue);
            }
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item = new ServiceTypeEntity(_tmpLocalId,_tmpServerId,_tmpName,_tmpTool,_tmpSteps,_tmpFollowUpTypeId,_tmpFollowUpTimeUnit,_tmpFollowUpTimeValue,_tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists the step records for one user. A null userId binds NULL, and because userId = NULL
  // matches no row, the result is an empty list.
  @Override
  public Object getServiceStepRecords(final String userId,
      Continuation<? super List<ServiceStepRecordEntity>> continuation) {
    final String _sql = "SELECT * FROM service_step_record WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<ServiceStepRecordEntity>>() {
      @Override
      public List<ServiceStepRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final int _cursorIndexOfTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tagCode");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCustomField = CursorUtil.getColumnIndexOrThrow(_cursor, "customField");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          // Sized to the cursor's row count; the list is empty, not null, when the user has no
          // records.
          final List<ServiceStepRecordEntity> _result = new ArrayList<ServiceStepRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServiceStepRecordEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final TagType _tmpTagType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTagType);
            // The tag type text goes back through toTagType, the reverse of the insert side.
            _tmpTagType = __tagTypeConverter.toTagType(_tmp);
            final String _tmpTagCode;
            _tmpTagCode = _cursor.getString(_cursorIndexOfTagCode);
            final String _tmpServiceId;
            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            final String _tmpCustomField;
            _tmpCustomField = _cursor.getString(_cursorIndexOfCustomField);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item = new ServiceStepRecordEntity(_tmpId,_tmpServerId,_tmpDate,_tmpUserId,_tmpTagType,_tmpTagCode,_tmpServiceId,_tmpCustomField,_tmpTypeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the step record with this integer id, or null when none exists.
  @Override
  public Object getServiceStepRecordById(final int id,
      Continuation<? super ServiceStepRecordEntity> continuation) {
    final String _sql = "SELECT * FROM service_step_record WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<ServiceStepRecordEntity>() {
      @Override
      public ServiceStepRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final int _cursorIndexOfTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tagCode");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCustomField = CursorUtil.getColumnIndexOrThrow(_cursor, "customField");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final ServiceStepRecordEntity _result;
          // At most one row can match a key lookup; with none, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final TagType _tmpTagType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTagType);
            _tmpTagType = __tagTypeConverter.toTagType(_tmp);
            final String _tmpTagCode;
            _tmpTagCode = _cursor.getString(_cursorIndexOfTagCode);
            final String _tmpServiceId;
            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            final String _tmpCustomField;
            _tmpCustomField = _cursor.getString(_cursorIndexOfCustomField);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _result = new ServiceStepRecordEntity(_tmpId,_tmpServerId,_tmpDate,_tmpUserId,_tmpTagType,_tmpTagCode,_tmpServiceId,_tmpCustomField,_tmpTypeId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Matches workersIds with LIKE, using the argument exactly as given; no % is added. A plain
  // value such as "u1" matches only a column whose whole text is u1, ignoring ASCII case under
  // SQLite's default LIKE. To find one id inside the list the caller must pass a pattern like
  // "%u1%", which also matches u10. A null argument matches nothing.
  @Override
  public Object getFreeServiceStepRecords(final String workersId,
      Continuation<? super List<FreeServiceStepRecordEntity>> continuation) {
    final String _sql = "SELECT * FROM free_service_step_record WHERE workersIds LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workersId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workersId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<FreeServiceStepRecordEntity>>() {
      @Override
      public List<FreeServiceStepRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
          final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
          final int _cursorIndexOfWorkersIds = CursorUtil.getColumnIndexOrThrow(_cursor, "workersIds");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final int _cursorIndexOfTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tagCode");
          final int _cursorIndexOfSelfAllocatable = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAllocatable");
          final int _cursorIndexOfCustomField = CursorUtil.getColumnIndexOrThrow(_cursor, "customField");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final List<FreeServiceStepRecordEntity> _result = new ArrayList<FreeServiceStepRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeServiceStepRecordEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpServiceTypeName;
            _tmpServiceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
            final String _tmpServiceTypeId;
            _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
            final List<String> _tmpWorkersIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWorkersIds);
            // The worker id text is parsed back into a list by toStringList, the reverse of
            // fromStringList on insert.
            _tmpWorkersIds = __listConverters.toStringList(_tmp);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final TagType _tmpTagType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTagType);
            _tmpTagType = __tagTypeConverter.toTagType(_tmp_1);
            final String _tmpTagCode;
            _tmpTagCode = _cursor.getString(_cursorIndexOfTagCode);
            final Boolean _tmpSelfAllocatable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSelfAllocatable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSelfAllocatable);
            }
            // The same three-state mapping as on insert: NULL stays null and any non-zero value is
            // true.
            _tmpSelfAllocatable = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpCustomField;
            _tmpCustomField = _cursor.getString(_cursorIndexOfCustomField);
            final String _tmpTypeId_1;
            _tmpTypeId_1 = _cursor.getString(_cursorIndexOfTypeId);
            _item = new FreeServiceStepRecordEntity(_tmpId,_tmpServiceTypeName,_tmpServiceTypeId,_tmpWorkersIds,_tmpDate,_tmpTagType,_tmpTagCode,_tmpSelfAllocatable,_tmpCustomField,_tmpTypeId_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads one free step record by id; no row gives null.
  @Override
  public Object getFreeServiceStepRecordById(final int id,
      Continuation<? super FreeServiceStepRecordEntity> continuation) {
    final String _sql = "SELECT * FROM free_service_step_record WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<FreeServiceStepRecordEntity>() {
      @Override
      public FreeServiceStepRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeName");
          final int _cursorIndexOfServiceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTypeId");
          final int _cursorIndexOfWorkersIds = CursorUtil.getColumnIndexOrThrow(_cursor, "workersIds");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final int _cursorIndexOfTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tagCode");
          final int _cursorIndexOfSelfAllocatable = CursorUtil.getColumnIndexOrThrow(_cursor, "selfAllocatable");
          final int _cursorIndexOfCustomField = CursorUtil.getColumnIndexOrThrow(_cursor, "customField");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final FreeServiceStepRecordEntity _result;
          // Only the first row is read; when moveToFirst fails the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpServiceTypeName;
            _tmpServiceTypeName = _cursor.getString(_cursorIndexOfServiceTypeName);
            final String _tmpServiceTypeId;
            _tmpServiceTypeId = _cursor.getString(_cursorIndexOfServiceTypeId);
            final List<String> _tmpWorkersIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWorkersIds);
            _tmpWorkersIds = __listConverters.toStringList(_tmp);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final TagType _tmpTagType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTagType);
            _tmpTagType = __tagTypeConverter.toTagType(_tmp_1);
            final String _tmpTagCode;
            _tmpTagCode = _cursor.getString(_cursorIndexOfTagCode);
            final Boolean _tmpSelfAllocatable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSelfAllocatable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSelfAllocatable);
            }
            _tmpSelfAllocatable = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpCustomField;
            _tmpCustomField = _cursor.getString(_cursorIndexOfCustomField);
            final String _tmpTypeId_1;
            _tmpTypeId_1 = _cursor.getString(_cursorIndexOfTypeId);
            _result = new FreeServiceStepRecordEntity(_tmpId,_tmpServiceTypeName,_tmpServiceTypeId,_tmpWorkersIds,_tmpDate,_tmpTagType,_tmpTagCode,_tmpSelfAllocatable,_tmpCustomField,_tmpTypeId_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists finish requests for one worker. A null workerId returns an empty list, since equality
  // with NULL never holds in SQL.
  @Override
  public Object getFinishServiceRequests(final String workerId,
      Continuation<? super List<FinishServiceRequestEntity>> continuation) {
    final String _sql = "SELECT * FROM finish_service_request_entity WHERE workerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workerId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<FinishServiceRequestEntity>>() {
      @Override
      public List<FinishServiceRequestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final List<FinishServiceRequestEntity> _result = new ArrayList<FinishServiceRequestEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinishServiceRequestEntity _item;
            final int _tmpId;
            // Each row is rebuilt from its three columns; the list is empty, not null, when the
            // worker has no requests.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpServiceId;
            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            _item = new FinishServiceRequestEntity(_tmpId,_tmpServiceId,_tmpWorkerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
