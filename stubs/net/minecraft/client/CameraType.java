// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK;

    public boolean isFirstPerson() {
        return this == FIRST_PERSON;
    }
}
