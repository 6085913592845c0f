/*
 * Builds one AlertDialog from a shared builder that already has the title and cancel button, then
 * picks the signed-in or sign-in body from AuthStore's state at the moment show is called. Both
 * bodies create their action buttons with a null listener and attach the real click handlers in an
 * OnShowListener. A tap therefore runs a coroutine instead of closing the dialog at once, and the
 * dialog closes only when that coroutine calls dismiss. The dismiss listener set in show then runs
 * onClosed for either body.
 */
package com.example.animastor.ui

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.repository.AuthStore
import kotlinx.coroutines.launch

/**
 * The account dialog: signed in, it shows the user and signs out; signed out, it signs in or registers
 * with a name and password and shows the refusal in place. [show]'s onClosed runs when it is dismissed.
 */
object AuthDialog {
    fun show(activity: AppCompatActivity, onClosed: () -> Unit) {
        // Read once. If the sign-in state changes while the dialog is open, the dialog keeps the
        // body it was built with.
        val user = AuthStore.state.value.user
        val builder = AlertDialog.Builder(activity).setTitle(R.string.auth_menu)
            .setNegativeButton(R.string.dialog_cancel, null)
        val dialog = if (user != null) signedIn(activity, builder, user) else signInForm(activity, builder)
        dialog.setOnDismissListener { onClosed() }
        dialog.show()
    }

    private fun signedIn(activity: AppCompatActivity, builder: AlertDialog.Builder, user: String): AlertDialog {
        val dialog = builder.setMessage(activity.getString(R.string.auth_personal_workspace, user))
            .setPositiveButton(R.string.auth_logout, null).create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Dismisses only after signOut returns; signOut ignores a failed logout call and
                // still clears the token, so a failed logout still closes the dialog.
                activity.lifecycleScope.launch { AuthStore.signOut(); dialog.dismiss() }
            }
        }
        return dialog
    }

    private fun signInForm(activity: AppCompatActivity, builder: AlertDialog.Builder): AlertDialog {
        // 16 dp in pixels; the form gets this padding at the sides and half of it on top.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val name = EditText(activity).apply { setHint(R.string.auth_username) }
        val password = EditText(activity).apply {
            setHint(R.string.auth_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Restores the default typeface, which the password input type would otherwise change,
            // so both fields look alike.
            typeface = Typeface.DEFAULT
        }
        val error = TextView(activity).apply {
            setTextColor(activity.getColor(R.color.cinema_error))
            visibility = View.GONE
        }
        val form = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, 0)
            addView(name); addView(password); addView(error)
        }
        val dialog = builder.setView(form).setPositiveButton(R.string.auth_login, null)
            .setNeutralButton(R.string.auth_register, null).create()
        fun submit(register: Boolean) = activity.lifecycleScope.launch {
            // Only the name is trimmed; the password is sent exactly as typed.
            val refused = AuthStore.signIn(name.text.toString().trim(), password.text.toString(), register)
            // signIn returns null on success. Otherwise its text (the backend's error, the
            // exception message or "error") is shown under the fields, and the dialog stays open
            // for another try.
            if (refused == null) dialog.dismiss() else {
                error.text = activity.getString(R.string.auth_error, refused)
                error.visibility = View.VISIBLE
            }
        }
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { submit(false) }
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { submit(true) }
        }
        return dialog
    }
}
