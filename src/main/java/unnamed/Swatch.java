package unnamed;

/**
 * One colour entry of a {@link Palette}.
 */
public class Swatch {
}
