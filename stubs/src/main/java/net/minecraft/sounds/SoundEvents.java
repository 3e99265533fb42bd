// Stand-in of the host (Minecraft 1.20.1): the sounds the mod plays, named by their fields.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_144243_ = new SoundEvent("f_144243_");
    public static final SoundEvent f_12019_ = new SoundEvent("f_12019_");
    public static final SoundEvent f_12065_ = new SoundEvent("f_12065_");
    public static final SoundEvent f_11887_ = new SoundEvent("f_11887_");
    public static final SoundEvent f_12275_ = new SoundEvent("f_12275_");

    private SoundEvents() {}
}
