/*
 * Turns cache entities into INSERT statements for Room: createQuery picks the SQL for the
 * adapter's tag, and bind fills its numbered placeholders from one entity. Room's
 * EntityInsertAdapter calls bind for each element it inserts. One class serves all five tables, so
 * the tag fixed at construction decides both the SQL and the cast in bind.
 */
package app.cache

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

// Shared insert adapter; the tag selects the table (0 ThumbNail, 1 Catergory, 2 AnimationsDownloaded, 3 CategoryDownloaded, else WallpaperThumbNail).
class RoomInsertAdapter(val tag: Int) : EntityInsertAdapter<Any>() {

    /**
     * ThumbNail and Catergory use OR ABORT, so a duplicate t_id throws and stops the insert. The
     * other three use OR REPLACE, so a row that clashes on its key or on a unique path first
     * deletes the old row. Example: inserting an AnimationsDownloaded with a null id and an
     * animationPath already held by row 3 removes row 3 and stores a new row with a fresh id.
     */
    override fun createQuery(): String = when (tag) {
        0 -> "INSERT OR ABORT INTO `ThumbNail` (`t_id`,`path`) VALUES (?,?)"
        1 -> "INSERT OR ABORT INTO `Catergory` (`t_id`,`path`) VALUES (?,?)"
        2 -> "INSERT OR REPLACE INTO `AnimationsDownloaded` (`animationId`,`animationIds`,`animationPath`,`animationType`,`animationExtension`) VALUES (?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `CategoryDownloaded` (`categoryAnimationId`,`categoryType`,`categoryThumbnail`) VALUES (?,?,?)"
        else -> "INSERT OR REPLACE INTO `WallpaperThumbNail` (`wallpaperId`,`wallpaperIds`,`wallpaperPath`,`wallpaperType`,`wallpaperExtension`,`wallpaperTitle`,`wallpaperDescription`,`wallpaperThumbnail`) VALUES (?,?,?,?,?,?,?,?)"
    }
    /**
     * Placeholders are numbered from 1 and follow the column order of createQuery for the same
     * tag. A null field is bound as NULL, and a null id lets SQLite assign the next AUTOINCREMENT
     * value. An entity of the wrong type for the tag throws ClassCastException.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) { when (tag) { 0 -> {val thumbNail = entity as ThumbNail
            val id = thumbNail.tId
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            val path = thumbNail.path
            if (path == null) statement.bindNull(2) else statement.bindText(2, path)}
            1 -> {val category = entity as Category
            val id = category.getTId()
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            val name = category.getName()
            // Category's name is non-null, so it is always bound as text, matching the NOT NULL
            // path column.
            statement.bindText(2, name)}
            2 -> {val animation = entity as AnimationsDownloaded
            val id = animation.animationId
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            val ids = animation.animationIds
            if (ids == null) statement.bindNull(2) else statement.bindText(2, ids)
            val path = animation.animationPath
            if (path == null) statement.bindNull(3) else statement.bindText(3, path)
            val type = animation.animationType
            if (type == null) statement.bindNull(4) else statement.bindText(4, type)
            val extension = animation.animationExtension
            if (extension == null) statement.bindNull(5) else statement.bindText(5, extension)}
            3 -> {val categoryDownloaded = entity as CategoryDownloaded
            val id = categoryDownloaded.categoryAnimationId
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            val type = categoryDownloaded.categoryType
            if (type == null) statement.bindNull(2) else statement.bindText(2, type)
            val thumbnail = categoryDownloaded.categoryThumbnail
            if (thumbnail == null) statement.bindNull(3) else statement.bindText(3, thumbnail)}
            else -> {val wallpaper = entity as WallpaperEntity
            val id = wallpaper.getWallpaperId()
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            val ids = wallpaper.getWallpaperIds()
            if (ids == null) statement.bindNull(2) else statement.bindText(2, ids)
            val path = wallpaper.getWallpaperPath()
            if (path == null) statement.bindNull(3) else statement.bindText(3, path)
            val type = wallpaper.getWallpaperType()
            if (type == null) statement.bindNull(4) else statement.bindText(4, type)
            val extension = wallpaper.getWallpaperExtension()
            if (extension == null) statement.bindNull(5) else statement.bindText(5, extension)
            val title = wallpaper.getWallpaperTitle()
            if (title == null) statement.bindNull(6) else statement.bindText(6, title)
            val description = wallpaper.getWallpaperDescription()
            if (description == null) statement.bindNull(7) else statement.bindText(7, description)
            val thumbnail = wallpaper.getWallpaperThumbnail()
            if (thumbnail == null) statement.bindNull(8) else statement.bindText(8, thumbnail)}
        } }
}
