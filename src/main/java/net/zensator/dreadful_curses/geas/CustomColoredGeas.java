/*
 * Lets a geas supply its own primary, secondary and particle colours.
 */
package net.zensator.dreadful_curses.geas;

import java.awt.Color;

public interface CustomColoredGeas {
    Color getPrimaryColor();

    Color getSecondaryColor();

    Color getParticlesPrimaryColor();

    Color getParticlesSecondaryColor();
}
