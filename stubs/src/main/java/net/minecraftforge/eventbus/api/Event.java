// Stand-in of the host (Forge 1.20.1): an event posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {}
