package unnamed;

/**
 * What one send session keeps. The relay keeps nothing between sessions, so a reset has
 * nothing to drop.
 */
class SessionStore {
    void reset() {
    }
}
