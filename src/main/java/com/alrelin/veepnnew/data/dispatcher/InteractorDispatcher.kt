/*
 * Runs VPN stop, VPN start and token/user update interactors one at a time on a single actor
 * coroutine in GlobalScope. dispatch puts a task in a slot (the latest start, the latest stop, or
 * a FIFO of updates) and sends the actor a signal. On each signal the actor drains the slots until
 * all are empty, awaiting each interactor's result and passing it to that wrapper's listeners. The
 * slots are shared between callers of dispatch and the actor.
 */
package com.alrelin.veepnnew.data.dispatcher

import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.EmptyResponse
import com.alrelin.veepnnew.core.result.handle
import com.alrelin.veepnnew.domain.user.UpdateTokenAndUserInteractor
import com.alrelin.veepnnew.domain.vpn.StartVpnInteractor
import com.alrelin.veepnnew.domain.vpn.StopVpnInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.actor
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Класс, ответственный за очередность работы интеракторов
 */
object InteractorDispatcher {

    /**
     * Holds only the newest start. The actor sets its job once the start runs, which lets
     * cancelPendingTask stop it.
     */
    private var pendingStartTask: InteractorWrapper.ScopedInteractorWrapper<EmptyRequest, EmptyResponse>? =
        null

    /**
     * Holds only the newest stop. Dispatching a stop also drops any pending start.
     */
    private var pendingStopTask: InteractorWrapper<EmptyRequest, out EmptyResponse>? = null

    /**
     * Every update is kept. One runs per drain pass, oldest first.
     */
    private val taskQueue: ConcurrentLinkedQueue<InteractorWrapper<EmptyRequest, out EmptyResponse>> =
        ConcurrentLinkedQueue()

    /**
     * With capacity 1, at most one signal waits. offer never suspends.
     */
    private var applyActor = GlobalScope.actor<Unit>(capacity = 1) { runPendingTasks(this) }

    private fun refreshActor() {
        applyActor = GlobalScope.actor<Unit>(capacity = 1) { runPendingTasks(this) }
    }

    /**
     * If the actor has not yet run this start, there is no job yet, and clearing the slot alone
     * skips it.
     */
    fun cancelPendingTask() {
        pendingStartTask?.job?.cancel()
        pendingStartTask = null
    }

    fun dispatch(task: InteractorWrapper<EmptyRequest, out EmptyResponse>) {
        // There is no else branch, so any other interactor fills no slot but still sends a signal.
        when (task.interactor) {
            is StartVpnInteractor -> {
                pendingStartTask =
                    task as InteractorWrapper.ScopedInteractorWrapper<EmptyRequest, EmptyResponse>
            }
            is StopVpnInteractor -> {
                pendingStartTask = null
                pendingStopTask = task
            }
            is UpdateTokenAndUserInteractor -> {
                taskQueue.add(task)
            }
        }
        // A closed actor is replaced and the new actor takes the signal. One already holding a
        // signal keeps running alone: that signal drains this task too.
        if (applyActor.isClosedForSend) {
            refreshActor()
        }
        // When a signal is already buffered, offer returns false. The buffered signal still starts
        // another drain pass.
        applyActor.offer(Unit)
    }

    private suspend fun runPendingTasks(scope: ActorScope<Unit>) {
        for (signal in scope) {
            // Пока есть задачи: сначала остановка VPN, затем запуск VPN, затем очередь обновлений
            while (pendingStartTask != null || pendingStopTask != null || !taskQueue.isEmpty()) {
                val stopInteractor = pendingStopTask?.interactor as StopVpnInteractor?
                if (stopInteractor != null) {
                    // If enqueue returns null, no listener is called.
                    val result = stopInteractor.enqueue(EmptyRequest())?.await()
                    result?.handle(
                        pendingStopTask?.successListener,
                        pendingStopTask?.errorListener
                    )
                }
                pendingStopTask = null
                val startTask = pendingStartTask
                if (startTask != null) {
                    val interactor = startTask.interactor as StartVpnInteractor
                    startTask.job = interactor.enqueue(EmptyRequest())
                    val result = startTask.job?.await()
                    // The result goes to the start that ran, even if it was replaced meanwhile.
                    result?.handle(
                        startTask.successListener,
                        startTask.errorListener
                    )
                }
                // A start dispatched while this one ran stays pending for the next pass.
                if (pendingStartTask === startTask) pendingStartTask = null
                // Only one update runs per pass. Example: with U1 and U2 queued, a stop dispatched
                // while U1 runs goes before U2.
                val task = taskQueue.poll()
                if (task != null) {
                    val interactor = task.interactor as UpdateTokenAndUserInteractor
                    val result = interactor.enqueue(EmptyRequest()).await()
                    result.handle(task.successListener)
                }
            }
        }
    }
}
