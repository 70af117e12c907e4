package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the ThumbNail table. A null tId is bound as NULL, so SQLite assigns the key on insert.
 */
@Entity
data class ThumbNail(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "t_id") val tId: Int?,
    @ColumnInfo(name = "path") val path: String?
)
