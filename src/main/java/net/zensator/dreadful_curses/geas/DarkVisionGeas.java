/*
 * Lets a dark vision geas report whether its vision is colourless.
 */
package net.zensator.dreadful_curses.geas;

public interface DarkVisionGeas {
    boolean isDarkVisionColorless();
}
