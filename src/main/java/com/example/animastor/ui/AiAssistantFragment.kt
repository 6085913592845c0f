/*
 * Runs a chat in which each typed question is sent to the ask call together with the book id and
 * the chapter, scene and unit last given to updateContextBar. The reply is listed under the
 * question. Messages live in a list owned by the fragment and drawn by an inner adapter: user
 * bubbles sit at the end side, replies at the start. While a request runs, a separate coroutine
 * animates the typing dots. It is cancelled once the answer or an error text arrives.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.animastor.R
import com.example.animastor.databinding.FragmentAiAssistantBinding
import com.example.animastor.databinding.ItemChatMessageBinding
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.AskRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Asks the backend's AI about the current position; the typing indicator shows while it answers. */
class AiAssistantFragment : Fragment(R.layout.fragment_ai_assistant) {
    /**
     * Shared with the activity, so bookId is the one the rest of the screen works on.
     */
    private val viewModel: GenerateViewModel by activityViewModels()
    /**
     * The binding is non-null only between onViewCreated and onDestroyView; callbacks read it
     * through ?. or return early.
     */
    private var binding: FragmentAiAssistantBinding? = null
    private var position = ActivePosition()
    /**
     * The list belongs to the fragment, not the view, so the conversation is still there when the
     * view is recreated.
     */
    private val messages = mutableListOf<ChatMessage>()
    private val adapter = ChatAdapter()

    private class ChatMessage(val text: String, val fromUser: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentAiAssistantBinding.bind(view).also { binding = it }
        // These controls are in the shared layout but have no use on this screen, so they are
        // hidden.
        for (unused in listOf(b.micButton, b.modeRowContainer, b.sessionListButton, b.newChatButton, b.positionBar.unitCount)) {
            unused.visibility = View.GONE
        }
        b.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        b.inputField.setHint(R.string.ai_input_hint)
        b.messageList.layoutManager = LinearLayoutManager(requireContext())
        b.messageList.adapter = adapter
        b.sendButton.setOnClickListener { send() }
        viewLifecycleOwner.lifecycleScope.launch { observePositions() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows [pos] in the position bar; the next question is asked about it. */
    fun updateContextBar(pos: ActivePosition) {
        position = pos
        // A position with no scene shows the no-context text; otherwise the label shows its
        // chapter and scene ids.
        binding?.positionBar?.positionLabel?.text =
            if (pos.sceneId == null) getString(R.string.ai_no_context)
            else getString(R.string.ai_position_format, pos.chapterId, pos.sceneId)
    }

    private fun send() {
        val b = binding ?: return
        val question = b.inputField.text?.toString()?.trim().orEmpty()
        // An empty or all-blank question is ignored and the input is left as it is.
        if (question.isEmpty()) return
        b.inputField.text = null
        addMessage(ChatMessage(question, fromUser = true))
        // The position is copied before launching, so an updateContextBar call during the request
        // cannot change the context of this question.
        val pos = position
        val bookId = viewModel.bookId
        b.typingIndicator.root.visibility = View.VISIBLE
        // The dots run in their own job so they can be stopped on their own, without cancelling
        // the request.
        val dots = viewLifecycleOwner.lifecycleScope.launch { animateTypingDots(b.typingIndicator.typingBubble.children.toList()) }
        viewLifecycleOwner.lifecycleScope.launch {
            val reply = try {
                RetrofitClient.api.ask(bookId, AskRequest(bookId, question, pos.chapterId, pos.sceneId, pos.unitId)).answer
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so leaving the screen ends the request rather than
                // showing it as an error reply.
                throw e
            } catch (e: Exception) {
                // Any other failure becomes the reply text, so the typing indicator is still
                // hidden and the chat stays usable.
                getString(R.string.ai_error, e.message ?: e.toString())
            }
            dots.cancel()
            // b is used without a null check here: the coroutine runs in the view lifecycle scope,
            // which is cancelled before the binding is cleared.
            b.typingIndicator.root.visibility = View.GONE
            addMessage(ChatMessage(reply, fromUser = false))
        }
    }

    private fun addMessage(m: ChatMessage) {
        messages += m
        // The new message is always at the last index, so only that row is inserted and scrolled
        // to.
        adapter.notifyItemInserted(messages.size - 1)
        binding?.messageList?.scrollToPosition(messages.size - 1)
    }

    private inner class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {
        inner class Holder(val item: ItemChatMessageBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val m = messages[position]
            val item = holder.item
            item.copyButton.visibility = View.GONE
            // Holders are reused across rows, so the copy button, gravity and background are set
            // again on every bind.
            item.bubble.text = m.text
            (item.bubbleWrapper.parent as View).layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    if (m.fromUser) Gravity.END else Gravity.START)
            item.bubbleWrapper.setBackgroundColor(item.root.context.getColor(
                if (m.fromUser) R.color.cinema_primary else R.color.cinema_surface_variant))
        }
    }
}
