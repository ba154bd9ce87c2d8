/*
 * Calls block on the IO dispatcher in a loop: after a 2 s start, a flow emits a tick each cycle
 * and its collector hands block the scope and the current deferred. On a first-time run, block
 * must complete that deferred; a false result or 30 s timeout gives one extra tick.
 */
package com.lorreto.ble.mesh.meshnetwork

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

const val MeshCommonTAG = "MeshCommonTAG"

fun CoroutineScope.createTimerObserverJob(
    isFirstTime: Boolean,
    block: suspend (CoroutineScope, CompletableDeferred<Boolean>?) -> Unit,
): Job =
    launch(Dispatchers.IO) {
        delay(2000)
        var strategyDeferred: CompletableDeferred<Boolean>? =
            if (isFirstTime) CompletableDeferred() else null
        // Ticks every three minutes; on the first round waits up to 30 s for the result and ticks again if it failed.
        flow {
            while (true) {
                emit(Unit)
                // emit returns only after block has run, so block already holds this deferred when
                // it is awaited.
                strategyDeferred?.let { deferred ->
                    val isSuccess =
                        try {
                            withTimeout(30 * 1000L) {
                                deferred.await()
                            }
                        } catch (e: TimeoutCancellationException) {
                            false
                        }
                    if (isSuccess.not()) {
                        emit(Unit)
                    }
                    // Later ticks pass null to block.
                    strategyDeferred = null
                }
                delay(3 * 60 * 1000L)
            }
        }.collect {
            block(this, strategyDeferred)
        }
    }
