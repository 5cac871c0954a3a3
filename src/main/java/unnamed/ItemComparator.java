package unnamed;

import java.util.Comparator;

/**
 * Names a Comparator over AdUnit, so orderings can be passed by this type.
 */
public interface ItemComparator extends Comparator<AdUnit> {
}
