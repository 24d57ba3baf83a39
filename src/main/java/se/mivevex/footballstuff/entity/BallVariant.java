/*
 * Ball designs, each with a numeric id. byId maps an id back to a design and falls back to CLASSIC
 * for any unknown id, for example 7 or -1.
 */
package se.mivevex.footballstuff.entity;

public enum BallVariant {
    CLASSIC(0),
    BRAZUCA(1),
    JABULANI(2),
    CHAMPIONS(3);

    private final int id;

    BallVariant(final int id) {
        this.id = id;
    }

    public int id() {
        return this.id;
    }

    public static BallVariant byId(final int id) {
        return switch (id) {
            case 1 -> BRAZUCA;
            case 2 -> JABULANI;
            case 3 -> CHAMPIONS;
            default -> CLASSIC;
        };
    }
}
