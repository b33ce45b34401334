/*
 * Grade is an ordered level with a rank and a terminal flag. Twelve shared constants form a fixed
 * ladder in LEVELS. next() climbs from a non-terminal level to the next array entry and stays put
 * on a terminal one, and precedes() orders grades by rank.
 */
package app.flags;

public class Grade {
    public final int rank;
    public final boolean terminal;

    public Grade(int rank, boolean terminal) {
        this.rank = rank;
        this.terminal = terminal;
    }

    public boolean precedes(Grade other) {
        // Equal ranks count as preceding only for a non-terminal grade or the LEVEL_9 instance
        // itself, checked by identity and not by value. So LEVEL_10A precedes LEVEL_10B, but
        // LEVEL_10B does not precede LEVEL_10A.
        return (rank < other.rank || ((!terminal || this == LEVEL_9) && rank == other.rank));
    }

    public Grade next() {
        // Indexes LEVELS by rank + 1, so LEVEL_10A moves to index 11, which is LEVEL_10B.
        return terminal ? this : LEVELS[rank + 1];
    }

    public static final Grade LEVEL_0 = new Grade(0, false);
    public static final Grade LEVEL_1 = new Grade(1, true);
    public static final Grade LEVEL_2 = new Grade(2, false);
    public static final Grade LEVEL_3 = new Grade(3, true);
    public static final Grade LEVEL_4 = new Grade(4, false);
    public static final Grade LEVEL_5 = new Grade(5, true);
    public static final Grade LEVEL_6 = new Grade(6, false);
    public static final Grade LEVEL_7 = new Grade(7, true);
    public static final Grade LEVEL_8 = new Grade(8, false);
    public static final Grade LEVEL_9 = new Grade(9, true);
    public static final Grade LEVEL_10A = new Grade(10, false);
    public static final Grade LEVEL_10B = new Grade(10, true);
    public static final Grade[] LEVELS = {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10A, LEVEL_10B};
}
