/*
 * Photo kinds; stored file names use each constant's name.
 */
package com.galvito.mobile_utils.image

enum class PhotoType(type: String) {
    PHOTO_TYPE_SIGNATURE("SIGNATURE"),
    PHOTO_TYPE_PARCEL("PARCEL_CAPTURE"),
    PHOTO_TYPE_TEMP("TEMP")
}
