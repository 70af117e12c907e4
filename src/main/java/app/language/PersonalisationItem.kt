/*
 * Holds a category's name, image resource and a mutable selected flag.
 */
package app.language

data class PersonalisationItem(val categoryName: String, val categoryImage: Int, var isSelected: Boolean)
