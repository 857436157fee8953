/*
 * Models a validation outcome as either a shared Success object or a Failure carrying a message.
 */
package com.altezo.gallery.presentation.utils

sealed class ValidationResult {
    object Success : ValidationResult()
    class Failure(val msg: String) : ValidationResult()
}
