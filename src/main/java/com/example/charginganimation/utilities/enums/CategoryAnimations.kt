/*
 * Lists the animation categories, each carrying a matching string value.
 */
package com.example.charginganimation.utilities.enums

enum class CategoryAnimations(val value: String) {
    ANIMAL("ANIMAL"),
    AVENGERS("AVENGERS"),
    CAR("CAR"),
    HEART("HEART"),
    FUNNY("FUNNY")
}
