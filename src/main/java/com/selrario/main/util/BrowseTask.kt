package com.selrario.main.util

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BrowseTask(var addBrowseLog: () -> Unit) {

    private var count = 0
    var isFinished = false
    var isPaused = false
    private val maxCount = 15
    private var running = true
    private var tick: Job? = null

    // Counts one tick per second; once maxCount ticks are reached the browse log is added
    private fun startCountdown() {
        // Each tick re-checks running and isFinished before scheduling the next, so pause() stops
        // the chain at the next check; a tick already waiting still counts unless a resume()
        // replaces it first, so only one chain ever runs.
        if (running && !isFinished) {
            isPaused = false
            tick?.cancel()
            tick = GlobalScope.launch {
                delay(TimeUnit.MILLISECONDS.toMillis(1000))
                count++
                if (count >= maxCount) {
                    isFinished = true
                    // After 15 one-second ticks addBrowseLog runs once; isFinished blocks further
                    // starts until reset().
                    count = 0
                    addBrowseLog()
                } else {
                    startCountdown()
                }
            }
        }
    }

    fun pause() {
        running = false
        isPaused = true
    }

    fun resume() {
        running = true
        startCountdown()
    }

    fun reset() {
        running = false
        isFinished = false
        count = 0
    }

}
