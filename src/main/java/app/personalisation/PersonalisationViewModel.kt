package app.personalisation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.charginganimation.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.language.PersonalisationItem

@HiltViewModel
class PersonalisationViewModel
@Inject
constructor(@ApplicationContext context: Context) : ViewModel() {

    // categories is the same object as mutableCategories, so a write through either is seen
    // through both.
    val mutableCategories = MutableLiveData<List<PersonalisationItem>>()
    val categories: MutableLiveData<List<PersonalisationItem>> = mutableCategories

    // True as the tick keeps the user's choice (at least one category selected), then false again,
    // so that the screen, come back to, doesn't move on by itself.
    val selectionSaved = MutableLiveData(false)

    init {
        // Only the first item starts selected, so the apply check in PersonalisationCallback
        // passes before the user picks anything.
        val initialList = arrayOf(
            PersonalisationItem(context.getString(R.string.live), R.drawable.cat_live, true),
            PersonalisationItem(
                context.getString(R.string.panorama),
                R.drawable.cat_panorama,
                false
            ),
            PersonalisationItem(context.getString(R.string.nature), R.drawable.cat_nature, false),
            PersonalisationItem(context.getString(R.string.statics), R.drawable.cat_static, false),
            PersonalisationItem(context.getString(R.string.neon), R.drawable.cat_neon, false),
            PersonalisationItem(context.getString(R.string.birds), R.drawable.cat_birds, false),
            PersonalisationItem(context.getString(R.string.cartoon), R.drawable.cat_cartoon, false),
            PersonalisationItem(context.getString(R.string.enemy), R.drawable.cat_enemy, false)
        )
        // The list is set once at construction. Later selection changes must write to the same
        // holder.
        categories.setValue(initialList.asList())
    }

    // The tick: the choice made in the list is kept only when it holds a category.
    fun setSelection() {
        selectionSaved.value = categories.value.orEmpty().any { it.isSelected }
        selectionSaved.value = false
    }
}
