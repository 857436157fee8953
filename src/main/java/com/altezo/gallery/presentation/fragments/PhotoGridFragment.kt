/*
 * Two LinkedHashSet extensions scan every PhotoFile and compare it with equals: one deletes
 * matches, the other reports whether any match exists.
 */
package com.altezo.gallery.presentation.fragments

import com.altezo.gallery.domain.entity.PhotoFile

import java.util.LinkedHashSet

fun LinkedHashSet<PhotoFile>.removePhoto(photo: PhotoFile) {
        val itr = this.iterator()
        while (itr.hasNext()){
            val file = itr.next()
            if (file == photo){
                // Removing through the iterator avoids the ConcurrentModificationException that
                // calling remove on the set mid-loop would throw.
                itr.remove()
            }
        }
    }

    fun LinkedHashSet<PhotoFile>.containsPhoto(photo: PhotoFile): Boolean {
        for(file in this){
            if (photo == file){
                return true
            }
        }
        return false
    }
