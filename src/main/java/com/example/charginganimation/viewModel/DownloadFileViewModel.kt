/*
 * Loads the downloaded-animation records from a Room database on a background thread and exposes
 * them through LiveData. The expected order is to call getAnimationDataFromDB first, which signals
 * true on getDataCollectionAnimations once the read finishes. After that, getAllAnimations
 * publishes the loaded list. If getAllAnimations is called before that signal, it posts whatever
 * dbList holds, which starts out empty.
 */
package com.example.charginganimation.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room

import app.cache.AnimationsDownloaded
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.utilities.SingleLiveEvent

import java.util.ArrayList
import java.util.concurrent.Executors

class DownloadFileViewModel(application: Application) : AndroidViewModel(application) {
    private val _allAnimationsListObservable = SingleLiveEvent<ArrayList<AnimationsDownloaded>>()
    val animationsListObservable: LiveData<ArrayList<AnimationsDownloaded>> = _allAnimationsListObservable

    private val _getDataCollectionAnimation = MutableLiveData<Boolean>(false)
    val getDataCollectionAnimations: LiveData<Boolean> = _getDataCollectionAnimation

    /**
     * This field is replaced by the background read and is published only when getAllAnimations is
     * called.
     */
    private var dbList: ArrayList<AnimationsDownloaded> = ArrayList()


    var db : MyDataBase? = null

    fun getAllAnimations(): LiveData<ArrayList<AnimationsDownloaded>> {
        return getAnimationFile()
    }

    private fun getAnimationFile(): MutableLiveData<ArrayList<AnimationsDownloaded>> {
        // postValue delivers the list on the main thread later, so it is safe to call from any
        // thread.
        _allAnimationsListObservable.postValue(dbList)
        return _allAnimationsListObservable
    }

    fun getAnimationDataFromDB() {

        try {
            // The database instance is built on the first call only. Upgrades without a registered
            // migration wipe the data, while 3 to 4 uses MIGRATION_3_4.
            db = db ?: Room.databaseBuilder(
                getApplication(),
                MyDataBase::class.java, "AnimationsDownloaded"
            )
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_3_4)
                .allowMainThreadQueries()
                .build()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each call creates its own single-thread executor. shutdown lets the queued read finish
        // and then lets the thread end.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                // If the database failed to build, db is null and the cast throws. The exception
                // is caught, so the completion flag is not set.
                dbList = db?.userDao()?.getAllAnimations() as ArrayList<AnimationsDownloaded>

                _getDataCollectionAnimation.postValue(true)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        executor.shutdown()
    }
}
