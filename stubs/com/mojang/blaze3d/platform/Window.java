// Stand-in of Minecraft 1.21.1 / NeoForge 21.1 for this project; not part of the mod.
package com.mojang.blaze3d.platform;

import org.lwjgl.system.Configuration;

public final class Window {
    static {
        // There is no real window: GLFW is asked with a null handle, which it answers as released.
        Configuration.DISABLE_CHECKS.set(true);
    }

    public long getWindow() {
        return 0L;
    }
}
