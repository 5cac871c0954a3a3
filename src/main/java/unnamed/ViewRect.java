package unnamed;

import org.json.JSONObject;

/**
 * A view's place on the screen in density-independent pixels, as the Open Measurement pieces
 * describe it.
 */
final class ViewRect {
    private ViewRect() {
    }

    static JSONObject toJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        OmidValidator.put(json, "x", ActivityMonitor.toDp(x));
        OmidValidator.put(json, "y", ActivityMonitor.toDp(y));
        OmidValidator.put(json, "width", ActivityMonitor.toDp(width));
        OmidValidator.put(json, "height", ActivityMonitor.toDp(height));
        return json;
    }
}
