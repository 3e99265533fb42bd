package com.norvedex.draupnir.client;

/**
 * Client-only initialisation.
 */
public class ClientInit {
}
