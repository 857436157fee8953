package com.altezo.gallery.domain.entity

/**
 * A photo picked from the device. A data class: two entries with the same path are equal.
 */
data class PhotoFile(val path: String)
