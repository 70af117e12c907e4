package app.animation

import android.content.Context
import androidx.lifecycle.ViewModel
import com.example.charginganimation.data.di.ModuleForNetwork
import com.example.charginganimation.data.repository.interfaces.NetworkServiceForAnimationCategory
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.room.MyDataBase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * Holds the application context, which outlives the screen, so the fragment is not kept alive.
 */
@HiltViewModel
class AnimationCategoryViewModel @Inject constructor(
    val database: MyDataBase,
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * Built once per view model.
     */
    val networkService = ModuleForNetwork.getInstance(context).create(NetworkServiceForAnimationCategory::class.java)
    
    private val _loading = MutableStateFlow(false)
    /**
     * The mutable flows stay private, so only this class writes them.
     */
    val loading: StateFlow<Boolean> = _loading
    
    private val _items = MutableStateFlow<List<AnimationsCategoryModel>>(emptyList())
    /**
     * Starts as an empty list, so collectors have a value before any fetch.
     */
    val items: StateFlow<List<AnimationsCategoryModel>> = _items
    
    private val _selection = MutableStateFlow<List<AnimationsCategoryModel>>(emptyList())
    val selection: StateFlow<List<AnimationsCategoryModel>> = _selection
}
