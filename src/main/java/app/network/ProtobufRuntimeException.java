/*
 * Unchecked exception whose integer constructor picks a fixed message from a code.
 */
package app.network;

public class ProtobufRuntimeException extends RuntimeException {
    public ProtobufRuntimeException(int kind) {
        // Code 5 gives the binding-failure message, 10 the missing-fields message, and 7 a null
        // message; any other code gives the null-context message.
        super(kind != 5 ? kind != 7 ? kind != 10 ? "Context cannot be null" : "Message was missing required fields.  (Lite runtime could not determine which fields were missing)." : null : "Failed to bind to the service.");
    }

    public ProtobufRuntimeException() {
    }

    public ProtobufRuntimeException(String message) {
        super(message);
    }

    public ProtobufRuntimeException(Throwable cause) {
        super(cause);
    }

    public ProtobufRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProtobufRuntimeException(String message, int kind) {
        super(message);
    }
}
