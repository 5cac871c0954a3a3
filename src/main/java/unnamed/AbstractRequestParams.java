/*
 * Abstract base for request parameters taking an app key, package name, serial number and device
 * info map, any of them null; the shorter constructors pass null for the arguments they omit.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

public abstract class AbstractRequestParams {
	public AbstractRequestParams(@Nullable String appKey, @Nullable String packageName) {
		this(appKey, packageName, null);
	}

	public AbstractRequestParams(@Nullable String appKey, @Nullable String packageName,
			@Nullable String serialNumber) {
		this(appKey, packageName, serialNumber, null);
	}

	public AbstractRequestParams(@Nullable String appKey, @Nullable String packageName,
			@Nullable String serialNumber, @Nullable Map<String, String> devicesInfo) {

	}
}
