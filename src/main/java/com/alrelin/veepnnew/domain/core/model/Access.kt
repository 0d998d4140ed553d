package com.alrelin.veepnnew.domain.core.model

/*
 * The main screen's names for the subscription states (model/Kind*): each Kind implements the one
 * it stands for, so the screen tells them apart by type.
 */

interface NoAuthorization
interface BlockedAccess
interface TimedAccess
interface NotPaid
interface NoFreeSlots
interface FreeAccess
interface SubscriptionExpired
