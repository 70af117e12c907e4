/*
 * Concrete MyDataBase that wires Room's hooks. It lazily creates one CacheDaoImpl and hands
 * opening to CacheOpenDelegate. The invalidation tracker and clearAllTables work on the same five
 * table names. It declares no type converters and no auto migrations.
 */
package com.example.charginganimation.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.cache.CacheDao
import app.cache.CacheDaoImpl
import app.cache.CacheOpenDelegate
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
class MyDataBase_Impl : MyDataBase() {
  /**
   * Lazy, so one DAO instance is built on the first getDao call and shared afterwards.
   */
  private val daoLazy: Lazy<CacheDao> = lazy { CacheDaoImpl(this) }

  /**
   * These names, odd spellings included, must match the table names in the schema, and the list in
   * clearAllTables must stay the same.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, LinkedHashMap<String, String>(), LinkedHashMap<String, Set<String>>(),
      "ThumbNail", "Catergory", "WallpaperThumbNail", "AnimationsDownloaded", "CategoryDownloaded")

  override fun createOpenDelegate(): RoomOpenDelegateMarker = CacheOpenDelegate(this)

  /**
   * Room's tracker start is protected: the open delegate, a class of its own, reaches it here.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun clearAllTables() {
    super.performClear(false, "ThumbNail", "Catergory", "WallpaperThumbNail", "AnimationsDownloaded",
        "CategoryDownloaded")
  }

  override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // The DAO maps to an empty list because it needs no type converters.
    _typeConvertersMap.put(CacheDao::class, emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Empty, matching the empty spec set above.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

  public override fun getDao(): CacheDao = daoLazy.value

  companion object {
    public const val DEFAULT_VALUE: Int = 0
  }
}
