/*
 * Room row of the Catergory table; its private fields are read through getTId and getName.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Catergory")
class Category (
    @PrimaryKey(autoGenerate = true) private val t_id :Int?,
    @ColumnInfo(name ="path")private val name:String
){
    fun getTId() = t_id
    fun getName() = name
}
