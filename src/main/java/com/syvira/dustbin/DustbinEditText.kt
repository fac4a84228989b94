package com.syvira.dustbin

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * Text field of the note written for the dustbin.
 */
class DustbinEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs)
