package app.data.repository

import app.data.repository.remote.NotebookStore
import com.shared.model.ApiResult
import com.shared.model.FeedbackRequest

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
