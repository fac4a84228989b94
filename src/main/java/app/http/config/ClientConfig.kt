package app.http.config

import java.net.Proxy

/**
 * Proxy.NO_PROXY is a shared constant, so every call returns the same object.
 */
object ClientConfig {

    /** Requests go straight to the backend, never through a proxy set on the device. */
    fun provide(): Proxy = Proxy.NO_PROXY
}
