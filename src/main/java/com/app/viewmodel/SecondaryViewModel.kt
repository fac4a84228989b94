/*
 * A ViewModel built from a SplashRepository; it declares no members of its own.
 */
package com.app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.repository.SplashRepository

class SecondaryViewModel(repository: SplashRepository) : ViewModel()
