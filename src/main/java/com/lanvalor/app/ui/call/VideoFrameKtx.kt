/*
 * Converts a WebRTC video frame into an upright Android Bitmap by going from I420 to NV21 to JPEG
 * and back. toBitmap gets an I420 buffer and passes it to i420ToYuvImage. That function packs the
 * Y plane followed by interleaved V/U bytes into an NV21 YuvImage, switching to a row-by-row copy
 * when the plane strides are padded. The image is then compressed to JPEG, decoded, and rotated by
 * the frame's rotation.
 */
package com.lanvalor.app.ui.call

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Build
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import tvi.webrtc.VideoFrame
import tvi.webrtc.YuvConverter

fun VideoFrame.toBitmap(): Bitmap? {
    // Texture-backed frames are read into I420 through a YuvConverter, which is released right
    // after use; other buffers convert themselves with toI420.
    val i420Buffer: VideoFrame.I420Buffer = if (buffer is VideoFrame.TextureBuffer) {
        val yuvConverter = YuvConverter()
        val buf = yuvConverter.convert(buffer as VideoFrame.TextureBuffer)
        yuvConverter.release()
        buf
    }
    else {
        buffer.toI420()
    }

    val image = i420ToYuvImage(i420Buffer, buffer.width, buffer.height)
    // The planes have already been copied into the YuvImage's own byte array, so the I420 buffer
    // is no longer needed here.
    i420Buffer.release()

    val os = ByteArrayOutputStream()
    // The JPEG round trip is how the NV21 bytes become something the bitmap decoders accept;
    // quality 100 keeps compression loss as low as JPEG allows.
    image.compressToJpeg(Rect(0,0,image.width,image.height), 100, os)
    val byteArray = os.toByteArray()

    // ImageDecoder exists only from API 28 (P); older versions decode with BitmapFactory.
    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val byteBuffer: ByteBuffer = ByteBuffer.wrap(byteArray)
        val source = ImageDecoder.createSource(byteBuffer)
        try {
            ImageDecoder.decodeBitmap(source)
        } catch (ie: IOException) {
            ie.printStackTrace()
            return null
        }
    } else {
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    // Rotate the bitmap to the correct orientation
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

private fun i420ToYuvImage(i420Buffer: VideoFrame.I420Buffer, width: Int, height: Int): YuvImage {
    val planes = arrayOf(
        i420Buffer.dataY,
        i420Buffer.dataU,
        i420Buffer.dataV
    )
    val strides = intArrayOf(i420Buffer.strideY, i420Buffer.strideU, i420Buffer.strideV)

    // Optimized implementation for the standard case only, fastI420ToYuvImage() shall be called otherwise.
    if (strides[0] != width || strides[1] != width / 2 || strides[2] != width / 2) {
        return fastI420ToYuvImage(planes, strides, width, height)
    }
    // Example: 640x480 gives 307200 Y bytes plus two 76800-byte chroma planes, 460800 in total,
    // which is width*height*3/2.
    val total = strides[0] * height + strides[1] * height / 2 + strides[2] * height / 2
    val bytes = ByteArray(total)
    val yPlaneSize: Int = width * height
    run {
        val byteBuffer = ByteBuffer.wrap(bytes, 0, yPlaneSize)
        copyPlane(planes[0], byteBuffer)
    }
    // Scratch array holding one chroma plane before it is interleaved into the NV21 output
    val vuPlaneSize = width / 2 * height / 2
    val vuBytes = ByteArray(vuPlaneSize)
    val vuBuffer = ByteBuffer.wrap(vuBytes, 0, vuPlaneSize)
    run {
        copyPlane(planes[2], vuBuffer)
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                val vuPlaneIndex = row * width / 2 + col
                // NV21 stores V,U pairs after the Y plane, so one chroma row of width/2 samples
                // spans width bytes. V goes at even offsets and U at odd ones.
                bytes[yPlaneSize + row * width + 2 * col] = vuBytes[vuPlaneIndex]
            }
        }
    }
    run {
        // vuBuffer can be refilled because copyPlane rewound it after the V copy.
        copyPlane(planes[1], vuBuffer)
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                val vuPlaneIndex = row * width / 2 + col
                bytes[yPlaneSize + row * width + 2 * col + 1] = vuBytes[vuPlaneIndex]
            }
        }
    }
    return YuvImage(bytes, ImageFormat.NV21, width, height, null)
}

private fun fastI420ToYuvImage(yuvPlanes: Array<ByteBuffer>, yuvStrides: IntArray, width: Int, height: Int): YuvImage {
    val bytes: ByteArray = ByteArray(width * height * 3 / 2)
    var i = 0
    // Only the first width bytes of each stride-long row are read, so row padding is dropped.
    for (row in 0 until height) {
        for (col in 0 until width) {
            bytes[i++] = yuvPlanes[0].get(row * yuvStrides[0] + col)
        }
    }
    for (row in 0 until height / 2) {
        for (col in 0 until width / 2) {
            bytes[i++] = yuvPlanes[2].get(row * yuvStrides[2] + col)
            bytes[i++] = yuvPlanes[1].get(row * yuvStrides[1] + col)
        }
    }
    return YuvImage(bytes, ImageFormat.NV21, width, height, null)
}

private fun copyPlane(src: ByteBuffer, dst: ByteBuffer) {
    // Resetting position and limit makes put copy the whole source, whatever was read from it
    // before.
    src.position(0).limit(src.capacity())
    dst.put(src)
    // Rewinding the destination lets the caller reuse it for another copy.
    dst.position(0).limit(dst.capacity())
}
