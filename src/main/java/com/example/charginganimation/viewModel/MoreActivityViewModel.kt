/*
 * Builds a fixed, localized list of seven menu entries, each a drawable and a string, and posts it
 * to LiveData for an observer. Every call replaces the whole list.
 */
package com.example.charginganimation.viewModel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.charginganimation.R
import app.cache.Category as Catergory

import java.util.ArrayList

class MoreActivityViewModel : ViewModel() {
    var _moreItemsList : MutableLiveData<ArrayList<Catergory>> = MutableLiveData()
    /**
     * This keeps the LiveData object assigned at construction, so reassigning _moreItemsList later
     * would not be seen through this property.
     */
    var moreItemsList : LiveData<ArrayList<Catergory>> = _moreItemsList

    fun getMoreItemsList(mContext : Context){

        // The entries stay in this order, and the first two share the download icon.
        var moreItemsList = ArrayList<Catergory>()
        moreItemsList.add(Catergory(R.drawable.ic_img_download,mContext.getString(R.string.download_animation)))
        moreItemsList.add(Catergory(R.drawable.ic_img_download,mContext.getString(R.string.download_wallpaper)))
        moreItemsList.add(Catergory(R.drawable.ic_set_alarm,mContext.getString(R.string.set_alarm)))
        moreItemsList.add(Catergory(R.drawable.ic_privacy_icon,mContext.getString(R.string.privacy_policy)))
        moreItemsList.add(Catergory(R.drawable.ic_about_app,mContext.getString(R.string.about_app)))
        moreItemsList.add(Catergory(R.drawable.ic_rate_app,mContext.getString(R.string.rate_app)))
        moreItemsList.add(Catergory(R.drawable.ic_share,mContext.getString(R.string.share)))
        // postValue allows this to be called from any thread; observers receive the list on the
        // main thread.
        _moreItemsList.postValue(moreItemsList)
    }
}
