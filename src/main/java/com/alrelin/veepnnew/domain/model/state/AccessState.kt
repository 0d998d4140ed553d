package com.alrelin.veepnnew.domain.model.state

/*
 * The banner's names for the subscription states (model/Kind*): every Kind is an AccessState, and
 * each implements the one it stands for.
 */

interface AccessState
interface NotAuthorizedState
interface TrialState {
    fun getTimestamp(): Long
}
interface TrialEndedState
interface FullSlotsState
interface SubscriptionEndedState
