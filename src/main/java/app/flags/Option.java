/*
 * Option is an immutable triple of value, enabled and legacy flags. Five shared constants are
 * listed in OPTIONS in value order, so OPTIONS[v].value == v; OPTION_1 is the only legacy one and
 * OPTION_2 the only disabled one.
 */
package app.flags;

public class Option {
    public final int value;
    public final boolean enabled;
    public final boolean legacy;

    public Option(int value, boolean enabled, boolean legacy) {
        this.value = value;
        this.enabled = enabled;
        this.legacy = legacy;
    }

    public static final Option OPTION_0 = new Option(0, true, false);
    @Deprecated
    public static final Option OPTION_1 = new Option(1, true, true);
    public static final Option OPTION_2 = new Option(2, false, false);
    public static final Option OPTION_3 = new Option(3, true, false);
    public static final Option OPTION_4 = new Option(4, true, false);

    public static final Option[] OPTIONS = {OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4};
}
