/*
 * A ViewModel built from a MainRepository; it declares no members of its own.
 */
package com.app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.repository.MainRepository

class TertiaryViewModel(repository: MainRepository) : ViewModel()
