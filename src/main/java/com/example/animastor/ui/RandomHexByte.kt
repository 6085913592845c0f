/*
 * Returns a random byte as two lowercase hex digits and ignores the index.
 */
package com.example.animastor.ui

import kotlin.random.Random

object RandomHexByte : (Int) -> CharSequence {
    override fun invoke(index: Int): CharSequence =
        String.format("%02x", Random.nextInt(256))
}
