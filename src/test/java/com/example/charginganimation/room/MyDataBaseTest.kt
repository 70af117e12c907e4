/*
 * Exercises the Room database from AppModule. The first session inserts a row of each entity
 * through the several DAO accessors, deletes one animation, checks version 7 and closes. A second
 * open reads everything back through getDao. Those reads after reopening show the rows were stored
 * in the file, not only held by the first instance.
 */
package com.example.charginganimation.room

import android.app.Application
import app.cache.AnimationsDownloaded
import app.cache.Category
import app.cache.CategoryDownloaded
import app.cache.ThumbNail
import app.cache.WallpaperEntity
import com.example.charginganimation.data.di.AppModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the database needs nothing of App's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDataBaseTest {

    /**
     * Each call builds a new database instance over the same file.
     */
    private fun open() = AppModule.provideDatabase(RuntimeEnvironment.getApplication())

    /** The database opens at version 7, its DAO stores and reads each entity, and a reopen keeps the rows. */
    @Test
    fun daoStoresAndReadsEveryEntity() {
        var db = open()
        // A null id lets the database assign one; the first row gets 1.
        val animation = AnimationsDownloaded(null, "a1", "/files/a1.mp4", "neon", "mp4")
        db.userDao().insertAllAnimations(animation, AnimationsDownloaded(null, "a2", "/files/a2.gif", "neon", "gif"))
        db.cacheDao().insertAllCategoryAnimation(CategoryDownloaded(null, "neon", "/files/a1.mp4"))
        db.dao.insertAll(ThumbNail(null, "/t.png"))
        db.getDao().insertAllCategory(Category(null, "Neon"))
        db.dao2().insertAllWallpaper(WallpaperEntity(null, "w1", "/files/w1.png", "static", "png", "Sea", "Blue", "/thumb/w1"))
        // Removes a2 by its path, so only a1 is left to read back.
        db.getDao().deleteAnimations("/files/a2.gif")
        assertEquals(7, db.openHelper.readableDatabase.version)
        db.close()

        db = open()
        val dao = db.getDao()
        assertEquals(listOf(animation.copy(animationId = 1)), dao.getAllAnimations())
        assertEquals(listOf(CategoryDownloaded(1, "neon", "/files/a1.mp4")), dao.getAllCategoryAnimation())
        assertEquals(listOf(ThumbNail(1, "/t.png")), dao.getAll())
        // Category is compared through its getters as an id and name pair, not by equality.
        assertEquals(listOf(1 to "Neon"), dao.getAllCategory().map { it.getTId() to it.getName() })
        val wallpaper = dao.getAllWallpaper().single()
        assertEquals(listOf(1, "w1", "/files/w1.png", "static", "png", "Sea", "Blue", "/thumb/w1"),
            listOf(wallpaper.getWallpaperId(), wallpaper.getWallpaperIds(), wallpaper.getWallpaperPath(), wallpaper.getWallpaperType(),
                wallpaper.getWallpaperExtension(), wallpaper.getWallpaperTitle(), wallpaper.getWallpaperDescription(), wallpaper.getWallpaperThumbnail()))
        // Wallpapers are deleted by their thumbnail path, not by their file path.
        dao.deleteWallpaper("/thumb/w1")
        assertEquals(emptyList<WallpaperEntity>(), dao.getAllWallpaper())
        db.close()
    }
}
