package downloads

/**
 * A screen that lists downloaded animations (MediaAdapter kind 1) and opens a tapped one:
 * animation is the file's path, extension its type.
 */
interface AnimationClickListener {
    fun openAnimation(animation: String?, extension: String?)
}
