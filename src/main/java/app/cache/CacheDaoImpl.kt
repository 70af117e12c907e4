/*
 * Reads and writes the five cache tables of a Room database with hand-written SQL. Each insert
 * method hands its vararg array to a RoomInsertAdapter, whose tag picks the table and the SQL.
 * Each read prepares a SELECT, maps every row to an entity by column name and closes the
 * statement. Writes go through performBlocking with a writable connection inside a transaction;
 * reads use a read-only connection and no transaction. Every method blocks the calling thread
 * until the database work ends, and all calls share the database and the adapters.
 */
package app.cache

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

/**
 * Implements CacheDao against the RoomDatabase passed in; it keeps no row state of its own, only
 * the database and one adapter per table.
 */
class CacheDaoImpl(database: RoomDatabase) : CacheDao {
    val `database` = database
    /**
     * Each tag must match the entity type later passed to that adapter, because bind casts the
     * entity according to the tag; handing a Category to the tag 0 adapter would throw
     * ClassCastException.
     */
    val `thumbNailInsertAdapter` = RoomInsertAdapter(0)
    val `categoryInsertAdapter` = RoomInsertAdapter(1)
    /**
     * Tag 4 has no case of its own in RoomInsertAdapter and falls into its else branch, which
     * writes WallpaperThumbNail; any tag above 3 would do the same.
     */
    val `wallpaperInsertAdapter` = RoomInsertAdapter(4)
    val `animationsInsertAdapter` = RoomInsertAdapter(2)
    val `categoryDownloadedInsertAdapter` = RoomInsertAdapter(3)

    /**
     * The flags ask for a writable connection inside a transaction. If one row fails, for example
     * a duplicate t_id under INSERT OR ABORT, the exception leaves the block and none of the rows
     * in this call are kept. An empty call inserts nothing.
     */
    override fun insertAll(vararg users: ThumbNail) {
        performBlocking(this.database, false, true) { connection -> this.thumbNailInsertAdapter.insert(connection, users) }
    }

    override fun insertAllCategory(vararg users: Category) {
        performBlocking(this.database, false, true) { connection -> this.categoryInsertAdapter.insert(connection, users) }
    }

    override fun insertAllWallpaper(vararg users: WallpaperEntity) {
        performBlocking(this.database, false, true) { connection -> this.wallpaperInsertAdapter.insert(connection, users) }
    }

    override fun insertAllAnimations(vararg users: AnimationsDownloaded) {
        performBlocking(this.database, false, true) { connection -> this.animationsInsertAdapter.insert(connection, users) }
    }

    override fun insertAllCategoryAnimation(vararg users: CategoryDownloaded) {
        performBlocking(this.database, false, true) { connection -> this.categoryDownloadedInsertAdapter.insert(connection, users) }
    }

