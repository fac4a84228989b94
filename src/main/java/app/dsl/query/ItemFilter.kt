/*
 * Koin definition function that produces the ResponseMapper.
 */
package app.dsl.query

import app.data.repository.mapper.ResponseMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ItemFilter : (Scope, DefinitionParameters) -> ResponseMapper {

    /**
     * Scope and parameters go unused; each call constructs a new mapper.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResponseMapper =
        ResponseMapper()
}
