/*
 * Subinterface of B3w56 that adds no methods of its own.
 */
package kotlin.text;

public interface kbvBv extends B3w56 {
}
