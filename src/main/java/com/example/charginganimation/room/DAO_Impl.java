/*
 * Implements DAO over one RoomDatabase for four tables: ThumbNail, Catergory, AnimationsDownloaded
 * and WallpaperThumbNail. The constructor builds one insertion adapter per table and four reusable
 * delete statements. Each write method runs its adapter or statement inside a transaction. Each
 * read method runs a select-all query and turns every cursor row into a new entity through its
 * constructor. All calls block the calling thread and share the single db handle. Nulls pass both
 * ways: null fields are bound as SQL NULL, and NULL columns come back as null fields.
 */
package com.example.charginganimation.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Besides the db handle, it holds only the adapters and statements built once in the constructor,
 * so one instance can serve every call against that database.
 */
@SuppressWarnings("unchecked")
public final class DAO_Impl implements DAO {
    /**
     * Every adapter, statement and query in this class runs against this database, and each method
     * opens and closes its transactions on it directly.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<ThumbNail> __insertionAdapterOfThumbNail;

    private final EntityInsertionAdapter<Catergory> __insertionAdapterOfCatergory;

    private final EntityInsertionAdapter<AnimationsDownloaded> __insertionAdapterOfAnimationsDownloaded;

    private final EntityInsertionAdapter<WallpaperThumbNail> __insertionAdapterOfWallpaperThumbNail;

    /**
     * Each SharedSQLiteStatement hands out one compiled statement through acquire and takes it
     * back through release. Every delete method therefore releases in finally, so the shared
     * statement is never left checked out.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearTable_1;

    private final SharedSQLiteStatement __preparedStmtOfClearTable_2;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAnimations;

    private final SharedSQLiteStatement __preparedStmtOfDeleteWallpaper;

    /**
     * Only wires the adapters and statements to the database. Each createQuery string is compiled
     * lazily, when its statement is first acquired, not here.
     */
    public DAO_Impl(@NonNull final RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfThumbNail = new EntityInsertionAdapter<ThumbNail>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT: on a constraint conflict SQLite throws. Because insertAll runs inside
                // one transaction that is then never marked successful, every row of that call is
                // rolled back.
                return "INSERT OR ABORT INTO `ThumbNail` (`t_id`,`path`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ThumbNail entity) {
                // A null t_id is bound as SQL NULL instead of being passed to bindLong, where
                // unboxing null would throw NullPointerException.
                if (entity.getT_id() == null) {
                    statement.bindNull(1);
                } else {
                    // Positions 1 and 2 follow the order of the column list in createQuery.
                    statement.bindLong(1, entity.getT_id());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
            }
        };
        this.__insertionAdapterOfCatergory = new EntityInsertionAdapter<Catergory>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR ABORT INTO `Catergory` (`t_id`,`path`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final Catergory entity) {
                if (entity.getT_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getT_id());
                }
                // The entity's name is written into the column called path, and getAllCategory
                // reads that same column back as the constructor's second argument, so the two
                // sides must stay paired.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
            }
        };
        this.__insertionAdapterOfAnimationsDownloaded = new EntityInsertionAdapter<AnimationsDownloaded>(
                __db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE: a row that conflicts on a unique key is deleted and this one is
                // written in its place, so re-inserting the same key overwrites instead of
                // throwing.
                return "INSERT OR REPLACE INTO `AnimationsDownloaded` (`animationId`,`animationIds`,`animationPath`,`animationType`,`animationExtension`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final AnimationsDownloaded entity) {
                // Bind positions 1 to 5 follow the column list in createQuery; reordering one side
                // without the other writes values into the wrong columns.
                if (entity.getAnimationId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getAnimationId());
                }
                if (entity.getAnimationIds() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAnimationIds());
                }
                if (entity.getAnimationPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAnimationPath());
                }
                if (entity.getAnimationType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAnimationType());
                }
                if (entity.getAnimationExtension() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAnimationExtension());
                }
            }
        };
        this.__insertionAdapterOfWallpaperThumbNail = new EntityInsertionAdapter<WallpaperThumbNail>(
                __db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Same OR REPLACE rule as the animations adapter, with positions 1 to 5 matching
                // this column list.
                return "INSERT OR REPLACE INTO `WallpaperThumbNail` (`wallpaperId`,`wallpaperIds`,`wallpaperPath`,`wallpaperType`,`wallpaperExtension`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final WallpaperThumbNail entity) {
                // Every field goes through the same null check, so a partly filled entity is
                // stored with NULL columns instead of failing.
                if (entity.getWallpaperId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getWallpaperId());
                }
                if (entity.getWallpaperIds() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getWallpaperIds());
                }
                if (entity.getWallpaperPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getWallpaperPath());
                }
                if (entity.getWallpaperType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getWallpaperType());
                }
                if (entity.getWallpaperExtension() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getWallpaperExtension());
                }
            }
        };
        this.__preparedStmtOfClearTable_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause, so clearTable removes every ThumbNail row.
                final String _query = "DELETE FROM ThumbNail";
                return _query;
            }
        };
        this.__preparedStmtOfClearTable_2 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM Catergory";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAnimations = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // One placeholder, bound on each call in deleteAnimations before the statement
                // runs.
                final String _query = "DELETE FROM AnimationsDownloaded WHERE animationPath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteWallpaper = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM WallpaperThumbNail WHERE wallpaperPath = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final ThumbNail... users) {
        // Room's guard against running this blocking call while a suspending transaction is active
        // on the database; in that case it throws instead of writing.
        this.db.assertNotSuspendingTransaction();
        // All rows of one call share a transaction: either every element of users is written or,
        // if any insert throws, none are.
        this.db.beginTransaction();
        try {
            // The adapter binds and executes each element in turn. An empty varargs call still
            // opens and commits an empty transaction.
            this.__insertionAdapterOfThumbNail.insert(users);
            // Reached only when every insert succeeded. endTransaction in finally commits if this
            // line ran and rolls back if it did not.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllCategory(final Catergory... users) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same transaction pattern as insertAll. With OR ABORT, a conflicting element also
            // rolls back the elements of this call that were inserted before it.
            this.__insertionAdapterOfCatergory.insert(users);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllAnimations(final AnimationsDownloaded... users) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Conflicts replace existing rows here instead of throwing, so a duplicate key does
            // not roll this batch back.
            this.__insertionAdapterOfAnimationsDownloaded.insert(users);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAllWallpaper(final WallpaperThumbNail... users) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same replace-on-conflict batch as insertAllAnimations, written to the wallpaper
            // table.
            this.__insertionAdapterOfWallpaperThumbNail.insert(users);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void clearTable() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins, so the finally block always has a statement to
        // hand back.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearTable_1.acquire();
        this.db.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is discarded; an already
            // empty table is not an error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Returned to the shared slot even after a failed delete; otherwise later calls would
            // not get the shared statement back and would each compile a statement of their own.
            this.__preparedStmtOfClearTable_1.release(_stmt);
        }
    }

    @Override
    public void clearTableCategory() {
        this.db.assertNotSuspendingTransaction();
        // Same steps as clearTable, against the Catergory table.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearTable_2.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfClearTable_2.release(_stmt);
        }
    }

    @Override
    public void deleteAnimations(final String itemToDelete) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAnimations.acquire();
        int _argIndex = 1;
        // A null argument binds SQL NULL. Since animationPath = NULL is never true in SQL,
        // deleteAnimations(null) removes zero rows.
        if (itemToDelete == null) {
            _stmt.bindNull(_argIndex);
        } else {
            // Matches the whole path exactly, and every row whose animationPath equals it is
            // removed, not just the first.
            _stmt.bindString(_argIndex, itemToDelete);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAnimations.release(_stmt);
        }
    }

    @Override
    public void deleteWallpaper(final String itemToDelete) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteWallpaper.acquire();
        int _argIndex = 1;
        // Same null rule as deleteAnimations: passing null removes no wallpaper rows.
        if (itemToDelete == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, itemToDelete);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteWallpaper.release(_stmt);
        }
    }

    @Override
    public List<ThumbNail> getAll() {
        // SQLite table names ignore case, so Thumbnail here reads the ThumbNail table that
        // insertAll writes.
        final String _sql = "select * from Thumbnail";
        // Pooled query object with zero bind arguments; it must go back through release, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal, so the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Looked up by name once, before the loop; a missing column throws here before any row
            // is read.
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "t_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            // Sized from the row count, so an empty table yields an empty list and never null.
            final List<ThumbNail> _result = new ArrayList<ThumbNail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ThumbNail _item;
                final Integer _tmpT_id;
                // getInt cannot express NULL, so without this check a NULL id would come back as a
                // number instead of null.
                if (_cursor.isNull(_cursorIndexOfTId)) {
                    _tmpT_id = null;
                } else {
                    _tmpT_id = _cursor.getInt(_cursorIndexOfTId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // There is no ORDER BY, so the list keeps whatever order SQLite returns the rows
                // in.
                _item = new ThumbNail(_tmpT_id,_tmpPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on normal return and on
            // exception alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Catergory> getAllCategory() {
        // Reads the same two columns as getAll; the path column holds the value stored from
        // getName.
        final String _sql = "select * from Catergory";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "t_id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final List<Catergory> _result = new ArrayList<Catergory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Catergory _item;
                final Integer _tmpT_id;
                if (_cursor.isNull(_cursorIndexOfTId)) {
                    _tmpT_id = null;
                } else {
                    _tmpT_id = _cursor.getInt(_cursorIndexOfTId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                // The second argument receives the path column, the same value insertAllCategory
                // bound from getName.
                _item = new Catergory(_tmpT_id,_tmpPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AnimationsDownloaded> getAllAnimations() {
        // All five columns are read by name, so their order in the table does not affect the
        // mapping.
        final String _sql = "select * from AnimationsDownloaded";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfAnimationId = CursorUtil.getColumnIndexOrThrow(_cursor, "animationId");
            final int _cursorIndexOfAnimationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "animationIds");
            final int _cursorIndexOfAnimationPath = CursorUtil.getColumnIndexOrThrow(_cursor, "animationPath");
            final int _cursorIndexOfAnimationType = CursorUtil.getColumnIndexOrThrow(_cursor, "animationType");
            final int _cursorIndexOfAnimationExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "animationExtension");
            // An empty table gives an empty list; duplicate paths are possible here, since
            // deleteAnimations removes all rows that match.
            final List<AnimationsDownloaded> _result = new ArrayList<AnimationsDownloaded>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AnimationsDownloaded _item;
                final Integer _tmpAnimationId;
                if (_cursor.isNull(_cursorIndexOfAnimationId)) {
                    _tmpAnimationId = null;
                } else {
                    // The id is read as an int and boxed, so only a NULL column produces a null
                    // animationId.
                    _tmpAnimationId = _cursor.getInt(_cursorIndexOfAnimationId);
                }
                final String _tmpAnimationIds;
                if (_cursor.isNull(_cursorIndexOfAnimationIds)) {
                    _tmpAnimationIds = null;
                } else {
                    _tmpAnimationIds = _cursor.getString(_cursorIndexOfAnimationIds);
                }
                final String _tmpAnimationPath;
                if (_cursor.isNull(_cursorIndexOfAnimationPath)) {
                    _tmpAnimationPath = null;
                } else {
                    _tmpAnimationPath = _cursor.getString(_cursorIndexOfAnimationPath);
                }
                final String _tmpAnimationType;
                if (_cursor.isNull(_cursorIndexOfAnimationType)) {
                    _tmpAnimationType = null;
                } else {
                    _tmpAnimationType = _cursor.getString(_cursorIndexOfAnimationType);
                }
                final String _tmpAnimationExtension;
                if (_cursor.isNull(_cursorIndexOfAnimationExtension)) {
                    _tmpAnimationExtension = null;
                } else {
                    _tmpAnimationExtension = _cursor.getString(_cursorIndexOfAnimationExtension);
                }
                // The constructor's argument order must match the order in which values are read
                // here: id, ids, path, type, extension.
                _item = new AnimationsDownloaded(_tmpAnimationId,_tmpAnimationIds,_tmpAnimationPath,_tmpAnimationType,_tmpAnimationExtension);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<WallpaperThumbNail> getAllWallpaper() {
        // Wallpaper rows are mapped like animations, with five nullable columns per row read into
        // one new object.
        final String _sql = "select * from WallpaperThumbNail";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperId");
            final int _cursorIndexOfWallpaperIds = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperIds");
            final int _cursorIndexOfWallpaperPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperPath");
            final int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperType");
            final int _cursorIndexOfWallpaperExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperExtension");
            final List<WallpaperThumbNail> _result = new ArrayList<WallpaperThumbNail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WallpaperThumbNail _item;
                final Integer _tmpWallpaperId;
                if (_cursor.isNull(_cursorIndexOfWallpaperId)) {
                    _tmpWallpaperId = null;
                } else {
                    _tmpWallpaperId = _cursor.getInt(_cursorIndexOfWallpaperId);
                }
                final String _tmpWallpaperIds;
                if (_cursor.isNull(_cursorIndexOfWallpaperIds)) {
                    _tmpWallpaperIds = null;
                } else {
                    _tmpWallpaperIds = _cursor.getString(_cursorIndexOfWallpaperIds);
                }
                final String _tmpWallpaperPath;
                if (_cursor.isNull(_cursorIndexOfWallpaperPath)) {
                    _tmpWallpaperPath = null;
                } else {
                    _tmpWallpaperPath = _cursor.getString(_cursorIndexOfWallpaperPath);
                }
                final String _tmpWallpaperType;
                if (_cursor.isNull(_cursorIndexOfWallpaperType)) {
                    _tmpWallpaperType = null;
                } else {
                    _tmpWallpaperType = _cursor.getString(_cursorIndexOfWallpaperType);
                }
                final String _tmpWallpaperExtension;
                if (_cursor.isNull(_cursorIndexOfWallpaperExtension)) {
                    _tmpWallpaperExtension = null;
                } else {
                    _tmpWallpaperExtension = _cursor.getString(_cursorIndexOfWallpaperExtension);
                }
                // Same argument order as the insert binding: id, ids, path, type, extension.
                _item = new WallpaperThumbNail(_tmpWallpaperId,_tmpWallpaperIds,_tmpWallpaperPath,_tmpWallpaperType,_tmpWallpaperExtension);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No TypeConverter classes are needed, since every column maps directly to Integer or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
