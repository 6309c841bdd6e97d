/*
 * Callback contract for being told a new width and height pair.
 */
package app.callback;

public interface PairCallback {
    void onValuesChanged(int width, int height);
}
