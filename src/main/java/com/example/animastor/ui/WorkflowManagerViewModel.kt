package com.example.animastor.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.example.animastor.databinding.*
import com.example.animastor.repository.*
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

// Compile skeleton: to be written for real.
class WorkflowManagerViewModel : ViewModel() {
    companion object { val factory: ViewModelProvider.Factory = viewModelFactory { initializer { WorkflowManagerViewModel() } } }
}

