/*
 * Collects text in one SpannableStringBuilder and remembers where the last appended piece starts,
 * so setColor and setClickableSpan cover exactly that piece. build, start and refresh all assign
 * the builder to the TextView. create, wrap and of all construct the object the same way.
 */
package com.span.widget

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds styled text for a TextView piece by piece: setColor and setClickableSpan style the piece
 * appended last; build (start, refresh) puts the text into the TextView.
 */
class TimeTextView private constructor(private val textView: TextView) {

    private val builder = SpannableStringBuilder()
    private var pieceStart = 0

    fun append(text: CharSequence): TimeTextView {
        pieceStart = builder.length
        builder.append(text)
        return this
    }

    fun setText(text: CharSequence): TimeTextView {
        builder.clear()
        return append(text)
    }

    fun setColor(color: Int): TimeTextView {
        // After append("Left ") and append("5 min"), the span covers offsets 5 to 10 only. The
        // exclusive ends keep later appends uncolored.
        builder.setSpan(ForegroundColorSpan(color), pieceStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickableSpan(span: ClickableSpan): TimeTextView {
        builder.setSpan(span, pieceStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView would not pass taps to the span.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun build() {
        textView.text = builder
    }

    fun start() = build()

    fun refresh() = build()

    companion object {
        fun create(textView: TextView) = TimeTextView(textView)

        fun wrap(textView: TextView) = TimeTextView(textView)

        fun of(textView: TextView) = TimeTextView(textView)
    }
}
