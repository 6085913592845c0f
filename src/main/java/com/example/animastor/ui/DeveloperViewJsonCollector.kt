/*
 * Puts each non-null JSON string into the text view; a null leaves the previous text showing.
 */
package com.example.animastor.ui

import com.example.animastor.databinding.FragmentDeveloperViewBinding

internal class DeveloperViewJsonCollector(
    private val binding: FragmentDeveloperViewBinding
) : suspend (String?) -> Unit {
    override suspend fun invoke(json: String?) {
        json?.let {
            binding.jsonText.text = it
        }
    }
}
