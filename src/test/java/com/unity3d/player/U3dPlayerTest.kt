/*
 * Checks U3dPlayer's bridge to Unity through UnityPlayer.sentMessages, a static record of each
 * message as object, method and argument. It also checks the static listener hooks through which
 * Unity's messages come back.
 */
package com.unity3d.player

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the bridge sends to the Unity "Setting" object, and the callbacks it passes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class U3dPlayerTest {
    /**
     * The record is static, so it is emptied before each test.
     */
    @Before
    fun clear() = UnityPlayer.sentMessages.clear()

    private fun sent() = UnityPlayer.sentMessages.map { it.toList() }

    @Test
    fun messagesCarryTheUnityMethodNames() {
        val player = U3dPlayer(RuntimeEnvironment.getApplication())
        player.loadLocalResourse("scene/key")
        // An empty or a null key sends the other method with a fixed argument instead.
        player.loadLocalResourse("")
        player.loadLocalResourse(null)
        // One call sends two messages, x then y, with the floats written by toString.
        player.setTopPos(1.5f, -2f)
        player.setGyroRate(15f)
        player.stopVideo()
        assertEquals(
            listOf(
                listOf("Setting", "LoadLocalResource", "scene/key"),
                listOf("Setting", "LoadLocalResource1", "ZHENGZE"),
                listOf("Setting", "LoadLocalResource1", "ZHENGZE"),
                listOf("Setting", "SetTopPosx", "1.5"),
                listOf("Setting", "SetTopPosy", "-2.0"),
                listOf("Setting", "setGyroRate", "15.0"),
                listOf("Setting", "stopVideo", "")
            ), sent()
        )
    }

    @Test
    fun unityCallbacksReachTheCurrentListener() {
        var loads = 0
        var works = 0
        U3dPlayer.setLoadFinishedListener { loads++ }
        U3dPlayer.setWorkerListener { works++ }
        U3dPlayer.getUnityMessage("done")
        U3dPlayer.startWorker("go")
        // Clearing the listeners stops delivery, so the second pair of calls leaves both counts at
        // 1.
        U3dPlayer.setLoadFinishedListener(null)
        U3dPlayer.setWorkerListener(null)
        U3dPlayer.getUnityMessage("done")
        U3dPlayer.startWorker("go")
        assertEquals(1, loads)
        assertEquals(1, works)
    }
}
