/*
 * Walks the direct children of a view group and gives each one to a visitor, together with this
 * binder and a JSON object. Children are visited either in index order or sorted by Z. getViewInfo
 * returns a view's on-screen rectangle as JSON. Levels below the direct children are not walked
 * here.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewTraverser implements AdViewBinder {
    /**
     * Reused on every getViewInfo call, so this class must not be used from more than one thread at a
     * time.
     */
    private final int[] location = new int[2];

    private void traverseChildren(ViewGroup vg, JSONObject json, AdViewBinder.Callback visitor) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            // Index order, used below API 21 or when z is false.
            visitor.onViewBound(vg.getChildAt(i), this, json);
        }
    }

    /**
     * getZ() exists only from API 21 on, which is why bindView checks the SDK version before
     * calling this.
     */
    @TargetApi(21)
    private void traverseByZOrder(ViewGroup vg, JSONObject json, AdViewBinder.Callback visitor) {
        Map<Float, List<View>> zViews = new HashMap<>();
        for (int i = 0; i < vg.getChildCount(); i++) {
            final View child = vg.getChildAt(i);
            // Children with the same Z value are grouped together and keep their index order
            // within the group.
            List<View> sameZ = zViews.get(child.getZ());
            if (sameZ == null) {
                sameZ = new ArrayList<>();
                zViews.put(child.getZ(), sameZ);
            }
            sameZ.add(child);
        }

        // sort by z value
        ArrayList<Float> zs = new ArrayList<>(zViews.keySet());
        // Sorted in ascending order, so the lowest Z is visited first. Children A at 2, B at 0 and
        // C at 2 are visited as B, A, C.
        Collections.sort(zs);
        for (float z: zs) {
            List<View> views = zViews.get(z);
            for (View v : views) {
                visitor.onViewBound(v, this, json);
            }
        }
    }

    @Override
    public JSONObject getViewInfo(View view) {
        final int width = view.getWidth();
        final int height = view.getHeight();
        // Fills the shared array with screen coordinates, not coordinates relative to the parent.
        view.getLocationOnScreen(this.location);
        final int x = this.location[0];
        final int y = this.location[1];

        return ViewRect.toJson(x, y, width, height);
    }

    @Override
    public void bindView(View root, JSONObject json, AdViewBinder.Callback visitor, boolean z) {
        // A root that is not a ViewGroup has no children to walk, so the visitor is never called.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        final ViewGroup vg = (ViewGroup) root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && z) {
            traverseByZOrder(vg, json, visitor);
        } else {
            traverseChildren(vg, json, visitor);
        }
    }
}
