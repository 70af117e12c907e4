/*
 * Fetches the wallpaper catalogue over Retrofit and turns it into the three tab lists the pager
 * shows. getWallpaper enqueues the request. On a response it stores the panorama, static and live
 * arrays in mutable fields and posts panorama, static and a loaded flag to LiveData.
 * setUpPagerList reads those same fields, so it only yields non-empty tabs when called after a
 * response has arrived, and before that each tab gets an empty list. The result is posted through
 * wallpaperPagerMutableLiveData in the fixed order Live, Panorama, Static.
 */
package com.example.charginganimation.ui.activities.ui.main

import android.content.Context
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.response.AllWallpaperResponse
import com.example.charginganimation.data.repository.response.Live
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForGetWallpaper
import com.example.charginganimation.data.repository.response.Panorama
import com.example.charginganimation.data.repository.response.Static
import com.example.charginganimation.utilities.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The Retrofit instance comes from the shared network module, and the API interface is created
     * from it once per ViewModel.
     */
    private val networkModule = ModuleForNetwork.getInstance(application)
    private val wallpaperApi = networkModule.create(NetworkServiceForGetWallpaper::class.java)

    private val _observableWallpaperPanorama = MutableLiveData<ArrayList<Panorama>>()
    val wallpaperObservablePanorama: LiveData<ArrayList<Panorama>> = _observableWallpaperPanorama

    private val _observableWallpaperStatic = MutableLiveData<ArrayList<Static>>()
    val wallpaperObservableStatic: LiveData<ArrayList<Static>> = _observableWallpaperStatic

    /**
     * Starts false, becomes true when any HTTP response arrives and goes back to false on a
     * network failure.
     */
    private val _dataResponse = MutableLiveData(false)
    val dataResponse: LiveData<Boolean> = _dataResponse
    /**
     * Overwritten on every response. setUpPagerList builds new Wallpaper objects from these, so a
     * later response does not change pager lists that were already posted.
     */
    var arrayListPanorama = ArrayList<Panorama>()
    var arrayListStatic = ArrayList<Static>()
    var arrayListLive = ArrayList<Live>()
    /**
     * The tab order here must line up with SectionsPagerAdapter, which labels position 0 Live, 1
     * Panorama and 2 Static. The titles come from string resources through the given context.
     */
    fun setUpPagerList(mContext: Context) {
        val wallpaperPagerList = arrayListOf<WallpaperPagerListModel>()
        wallpaperPagerList.add(WallpaperPagerListModel(mContext.getString(R.string.live),getLiveWallpaperList()))
        wallpaperPagerList.add(WallpaperPagerListModel(mContext.getString(R.string.panorama),getPanoramaWallpaperList()))
        wallpaperPagerList.add(WallpaperPagerListModel(mContext.getString(R.string.statics),getStaticWallpaperList()))
        // postValue lets this be called from any thread, and observers receive the list on the
        // main thread.
        _wallpaperPagerMutableLiveData.postValue(wallpaperPagerList)
    }
    private val _wallpaperPagerMutableLiveData=SingleLiveEvent<ArrayList<WallpaperPagerListModel>>()
    val wallpaperPagerMutableLiveData:LiveData<ArrayList<WallpaperPagerListModel>> = _wallpaperPagerMutableLiveData

    /**
     * The coroutine only enqueues the call. Because enqueue is asynchronous, the request and its
     * callbacks run through Retrofit rather than inside this coroutine.
     */
    fun getWallpaper() {
        CoroutineScope(Dispatchers.IO).launch {
            wallpaperApi.getWallpaper().enqueue(object : Callback<AllWallpaperResponse> {
                override fun onResponse(
                    call: Call<AllWallpaperResponse>,
                    response: Response<AllWallpaperResponse>
                ) {
                    // Set to true for any HTTP response, including error statuses, where body() is
                    // null and every list becomes empty.
                    _dataResponse.apply {
                        postValue(true)
                    }
                    val data = response.body()?.response
                    // Missing categories are replaced with empty lists
                    arrayListPanorama = data?.panorama ?: ArrayList()
                    arrayListStatic = data?.static ?: ArrayList()
                    arrayListLive = data?.live ?: ArrayList()
                    // These post the raw response lists, which are null when the body or that
                    // category is missing, unlike the fields above, which fall back to empty
                    // lists.
                    _observableWallpaperPanorama.postValue(response.body()?.response?.panorama)
                    _observableWallpaperStatic.postValue(response.body()?.response?.static)
                }

                override fun onFailure(call: Call<AllWallpaperResponse>, t: Throwable) {
                    _dataResponse.postValue(false)
                }
            })
        }
    }
    /**
     * Maps each Panorama to the common Wallpaper type field by field, so the argument order must
     * follow Wallpaper's constructor. An empty source gives an empty list.
     */
    private fun getPanoramaWallpaperList():ArrayList<Wallpaper>{
        val list = arrayListOf<Wallpaper>()
        for(panorama in arrayListPanorama)
        {
           val wallpaper =Wallpaper(
               panorama.name,panorama.Id,panorama.description,
               panorama.longDescription,panorama.filename,panorama.fileSize,panorama.extension,
               panorama.thumbnail,panorama.type,panorama.file,panorama.tags,panorama.premium
           )
            list.add(wallpaper)
        }
        return list
    }
    /**
     * The same mapping for the static category, which fills the third tab.
     */
    private fun getStaticWallpaperList():ArrayList<Wallpaper>{
        val list = arrayListOf<Wallpaper>()
        for(static in arrayListStatic)
        {
            val wallpaper =Wallpaper(
                static.name,static.Id,static.description,
                static.longDescription,static.filename,static.fileSize,static.extension,
               static.thumbnail,static.type,static.file,static.tags,static.premium
            )
            list.add(wallpaper)
        }
        return list
    }
    /**
     * The same mapping for the live category, which fills the first tab.
     */
    private fun getLiveWallpaperList():ArrayList<Wallpaper>{
        val list = arrayListOf<Wallpaper>()
        for(live in arrayListLive)
        {
            val wallpaper =Wallpaper(
                live.name,live.Id,live.description,
                live.longDescription,live.filename,live.fileSize,live.extension,
                live.thumbnail,live.type,live.file,live.tags,live.premium
            )
            list.add(wallpaper)
        }
        return list
    }
}
