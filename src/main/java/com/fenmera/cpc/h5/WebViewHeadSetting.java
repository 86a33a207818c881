/*
 * One shared static header map that gives X-Requested-With a null value.
 */
package com.fenmera.cpc.h5;

import java.util.HashMap;

public class WebViewHeadSetting {
	public static HashMap headMap;

	static {
		headMap = new HashMap();
		headMap.put("X-Requested-With", null);
	}
}
