/*
 * Empty marker interface that declares no methods.
 */
package app.ad;

public interface AdMarker {
}
