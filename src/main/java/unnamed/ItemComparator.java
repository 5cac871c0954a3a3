package unnamed;

import java.util.Comparator;

/**
 * Names a Comparator over AdConfig5, so orderings can be passed by this type.
 */
public interface ItemComparator extends Comparator<AdConfig5> {
}
