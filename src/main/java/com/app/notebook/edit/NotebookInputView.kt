package com.app.notebook.edit

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * Text field of the notebook title and content.
 */
class NotebookInputView(context: Context, attrs: AttributeSet?) : EditText(context, attrs)
