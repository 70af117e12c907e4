/*
 * Applies one schema step chosen by migrationId: id 0 adds the WallpaperThumbNail table with a
 * unique path index, and any other id adds CategoryDownloaded plus two text columns on
 * WallpaperThumbNail.
 */
package app.cache

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CacheMigration(startVersion: Int, endVersion: Int, val migrationId: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (migrationId) {
            0 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS WallpaperThumbNail(wallpaperId INTEGER PRIMARY KEY AUTOINCREMENT, wallpaperIds TEXT, wallpaperPath TEXT, wallpaperType TEXT, wallpaperExtension TEXT)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_WallpaperThumbNail_wallpaperPath ON WallpaperThumbNail(wallpaperPath)")
            }
            else -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS CategoryDownloaded (categoryAnimationId INTEGER PRIMARY KEY AUTOINCREMENT, categoryType TEXT, categoryThumbnail TEXT UNIQUE)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_CategoryDownloaded_categoryThumbnail ON CategoryDownloaded(categoryThumbnail)")
                // Unlike the IF NOT EXISTS statements, ADD COLUMN fails when the column already
                // exists, so this branch cannot run twice on one database.
                database.execSQL("ALTER TABLE WallpaperThumbNail ADD COLUMN wallpaperTitle TEXT")
                database.execSQL("ALTER TABLE WallpaperThumbNail ADD COLUMN wallpaperDescription TEXT")
            }
        }
    }
}
