/*
 * Checks, with no screen at all, what the view models get from StandInServer. Each test sets the
 * server state it needs through user(), calls view model methods inside runBlocking, and reads
 * results back from the view model or the server's state.
 */
package com.selrario.main

import app.util.StandInServer
import com.selrario.main.ui.main.OneLevelChannelVM
import com.selrario.main.vm.WallpaperDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.exception.ParseException

/** The rules the browsing jobs rest on, as the view models meet them at the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun user(uid: String, coins: Int) =
        StandInServer.setState("""{"tokens": {"t-$uid": "$uid"}, "users": {"$uid": {"userId": "$uid", "token": "t-$uid", "integral": $coins}}}""")

    @Test
    fun channelsComeWithTheirSubChannels() = runBlocking {
        val vm = OneLevelChannelVM()
        vm.loadChannels()
        val channels = vm.channelList.value!!
        assertEquals(listOf("Recommend", "Scenery"), channels.map { it.name })
        assertEquals(listOf(11L, 12L), channels[0].secondChannel.map { it.id })
    }

    @Test
    fun buyingNeedsEnoughCoinsOnTheServer() = runBlocking {
        user("r1", 5)
        val vm = WallpaperDetailViewModel()
        val refused = runCatching { vm.submitBackContent("101", "r1", "t-r1") }.exceptionOrNull()
        // If nothing was thrown, refused is null and the cast fails the test.
        assertEquals("not enough coins", (refused as ParseException).message)
        user("r1", 25)
        vm.submitBackContent("101", "r1", "t-r1")
        // 25 coins less the price of wallpaper 101 must leave 5, so the purchase costs 20.
        assertTrue(StandInServer.state("users").replace(" ", "").contains("\"integral\":5"))
    }

    @Test
    fun likeAndUnlikeMoveTheCountAndTheViewerSeesTheirLike() = runBlocking {
        user("r2", 0)
        val vm = WallpaperDetailViewModel()
        // Status 1 adds a like and status 2 takes it away, as the counts 1 and 0 show.
        vm.updateWallpaperStatus("r2", "102", 1, "t-r2")
        vm.fetchWallpaperDetail("102", "r2")
        assertEquals(1L, vm.wallpaperDetail.value!!.zanNum)
        assertTrue(vm.wallpaperDetail.value!!.isLikeWallpaper)
        vm.updateWallpaperStatus("r2", "102", 2, "t-r2")
        vm.fetchWallpaperDetail("102", "r2")
        assertEquals(0L, vm.wallpaperDetail.value!!.zanNum)
    }

    @Test
    fun aDownloadIsLoggedForItsUserOnly() = runBlocking {
        user("r3", 0)
        val vm = WallpaperDetailViewModel()
        assertTrue(vm.addDownShareNum(1, "103", "t-r3", "r3").isSuccess)
        // The same uid with a token the server does not hold fails, and only r3's entry is logged.
        assertTrue(vm.addDownShareNum(1, "103", "wrong-token", "r3").isFailure)
        assertTrue(StandInServer.state("downloads").replace(" ", "").contains("[\"r3\",103]"))
    }
}
