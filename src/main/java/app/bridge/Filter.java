/*
 * Single-method predicate that decides whether a given event string is accepted.
 */
package app.bridge;

public interface Filter {
    boolean accepts(String event);
}
