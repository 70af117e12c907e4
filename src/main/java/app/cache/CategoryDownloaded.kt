package app.cache

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A downloaded animation of a category: its type and the local file, which is unique, so storing
 * the same file again replaces its row.
 */
@Entity(indices = [Index(value = ["categoryThumbnail"], unique = true)])
data class CategoryDownloaded(
    @PrimaryKey(autoGenerate = true) val categoryAnimationId: Int?,
    val categoryType: String?,
    val categoryThumbnail: String?
) {
    // The names toAnimationsModel reads the row by.
    val type get() = categoryType
    val thumbnail get() = categoryThumbnail
}
