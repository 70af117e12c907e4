/*
 * Removes listener from observer while that observer is alive, otherwise from holder.view's
 * current ViewTreeObserver.
 */
package app.size

import android.view.ViewTreeObserver

class RemovePreDrawListenerAction(
  val holder: ViewRef,
  val observer: ViewTreeObserver,
  val listener: PreDrawCallback
) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    if (observer.isAlive) {
      observer.removeOnPreDrawListener(listener)
    } else {
      holder.view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
  }
}
