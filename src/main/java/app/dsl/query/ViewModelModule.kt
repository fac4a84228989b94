/*
 * Adds view model definitions to whatever Koin module it is invoked with.
 */
package app.dsl.query

import com.app.viewmodel.PrimaryViewModel
import com.app.viewmodel.SecondaryViewModel
import com.app.viewmodel.TertiaryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Registers the three view model factories in the module.
object ViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each view model type gets its own definition object, which Koin calls whenever that view
        // model is requested.
        module.viewModel<PrimaryViewModel>(definition = PrimaryViewModelDefinition)
        module.viewModel<SecondaryViewModel>(definition = SecondaryViewModelDefinition)
        module.viewModel<TertiaryViewModel>(definition = TertiaryViewModelDefinition)
    }
}
