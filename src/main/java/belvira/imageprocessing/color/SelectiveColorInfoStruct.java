/*
 * Package-private class with public fields: four ints for one color type.
 */
package belvira.imageprocessing.color;

/**
 * A plain holder of the cyan, magenta, yellow and black changes for one color type, passed to the
 * native selective color call.
 */
class SelectiveColorInfoStruct {
    public int _cCyan;
    public int _cMagenta;
    public int _cYellow;
    public int _cBlack;
}
