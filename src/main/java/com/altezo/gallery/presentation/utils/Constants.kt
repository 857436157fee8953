/*
 * Holds a numeric request code and two string keys for the selected album and photos.
 */
package com.altezo.gallery.presentation.utils

object Constants {

    val PHOTO_SELECTION_REQUEST_CODE = 11050

    const val EXTRA_SELECTED_ALBUM = "selectedAlbum"

    const val EXTRA_SELECTED_PHOTO = "selectedPhotos"
}
