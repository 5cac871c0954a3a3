package unnamed;

/**
 * 事件存储及其外观的组合，外观把事件转交给存储
 */
public class ChannelPair {

    private final EventStore store;
    private final EventFacade facade;

    /**
     * Each pair creates its own store and builds the facade around that same instance, so both
     * getters expose one shared store.
     */
    public ChannelPair(   ) {
        this.store = new EventStore(  );
        this.facade = new EventFacade( this.store );
    }

    public EventSink getFacade() {
        return this.facade;
    }

    public EventSink getStore() {
        return this.store;
    }

}
