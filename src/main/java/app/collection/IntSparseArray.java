package app.collection;

import java.util.Arrays;

/** Values by int key, kept in key order; keys, size and valueAt read them by position. */
public class IntSparseArray<E> {
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;

    /** Sets the value of key, adding the key in order if it is new. */
    public void put(int key, E value) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        return (E) values[index];
    }
}
