/*
 * Coroutine exception handler registered under the key passed to the constructor. It prints
 * "CoroutineExceptionHandler got " plus the exception to standard output and does not rethrow it.
 * Both switch branches print the same text, so kind does not change the output.
 */
package app.animation;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public ExceptionLogger(CoroutineContext.Key key, int i) {
        super(key);
        this.kind = i;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (kind) {
            case 0:
                String message = "CoroutineExceptionHandler got " + exception;
                System.out.println(message);
                return;
            default:
                String message1 = "CoroutineExceptionHandler got " + exception;
                System.out.println(message1);
                return;
        }
    }
}
