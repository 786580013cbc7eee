/**
 * Holds one shared, mutable handler object in a public static field.
 */
public final class ErrorHandlerHolder {
    public static Object handler;
}
