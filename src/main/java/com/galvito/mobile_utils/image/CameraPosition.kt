/*
 * Which camera a frame comes from, front or back.
 */
package com.galvito.mobile_utils.image

enum class CameraPosition {
    FRONT, BACK
}
