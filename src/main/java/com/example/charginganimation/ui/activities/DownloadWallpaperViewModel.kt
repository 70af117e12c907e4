/*
 * Reads every wallpaper row from Room on a one-off background thread, keeps the rows in memory,
 * and signals completion through a Boolean LiveData. Observers then read allWallpaper, whose
 * getter posts that in-memory list through a SingleLiveEvent. These steps must run in that order:
 * reading allWallpaper before a load finishes posts the previous list, which starts out empty.
 */
package com.example.charginganimation.ui.activities

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import app.cache.WallpaperEntity as WallpaperThumbNail
import com.example.charginganimation.utilities.SingleLiveEvent
import java.util.concurrent.Executors

class DownloadWallpaperViewModel(application: Application) :
    AndroidViewModel(application) {

    var db: MyDataBase? = null

    private val _allWallpaperListObservable = SingleLiveEvent<ArrayList<WallpaperThumbNail>>()
    val wallpaperListObservable: LiveData<ArrayList<WallpaperThumbNail>>
        get() = _allWallpaperListObservable

    /**
     * Starts false and is posted true after every successful load, not only the first one.
     */
    private val _getDataCollection = MutableLiveData(false)
    val getDataCollection: LiveData<Boolean> = _getDataCollection

    /**
     * Written by the background thread and read by the getter on the main thread.
     */
    private var dbList = ArrayList<WallpaperThumbNail>()

    // Re-posts the latest loaded list on every access
    val allWallpaper: LiveData<ArrayList<WallpaperThumbNail>>
        get() = getWallpaperFile()
    private fun getWallpaperFile(): MutableLiveData<ArrayList<WallpaperThumbNail>> {
        _allWallpaperListObservable.postValue(dbList)
        return _allWallpaperListObservable
    }

    fun getWallpaperDataFromDB() {
        try {
            // The first call builds a Room instance over the same file the fragment uses; later calls reuse it.
            db = db ?: Room.databaseBuilder(
                getApplication(), MyDataBase::class.java, "WallpaperThumbNail"
            ).fallbackToDestructiveMigration().addMigrations(MIGRATION_3_4).allowMainThreadQueries()
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val executor = Executors.newSingleThreadExecutor()
        executor.execute({
            Runnable {
                try {
                    // If db is null, the cast throws, so the flag is not posted and dbList keeps
                    // its previous contents.
                    dbList = db?.userDao()?.getAllWallpaper() as ArrayList<WallpaperThumbNail>
                    _getDataCollection.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }.run()
        })
        // Lets the single queued task finish and then ends the thread.
        executor.shutdown()
    }
}
