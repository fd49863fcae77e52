package app.billing

/**
 * Reads the map that PayTask.payV2 returns: resultStatus ("9000" = paid), result and memo.
 */
class AlipayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""
}
