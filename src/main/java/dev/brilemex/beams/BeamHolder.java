/*
 * Declares read and write access to an integer colour and a float time value.
 */
package dev.brilemex.beams;

public interface BeamHolder {
    int brilemex_beams$colour();

    void brilemex_beams$setColour(int colour);

    float brilemex_beams$time();

    void brilemex_beams$setTime(float time);
}
