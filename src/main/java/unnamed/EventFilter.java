/*
 * Decides whether an EventBuilder event is accepted; true means accept.
 */
package unnamed;

public interface EventFilter {
    boolean accept(EventBuilder event);
}
