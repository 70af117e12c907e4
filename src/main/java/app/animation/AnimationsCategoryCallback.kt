/*
 * Turns the server's answer for one category into AnimationsCategoryModel rows and hands them,
 * with the isLoaded flag, to the view model it was built with. onResponse copies each CategoryData
 * and puts "" or false in place of null fields.
 */
package app.animation

import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.data.repository.response.AnimationsCategoryResponse
import com.example.charginganimation.data.repository.response.CategoryData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to AnimationsCategoryFetcher's request for one category's animations: branch 12 of
 * app/notification/ParamsHolder (a dispatcher of library internals, out of the build), copied out.
 */
class AnimationsCategoryCallback(private val value: AnimationCategoryViewModel) : Callback<AnimationsCategoryResponse> {

    override fun onResponse(call: Call<AnimationsCategoryResponse>, response: Response<AnimationsCategoryResponse>) {
        // A missing body, response or data list gives an empty list, so categories becomes empty
        // and isLoaded still turns true.
        val data: Iterable<CategoryData> =
            response.body()?.response?.data ?: emptyList()

        // tags is copied as it stands, so a null stays null; only the other fields get defaults.
        val animationCategoryList = data.map { categoryData ->
            AnimationsCategoryModel(
                _id = categoryData.Id ?: "",
                type = categoryData.type ?: "",
                filename = categoryData.filename ?: "",
                extension = categoryData.extension ?: "",
                tags = categoryData.tags,
                premium = categoryData.premium ?: false,
                fileSize = categoryData.fileSize ?: "",
                file = categoryData.file ?: "",
                thumbnail = categoryData.thumbnail ?: ""
            )
        }

        // categories is set before isLoaded, so the list is already in place when the flag turns
        // true.
        value.apply {
            categories.value = animationCategoryList
            isLoaded.value = true
        }
    }

    /**
     * Resets the loading state that onResponse would set.
     */
    override fun onFailure(call: Call<AnimationsCategoryResponse>, t: Throwable) {
        value.isLoaded.value = false
    }
}
