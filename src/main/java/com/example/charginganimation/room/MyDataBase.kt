/*
 * Room database over five cached entity tables at schema version 7, with no exported schema;
 * MyDataBase_Impl supplies getDao, and userDao, cacheDao, dao2 and the dao property all return
 * that same DAO.
 */
package com.example.charginganimation.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.cache.AnimationsDownloaded
import app.cache.CacheDao
import app.cache.Category
import app.cache.CategoryDownloaded
import app.cache.ThumbNail
import app.cache.WallpaperEntity

@Database(
    entities = [
        ThumbNail::class,
        Category::class,
        WallpaperEntity::class,
        AnimationsDownloaded::class,
        CategoryDownloaded::class
    ],
    version = 7,
    exportSchema = false,

)
abstract class MyDataBase : RoomDatabase() {
    abstract fun getDao(): CacheDao

    // The same DAO under the other names callers use.
    fun userDao(): CacheDao = getDao()
    fun cacheDao(): CacheDao = getDao()
    fun dao2(): CacheDao = getDao()
    @get:JvmName("dao")
    val dao: CacheDao get() = getDao()
}
