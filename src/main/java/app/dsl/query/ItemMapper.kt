package app.dsl.query

import app.data.repository.ClothingItem
import app.data.repository.mapper.ResponseMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Builds the item around the mapper already registered in the scope
object ItemMapper : (Scope, DefinitionParameters) -> ClothingItem {

    /**
     * Fails at resolution if no ResponseMapper is registered in the scope; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClothingItem =
        ClothingItem(scope.get<ResponseMapper>())
}
