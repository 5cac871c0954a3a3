package unnamed;

/**
 * An Open Measurement service, as AdServiceHolder hands it out.
 */
public interface AdService {
}
