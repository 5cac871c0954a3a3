package unnamed;

/**
 * One of the items an ItemsCallback is handed. Nothing reads an item's members, so it has none.
 */
public interface Item {
}
