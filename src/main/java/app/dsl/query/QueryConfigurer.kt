package app.dsl.query

import app.data.repository.ClothingItem
import app.data.repository.ImageItem
import app.data.repository.ItemEntity
import app.data.repository.mapper.ResponseMapper
import org.koin.core.module.Module

// Registers every definition as a singleton; the mapper comes before the item that needs it
object QueryConfigurer : (Module) -> Unit {

    override fun invoke(receiver: Module) {
        receiver.single<ResponseMapper>(definition = ItemFilter)
        receiver.single { ImageItem() }
        receiver.single { ItemEntity() }
        // Every ClothingItem resolution returns one instance, built around the same ResponseMapper
        // singleton registered above.
        receiver.single<ClothingItem>(definition = ItemMapper)
    }
}
