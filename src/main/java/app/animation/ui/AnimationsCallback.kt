/*
 * Posts AnimationsViewModel's animation list from the server's answer; objects must be that view
 * model, or the cast throws ClassCastException. A failed call posts an empty list, and a good
 * answer posts one AnimationsModel per Data, in server order.
 */
package app.animation.ui

import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.data.repository.response.AllAnimationResponse
import com.example.charginganimation.data.repository.response.Data
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to AnimationsViewModel's request for the animation categories: the Retrofit callback
 * of app/notification/ComponentHolder (a dispatcher of library internals, out of the build),
 * copied out.
 */
class AnimationsCallback(var objects: Any?) : Callback<AllAnimationResponse> {

    override fun onFailure(p0: Call<AllAnimationResponse>, p1: kotlin.Throwable) {
        var animationsViewModel = objects as AnimationsViewModel
        animationsViewModel.animationsLiveData.postValue(ArrayList())
    }

    override fun onResponse(call: Call<AllAnimationResponse>, response: Response<AllAnimationResponse>) {
        val responseStaff : Any? = response.body()
        var data : List<Data>?
        if(responseStaff!=null){
            val value : AllAnimationResponse = responseStaff as AllAnimationResponse

            data  = value.response?.data
        }
        else{
            data = null
        }

        // A null body or null data posts nothing, unlike onFailure, so observers keep whatever
        // list they had.
        data?.let { it ->
            var animationsViewModel = objects as AnimationsViewModel

            // Only type, thumbnail and fileSize are kept; any other field of Data is dropped.
            var animationsList = it.mapTo(ArrayList()) {
                AnimationsModel(
                    it.type,
                    it.thumbnail,
                    it.fileSize
                )
            }
            animationsViewModel.animationsLiveData.postValue(animationsList)
        }
    }
}
