/*
 * Declares inserts that each take any number of rows, reads that each return a whole table as a
 * list, and clears and deletes for the cache tables; wallpapers can be deleted either by id or by
 * path.
 */
package app.cache

import androidx.room.Dao

/**
 * The database's one DAO over its five tables; CacheDaoImpl holds the SQL.
 */
@Dao
interface CacheDao {
    fun insertAll(vararg users: ThumbNail)
    fun insertAllCategory(vararg users: Category)
    fun insertAllWallpaper(vararg users: WallpaperEntity)
    fun insertAllAnimations(vararg users: AnimationsDownloaded)
    fun insertAllCategoryAnimation(vararg users: CategoryDownloaded)
    fun getAll(): List<ThumbNail>
    fun getAllCategory(): List<Category>
    fun getAllWallpaper(): List<WallpaperEntity>
    fun getAllAnimations(): List<AnimationsDownloaded>
    fun getAllCategoryAnimation(): List<CategoryDownloaded>
    fun clearTable()
    fun clearTableCategory()
    fun deleteWallpaper(id: String)
    fun deleteWallpaperByPath(path: String)
    fun deleteAnimations(id: String)
}
