/*
 * Drives a diagnostic screen that builds a VPN log report while showing a ticking progress value.
 * startDiagnostic resets progress to 0, starts a ticker coroutine under its own job, and suspends
 * on makeReportLogFile. When the report call returns, the ticker is cancelled, progress is set to
 * maxAttempts and the finish event fires. The ticker spreads maxAttempts steps across
 * timeoutMillis, which is also the report's timeout.
 */
package com.alrelin.veepnnew.presentation.unable_to_connect

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.util.Log
import com.alrelin.veepnnew.data.local.files.FileStore as FileSystemManager
import com.alrelin.veepnnew.core.KeyValueSink as Logger
import com.alrelin.veepnnew.domain.global.gateways.VpnConfigGateway
import com.alrelin.veepnnew.domain.global.managers.NetworkManager
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.ResponseError
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.domain.vpn.MakeVpnLogFileInteractor
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import com.alrelin.veepnnew.presentation.global.base.view_model.SingleLiveEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class UnableToConnectViewModel : BaseViewModel() {

    private val timeoutMillis = 5000
    private val maxAttempts = 100

    // region koin
    private val logger by inject<Logger>()
    private val fileSystemManager by inject<FileSystemManager>()
    private val networkManager by inject<NetworkManager>()
    private val vpnConfigGateway by inject<VpnConfigGateway>()
    // endregion

    private val finishEvent = SingleLiveEvent<Unit>()
    val finished: LiveData<Unit>
        get() {
            return finishEvent
        }

    // The names the screen reads these by
    fun getProgress(): LiveData<Int> = progressData
    /**
     * Returns the same object as finished, so observers of either name see the same finish events.
     */
    fun getSendEmailEvent(): LiveData<Unit> = finished

    private val progress = MutableLiveData<Int>()
    val progressData: LiveData<Int>
        get() {
            return progress
        }


    init {
        progress.value = 0

    }

    private fun startDiagnosticProgress(progressJob: Job) {
        GlobalScope.launch(scope + progressJob) {
            while ((progress.value ?: 0) <= maxAttempts) {
                // With 5000 ms and 100 steps, each tick waits 50 ms, so counting from 0 past 100
                // takes about five seconds.
                delay((timeoutMillis / maxAttempts).toLong())
                progress.postValue((progress.value ?: 0) + 1)
            }
        }
    }

    suspend fun makeReportLogFile(): ResponseBase<EmptyResponse> {
        return MakeVpnLogFileInteractor(
            vpnConfigGateway = vpnConfigGateway,
            networkManager = networkManager,
            fileSystemManager = fileSystemManager,
            logger = logger
        ).execute(MakeVpnLogFileInteractor.Request(timeout = timeoutMillis)).await()
    }

    fun startDiagnostic() {
        GlobalScope.launch(scope) {
            progress.postValue(0)
            // The ticker runs under this separate job, so cancelling it below stops only the
            // ticker while this coroutine goes on.
            val progressJob = SupervisorJob().also { startDiagnosticProgress(progressJob = it) }

            when (makeReportLogFile()) {
                is ResponseSuccess -> Log.d(tag, "Completed creating report file")
                is ResponseError -> Unit
            }

            progressJob.cancel()
            // Sets the bar to its end value even when the report returned before the ticker got
            // there.
            progress.postValue(maxAttempts)

            finishEvent.call()
        }
    }
}
