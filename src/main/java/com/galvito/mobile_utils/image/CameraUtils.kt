package com.galvito.mobile_utils.image

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.SparseIntArray
import android.view.Surface
import androidx.core.content.ContextCompat

object CameraUtils {

    /**
     * Maps Surface rotation constants to degrees, e.g. ROTATION_90 to 90.
     */
    private val ORIENTATIONS = SparseIntArray()

    init {
        ORIENTATIONS.append(Surface.ROTATION_0, 0)
        ORIENTATIONS.append(Surface.ROTATION_90, 90)
        ORIENTATIONS.append(Surface.ROTATION_180, 180)
        ORIENTATIONS.append(Surface.ROTATION_270, 270)
    }

    /**
     * Returns the index of the first camera facing the requested way, or -1 when none does.
     */
    @Suppress("DEPRECATION")
    fun getCameraId(cameraPosition: CameraPosition): Int {
        var cameraId = -1
        // Search for the camera facing the requested position
        val numberOfCameras = Camera.getNumberOfCameras()

        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)

            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) && (cameraPosition == CameraPosition.BACK)) {
                return i
            } else if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) && (cameraPosition == CameraPosition.FRONT)) {
                return i
            }
        }

        return cameraId
    }

    @Suppress("SameParameterValue")
    fun getRotationCompensation(
        cameraId: String,
        activity: Activity,
        cameraPosition: CameraPosition
    ): Int {
        // Get the device's current rotation relative to its "native" orientation.
        // Then, from the ORIENTATIONS table, look up the angle the image must be
        // rotated to compensate for the device's rotation.
        val deviceRotation = activity.windowManager.defaultDisplay.rotation
        // A rotation missing from the table reads as 0.
        var rotationCompensation = ORIENTATIONS.get(deviceRotation)

        // On most devices, the sensor orientation is 90 degrees, but for some
        // devices it is 270 degrees. For devices with a sensor orientation of
        // 270, rotate the image an additional 180 ((270 + 270) % 360) degrees.
        val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The !! throws when the camera reports no sensor orientation.
        val sensorOrientation = cameraManager
            .getCameraCharacteristics(cameraId)
            .get(CameraCharacteristics.SENSOR_ORIENTATION)!!
        // Front cameras add the device rotation and back cameras subtract it. The +360 keeps the
        // value non-negative before the modulo, e.g. back sensor 90 with device 270 gives
        // (90-270+360)%360 = 180.
        rotationCompensation = if (cameraPosition == CameraPosition.FRONT)
            (sensorOrientation + rotationCompensation) % 360
        else (sensorOrientation - rotationCompensation + 360) % 360
        return rotationCompensation
    }

    fun checkCameraPermissions(
        context: Context,
        requestPermission: () -> Unit,
        target: () -> Unit
    ) {
        // Runs target only when CAMERA is already granted. Otherwise only requestPermission runs,
        // and target is not retried here.
        when (PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) -> {
                target.invoke()
            }
            else -> requestPermission.invoke()
        }
    }
}
