/*
 * Callback receiving a named config's integer list and a success flag, optionally with a label.
 */
package unnamed;

import java.util.List;

public interface IntegerListListener {
    void onValues(String configName, List<Integer> values, boolean success);
    void onValuesWithLabel(String configName, List<Integer> values, boolean success, String label);
}