    /**
     * Select * leaves the column order unknown, so each index is looked up by name once before
     * stepping, and getColumnIndexOrThrow throws if a column is absent. The finally block closes
     * the statement even when mapping throws, and an empty table yields an empty list.
     */
    override fun getAll(): List<ThumbNail> = performBlocking(this.database, true, false) { connection -> val statement = connection.prepare("Select * from ThumbNail")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "t_id")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val result = ArrayList<ThumbNail>()
            while (statement.step()) {
                // A NULL t_id becomes a null id; otherwise the 64-bit value is cut to Int, which
                // keeps the low 32 bits, so 4294967297 would read back as 1.
                val item = ThumbNail(if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt(), if (statement.isNull(pathIndex)) null else statement.getText(pathIndex))
                result.add(item)
            }
            result
        } finally {
            statement.close()
        } }

    override fun getAllCategory(): List<Category> = performBlocking(this.database, true, false) { connection -> val statement = connection.prepare("Select * from Catergory")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "t_id")
            val pathIndex = getColumnIndexOrThrow(statement, "path")
            val result = ArrayList<Category>()
            while (statement.step()) {
                // path is read without an isNull check because the Catergory table declares it NOT
                // NULL, matching the non-null name of Category.
                val item = Category(if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt(), statement.getText(pathIndex))
                result.add(item)
            }
            result
        } finally {
            statement.close()
        } }

    /**
     * Reads all eight WallpaperThumbNail columns, including wallpaperTitle, wallpaperDescription
     * and wallpaperThumbnail, so the table must have every one of them or getColumnIndexOrThrow
     * throws before any row is read.
     */
    override fun getAllWallpaper(): List<WallpaperEntity> = performBlocking(this.database, true, false) { connection -> val statement = connection.prepare("Select * from WallpaperThumbNail")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "wallpaperId")
            val idsIndex = getColumnIndexOrThrow(statement, "wallpaperIds")
            val pathIndex = getColumnIndexOrThrow(statement, "wallpaperPath")
            val typeIndex = getColumnIndexOrThrow(statement, "wallpaperType")
            val extensionIndex = getColumnIndexOrThrow(statement, "wallpaperExtension")
            val titleIndex = getColumnIndexOrThrow(statement, "wallpaperTitle")
            val descriptionIndex = getColumnIndexOrThrow(statement, "wallpaperDescription")
            val thumbnailIndex = getColumnIndexOrThrow(statement, "wallpaperThumbnail")
            val result = ArrayList<WallpaperEntity>()
            while (statement.step()) {
                // Each NULL column maps to null, and the values are passed by position, so this
                // argument order must match the parameter order of WallpaperEntity's constructor.
                val item = WallpaperEntity(if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt(), if (statement.isNull(idsIndex)) null else statement.getText(idsIndex), if (statement.isNull(pathIndex)) null else statement.getText(pathIndex), if (statement.isNull(typeIndex)) null else statement.getText(typeIndex), if (statement.isNull(extensionIndex)) null else statement.getText(extensionIndex), if (statement.isNull(titleIndex)) null else statement.getText(titleIndex), if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex), if (statement.isNull(thumbnailIndex)) null else statement.getText(thumbnailIndex))
                result.add(item)
            }
            result
        } finally {
            statement.close()
        } }

    override fun getAllAnimations(): List<AnimationsDownloaded> = performBlocking(this.database, true, false) { connection -> val statement = connection.prepare("Select * from AnimationsDownloaded")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "animationId")
            val idsIndex = getColumnIndexOrThrow(statement, "animationIds")
            val pathIndex = getColumnIndexOrThrow(statement, "animationPath")
            val typeIndex = getColumnIndexOrThrow(statement, "animationType")
            val extensionIndex = getColumnIndexOrThrow(statement, "animationExtension")
            val result = ArrayList<AnimationsDownloaded>()
            while (statement.step()) {
                val item = AnimationsDownloaded(if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt(), if (statement.isNull(idsIndex)) null else statement.getText(idsIndex), if (statement.isNull(pathIndex)) null else statement.getText(pathIndex), if (statement.isNull(typeIndex)) null else statement.getText(typeIndex), if (statement.isNull(extensionIndex)) null else statement.getText(extensionIndex))
                result.add(item)
            }
            result
        } finally {
            statement.close()
        } }

    override fun getAllCategoryAnimation(): List<CategoryDownloaded> = performBlocking(this.database, true, false) { connection -> val statement = connection.prepare("Select * from CategoryDownloaded")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "categoryAnimationId")
            val typeIndex = getColumnIndexOrThrow(statement, "categoryType")
            val thumbnailIndex = getColumnIndexOrThrow(statement, "categoryThumbnail")
            val result = ArrayList<CategoryDownloaded>()
            while (statement.step()) {
                val item = CategoryDownloaded(if (statement.isNull(idIndex)) null else statement.getLong(idIndex).toInt(), if (statement.isNull(typeIndex)) null else statement.getText(typeIndex), if (statement.isNull(thumbnailIndex)) null else statement.getText(thumbnailIndex))
                result.add(item)
            }
            result
        } finally {
            statement.close()
        } }

    /**
     * Removes every row, but as a plain SQLite DELETE it leaves the AUTOINCREMENT counter alone,
     * so new rows keep getting ids above the largest ever used.
     */
    override fun clearTable() {
        performBlocking(this.database, false, true) { connection ->
            connection.prepare("DELETE from ThumbNail").use { statement ->
                statement.step()
            }
        }
    }

    override fun clearTableCategory() {
        performBlocking(this.database, false, true) { connection ->
            connection.prepare("DELETE from Catergory").use { statement ->
                statement.step()
            }
        }
    }

    /**
     * The id argument is matched against the wallpaperThumbnail column; a value with no match
     * deletes nothing and raises no error.
     */
    override fun deleteWallpaper(id: String) {
        performBlocking(this.database, false, true) { connection ->
            connection.prepare("DELETE from WallpaperThumbNail WHERE wallpaperThumbnail = ?").use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }

    /** Matches on the wallpaperPath column, which the older download screens store. */
    override fun deleteWallpaperByPath(path: String) {
        performBlocking(this.database, false, true) { connection ->
            connection.prepare("DELETE from WallpaperThumbNail WHERE wallpaperPath = ?").use { statement ->
                statement.bindText(1, path)
                statement.step()
            }
        }
    }

    /**
     * Matches the id argument against animationPath, which has a unique index, so at most one row
     * is removed.
     */
    override fun deleteAnimations(id: String) {
        performBlocking(this.database, false, true) { connection ->
            connection.prepare("DELETE from AnimationsDownloaded WHERE animationPath = ?").use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }
}
