package app.settings.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The settings screen's state: the rows buildSettingItems makes.
 */
class SettingsHost : ViewModel() {
    val state = MutableLiveData<Any?>()
}
