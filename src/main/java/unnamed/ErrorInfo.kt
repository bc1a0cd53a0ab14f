package unnamed

/**
 * Error kinds that ExceptionHandle maps a failure to: key is the code, value the message.
 */
enum class ErrorInfo(val key: Int, val value: String) {
    UNKNOWN(1000, "Unknown error, please try again later"),
    PARSE_ERROR(1001, "Failed to parse the response"),
    NETWORK_ERROR(1002, "Network connection failed, please check your network"),
    SSL_ERROR(1004, "Certificate error"),
    TIMEOUT_ERROR(1006, "Network connection timed out")
}
