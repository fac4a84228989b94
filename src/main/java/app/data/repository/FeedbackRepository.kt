/*
 * Forwards a feedback request to NotebookStore, which runs the network call inside withIoContext,
 * and returns its ApiResult as received.
 */
package app.data.repository

import app.data.repository.remote.NotebookStore
import com.renlalin.qisdzx.ApiResult
import com.renlalin.qisdzx.FeedbackRequest

class FeedbackRepository(
    private val feedbackSJRemoteDataSource: NotebookStore,
) {
    suspend fun feedback(request: FeedbackRequest): ApiResult<String> {
        val result = feedbackSJRemoteDataSource.feedback(request)
        if (result is ApiResult.Success) {
        }
        return result
    }
}
