/*
 * Declares an open, unchecked exception type that can be subclassed.
 */
package app.error

/**
 * The no-argument constructor leaves the message and cause null.
 */
open class AppRuntimeException : RuntimeException()
