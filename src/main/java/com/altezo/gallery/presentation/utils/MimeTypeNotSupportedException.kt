/*
 * Defines a message-carrying error that extends Throwable directly rather than Exception.
 */
package com.altezo.gallery.presentation.utils

class MimeTypeNotSupportedException(message: String) : Throwable(message)
