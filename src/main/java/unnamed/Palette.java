/*
 * Holds a list of colour swatches, a selected index starting at -1, and swatch, title, body and
 * button colours read through four getters. The fields are package-private and are not computed
 * here.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class Palette {

    final List<Swatch> swatches = new ArrayList<>();
    int selectedIndex = -1;

    int swatchColor;
    int titleColor;
    int bodyColor = 0;
    @ColorInt
    int defaultColor;

    @ColorInt
    int[] colorTable = null;

    int buttonColor = 0;

    int swatchIndex;

    int population;

    boolean generated;

    int colorCount;

    Swatch dominantSwatch;



    public int getSwatchColor() {
            return swatchColor;
    }

    public int getTitleColor() {
            return titleColor;
    }

    public int getBodyColor() {
            return bodyColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

}
