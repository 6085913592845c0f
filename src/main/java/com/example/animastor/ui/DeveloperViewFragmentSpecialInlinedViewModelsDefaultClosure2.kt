package com.example.animastor.ui

import androidx.lifecycle.ViewModelStoreOwner

public class DeveloperViewFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
