/*
 * A Koin definition function that builds SecondaryViewModel from the SplashRepository found in the
 * scope; its parameters are ignored.
 */
package app.dsl.query

import app.data.repository.SplashRepository
import com.app.viewmodel.SecondaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SecondaryViewModelDefinition : (Scope, DefinitionParameters) -> SecondaryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SecondaryViewModel =
        SecondaryViewModel(scope.get<SplashRepository>())
}
