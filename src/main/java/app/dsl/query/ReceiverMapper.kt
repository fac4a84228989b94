/*
 * Supplies a Koin definition function that builds a FeedbackRepository around a RemoteDataSource
 * resolved from the requesting scope.
 */
package app.dsl.query

import app.data.repository.FeedbackRepository
import app.data.repository.remote.RemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReceiverMapper : (Scope, DefinitionParameters) -> FeedbackRepository {
    /**
     * Parameters are ignored; scope.get throws if no RemoteDataSource is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackRepository =
        FeedbackRepository(scope.get<RemoteDataSource>())
}
