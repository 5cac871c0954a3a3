package unnamed;

// Marker interface.
public interface ServiceMarker {}
