package app.size

import app.dimension.Dimension

/** A data class containing a width-height pair. */
data class Size(val width: Dimension, val height: Dimension) {

  /**
   * Data class equality means DEFAULT equals any two-ORIGINAL Size.
   */
  companion object {
    /** The default size which simply wraps [Dimensions.ORIGINAL]. */
    val DEFAULT = Size(Dimensions.ORIGINAL, Dimensions.ORIGINAL)
  }
}
