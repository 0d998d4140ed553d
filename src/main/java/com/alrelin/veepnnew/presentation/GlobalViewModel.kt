/*
 * Holds app-wide user state for the screens: the current user, a subscription state of type Kind,
 * one-shot navigation events and collected API errors, each exposed as LiveData. Public methods
 * start coroutines in GlobalScope with the base class's scope; each coroutine builds an interactor
 * from the injected repositories, awaits its result and posts what it returns to the matching
 * LiveData. fireStateEvent reads the current state and turns it into one of the navigation events.
 * The error listener is registered in init and removed in onCleared.
 */
package com.alrelin.veepnnew.presentation

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.util.Log
import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.core.KeyValueSink
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.model.ApiError
import com.alrelin.veepnnew.model.Kind
import com.alrelin.veepnnew.model.KindEight
import com.alrelin.veepnnew.model.KindFive
import com.alrelin.veepnnew.model.KindFour
import com.alrelin.veepnnew.model.KindOne
import com.alrelin.veepnnew.model.KindSix
import com.alrelin.veepnnew.model.TimedKindThree
import com.alrelin.veepnnew.model.User
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.repository.ListRepository
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.repository.UploadRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.locations.RefreshLocationsInteractor
import com.alrelin.veepnnew.subscription.SubscriptionState
import com.alrelin.veepnnew.domain.updateapp.GetAppVersionInteractor
import com.alrelin.veepnnew.domain.user.GetUserInteractor
import com.alrelin.veepnnew.domain.user.SignOutUserInteractor
import com.alrelin.veepnnew.domain.user.UpdateDeviceAliveInteractor
import com.alrelin.veepnnew.presentation.global.base.view_model.BaseViewModel
import com.alrelin.veepnnew.presentation.global.base.view_model.GlobalErrorsLiveData
import com.alrelin.veepnnew.presentation.global.base.view_model.SingleLiveEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Repositories are resolved lazily by Koin on first use, so a missing binding fails only when a
 * method first touches that field.
 */
class GlobalViewModel : BaseViewModel(), KoinComponent {
    private val TAG get() = tag
    private val logger by inject<KeyValueSink>()
    private val accountGateway by inject<AccountRepository>()
    private val tokenGateway by inject<TitleRepository>()
    private val vpnConfigGateway by inject<SessionRepository>()
    private val locationsGateway by inject<ListRepository>()
    private val languagesGateway by inject<ItemRepository>()
    private val deviceInfoGateway by inject<SettingsRepository>()
    private val rateUsRepositoryStore by inject<ConnectionControl>()
    private val appVersionGateway by inject<UploadRepository>()

    /**
     * Состояние подписки на услугу
     */
    private val stateLiveData = MutableLiveData<Kind>()
    val stateLive: LiveData<Kind> get() = stateLiveData

    //region Основные события
    /**
     * Срабатывает в fireStateEvent для состояния KindOne
     */
    private val authorizationEvent = SingleLiveEvent<Unit>()
    val authorizationEventLiveData: LiveData<Unit> get() = authorizationEvent

    /**
     * Срабатывает после выхода из аккаунта
     */
    private val signedOutEvent = SingleLiveEvent<Unit>()
    val signedOutEventLiveData: LiveData<Unit> get() = signedOutEvent

    /**
     * Срабатывает в fireStateEvent для состояний TimedKindThree, KindFour, KindSix и KindEight
     */
    private val upgradeEvent = SingleLiveEvent<Unit>()
    val upgradeEventLiveData: LiveData<Unit> get() = upgradeEvent

    /**
     * Срабатывает в fireStateEvent для состояния KindFive
     */
    private val slotsEvent = SingleLiveEvent<Unit>()
    val slotsEventLiveData: LiveData<Unit> get() = slotsEvent

    /**
     * Информация о пользователе
     */
    private val userInfoLiveData = MutableLiveData<User>()
    val userInfo: LiveData<User> get() = userInfoLiveData

    /**
     * Срабатывает, если на сервере есть более новая версия приложения
     */
    private val updateEvent = SingleLiveEvent<Unit>()
    val updateEventLiveData: LiveData<Unit> get() = updateEvent
    //endregion

    //region Ошибки приложения
    private val errorsLiveData = GlobalErrorsLiveData()
    val errors: LiveData<List<ApiError>> get() = errorsLiveData

    /**
     * Uses postValue, so errors reported from a background thread still reach observers on the
     * main thread.
     */
    private val errorListener = object : ServerListCallback.ServerListListener {
        override fun onErrors(errors: MutableList<ApiError>) {
            getErrorEvents().postValue(errors)
        }
    }

    fun getErrorEvents() = errorsLiveData

    // The names the main screen reads these by
    val user get() = userInfo
    val userState get() = stateLive
    val authorizationRequired get() = authorizationEventLiveData
    val upgradeRequested get() = upgradeEventLiveData
    val slotsRequested get() = slotsEventLiveData
    val updateRequested get() = updateEventLiveData
    fun refreshUser() = updateUserInfo()
    fun refreshData() = updateLocations()
    fun onBannerClicked() = fireStateEvent()
    fun onScreenStart() = updateDeviceAlive()
    fun onFirstScreenStart() = updateAppVersion()

    /**
     * setValue is used here rather than postValue, so observers see the initial state and the
     * cached user at once; this requires the ViewModel to be created on the main thread.
     */
    init {
        errorDispatcher.addListener(errorListener)

        // Starting in KindOne means a fireStateEvent call before any load fires authorizationEvent.
        stateLiveData.value = KindOne()

        userInfoLiveData.value = accountGateway.currentUser
    }

