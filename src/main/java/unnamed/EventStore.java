package unnamed;

/**
 * The store side of a ChannelPair.
 */
public class EventStore implements EventSink {
}
