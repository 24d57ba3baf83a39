/*
 * Cannon shot styles, each with a numeric id and a lowercase name. byId turns an id back into a
 * type and returns NORMAL for 0 and for any id outside 1 to 3.
 */
package se.mivevex.footballstuff.entity;

public enum CannonShotType {
    NORMAL(0, "normal"),
    LOB(1, "lob"),
    FINESSE(2, "finesse"),
    POWER(3, "power");

    private final int id;
    private final String serializedName;

    CannonShotType(final int id, final String serializedName) {
        this.id = id;
        this.serializedName = serializedName;
    }

    public int id() {
        return this.id;
    }

    /**
     * The name forms the last part of the shot's translation key in the cannon screen, for example
     * "...shot.lob".
     */
    public String serializedName() {
        return this.serializedName;
    }

    public static CannonShotType byId(final int id) {
        return switch (id) {
            case 1 -> LOB;
            case 2 -> FINESSE;
            case 3 -> POWER;
            default -> NORMAL;
        };
    }
}
