package R

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

object PoolingContainerHelper {

    val listenerHolderTagKey: Int = R.id.pooling_container_listener_holder_tag
    val isPoolingContainerTagKey: Int = R.id.is_pooling_container_tag

    /**
     * Walks every view under root, root included. A view without a listener holder gets a new one,
     * and the listeners a holder already has are released, the last added first.
     */
    fun applyPoolingContainerTags(root: View): Unit {
        for (view in root.allViews) {
            var listenerHolder = view.getTag(listenerHolderTagKey) as PoolingContainerListenerHolder?
            if (listenerHolder == null) {
                listenerHolder = PoolingContainerListenerHolder()
                view.setTag(listenerHolderTagKey, listenerHolder)
            }
            val listeners = listenerHolder.listeners
            for (index in listeners.lastIndex downTo 0) {
                (listeners[index] as PoolingContainerListener).onRelease()
            }
        }
    }
}
