/*
 * Serializable holder pairing a list of image paths with one position.
 */
package com.galtenix.hubuser.utils.img

import java.io.Serializable

class MeshCompileImage(val imageList: ArrayList<String>, val position: Int): Serializable
