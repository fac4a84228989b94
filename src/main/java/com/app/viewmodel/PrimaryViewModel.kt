package com.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.FeedbackRepository
import com.renlalin.qisdzx.ApiResult
import com.renlalin.qisdzx.FeedbackRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The feedback screen's view model: sends a feedback and posts the answer to [feedbackResult]. */
class PrimaryViewModel(private val repository: FeedbackRepository) : ViewModel() {

    /**
     * MainScope runs on the main thread, so value can be set directly. The scope is cancelled in
     * onCleared.
     */
    private val scope = MainScope()

    val feedbackResult = MutableLiveData<ApiResult<String>>()

    /**
     * Each call launches its own request, and answers are posted as they arrive.
     */
    fun feedback(request: FeedbackRequest) {
        scope.launch {
            feedbackResult.value = try {
                repository.feedback(request)
            } catch (e: Exception) {
                // No answer from the server (offline, timeout, bad reply)
                ApiResult.Error(e)
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
