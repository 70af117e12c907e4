/*
 * Maps each row of the WallpaperThumbNail table through Room and lets the same object travel
 * between Android components as a Parcelable. The constructor parameters are the columns, and the
 * getters expose them read-only. writeToParcel and CREATOR.createFromParcel form one wire format,
 * so both must keep the same field order.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on wallpaperPath makes inserting a second row with an already stored path fail
 * the constraint.
 */
@Entity(tableName = "WallpaperThumbNail", indices = [Index(value = ["wallpaperPath"], unique = true)])
class WallpaperEntity(
    @PrimaryKey(autoGenerate = true) private var wallpaperId: Int?,
    @ColumnInfo(name = "wallpaperIds") private val wallpaperIds: String?,
    @ColumnInfo(name = "wallpaperPath") private val wallpaperPath: String?,
    @ColumnInfo(name = "wallpaperType") private val wallpaperType: String?,
    @ColumnInfo(name = "wallpaperExtension") private val wallpaperExtension: String?,
    @ColumnInfo(name = "wallpaperTitle") private val wallpaperTitle: String?,
    @ColumnInfo(name = "wallpaperDescription") private val wallpaperDescription: String?,
    @ColumnInfo(name = "wallpaperThumbnail") private val wallpaperThumbnail: String?
) : Parcelable {

    // Getters
    fun getWallpaperId(): Int? {
        return wallpaperId
    }

    fun getWallpaperIds(): String? {
        return wallpaperIds
    }

    fun getWallpaperDescription(): String? {
        return wallpaperDescription
    }

    fun getWallpaperExtension(): String? {
        return wallpaperExtension
    }

    fun getWallpaperPath(): String? {
        return wallpaperPath
    }

    fun getWallpaperTitle(): String? {
        return wallpaperTitle
    }

    fun getWallpaperThumbnail(): String? {
        return wallpaperThumbnail
    }

    fun getWallpaperType(): String? {
        return wallpaperType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id is written as a single 0; otherwise a 1 marker precedes the id
        val id = wallpaperId
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // The seven strings go out in constructor order, and createFromParcel reads them back in
        // that exact sequence; reordering either side shifts every later field into the wrong
        // property.
        dest.writeString(wallpaperIds)
        dest.writeString(wallpaperPath)
        dest.writeString(wallpaperType)
        dest.writeString(wallpaperExtension)
        dest.writeString(wallpaperTitle)
        dest.writeString(wallpaperDescription)
        dest.writeString(wallpaperThumbnail)
    }

    companion object CREATOR : Parcelable.Creator<WallpaperEntity> {
        override fun createFromParcel(parcel: Parcel): WallpaperEntity {
            // The first int is the presence marker. For example, id 7 was written as 1 then 7, so
            // the marker 1 causes a second readInt that yields 7, while a marker 0 consumes no id
            // and passes null.
            return WallpaperEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a typed array of empty slots for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<WallpaperEntity?> {
            return arrayOfNulls(size)
        }
    }
}
