/*
 * Declares an empty final class that holds no constants or members.
 */
package app.signin.internal2;

public final class ApiConstants {
}
