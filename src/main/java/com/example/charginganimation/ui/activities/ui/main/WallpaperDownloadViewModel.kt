/*
 * Loads saved wallpaper entries from a Room database and publishes them. getWallpaperDataFromDB
 * builds the database once, then reads every entry on a single background thread and posts the
 * list followed by a true flag. onCleared stops that thread and closes the database.
 */
package com.example.charginganimation.ui.activities.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.Room
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import app.cache.WallpaperEntity as WallpaperThumbNail
import java.util.concurrent.Executors

class WallpaperDownloadViewModel:ViewModel() {

    var db: MyDataBase? = null

    /**
     * A single thread runs reads in the order they are requested, so repeated calls post their
     * results in sequence.
     */
    private val executorService = Executors.newSingleThreadExecutor()

    private val _dbList = MutableLiveData<ArrayList<WallpaperThumbNail>>()
    var dbList:MutableLiveData<ArrayList<WallpaperThumbNail>> = _dbList

    private val _isWallpaperList = MutableLiveData<Boolean>(false)
    var isWallpaperList:MutableLiveData<Boolean> = _isWallpaperList
    fun getWallpaperDataFromDB(context: Context) {
        try {
            db = db ?: context.let {
                // Builds the database instance on the first call only. Version steps without a registered
                // migration drop and recreate the tables, which loses saved thumbnails. Only 3→4
                // keeps its data.
                Room.databaseBuilder(
                    context.applicationContext,
                    MyDataBase::class.java,
                    "WallpaperThumbNail"
                ).fallbackToDestructiveMigration().addMigrations(MIGRATION_3_4).allowMainThreadQueries().build()
            }
        } catch (e: Exception) {
            // If the build fails, db stays null and the cast in the read below throws. That
            // exception is caught, so nothing is posted.
            e.printStackTrace()
        }
        executorService.execute {
            try {
                // The cast needs the DAO result to be an ArrayList at runtime. If it is not, the
                // exception is caught and neither LiveData changes.
                _dbList.postValue(db?.userDao()?.getAllWallpaper() as ArrayList)
                _isWallpaperList.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // shutdown() lets reads that are already queued finish but accepts no new ones.
        executorService.shutdown()
        db?.close()
    }
}
