package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The ad sessions of the Open Measurement copies the ad SDKs ship (AdColony's, Mintegral's,
 * ironSource's), which the measurement pieces publish to. The SDKs' measurement is not rebuilt:
 * no session is ever started here, so the publish tasks find none.
 */
public final class AdSessionRegistry {
    private static final AdSessionRegistry instance = new AdSessionRegistry();

    private final Collection<com.iab.omid.library.adcolony.adsession.jk_6b> sessions = new ArrayList<>();
    private final Collection<com.iab.omid.library.mintegral.adsession.jk_6b> adSessions = new ArrayList<>();
    private final Collection<com.iab.omid.library.ironsrc.adsession.jk_6b> allSessions = new ArrayList<>();

    private AdSessionRegistry() {
    }

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    /** AdColony's sessions. */
    public Collection<com.iab.omid.library.adcolony.adsession.jk_6b> getSessions() {
        return sessions;
    }

    /** Mintegral's sessions. */
    public Collection<com.iab.omid.library.mintegral.adsession.jk_6b> getAdSessions() {
        return adSessions;
    }

    /** ironSource's sessions. */
    public Collection<com.iab.omid.library.ironsrc.adsession.jk_6b> getAllSessions() {
        return allSessions;
    }
}
