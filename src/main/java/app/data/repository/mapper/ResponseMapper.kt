package app.data.repository.mapper

// The remote data source, registered first so the repositories built on it can get it
typealias ResponseMapper = app.data.repository.remote.NotebookStore
