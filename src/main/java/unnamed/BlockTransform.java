package unnamed;

/**
 * One step of a bit-sliced circuit over the state it was built with.
 */
interface BlockTransform {
    void apply(byte[] input, byte[] output);
}
