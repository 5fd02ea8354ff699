/*
 * Mutable holder for three public strings, each null until assigned.
 */
package app.update2;

public class UpdateTriple {
    public String primary;
    public String secondary;
    public String tertiary;
}
