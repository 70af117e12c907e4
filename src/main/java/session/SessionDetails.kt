/*
 * Holds one session id, so data-class equality compares only that id.
 */
package session

data class SessionDetails(
    val sessionId: String,
)
