/*
 * A Koin definition function that builds PrimaryViewModel from the FeedbackRepository found in the
 * scope; its parameters are ignored.
 */
package app.dsl.query

import app.data.repository.FeedbackRepository
import com.app.viewmodel.PrimaryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PrimaryViewModelDefinition : (Scope, DefinitionParameters) -> PrimaryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PrimaryViewModel =
        PrimaryViewModel(scope.get<FeedbackRepository>())
}
