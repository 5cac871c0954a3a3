package unnamed;

/**
 * The facade side of a ChannelPair, in front of the pair's store.
 */
public class EventFacade implements EventSink {

    public EventFacade(EventStore store) {
    }
}
