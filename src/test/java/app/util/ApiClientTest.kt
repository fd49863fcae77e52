package app.util

import android.app.Application
import app.common.ApiEndpoints
import com.selrario.app.network.entity.PageList
import com.selrario.app.network.parser.ResponseParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.exception.ParseException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * Each concrete subclass fixes the type that a request's data is parsed into.
     */
    class ConfigParser : ResponseParser<Map<String, Any>>()

    class PageParser : ResponseParser<PageList<List<Map<String, Any>>>>()

    @Before
    fun server() {
        /**
         * start() returns early once the server property is set, so only the first test in the JVM
         * launches the server.
         */
        StandInServer.start()
    }

    @Test
    fun appConfigRoundTrip() = runBlocking {
        StandInServer.setState("""{"appConfig": {"adOpen": true, "newVersion": true, "appUrl": "update.apk", "force": false}}""")
        val config = ApiClient.request(ApiEndpoints.appConfigPath).toParser(ConfigParser()).await()
        assertEquals(true, config["adOpen"])
        assertEquals(true, config["newVersion"])
        // The server turns the relative appUrl into a full url under files/ on its own base, so
        // the expected value is built from start()'s return.
        assertEquals(StandInServer.start() + "files/update.apk", config["appUrl"])
    }

    @Test
    fun pageListRoundTrip() = runBlocking {
        // Asks for page 2 with limit 1. The reply must echo page 2 and hold at most one record,
        // since the stored list may be shorter.
        val page = ApiClient.get(ApiEndpoints.backContentListPath).addAll(mapOf("pageCurrent" to 2, "limit" to 1, "type" to 1))
            .toParser(PageParser()).await()
        assertEquals(2, page.current)
        assertTrue(page.records.size <= 1)
    }

    @Test
    fun nonSuccessCodeFailsWithServerMessage() = runBlocking {
        // awaitResult wraps a failure in a Result instead of throwing, so the exception can be
        // inspected.
        val result = ApiClient.postForm("app/api/noSuchApi").add("k", 1).toParser(ConfigParser()).awaitResult()
        val e = result.exceptionOrNull()
        assertTrue(e is ParseException)
        assertEquals("404", (e as ParseException).errorCode)
        assertEquals("no such api: app/api/noSuchApi", e.message)
    }
}
