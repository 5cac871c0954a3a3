/*
 * Callback delivering a list of items, optionally with a label.
 */
package unnamed;

import java.util.List;

public interface ItemsCallback {
    void onItems(List<Item> items);
    void onItemsWithLabel(List<Item> items, String label);
}
