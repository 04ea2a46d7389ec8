/*
 * Stand-in for the consent SDK's request parameters (no consent service runs here): it only holds
 * the value it is given.
 */
package params;

public final class RequestParameters {
    public final int value;

    public RequestParameters(int value) {
        this.value = value;
    }
}
