/*
 * Fetches the animations of one category over a Retrofit service and hands them to the UI.
 * getAllAnimation picks the category, falling back to AppConstant.ANIMATION_PATH_CATEGORY when it
 * is null, and calls getAnimations from an IO coroutine. getAnimations enqueues the request, and
 * its callback fills arrayListAnimations and posts a flag through dataResponseAnimations.
 * Observers watch the flag, then read the list.
 */
package com.example.charginganimation.ui.activities.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.charginganimation.data.AnimationsCategoryModel
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.response.AnimationsCategoryResponse
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForAnimationCategory
import com.example.charginganimation.ui.activities.AppConstant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnimationsViewModel(application: Application) : AndroidViewModel(application) {
    private val networkModule = ModuleForNetwork.getInstance(application)
    private val getAnimationsOfCategory: NetworkServiceForAnimationCategory =
        networkModule.create(NetworkServiceForAnimationCategory::class.java)


    /**
     * Starts false. onResponse posts true once a data list is present, and onFailure posts false.
     * A response whose body, response or data is null posts nothing, so the previous value stays.
     */
    private val _dataResponseAnimations = MutableLiveData<Boolean>(false)
    val dataResponseAnimations: LiveData<Boolean> get() = _dataResponseAnimations

    /**
     * Each successful response appends entries, and nothing here clears the list, so calling
     * getAnimations twice leaves both result sets in it.
     */
    private val _arrayListAnimations = ArrayList<AnimationsCategoryModel>()
    val arrayListAnimations: ArrayList<AnimationsCategoryModel> get() = _arrayListAnimations

    fun getAllAnimation(animCategory: String?) {
        // The coroutine only enqueues the call. enqueue returns at once, and the results arrive
        // later in the Retrofit callback.
        CoroutineScope(Dispatchers.IO).launch {
            if (animCategory != null) {
                getAnimations(animCategory)
            } else {
                getAnimations(AppConstant.ANIMATION_PATH_CATEGORY)
            }
        }
    }

    fun getAnimations(animCategory: String) {
        // Every request sends a fresh random UUID string as its second argument.
        getAnimationsOfCategory.getAnimationsCategory(animCategory, UUID.randomUUID().toString())
            .enqueue(object : Callback<AnimationsCategoryResponse> {
                override fun onResponse(
                    call: Call<AnimationsCategoryResponse>,
                    response: Response<AnimationsCategoryResponse>
                ) {
                    val responseArray = response.body()?.response
                    if (responseArray != null) {
                        val listOfTable = responseArray.data
                        if (listOfTable != null) {
                            // The flag is posted before the loop adds the entries, and postValue
                            // delivers it later on the main thread rather than in step with this
                            // loop.
                            _dataResponseAnimations.postValue(true)
                            for (data in listOfTable) {
                                // Null string fields from the response become empty strings and a
                                // null premium becomes false; tags is passed through as it is.
                                val animationsCategoryModel = AnimationsCategoryModel(
                                    _id = data.Id.orEmpty(),
                                    type = data.type.orEmpty(),
                                    filename = data.filename.orEmpty(),
                                    extension = data.extension.orEmpty(),
                                    tags = data.tags,
                                    premium = data.premium ?: false,
                                    file = data.file.orEmpty(),
                                    thumbnail = data.thumbnail.orEmpty()
                                )
                                _arrayListAnimations.add(animationsCategoryModel)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<AnimationsCategoryResponse>, t: Throwable) {
                    _dataResponseAnimations.postValue(false)
                }
            })
    }
}
