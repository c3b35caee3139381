/*
 * Base command that runs its work only when shouldExecute allows, and stores any thrown exception
 * instead of rethrowing it.
 */
package com.vallalor.metrics.gateway.command

abstract class AbstractCommand(protected var executionException: Exception? = null) : Command {
    override fun errorMessage(): String {
        return "${javaClass.simpleName} error: ${executionException?.message}"
    }

    override suspend fun execute(): Boolean {
        if (shouldExecute()) {
            try {
                performExecute()
            } catch (e: Exception) {
                executionException = e
            }
        }
        // A skipped run still succeeds unless an exception is already held, from the constructor
        // or an earlier call.
        return executionException == null
    }

    open suspend fun performExecute() {}

    open fun shouldExecute(): Boolean {
        return true
    }
}
