/*
 * Bitmap format choices, with PREFER_RGB_565 set as DEFAULT_FORMAT.
 */
package unnamed;

public enum ImageFormat {
	@Deprecated
	ALWAYS_ARGB_8888,
	PREFER_ARGB_8888,
	PREFER_RGB_565,
	;

	public static final ImageFormat DEFAULT_FORMAT;
	static {
		DEFAULT_FORMAT = PREFER_RGB_565;
	}
}
