/*
 * Gives NotebookStore the name RemoteDataSource within this package.
 */
package app.data.repository.remote

typealias RemoteDataSource = NotebookStore
