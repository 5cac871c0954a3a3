package unnamed;

/**
 * Where ChannelPair's events go: its store, or the facade in front of that store. Nothing calls a
 * member on either, so it has none.
 */
public interface EventSink {
}
