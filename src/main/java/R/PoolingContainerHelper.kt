package R

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

object PoolingContainerHelper {

    val listenerHolderTagKey: Int = R.id.pooling_container_listener_holder_tag
    val isPoolingContainerTagKey: Int = R.id.is_pooling_container_tag

    /**
     * Walks every view under root, root included. A view without a listener holder gets a new one,
     * and a view whose holder already has listeners throws.
     */
    fun applyPoolingContainerTags(root: View): Unit {
        for (view in root.allViews) {
            var listenerHolder = view.getTag(listenerHolderTagKey) as PoolingContainerListenerHolder?
            if (listenerHolder == null) {
                listenerHolder = PoolingContainerListenerHolder()
                view.setTag(listenerHolderTagKey, listenerHolder)
            }
            val listeners = listenerHolder.listeners
            val lastIndex = listeners.lastIndex
            // lastIndex is -1 only for an empty list, so any listener at all leads to the throw; a
            // null last entry throws NullPointerException first.
            if (-1 < lastIndex) {
                // A registered listener can't be cast to the listener type here
                listeners[lastIndex]!!
                throw ClassCastException()
            }
        }
    }
}
