package wallpaper

import app.wallpaper.WallpaperViewModel
import com.example.charginganimation.data.repository.response.AllWallpaperResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the API for the wallpapers of the three tabs. The answer fills the view model's lists and
 * sets isLoading true, which WallpaperFragment observes; a failure sets it false.
 */
class LoadWallpapersBlock(private val viewModel: WallpaperViewModel) : Callback<AllWallpaperResponse> {
    fun load() = viewModel.networkService.getWallpaper().enqueue(this)

    override fun onResponse(call: Call<AllWallpaperResponse>, response: Response<AllWallpaperResponse>) {
        viewModel.isLoading.postValue(true)

        // A null body or section gives empty lists instead of nulls.
        val wallpapers = response.body()?.response
        viewModel.wallpapers = wallpapers?.panorama ?: ArrayList()
        viewModel.pendingWallpapers = wallpapers?.static ?: ArrayList()
        viewModel.selectedWallpapers = wallpapers?.live ?: ArrayList()
    }

    override fun onFailure(call: Call<AllWallpaperResponse>, t: Throwable) {
        viewModel.isLoading.postValue(false)
    }
}
