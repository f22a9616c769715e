// Stand-in for the Presage ad SDK's AdConfig: keeps nothing.
package io.presage.common;

public class AdConfig {
    public AdConfig(String adUnitId) {
    }
}
