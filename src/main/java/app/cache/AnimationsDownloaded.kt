package app.cache

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A downloaded animation: animationIds is the server's id, animationPath the local file (unique,
 * so storing the same file again replaces its row), animationExtension the file type.
 */
@Entity(indices = [Index(value = ["animationPath"], unique = true)])
data class AnimationsDownloaded(
    @PrimaryKey(autoGenerate = true) val animationId: Int?,
    val animationIds: String?,
    val animationPath: String?,
    val animationType: String?,
    val animationExtension: String?
) {
    // The names the screens read the row by.
    val id get() = animationIds
    val path get() = animationPath
    val videoUrl get() = animationPath
    val imageUrl get() = animationPath
    fun getUrl() = animationPath
    fun getFilePath() = animationPath

    /** The file type ("mp4"): callers hand it to isVideoFile, which takes an extension. */
    fun getFileName() = animationExtension
}
