/*
 * Empty interface with no members, used only as a type.
 */
package app.ad;

public interface AdOptions {
}
