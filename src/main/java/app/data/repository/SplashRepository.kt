/*
 * Declares a repository constructed from a NotebookStore; the class has no body.
 */
package app.data.repository

import app.data.repository.remote.NotebookStore

class SplashRepository(
    splashSJRemoteDataSource: NotebookStore,
)
