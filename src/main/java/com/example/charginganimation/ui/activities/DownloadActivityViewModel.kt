/*
 * Loads every downloaded animation row from Room on a one-off background thread and publishes it
 * through two LiveData values: the list first, then a flag set to true after that list has been
 * posted. The database handle is built on the first call and reused by later calls.
 */
package com.example.charginganimation.ui.activities

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.Room
import app.cache.AnimationsDownloaded
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import java.util.concurrent.Executors

class DownloadActivityViewModel : ViewModel() {

    var db: MyDataBase? = null
    private var _dbListAnimations = MutableLiveData<ArrayList<AnimationsDownloaded>>()
    var dbListAnimations: MutableLiveData<ArrayList<AnimationsDownloaded>> = _dbListAnimations
    private val _isAnimationsList = MutableLiveData<Boolean>(false)
    var isAnimationList: MutableLiveData<Boolean> = _isAnimationsList


    fun getAnimationDataFromDB(context: Context) {
        try {
            // Built from the application context, so the cached handle keeps no reference to the
            // caller. If building throws, the stack trace is printed and db keeps its previous
            // value.
            db = db ?: Room.databaseBuilder(
                context.applicationContext,
                MyDataBase::class.java, "AnimationsDownloaded"
            ).fallbackToDestructiveMigration().addMigrations(MIGRATION_3_4)
                .allowMainThreadQueries().build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val executor = Executors.newSingleThreadExecutor()
        executor.execute({
            Runnable {
                try {
                    // With a null db, the cast of null throws and the catch below swallows it, so
                    // neither value is posted. postValue delivers both values on the main thread.
                    _dbListAnimations.postValue(db?.userDao()?.getAllAnimations() as ArrayList<AnimationsDownloaded>)
                    _isAnimationsList.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }.run()
        })
        // shutdown lets the queued task finish and then ends the thread, and each call creates its
        // own executor.
        executor.shutdown()
    }
}
