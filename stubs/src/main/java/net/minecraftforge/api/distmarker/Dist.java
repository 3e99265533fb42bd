// Stand-in of the host (Forge 1.20.1): the sides a game runs on.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
