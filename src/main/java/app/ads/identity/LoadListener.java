/*
 * A single-method callback that receives a loaded ad result, typed only as Object.
 */
package app.ads.identity;

public interface LoadListener {
    void onAdLoaded(Object result);
}
