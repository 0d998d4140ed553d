/*
 * Backs a VPN screen with LiveData for the connection state, the selected protocol index, the
 * kill-switch flag and a payload-less one-shot event. On creation it seeds the state from the VPN
 * manager, registers a listener whose callbacks all pass through handleStatus, and loads the saved
 * protocol in the background. User actions launch coroutines in the base scope. Those coroutines
 * build use cases or interactors from lazily injected gateways and either run them directly or
 * hand them to InteractorDispatcher. A protocol change is saved first, then the config is
 * reapplied, which may fire the event. The listener is removed in onCleared.
 */
package com.alrelin.veepnnew.presentation

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.util.Log
import com.alrelin.veepnnew.data.dispatcher.InteractorDispatcher
import com.alrelin.veepnnew.data.dispatcher.InteractorWrapper
import com.alrelin.veepnnew.playback.Analytics
import com.alrelin.veepnnew.domain.global.gateways.AccountGateway
import com.alrelin.veepnnew.domain.global.gateways.DGAGateway
import com.alrelin.veepnnew.domain.global.gateways.LocationsGateway
import com.alrelin.veepnnew.domain.global.gateways.TokenGateway
import com.alrelin.veepnnew.domain.global.gateways.VpnConfigGateway
import com.alrelin.veepnnew.domain.global.managers.RateUsRepositoryStore
import com.alrelin.veepnnew.connection.StateListener
import com.alrelin.veepnnew.domain.global.managers.VpnManager
import com.alrelin.veepnnew.model.ConnectionState
import com.alrelin.veepnnew.domain.global.protocol.ProtocolNames
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.rateus.RateUsDismiss
import com.alrelin.veepnnew.domain.vpn.ApplyVpnConfigInteractor
import com.alrelin.veepnnew.domain.vpn.GetProtocolUseCase
import com.alrelin.veepnnew.domain.vpn.SaveProtocolUseCase
import com.alrelin.veepnnew.domain.vpn.StartVpnInteractor
import com.alrelin.veepnnew.domain.vpn.StopVpnInteractor
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import com.alrelin.veepnnew.presentation.global.base.view_model.SingleLiveEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class VpnViewModel : BaseViewModel() {

    /**
     * Each dependency is a Koin lazy read through a delegate below, so it resolves on first use;
     * the init block resolves vpnManager during construction.
     */
    private val vpnManagerLazy =
        inject<VpnManager>()

    private val accountGatewayLazy =
        inject<AccountGateway>()

    private val tokenGatewayLazy =
        inject<TokenGateway>()

    private val vpnConfigGatewayLazy =
        inject<VpnConfigGateway>()

    private val locationsGatewayLazy =
        inject<LocationsGateway>()

    private val rateUsStoreLazy =
        inject<RateUsRepositoryStore>()

    private val dgaGatewayLazy =
        inject<DGAGateway>()

    private val analyticsLazy =
        inject<Analytics>()

    private val vpnManager by vpnManagerLazy
    private val accountGateway by accountGatewayLazy
    private val tokenGateway by tokenGatewayLazy
    private val vpnConfigGateway by vpnConfigGatewayLazy
    private val locationsGateway by locationsGatewayLazy
    private val rateUsRepositoryStore by rateUsStoreLazy
    private val dgaGateway by dgaGatewayLazy
    private val analytics by analyticsLazy

    /**
     * Held in a field so the same instance registered in init can be removed in onCleared.
     */
    private val vpnStateListener = object : StateListener {
        override fun onStateChanged(state: ConnectionState) {
            handleStatus(state)
        }
    }

    private val status =
        MutableLiveData<ConnectionState>()

    private val selectedProtocol =
        MutableLiveData<Int>()

    /**
     * Fired only by reconnectConnectionIfNeed, when a reapplied config reports that the VPN was
     * started.
     */
    private val events =
        SingleLiveEvent<Unit>()

    /**
     * Filled only by refreshKillSwitchEnabled from the gateway's flag.
     */
    private val killSwitchEnabled =
        MutableLiveData<Boolean>()

    init {
        // Set synchronously so getStatus has a value before any callback; the listener is added
        // afterwards, so the first callback is compared against this seed.
        status.value =
            vpnManager.getState()
        vpnManager.addStateListener(vpnStateListener)

        // selectedProtocol stays null until this coroutine posts a value.
        GlobalScope.launch(scope) {
            updateProtocolInfo()
        }
    }

    /** The status last handed to postValue, which status.value shows only once the main thread has run. */
    @Volatile
    private var postedStatus: ConnectionState? = null

    /**
     * Drops repeats and swaps between configuration and connecting, toggles dgaGateway on the
     * disconnected and connected edges, counts a connection on connected, then posts. Comparison
     * prefers postedStatus because status.value may lag behind callbacks. For example, if
     * CONNECTED is posted and a second CONNECTED arrives before the main thread runs, the second
     * one is still dropped.
     */
    private fun handleStatus(status: ConnectionState) {
        val lastStatus = postedStatus ?: this.status.value
        if (status == lastStatus) {
            return
        }

        Log.d(
            tag,
            "New status - $status"
        )

        // Moving between configuration and connecting is not published as a new status
        if ((status == ConnectionState.CONFIGURATION
                        || status == ConnectionState.CONNECTING) &&
            (lastStatus == ConnectionState.CONFIGURATION
                    || lastStatus == ConnectionState.CONNECTING)
        ) {
            // Example: last CONFIGURATION, new CONNECTING returns here, so observers keep seeing
            // CONFIGURATION and postedStatus is not changed.
            return
        }

        // The server search by dictionary (DGA) is on while disconnected and off while the tunnel
        // is up.
        if (status == ConnectionState.DISCONNECTED) {
            dgaGateway.setEnabled(true)
        }

        if (status == ConnectionState.CONNECTED) {
            dgaGateway.setEnabled(false)
            // Runs once per transition into CONNECTED, since duplicates returned earlier.
            countSuccessfulConnection()
        }

        postedStatus = status
        this.status.postValue(
            status
        )
    }

    fun getStatus(): LiveData<ConnectionState> =
        status

    private suspend fun updateProtocolInfo() {

        // A fresh use case is built per call. Only a success block is passed to handle, and
        // protocolToIndex throws for a name it does not recognise.
        val protocolUseCase = GetProtocolUseCase(
            accountGateway,
            vpnConfigGateway
        )

        protocolUseCase.execute(EmptyRequest()).await().handle({
            selectedProtocol.postValue(
                protocolToIndex(
                    protocol = it.protocol
                )
            )
        })
    }

    /**
     * Saves the protocol name and, only in the success block, reapplies the config through
     * reconnectVpnIfNeed.
     */
    private suspend fun changeProtocol(
        protocol: String
    ) {
        SaveProtocolUseCase(
            vpnConfigGateway
        ).execute(
            SaveProtocolUseCase.Request(
                protocol
            )
        ).await().handle({
            reconnectVpnIfNeed()
        })
    }

    fun changeSelectedProtocol(
        index: Int
    ) {
        // Reselecting the current index triggers no analytics, save or reconnect. selectedProtocol
        // is written with setValue here, so this must run on the main thread.
        val currentIndex =
            selectedProtocol.value
        if (currentIndex == null || index != currentIndex) {
            selectedProtocol.value = index
            // Index 1 maps to secondProtocolC, the one second-protocol name that gets saved.
            val protocolName = indexToProtocolName(
                index = index
            )

            // An index matching none of the four ids sends no analytics call.
            when (index) {
                firstProtocolId -> analytics.onFirstProtocolSelected()
                secondProtocolId -> analytics.onSecondProtocolSelected()
                thirdProtocolId -> analytics.onThirdProtocolSelected()
                fourthProtocolId -> analytics.onFourthProtocolSelected()
            }

            GlobalScope.launch(scope) {
                changeProtocol(
                    protocol = protocolName
                )
            }
        }
    }

    fun setKillSwitchEnabled(
        enabled: Boolean
    ) {
        // Writes only the gateway; observers of getKillSwitchEnabled see the change after
        // refreshKillSwitchEnabled.
        vpnConfigGateway.setKillSwitchEnabled(
            enabled
        )
    }

    fun getSelectedProtocol(): LiveData<Int> =
        selectedProtocol

    private fun countSuccessfulConnection() {
        // Each transition into CONNECTED enqueues one RateUsDismiss request against the rate-us
        // store.
        RateUsDismiss(rateUsRepositoryStore).enqueue(EmptyRequest())
    }

    private suspend fun startVpn() {
        // errorDispatcher comes from BaseViewModel. The interactor goes to InteractorDispatcher as
        // a scoped wrapper, and interruptVpnConnection calls cancelPendingTask on that same
        // dispatcher.
        val startVpnInteractor = StartVpnInteractor(
            errorDispatcher = errorDispatcher,
            tokenGateway = tokenGateway,
            accountGateway = accountGateway,
            locationsGateway = locationsGateway,
            vpnConfigGateway = vpnConfigGateway,
            vpnManager = vpnManager
        )
        InteractorDispatcher.dispatch(
            InteractorWrapper.ScopedInteractorWrapper(
                startVpnInteractor,
                {
                    Log.d(
                        tag,
                        "vpn start - success"
                    )
                },
                {
                    Log.d(
                        tag,
                        "vpn start - success"
                    )
                }
            )
        )
    }

    fun getEvents(): LiveData<Unit> = events

    private suspend fun stopVpn() {
        // Dispatched with the plain wrapper, unlike startVpn's scoped one.
        InteractorDispatcher.dispatch(
            InteractorWrapper(
                StopVpnInteractor(
                    vpnManager = vpnManager
                )
            )
        )
    }

    fun getKillSwitchEnabled(): LiveData<Boolean> = killSwitchEnabled

    /**
     * Starts the suspending reapply as a new coroutine in the same scope.
     */
    private fun reconnectVpnIfNeed() {
        GlobalScope.launch(scope) {
            reconnectConnectionIfNeed()
        }
    }

    /**
     * Reapplies the saved config through ApplyVpnConfigInteractor. events fires only when the
     * result reports started, so the screen can react to a restart caused by a protocol change.
     */
    private suspend fun reconnectConnectionIfNeed() {
        ApplyVpnConfigInteractor(
            errorDispatcher = errorDispatcher,
            tokenGateway = tokenGateway,
            accountGateway = accountGateway,
            locationsGateway = locationsGateway,
            vpnConfigGateway = vpnConfigGateway,
            vpnManager = vpnManager
        ).execute(
            EmptyRequest()
        ).await().handle({ result ->
            if (result.started) {
                events.call()
            }
        })
    }

    fun interruptVpnConnection() {
        // Acts only in the two in-progress states: pending dispatcher work is cancelled first,
        // then a stop is launched. Any other state is ignored.
        if (status.value == ConnectionState.CONNECTING
            || status.value == ConnectionState.CONFIGURATION
        ) {
            InteractorDispatcher.cancelPendingTask()
            GlobalScope.launch(scope) {
                stopVpn()
            }
        }
    }

    fun startOrStopVpn() {
        // Returns without action while status has no value.
        val currentStatus =
            status.value ?: return

        when (currentStatus) {
            ConnectionState.UNKNOWN,
            ConnectionState.DISCONNECTED -> {
                // UNKNOWN is treated like DISCONNECTED; the analytics call precedes startVpn
                // inside the same coroutine.
                GlobalScope.launch(scope) {
                    analytics.onVpnStart()
                    startVpn()
                }
            }
            ConnectionState.CONNECTED -> {
                GlobalScope.launch(scope) {
                    stopVpn()
                }
            }
            // Taps during the in-progress states do nothing here; interruptVpnConnection covers
            // those states.
            ConnectionState.CONFIGURATION -> {

            }
            ConnectionState.CONNECTING -> {

            }
            // Taps while disconnecting do nothing either.
            ConnectionState.DISCONNECTING -> {
            }
        }
    }

    /**
     * Starts the VPN whatever the current status, and without the analytics call that
     * startOrStopVpn makes.
     */
    fun restartVpn() {
        GlobalScope.launch(scope) {
            startVpn()
        }
    }


    fun refreshKillSwitchEnabled() {
        // Enablement follows the kill-switch flag kept by the config gateway.
        val enabled = vpnConfigGateway.isKillSwitchEnabled()

        // Uses postValue, so this can be called off the main thread; observers receive the value
        // later.
        killSwitchEnabled.postValue(
            enabled
        )
    }

    /**
     * Unregisters the listener added in init so the manager no longer calls into this cleared
     * model.
     */
    override fun onCleared() {
        vpnManager.removeStateListener(vpnStateListener)
        super.onCleared()
    }

    /**
     * Several names collapse to one index: any of three second-protocol names gives 1, and either
     * of two first-protocol names gives 0. Second-protocol names are checked first, and any
     * unknown name throws RuntimeException.
     */
    private fun protocolToIndex(
        protocol: String
    ): Int {
        val index: Int
        if (protocol == ProtocolNames.secondProtocolA()
            || protocol == ProtocolNames.secondProtocolB()
            || protocol == ProtocolNames.secondProtocolC()
        ) {
            index = secondProtocolId
        } else if (protocol == ProtocolNames.firstProtocolA()
            || protocol == ProtocolNames.firstProtocolB()
        ) {
            index = firstProtocolId
        } else if (protocol == ProtocolNames.thirdProtocol()) {
            index = thirdProtocolId
        } else if (protocol == ProtocolNames.fourthProtocol()) {
            index = fourthProtocolId
        } else {
            throw RuntimeException("Not known item")
        }
        return index
    }

    /**
     * Returns one chosen name per index, so a round trip is not lossless: secondProtocolA maps to
     * 1, which maps back to secondProtocolC. Indices outside 0 to 3 throw.
     */
    private fun indexToProtocolName(
        index: Int
    ): String {
        if (index == firstProtocolId) {
            return ProtocolNames.firstProtocolA()
        } else if (index == secondProtocolId) {
            return ProtocolNames.secondProtocolC()
        } else if (index == thirdProtocolId) {
            return ProtocolNames.thirdProtocol()
        } else if (index == fourthProtocolId) {
            return ProtocolNames.fourthProtocol()
        } else {
            throw RuntimeException("Not known item")
        }
    }

    companion object {
        /**
         * Indices of the protocol selector, shared by selectedProtocol, the analytics branch and
         * both name mappings.
         */
        val firstProtocolId = 0
        val secondProtocolId = 1
        val thirdProtocolId = 2
        val fourthProtocolId = 3

        /** The Settings screen's choices, in its order: OpenVPN, IKEv2, the app's TCP and UDP. */
        val VPN_PROTOCOL_CODE_OVPN = firstProtocolId
        val VPN_PROTOCOL_CODE_IKEV2 = secondProtocolId
        val VPN_PROTOCOL_CODE_VEEPN_TCP = thirdProtocolId
        val VPN_PROTOCOL_CODE_VEEPN_UDP = fourthProtocolId
    }
}
