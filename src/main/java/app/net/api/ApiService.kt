package app.net.api

import com.data.bean.AgreementInfo
import com.data.bean.TokenInfo
import com.net.bean.BaseResponse
import com.renlalin.qisdzx.ConfigInfo
import com.renlalin.qisdzx.ConfigRequest
import com.renlalin.qisdzx.FeedbackRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The app's backend. */
interface ApiService {

    /**
     * The request is posted as the body, and the reply's data is a plain string.
     */
    @POST("api/feedback")
    suspend fun fetchFeedback(@Body request: FeedbackRequest): BaseResponse<String>

    /** The config stored under the request's configKey. */
    @POST("api/config")
    suspend fun requestConfig(@Body request: ConfigRequest): BaseResponse<ConfigInfo>

    /**
     * In the reply, both the list and any of its entries may be null.
     */
    @GET("api/agreements")
    suspend fun getAgreementList(): BaseResponse<MutableList<AgreementInfo?>?>

    /** A token for the device; [map] holds the app source, the device id and the token held so far. */
    @FormUrlEncoded
    @POST("api/token")
    suspend fun fetchToken(@FieldMap map: Map<String?, String?>?, @Field("deviceId") deviceId: String?): BaseResponse<TokenInfo>
}
