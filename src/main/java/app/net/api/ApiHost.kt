package app.net.api

/** Where the backend is. */
object ApiHost {

    /**
     * The base URL for [hostType]. Every host type is served by the one backend, taken from the system
     * property `api.base.url`, by default the stand-in on this machine.
     */
    fun hostClient(hostType: Int): String = System.getProperty("api.base.url", "http://127.0.0.1:8080/")
}
