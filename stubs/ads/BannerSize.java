/*
 * Stand-in for the ad SDK's banner size (no ad service runs here): width and height in dp, and
 * whether the size is adaptive.
 */
package ads;

public final class BannerSize {
    /** The standard 320x50 banner. */
    public static final BannerSize STANDARD = new BannerSize(320, 50);
    /** The size a banner starts from before one is worked out. */
    public static final BannerSize DEFAULT = new BannerSize(320, 50);
    /** No usable size. */
    public static final BannerSize INVALID = new BannerSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
