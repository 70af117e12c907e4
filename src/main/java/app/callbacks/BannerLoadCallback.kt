package app.callbacks

/**
 * A banner's load failure in a list (kind 1: the animation list's banner row, which then stays
 * empty).
 */
class BannerLoadCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
