/*
 * Fetches the animation list from a Retrofit service and exposes it to the UI through two LiveData
 * streams: a flag saying whether the request reached the server and a list regrouped by type.
 * Calling getAnimations starts the asynchronous request, whose callback posts the flag first and
 * the regrouped list only when data is present.
 */
package com.example.charginganimation.ui.activities

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.response.AllAnimationResponse
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForGetAnimations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnimationCategoryViewModel(application: Application) : AndroidViewModel(application) {
    private val networkModule = ModuleForNetwork.getInstance(application)
    private val animationsApi = networkModule.create(
        NetworkServiceForGetAnimations::class.java
    )

    /**
     * Starts false, becomes true whenever any HTTP response arrives (success or error status), and
     * false again on a transport failure.
     */
    private val _dataResponseAnimations = MutableLiveData<Boolean>(false)
    val dataResponseAnimations: LiveData<Boolean> = _dataResponseAnimations

    private val _arrayListAnimationsCategory = MutableLiveData<List<AnimationsModel>>()
    val arrayListAnimationsCategory: LiveData<List<AnimationsModel>> get() = _arrayListAnimationsCategory

    fun getAnimations(){
        // The coroutine only queues the call, because enqueue already runs the request
        // asynchronously and returns immediately.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            animationsApi.getAnimations().enqueue(object : Callback<AllAnimationResponse> {
                override fun onResponse(
                    call: Call<AllAnimationResponse>,
                    response: Response<AllAnimationResponse>
                ) {
                    // Retrofit returns a null body for non-success statuses, so the safe-call
                    // chain turns errors into a null list.
                    val allAnimationResponse = response.body()
                    val allAnimations = allAnimationResponse?.response?.data
                    // Posted before the null check, so observers see true even when no list
                    // follows.
                    _dataResponseAnimations.postValue(true)

                    if (allAnimations != null) {
                        // Group the animations by their type, keeping the order in which types first appear
                        val categorizedAnimations = LinkedHashMap<String, MutableList<AnimationsModel>>()
                        // For types A, B, A the map ends as A to [A1, A2] and B to [B1], grouped
                        // in first-appearance order. Each copy keeps only type and thumbnail and
                        // nulls fileSize.
                        for (animationsItem in allAnimations) {
                            if (!categorizedAnimations.containsKey(animationsItem.type)) {
                                categorizedAnimations[animationsItem.type.toString()] = ArrayList()
                            }
                            categorizedAnimations[animationsItem.type]?.add(
                                AnimationsModel(
                                    type = animationsItem.type,
                                    thumbnail = animationsItem.thumbnail,
                                    fileSize = null
                                )
                            )
                        }

                        // Flattening yields [A1, A2, B1], so items of the same type become
                        // adjacent.
                        val result = categorizedAnimations.values.flatMap { it.toList() }
                        _arrayListAnimationsCategory.postValue(result)
                    }
                }

                // Only the flag changes here, and the previously posted list stays as it was.
                override fun onFailure(call: Call<AllAnimationResponse>, t: Throwable) {
                    _dataResponseAnimations.postValue(false)
                }

            })
        }
    }
}
