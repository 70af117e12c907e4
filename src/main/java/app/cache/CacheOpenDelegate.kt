/*
 * Tells Room how to build, drop, open and check the cache schema at version 7. On a fresh database
 * Room calls createAllTables, which also records the identity hash in room_master_table. On
 * upgrade Room calls onPreMigrate, runs the migrations, then onValidateSchema, which compares each
 * expected table with what TableInfo.read finds on disk and stops at the first mismatch. onOpen
 * hands the connection to the database's invalidation tracker. The table names, column names and
 * indices here must stay in step with the SQL in CacheDaoImpl, RoomInsertAdapter and
 * CacheMigration.
 */
package app.cache

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.example.charginganimation.room.MyDataBase_Impl

/**
 * Room compares identityHash with the value kept in room_master_table when it opens the file, so
 * the hash here and the one written in createAllTables must stay equal.
 */
class CacheOpenDelegate(
    val database: MyDataBase_Impl,
) : RoomOpenDelegate(
    version = 7,
    identityHash = "c24bd726337b801b50647e1fb06a3633",
    legacyIdentityHash = "839ac893dfb1f97b8decb4e3589062f9",
) {


    /**
     * Used when Room rebuilds the database from scratch. IF EXISTS keeps each DROP harmless on a
     * table that was never created, and room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ThumbNail`")
        connection.execSQL("DROP TABLE IF EXISTS `Catergory`")
        connection.execSQL("DROP TABLE IF EXISTS `WallpaperThumbNail`")
        connection.execSQL("DROP TABLE IF EXISTS `AnimationsDownloaded`")
        connection.execSQL("DROP TABLE IF EXISTS `CategoryDownloaded`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Every statement uses IF NOT EXISTS, so on a database that already has some tables only the
     * missing ones are created. Each unique index comes right after its table. It allows several
     * NULL paths but rejects a second row with the same non-null path, and INSERT OR REPLACE in
     * RoomInsertAdapter resolves that clash by deleting the older row.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ThumbNail` (`t_id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT)")
        // path is NOT NULL only in this table; the validation below expects notNull = true for it,
        // and the DAO reads it without a null check.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Catergory` (`t_id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WallpaperThumbNail` (`wallpaperId` INTEGER PRIMARY KEY AUTOINCREMENT, `wallpaperIds` TEXT, `wallpaperPath` TEXT, `wallpaperType` TEXT, `wallpaperExtension` TEXT, `wallpaperTitle` TEXT, `wallpaperDescription` TEXT, `wallpaperThumbnail` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WallpaperThumbNail_wallpaperPath` ON `WallpaperThumbNail` (`wallpaperPath`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AnimationsDownloaded` (`animationId` INTEGER PRIMARY KEY AUTOINCREMENT, `animationIds` TEXT, `animationPath` TEXT, `animationType` TEXT, `animationExtension` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AnimationsDownloaded_animationPath` ON `AnimationsDownloaded` (`animationPath`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CategoryDownloaded` (`categoryAnimationId` INTEGER PRIMARY KEY AUTOINCREMENT, `categoryType` TEXT, `categoryThumbnail` TEXT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CategoryDownloaded_categoryThumbnail` ON `CategoryDownloaded` (`categoryThumbnail`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites the
        // stored hash rather than adding a row; the hash string must equal identityHash above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24bd726337b801b50647e1fb06a3633')")
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Room calls this after each open, including after creation or migration, so the tracker
        // is set up whichever path led here.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration so that FTS sync triggers are gone while tables change;
        // createAllTables defines no FTS tables, so the call finds none of its own to drop.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Builds the expected TableInfo for each of the five tables in turn and compares it with the
     * live one read from the connection. TableInfo equality covers column names, type affinity,
     * NOT NULL, primary-key position, foreign keys and indices. The first table that differs
     * returns false with an Expected/Found message, so later tables are not checked; the result
     * passes only when all five match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columnsThumbNail = mutableMapOf<String, TableInfo.Column>()
        // primaryKeyPosition 1 marks t_id as the first and only key column, and 0 means a column
        // is not part of the key. notNull is false because an INTEGER PRIMARY KEY column declared
        // without NOT NULL reports notnull 0.
        columnsThumbNail.put("t_id", TableInfo.Column(name = "t_id", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsThumbNail.put("path", TableInfo.Column(name = "path", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysThumbNail = mutableSetOf<TableInfo.ForeignKey>()
        val indicesThumbNail = mutableSetOf<TableInfo.Index>()
        val previousInfoThumbNail = TableInfo(name = "ThumbNail", columns = columnsThumbNail, foreignKeys = foreignKeysThumbNail, indices = indicesThumbNail)
        // TableInfo.read queries the live schema; if the table is missing, it comes back with no
        // columns and the comparison fails.
        val existingThumbNail = TableInfo.read(connection = connection, tableName = "ThumbNail")
        if (!previousInfoThumbNail.equals(existingThumbNail)) {
            return ValidationResult(false, "ThumbNail(com.example.charginganimation.room.ThumbNail).\n" + " Expected:\n" + previousInfoThumbNail + "\n" + " Found:\n" + existingThumbNail)
        }
        val columnsCatergory = mutableMapOf<String, TableInfo.Column>()
        columnsCatergory.put("t_id", TableInfo.Column(name = "t_id", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // notNull true matches the NOT NULL on Catergory.path in createAllTables; changing either
        // side alone would make validation fail.
        columnsCatergory.put("path", TableInfo.Column(name = "path", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysCatergory = mutableSetOf<TableInfo.ForeignKey>()
        val indicesCatergory = mutableSetOf<TableInfo.Index>()
        val previousInfoCatergory = TableInfo(name = "Catergory", columns = columnsCatergory, foreignKeys = foreignKeysCatergory, indices = indicesCatergory)
        val existingCatergory = TableInfo.read(connection = connection, tableName = "Catergory")
        if (!previousInfoCatergory.equals(existingCatergory)) {
            return ValidationResult(false, "Catergory(com.example.charginganimation.room.Catergory).\n" + " Expected:\n" + previousInfoCatergory + "\n" + " Found:\n" + existingCatergory)
        }
        val columnsWallpaperThumbNail = mutableMapOf<String, TableInfo.Column>()
        columnsWallpaperThumbNail.put("wallpaperId", TableInfo.Column(name = "wallpaperId", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsWallpaperThumbNail.put("wallpaperIds", TableInfo.Column(name = "wallpaperIds", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsWallpaperThumbNail.put("wallpaperPath", TableInfo.Column(name = "wallpaperPath", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsWallpaperThumbNail.put("wallpaperType", TableInfo.Column(name = "wallpaperType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsWallpaperThumbNail.put("wallpaperExtension", TableInfo.Column(name = "wallpaperExtension", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsWallpaperThumbNail.put("wallpaperTitle", TableInfo.Column(name = "wallpaperTitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsWallpaperThumbNail.put("wallpaperDescription", TableInfo.Column(name = "wallpaperDescription", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsWallpaperThumbNail.put("wallpaperThumbnail", TableInfo.Column(name = "wallpaperThumbnail", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysWallpaperThumbNail = mutableSetOf<TableInfo.ForeignKey>()
        val indicesWallpaperThumbNail = mutableSetOf<TableInfo.Index>()
        // ASC is the default order of a plain CREATE INDEX column, so it matches what the created
        // index reports; the unique flag and the column list must match too.
        indicesWallpaperThumbNail.add(TableInfo.Index(name = "index_WallpaperThumbNail_wallpaperPath", unique = true, columns = listOf("wallpaperPath"), orders = listOf("ASC")))
        val previousInfoWallpaperThumbNail = TableInfo(name = "WallpaperThumbNail", columns = columnsWallpaperThumbNail, foreignKeys = foreignKeysWallpaperThumbNail, indices = indicesWallpaperThumbNail)
        val existingWallpaperThumbNail = TableInfo.read(connection = connection, tableName = "WallpaperThumbNail")
        if (!previousInfoWallpaperThumbNail.equals(existingWallpaperThumbNail)) {
            return ValidationResult(false, "WallpaperThumbNail(com.example.charginganimation.room.WallpaperThumbNail).\n" + " Expected:\n" + previousInfoWallpaperThumbNail + "\n" + " Found:\n" + existingWallpaperThumbNail)
        }
        val columnsAnimationsDownloaded = mutableMapOf<String, TableInfo.Column>()
        columnsAnimationsDownloaded.put("animationId", TableInfo.Column(name = "animationId", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsAnimationsDownloaded.put("animationIds", TableInfo.Column(name = "animationIds", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsAnimationsDownloaded.put("animationPath", TableInfo.Column(name = "animationPath", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsAnimationsDownloaded.put("animationType", TableInfo.Column(name = "animationType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsAnimationsDownloaded.put("animationExtension", TableInfo.Column(name = "animationExtension", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysAnimationsDownloaded = mutableSetOf<TableInfo.ForeignKey>()
        val indicesAnimationsDownloaded = mutableSetOf<TableInfo.Index>()
        // Expected index on animationPath, the column that deleteAnimations matches on.
        indicesAnimationsDownloaded.add(TableInfo.Index(name = "index_AnimationsDownloaded_animationPath", unique = true, columns = listOf("animationPath"), orders = listOf("ASC")))
        val previousInfoAnimationsDownloaded = TableInfo(name = "AnimationsDownloaded", columns = columnsAnimationsDownloaded, foreignKeys = foreignKeysAnimationsDownloaded, indices = indicesAnimationsDownloaded)
        val existingAnimationsDownloaded = TableInfo.read(connection = connection, tableName = "AnimationsDownloaded")
        if (!previousInfoAnimationsDownloaded.equals(existingAnimationsDownloaded)) {
            return ValidationResult(false, "AnimationsDownloaded(com.example.charginganimation.room.AnimationsDownloaded).\n" + " Expected:\n" + previousInfoAnimationsDownloaded + "\n" + " Found:\n" + existingAnimationsDownloaded)
        }
        val columnsCategoryDownloaded = mutableMapOf<String, TableInfo.Column>()
        columnsCategoryDownloaded.put("categoryAnimationId", TableInfo.Column(name = "categoryAnimationId", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        columnsCategoryDownloaded.put("categoryType", TableInfo.Column(name = "categoryType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // Uniqueness for categoryThumbnail is checked through the index entry below, not through
        // this column entry.
        columnsCategoryDownloaded.put("categoryThumbnail", TableInfo.Column(name = "categoryThumbnail", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysCategoryDownloaded = mutableSetOf<TableInfo.ForeignKey>()
        val indicesCategoryDownloaded = mutableSetOf<TableInfo.Index>()
        indicesCategoryDownloaded.add(TableInfo.Index(name = "index_CategoryDownloaded_categoryThumbnail", unique = true, columns = listOf("categoryThumbnail"), orders = listOf("ASC")))
        val previousInfoCategoryDownloaded = TableInfo(name = "CategoryDownloaded", columns = columnsCategoryDownloaded, foreignKeys = foreignKeysCategoryDownloaded, indices = indicesCategoryDownloaded)
        val existingCategoryDownloaded = TableInfo.read(connection = connection, tableName = "CategoryDownloaded")
        if (!previousInfoCategoryDownloaded.equals(existingCategoryDownloaded)) {
            return ValidationResult(false, "CategoryDownloaded(com.example.charginganimation.room.CategoryDownloaded).\n" + " Expected:\n" + previousInfoCategoryDownloaded + "\n" + " Found:\n" + existingCategoryDownloaded)
        }
        // Reached only when every table matched.
        return ValidationResult(true, null)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }
}
