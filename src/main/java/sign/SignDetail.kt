package sign

/**
 * The user's sign-in state: days signed in the current cycle, today's sign and double, coins and
 * the state of the three daily tasks (0 to do, 1 reward waiting, 2 done).
 */
data class SignDetail(
    val signCount: Int = 0,
    val isTodaySigned: Boolean = false,
    val isDoubled: Boolean = false,
    val continuousDays: Int = 0,
    val coins: Long = 0,
    val browseCount: Int = 0,
    val followStatus: Int = 0,
    val browseStatus: Int = 0,
    val searchStatus: Int = 0,
    val currentPosition: Int = 0,
) {
    val signedToday: Boolean
        get() = isTodaySigned
}
