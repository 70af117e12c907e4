package app.dashboard.ui

import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.data.repository.response.PopularAnimationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to /popular-animations: the branch of app.notification.ParamsHolder (tag 13) that
 * handles it, copied out of that library dispatcher.
 */
class PopularAnimationCallback(val value: PopularAnimationViewModel) : Callback<PopularAnimationResponse> {

    override fun onResponse(call: Call<PopularAnimationResponse>, response: Response<PopularAnimationResponse>) {
        // A null body leaves the current list untouched.
        val popular = response.body()
        if (popular != null) {
            value.animations.postValue(
                popular.response.map {
                    AnimationsModel(
                        it.type ?: "", it.thumbnail ?: "",
                        (it.fileSize ?: 0L).toString()
                    )
                }
            )
            value.animBoolean.postValue(true)
        }
    }

    /**
     * An empty list is posted so observers do not keep waiting.
     */
    override fun onFailure(call: Call<PopularAnimationResponse>, t: Throwable) {
        t.printStackTrace()
        value.animations.postValue(emptyList<AnimationsModel>())
    }
}
