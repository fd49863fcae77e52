package bean

/**
 * Answer to a code request: the session id that the login request sends back with the typed code.
 */
data class SmsCodeResponse(val code: String = "")
