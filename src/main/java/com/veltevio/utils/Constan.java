package com.veltevio.utils;

/**
 * Shared constants of the game's helpers; none are defined yet.
 */
public interface Constan {
}
