/*
 * Wraps the Data items read from the data key; @Keep stops shrinking from removing or renaming the
 * class.
 */
package com.example.charginganimation.data.repository.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseAnimations(

    @SerializedName("data"     ) var data     : ArrayList<Data> = ArrayList()

)
