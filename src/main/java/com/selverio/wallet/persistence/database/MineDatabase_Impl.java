/*
 * Builds the SQLite open helper for the key_value store and hands out its DAO. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates the key_value table and writes
 * an identity hash into room_master_table. It then asks the configured factory to build the real
 * helper. When the database opens, onOpen keeps the handle and starts the invalidation tracker
 * built by createInvalidationTracker, which watches key_value. keyValueDao creates one
 * KeyValueDao_Impl bound to this database on first use and returns that instance on later calls.
 */
package com.selverio.wallet.persistence.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.selverio.wallet.persistence.dao.KeyValueDao;
import com.selverio.wallet.persistence.dao.KeyValueDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class MineDatabase_Impl extends MineDatabase {
    /**
     * Volatile so the unlocked first read in keyValueDao sees an instance that was fully built
     * under the lock.
     */
    private volatile KeyValueDao _keyValueDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The value passed to Delegate is the schema version Room compares with the stored one.
        // The same hash is inserted into room_master_table and passed as the expected hash, and
        // RoomOpenHelper checks them against each other on open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(60) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // key is the primary key, so storing a row with an existing key conflicts with the
                // old row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE  INDEX `index_key_value_key` ON `key_value` (`key`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps the master table to one row holding
                // the current hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e2adc0e8217b3ab193a15d860415f7ec\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only key_value is dropped; room_master_table stays in place.
                _db.execSQL("DROP TABLE IF EXISTS `key_value`");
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
                // The handle is saved before invalidation tracking starts and before any
                // registered callback sees the open.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected key_value shape: key is a NOT NULL TEXT column at primary-key position
                // 1, and value is a nullable TEXT column with position 0, meaning it is not part
                // of the key. There are no foreign keys and one non-unique index on key.
                // TableInfo.read loads the actual shape, and any difference fails the open with
                // both shapes in the message.
                final HashMap<String, TableInfo.Column> _columnsKeyValue = new HashMap<String, TableInfo.Column>(2);
                _columnsKeyValue.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsKeyValue.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValue = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKeyValue = new HashSet<TableInfo.Index>(1);
                _indicesKeyValue.add(new TableInfo.Index("index_key_value_key", false, Arrays.asList("key")));
                final TableInfo _infoKeyValue = new TableInfo("key_value", _columnsKeyValue, _foreignKeysKeyValue, _indicesKeyValue);
                final TableInfo _existingKeyValue = TableInfo.read(_db, "key_value");
                if (! _infoKeyValue.equals(_existingKeyValue)) {
                    throw new IllegalStateException("Migration didn't properly handle key_value(com.selverio.wallet.persistence.entity.KeyValue).\n"
                            + " Expected:\n" + _infoKeyValue + "\n"
                            + " Found:\n" + _existingKeyValue);
                }
            }
        }, "e2adc0e8217b3ab193a15d860415f7ec");

        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();

        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // key_value is the only table named, so only changes to it are reported to observers.
        return new InvalidationTracker(this,"key_value");
    }

    @Override
    public KeyValueDao keyValueDao() {
        // The first check skips the lock once the DAO exists. The second check, under the lock,
        // stops two threads that both passed the first check from building two instances.
        if (_keyValueDao != null) {
            return _keyValueDao;
        } else {
            synchronized (this) {
                if(_keyValueDao == null) {
                    _keyValueDao = new KeyValueDao_Impl(this);
                }
                return _keyValueDao;
            }
        }
    }
}
