package sync

/**
 * A counting semaphore for coroutines that maintains a number of available permits.
 */
interface Semaphore {
    /**
     * Returns the current number of permits available in this semaphore.
     */
    fun availablePermits(): Int

    /**
     * Acquires a permit from this semaphore, suspending until one is available.
     */
    suspend fun acquire()

    /**
     * Tries to acquire a permit from this semaphore without suspension.
     *
     * @return `true` if a permit was acquired, `false` otherwise.
     */
    fun tryAcquire(): Boolean

    /**
     * Releases a permit, adding it back to the semaphore.
     */
    fun release()
}
