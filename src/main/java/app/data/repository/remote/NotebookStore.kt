/*
 * Sends feedback through an ApiClient service and maps the response to an ApiResult; feedback runs
 * requestFeedback inside withIoContext.
 */
package app.data.repository.remote

import app.net.api.ApiClient
import app.util.ext.withIoContext
import com.renlalin.qisdzx.ApiResult
import com.renlalin.qisdzx.FeedbackRequest
import java.io.IOException

class NotebookStore {
    suspend fun requestFeedback(request: FeedbackRequest): ApiResult<String> {
        val service = ApiClient(2).getService()
        val response =
            service.fetchFeedback(request)
        // Only code 200 yields Success with the response data; any other code yields an Error
        // wrapping an IOException that carries the server message.
        if (response.code == 200) {
            return ApiResult.Success(response.data)
        }
        return ApiResult.Error(
            IOException("Failed to get feedback${response.message}")
        )
    }

    suspend fun feedback(request: FeedbackRequest): ApiResult<String> = withIoContext {
        requestFeedback(request)
    }
}
