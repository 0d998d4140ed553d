/*
 * Builds a diagnostic report file. It deletes the old report, pings each VPN server domain from
 * the session config and then the API host, and appends one text block per result. It then appends
 * two further files under OpenVPN and IKEv2 headers. run stores the request timeout in a field
 * that pingServer and createTextLine read, so it must be set before any ping. Every caught failure
 * is printed and swallowed, and run answers with an empty response either way.
 */
package com.alrelin.veepnnew.domain.vpn

import com.alrelin.veepnnew.connection.ConfigSource
import com.alrelin.veepnnew.core.KeyValueSink
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.data.local.files.FileStore
import com.alrelin.veepnnew.model.LoginRequest
import com.alrelin.veepnnew.model.ServerList
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.Collections
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class MakeVpnLogFileInteractor(
    private val vpnConfigGateway: SessionRepository,
    private val networkManager: ConfigSource,
    private val fileSystemManager: FileStore,
    private val logger: KeyValueSink
): UseCase<MakeVpnLogFileInteractor.Request, EmptyResponse>() {

    /**
     * The files copied under the OpenVPN and IKEv2 headers are logDirectory and vpnLogFile, in
     * that order.
     */
    private val logFile = fileSystemManager.reportLogFile
    private val openVpnConfigFile = fileSystemManager.logDirectory
    private val ikev2ConfigFile = fileSystemManager.vpnLogFile
    /**
     * Zero until run copies the request timeout here; pings and report lines both use this value.
     */
    private var timeout: Int = 0

    /**
     * Block access to files
     */
    @Synchronized
    private fun writePingResult(label: String, domain: String, pingRespond: Boolean) {
        logger.put(name, "$domain is $pingRespond")
        // Append mode makes each ping block add to the report. Because run deletes the report
        // first, the first write creates it again.
        val logFileStream = FileOutputStream(logFile, true)
        try {
            logFileStream.write(createTextLine(label, domain, pingRespond).toByteArray(Charset.forName("UTF-8")))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            logFileStream.close()
        }
    }

    private fun pingServer(address: String): Boolean {
        return try {
            networkManager.isReachable(address, timeout)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failed ping is logged as "Not respond" instead of ending the run.
            false
        }
    }

    /**
     * For label "API server", domain "host1", timeout 500 and a reply, this gives a blank line,
     * then "Ping test", "API server", "Domain: host1", "Timeout: 500" and "Result: Respond".
     */
    private fun createTextLine(label: String, domain: String, pingRespond: Boolean): String =
        "" +
        "\n" +
        "Ping test\n" +
        "$label\n" +
       "Domain: $domain\n" +
       "Timeout: $timeout\n" +
       "Result: ${if (pingRespond) "Respond" else "Not respond"}\n"

    /**
     * Any config that is neither type, null included, gives an empty list, so no VPN ping blocks
     * are written.
     */
    private fun getVpnServers(): List<String> =
        when (val config = vpnConfigGateway.vpnConfig) {
            is LoginRequest -> config.domains
            is ServerList -> config.servers.map { it.domain }
            else -> Collections.emptyList()
        }

    private fun getApiServer(): String = networkManager.apiHost

    /**
     * Returns false when no ping block created the report, so the config files are only ever
     * appended after ping results.
     */
    private fun appendVpnConfigsToLog(): Boolean {
        if (!logFile.exists())
            return false

        val logFileStream = FileOutputStream(logFile, true)
        val openVpnConfigStream = if (openVpnConfigFile.exists()) FileInputStream(openVpnConfigFile) else null
        val ikev2ConfigStream = if (ikev2ConfigFile.exists()) FileInputStream(ikev2ConfigFile) else null

        try {
            openVpnConfigStream?.let {
                fileSystemManager.writeStringToFile(logFile, "\n\n============ OpenVPN ============\n\n")
                fileSystemManager.copyStream(openVpnConfigStream, logFileStream)
            }
            ikev2ConfigStream?.let {
                fileSystemManager.writeStringToFile(logFile, "\n\n============ IKEv2 VPN ============\n\n")
                fileSystemManager.copyStream(ikev2ConfigStream, logFileStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Closing happens in finally, so the streams are released even when a copy throws.
            openVpnConfigStream?.close()
            ikev2ConfigStream?.close()
            logFileStream.close()
        }
        return true
    }

    /**
     * Perform network access for each server
     * Calling write to log for each server independently
     */
    private suspend fun pingServersAndWriteToLog() {
        val vpnServers = getVpnServers()
        val apiServer: String? = getApiServer()
        val futures = vpnServers
            .map {
                // Every ping is started in the caller's context before any result is awaited.
                GlobalScope.async(coroutineContext) {
                    pingServer(it)
                }
            }

        // Awaiting by index keeps the report in server-list order, whichever ping finishes first.
        futures.forEachIndexed { index, responded ->
            writePingResult("Last vpn server", vpnServers[index], responded.await())
        }

        if (apiServer == null) return

        // The API host is pinged only after every VPN result is written, so its block always comes
        // last.
        val apiServerReachable = GlobalScope.async(coroutineContext) {
            pingServer(apiServer)
        }
        writePingResult("API server", apiServer, apiServerReachable.await())
    }

    override suspend fun run(request: Request) = try {
        this.timeout = request.timeout

        // Deleting first means the report holds only this run's results.
        fileSystemManager.deleteFile(logFile)
        pingServersAndWriteToLog()

        try {
            // The Boolean result is ignored; the response is the same whether or not the config
            // files were appended.
            appendVpnConfigsToLog()
            wrapValue(EmptyResponse())
        } catch (e: Exception) {
            e.printStackTrace()
            wrapValue(EmptyResponse())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        wrapValue(EmptyResponse())
    }

    data class Request(val timeout: Int) : UseCase.Request
}
