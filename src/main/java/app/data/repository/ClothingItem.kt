package app.data.repository

// The main screen's repository over the remote data source
typealias ClothingItem = MainRepository
