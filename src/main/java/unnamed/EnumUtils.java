package unnamed;

/**
 * The licence states and results are numbered from 1; switches over them count from 0.
 */
public final class EnumUtils {
    private EnumUtils() {}

    public static int ordinal(int value) {
        return value - 1;
    }
}
