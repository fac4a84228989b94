/*
 * Supplies a Koin definition function that builds a SplashRepository around a RemoteDataSource
 * resolved from the requesting scope.
 */
package app.dsl.query

import app.data.repository.SplashRepository
import app.data.repository.remote.RemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReceiverMapperAlt : (Scope, DefinitionParameters) -> SplashRepository {
    /**
     * Parameters passed at injection time are ignored, so every instance depends only on the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashRepository =
        SplashRepository(scope.get<RemoteDataSource>())
}
