/*
 * Collection of jk_6b elements that also carries the Marker interface.
 */
package kotlin.text;

import java.util.Collection;

import unnamed.Marker;

public interface B3w56 extends Collection<jk_6b>, Marker {
}
