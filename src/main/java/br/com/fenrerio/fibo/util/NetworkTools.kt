/*
 * Reports connectivity by whether a TCP connect succeeds within the timeout, run on the IO
 * dispatcher so callers can suspend from the main thread.
 */
package br.com.fenrerio.fibo.util

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks connectivity by opening a socket to a public DNS server.
 */
class NetworkTools {

    suspend fun isNetworkConnected(): Boolean {

        return withContext(Dispatchers.IO) {
            return@withContext try {
                val sock = Socket()
                sock.connect(InetSocketAddress(SOCKET_ADDRESS, SOCKET_PORT), SOCKET_TIMEOUT)
                sock.close()

                true
            } catch (e: IOException) {
                false
            }
        }
    }

    companion object {

        /**
         * These getters re-read the system properties on each access, falling back to the
         * defaults.
         */
        private val SOCKET_ADDRESS get() = System.getProperty("fibo.connectivity_host", "8.8.8.8")
        private val SOCKET_PORT get() = Integer.getInteger("fibo.connectivity_port", 53)
        private const val SOCKET_TIMEOUT = 1500
    }
}
