package unnamed;

/**
 * One step of a bit-sliced circuit over the state it was built with.
 */
interface SliceTransform {
    void apply(byte[] input, byte[] output);
}
