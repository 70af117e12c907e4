package com.example.charginganimation.room

import app.cache.CacheMigration

// The older screens' 3 to 4 step: it adds the downloaded wallpapers' table.
val MIGRATION_3_4 = CacheMigration(3, 4, 0)
