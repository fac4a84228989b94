/*
 * A Koin definition that builds TertiaryViewModel from the scope's ClothingItem, which is
 * MainRepository; its parameters are ignored.
 */
package app.dsl.query

import app.data.repository.ClothingItem
import com.app.viewmodel.TertiaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TertiaryViewModelDefinition : (Scope, DefinitionParameters) -> TertiaryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TertiaryViewModel =
        TertiaryViewModel(scope.get<ClothingItem>())
}