    /**
     * The finally block makes super.onCleared run even if removing the listener throws.
     */
    override fun onCleared() {
        try {
            errorDispatcher.removeListener(errorListener)
        } finally {
            super.onCleared()
        }
    }
    //endregion

    //region Обновление информации пользователя
    private suspend fun updateAppVersionInternal() {
        // The request carries the platform, app version, OS version, time zone, device name and
        // BuildConfig.AppId from the settings repository; appVersion is sent as a string.
        val useCase = GetAppVersionInteractor(errorDispatcher, appVersionGateway)

        val requestLive = useCase.execute(
            GetAppVersionInteractor.Request(
                deviceInfoGateway.platform,
                deviceInfoGateway.appVersion.toString(),
                deviceInfoGateway.platformVersion,
                deviceInfoGateway.timeZone,
                deviceInfoGateway.deviceName,
                BuildConfig.AppId
            )
        )

        requestLive
            .await()
            .handle {
                // на сервере версия новее текущей сборки
                if (2000001 < it.appVersion.version) {
                    updateEvent.call()
                }
            }
    }

    private suspend fun updateDeviceAliveInternal() {
        val useCase = UpdateDeviceAliveInteractor(
            errorDispatcher,
            tokenGateway,
            accountGateway
        )

        val requestLive = useCase.execute(EmptyRequest())

        // handle is called without a success block, so a successful ping changes no state here.
        requestLive
            .await()
            .handle()
    }

    /**
     * Загружает информацию о пользователе.
     */
    private suspend fun updateUserInternal() {
        val useCase = GetUserInteractor(
            GetUserInteractor.UserSource.NETWORK,
            errorDispatcher,
            accountGateway,
            tokenGateway
        )

        val requestLive = useCase.execute(EmptyRequest())

        requestLive
            .await()
            .handle {
                // postValue is used because this suspend function may resume off the main thread.
                userInfoLiveData.postValue(it.user)
            }
    }

    /**
     * Загружает состояние подписки пользователя.
     */
    private suspend fun updateSubscriptionStateInternal() {
        val useCase = SubscriptionState(
            accountGateway,
            deviceInfoGateway,
            logger
        )

        useCase
            .execute(EmptyRequest())
            .await()
            .handle {
                // Skips posting when the new state equals the current one, so observers of
                // stateLive are not notified again for an unchanged state. The comparison reads
                // the value already set, so a postValue that has not yet been applied is not seen.
                if (stateLiveData.value == it.subscriptionState) {
                    return@handle
                }

                stateLiveData.postValue(it.subscriptionState)
            }
    }
    //endregion

    private suspend fun updateLocationsInternal() {
        val useCase = RefreshLocationsInteractor(
            errorDispatcher,
            tokenGateway,
            locationsGateway
        )

        val requestLive = useCase.execute(EmptyRequest())

        // Both outcomes are only logged; the refreshed locations are kept in the locations
        // repository and never reach this ViewModel's LiveData.
        requestLive
            .await()
            .handle(
                success = { Log.d(TAG, "locations loaded") },
                error = { Log.d(TAG, "locations loading error: $it") }
            )
    }

    private suspend fun signOutInternal() {
        // Receives the account, token, locations, session, language and connection stores, so
        // signing out can reach all of them in one call.
        SignOutUserInteractor(
            accountGateway,
            tokenGateway,
            locationsGateway,
            vpnConfigGateway,
            languagesGateway,
            rateUsRepositoryStore
        )
            .execute(EmptyRequest())
            .await()
    }

    /**
     * Запускает событие, соответствующее текущему состоянию подписки
     */
    fun fireStateEvent() {
        // The when has no else branch: a null state or a Kind subclass not listed here fires no
        // event.
        when (stateLiveData.value) {
            is KindOne -> authorizationEvent.call()
            is TimedKindThree, is KindFour -> upgradeEvent.call()
            is KindFive -> slotsEvent.call()
            is KindSix, is KindEight -> upgradeEvent.call()
        }
    }

    /**
     * Обновляет данные для получения
     * информации о пользователе.
     */
    fun updateUserInfo() {
        // The three loads run one after another in a single coroutine. The second state load
        // begins only after the network user load has finished, so it sees whatever that load left
        // in the shared repositories, and the equality check keeps it from re-posting an unchanged
        // state. Separate calls to this method start separate coroutines that may overlap.
        GlobalScope.launch(scope) {
            updateSubscriptionStateInternal()
            updateUserInternal()

            updateSubscriptionStateInternal()
        }
    }

    /**
     * Обновляет данные для поддержки сессии на сервере
     */
    fun updateDeviceAlive() {
        // Each call starts a new coroutine that runs one request; nothing stops repeated calls
        // from running at the same time.
        GlobalScope.launch(scope) {
            updateDeviceAliveInternal()
        }
    }

    /**
     * Загружает локации
     */
    fun updateLocations() {
        GlobalScope.launch(scope) {
            updateLocationsInternal()
        }
    }

    /**
     * Обновляет данные о версии приожения
     */
    fun updateAppVersion() {
        // The coroutine finishes with no effect unless the server reports a newer version.
        GlobalScope.launch(scope) {
            updateAppVersionInternal()
        }
    }

    /**
     * Выходит из аккаунта
     */
    fun signOut() {
        // Loading is shown on the calling thread before the coroutine starts, so the indicator
        // appears even if the coroutine is delayed.
        showLoading()

        GlobalScope.launch(scope) {
            // The sign-out result is awaited but not inspected, so hideLoading and signedOutEvent run
            // whatever it returned.
            signOutInternal()
            hideLoading()

            signedOutEvent.call()
        }
    }
}
