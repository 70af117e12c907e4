/*
 * Holds the state for an animation category screen in three MutableStateFlows, each paired with a
 * read-only StateFlow that is the same object, and a network service created once from
 * ModuleForNetwork. loadAnimations hands the work to LoadAnimationsSuspendLambda with
 * viewModelScope, so that work ends when the view model is cleared. Other classes write the
 * mutable flows directly, which is why they are public.
 */
package app.animation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.AnimationsDownloaded
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForAnimationCategory
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.room.MyDataBase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

@HiltViewModel
class AnimationCategoryViewModel @Inject constructor(
    val database: MyDataBase,
    @ApplicationContext val context: Context
) : ViewModel() {

    val networkService = ModuleForNetwork.getInstance(context).create(NetworkServiceForAnimationCategory::class.java)
    
    /**
     * Whether the category's animations came from the API; AnimationsCategoryCallback writes it.
     */
    val isLoaded = MutableStateFlow(false)
    /**
     * Same flow object as isLoaded, typed read-only so collectors cannot write to it.
     */
    val loading: StateFlow<Boolean> = isLoaded
    
    /**
     * Starts empty, so collectors get an empty list before any data has arrived.
     */
    val categories = MutableStateFlow<List<AnimationsCategoryModel>>(emptyList())
    val items: StateFlow<List<AnimationsCategoryModel>> = categories
    
    /**
     * The downloaded animations, from Room; LoadAnimationsSuspendLambda writes it.
     */
    val mutableSelection = MutableStateFlow<List<AnimationsDownloaded>>(emptyList())
    val selection: StateFlow<List<AnimationsDownloaded>> = mutableSelection

    /**
     * The downloaded animations first, then the category's animations from the API.
     */
    fun loadAnimations(categoryId: String?) {
        // Each call starts the loader again on viewModelScope; this method does not cancel earlier
        // loads.
        LoadAnimationsSuspendLambda(this, categoryId, null).invoke(viewModelScope, null)
    }
}
