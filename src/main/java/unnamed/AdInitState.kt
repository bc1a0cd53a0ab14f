package unnamed

/**
 * States of the consent and ad SDK start-up that [AdAppHelper] steps through.
 */
enum class AdInitState {
    NOT_INIT,
    CONSENT_SHOWING,
    CONSENT_FAILED,
    ADMOB_INITIALIZING,
    ADMOB_INIT_SUCCESS,
    ADMOB_INIT_FAILED
}
