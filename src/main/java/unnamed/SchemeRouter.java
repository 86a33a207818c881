package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class SchemeRouter {
	private static final String SCHEME_HOME  = "shopapp://";

	//内部打开页面
	private static final String SCHEME_CRAZY_H5 = "shopapp://m.shopapp.example/h5/page";
	private static final String SCHEME_TAO_DETAIL = "shopapp://m.shopapp.example/mid/tbdetail";
	private static final String SCHEME_TAO_ULAND = "shopapp://m.shopapp.example/mid/tbuland";
	private static final String SCHEME_BRAND_DETAIL = "shopapp://m.shopapp.example/mid/brand_detail";
	private static final String SCHEME_SEARCH = "shopapp://m.shopapp.example/mid/search";
	private static final String SCHEME_SECONDARY_LIST = "shopapp://m.shopapp.example/mid/category_list";

	/**
	 * Route type codes stored in routes; no entry uses 3, so hasRouteType(3) is false.
	 */
	private static final int TYPE_ROOT          = 1;
	private static final int TYPE_CRAZY_h5      = 2;
	private static final int TYPE_TAO_DETAIL = 4;
	private static final int TYPE_TAO_ULAND     = 5;
	private static final int TYPE_BRAND_DETAIL     = 6;
	private static final int TYPE_SEARCH     = 7;
	private static final int TYPE_SECONDARY_LIST = 8;



	/**
	 * Keyed by the link without its query string, matching the key findRoute computes.
	 */
	private static final HashMap<String, Route> routes = new HashMap<>();

	static {
		routes.put(SCHEME_HOME, new Route(TYPE_ROOT, null));
		routes.put(SCHEME_CRAZY_H5, new Route(TYPE_CRAZY_h5, null));
		routes.put(SCHEME_TAO_DETAIL, new Route(TYPE_TAO_DETAIL, null));
		routes.put(SCHEME_TAO_ULAND, new Route(TYPE_TAO_ULAND, null));
		routes.put(SCHEME_BRAND_DETAIL, new Route(TYPE_BRAND_DETAIL, null));
		routes.put(SCHEME_SEARCH, new Route(TYPE_SEARCH, null));
		routes.put(SCHEME_SECONDARY_LIST, new Route(TYPE_SECONDARY_LIST, null));
	}

	/**
	 * Uses no custom Intent and a request code of -1, so an http link is opened with
	 * startActivity, not for a result.
	 */
	public static boolean open(Context context, String target) {
		return open(context, target, null);
	}

	public static boolean open(Context context, String target, Intent customIntent) {
		return open(context, target, customIntent, -1);
	}

	/**
	 * A null context or a null or empty target leaves result false and launches nothing. The
	 * caller's customIntent, when given, is modified in place with the action and extras.
	 */
	public static boolean open(Context context, String target, Intent customIntent, int requestCode) {
		boolean result = false;

		if ((context!=null) && !StringUtil.isNullString(target))
		{
		    if (null == customIntent)
		        customIntent = new Intent();

		    if (target.toLowerCase().startsWith("http://")
		            || target.toLowerCase().startsWith("https://"))
		    {
		        result = openWebPage(context, target, customIntent, requestCode);
		    }
			else // 标准scheme
		    {
				String url;
		        if (target.contains("?"))
					url = target.substring(0, target.indexOf("?"));
				else
					url = target;

		        if (SCHEME_HOME.equals(url)) {
					openMainActivity(context);
					result = true;
				} else if (SCHEME_CRAZY_H5.equals(url)) {
					try {
						Uri uri = Uri.parse(target);
						String localUri = uri.getQueryParameter("url");
						String title = uri.getQueryParameter("title");
						customIntent.setAction("com.huibotj.hui800cpsandroid.ACTION_WEB_COMMON");
						customIntent.putExtra("extra_url", localUri);
						customIntent.putExtra("extra_title", title);
						context.startActivity(customIntent);
						result = true;
					} catch (Exception e) {
						ErrorReporter.report(e);
					}
				}  else if (SCHEME_TAO_DETAIL.equals(url)) {
					try {
						Uri uri = Uri.parse(target);
						customIntent.setAction("com.huibotj.hui800cpsandroid.ACTION_TAOBAO_TEMP");
						String dealId = uri.getQueryParameter("dealid");
						String dealType = uri.getQueryParameter("dealType");
						String taoBao_id = uri.getQueryParameter("taobao_id");
						// Page type 3 is sent only on this path; the uland branch below sends no
						// page type.
						customIntent.putExtra("extra_tao_page_type", 3); //注意区分的type
						// A missing or non-numeric dealid or dealType makes parseInt throw. The
						// catch reports it, so nothing launches and open returns false.
						customIntent.putExtra("extra_deal_id", Integer.parseInt(dealId));
						customIntent.putExtra("extra_taobao_id", taoBao_id);
						customIntent.putExtra("extra_view_type", Integer.parseInt(dealType));
						customIntent.putExtra("extra_type", 1);
						context.startActivity(customIntent);
						result = true;
					} catch (Exception e) {
						ErrorReporter.report(e);
					}
				} else if (SCHEME_TAO_ULAND.equals(url)) {
					try {
						Uri uri = Uri.parse(target);
						customIntent.setAction("com.huibotj.hui800cpsandroid.ACTION_TAOBAO_TEMP");
						String dealId = uri.getQueryParameter("dealid");
						String dealType = uri.getQueryParameter("dealType");
						String taoBao_id = uri.getQueryParameter("taobao_id");
						String exchangeScheme = uri.getQueryParameter("uland_url");
						// Same integer parsing rule as the detail branch; extra_type 2
						// distinguishes this entry from detail's 1.
						customIntent.putExtra("extra_deal_id", Integer.parseInt(dealId));
						customIntent.putExtra("extra_taobao_id", taoBao_id);
						customIntent.putExtra("extra_view_type", Integer.parseInt(dealType));
						customIntent.putExtra("extra_coupon_url", exchangeScheme);
						customIntent.putExtra("extra_type", 2);
						context.startActivity(customIntent);
						result = true;
					} catch (Exception e) {
						ErrorReporter.report(e);
					}
				}
				else if ("weixin://".equals(url)) {
					try {
						String hint = "weixin:// open weixin";
						Logger.logDebug("SchemeHelper", hint);
						customIntent.setAction(Intent.ACTION_VIEW);
						customIntent.setData(Uri.parse(target));
						context.startActivity(customIntent);
						result = true;
					} catch (Exception e) {
						ErrorReporter.report(e);
					}
				} else if (SCHEME_BRAND_DETAIL.equals(url)) {
					// Unlike the neighbouring branches there is no try here, so a failure to start
					// the Activity propagates to the caller.
					Uri uri = Uri.parse(target);
					String brand_id = uri.getQueryParameter("brand_id");
					String title = uri.getQueryParameter("title");
					customIntent.setAction("com.huibotj.hui800cpsandroid.ACTION_BRAND_DETAIL");
					customIntent.putExtra("brand_id", brand_id);
					customIntent.putExtra("extra_title", title);
					context.startActivity(customIntent);
					result = true;
				} else if (SCHEME_SECONDARY_LIST.equals(url)) {
					try {
						Uri uri = Uri.parse(target);
						String urlName = uri.getQueryParameter("category_name");
						String title = uri.getQueryParameter("title");
						customIntent.putExtra("extra_url_name", urlName);
						customIntent.putExtra("extra_title", title);
						customIntent.setAction("com.huibotj.hui800cpsandroid.ACTION_SECONDARY_LIST");
						context.startActivity(customIntent);
						result = true;
					} catch (Exception e) {
						ErrorReporter.report(e);
					}
				} else if (SCHEME_SEARCH.equals(url)) {
					// No parameters are read; the search entry screen opens with whatever extras
					// customIntent already carries.
					customIntent.setAction("com.huibotj.hui800cpsandroid.ACTION_SEARCH_ENTRY");
					context.startActivity(customIntent);
					result = true;
				}
		    }
		}
		return result;
	}



	/**
	 * Copies only the component of the package's launch Intent into a MAIN/LAUNCHER Intent.
	 * FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context.
	 */
	private static void openMainActivity(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent intent2 = new Intent();
		intent2.setAction("android.intent.action.MAIN");
		intent2.addCategory(Intent.CATEGORY_LAUNCHER);
		intent2.setComponent(intent.getComponent());
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent2);
	}


	/**
	 * Always returns true once a launch call returns. A result is requested only when requestCode
	 * is 0 or more and context is an Activity; otherwise a plain startActivity is used.
	 */
	private static boolean openWebPage(Context context, String cUrl, Intent customIntent, int requestCode) {
		customIntent.setAction("com.huibotj.hui800cpsandroid.ACTION_WEB_COMMON");
		customIntent.putExtra("extra_url", cUrl);
		if (requestCode >= 0 && context instanceof Activity)
			((Activity) context).startActivityForResult(customIntent, requestCode);
		else
			context.startActivity(customIntent);
		return true;
	}


	/**
	 * Linear scan over the routes table; true if any registered scheme has this type code.
	 */
	public static boolean hasRouteType(int type) {
		for (Map.Entry<String, Route> entry : routes.entrySet()) {
			if (type == entry.getValue().type) {
				return true;
			}
		}
		return false;
	}

	public static boolean isRegisteredScheme(String url)
	{
		return findRoute(url) != null;
	}

	private static Route findRoute(String url) {
		String key = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
		return routes.get(key);
	}

	/**
	 * Route entry holding a type code, an optional Class resolved by name, and a launch flag.
	 */
	final static class Route {
		public final int type;
		private final Class<?> targetClass;

		/**
		 * Defaults launchFlag to false.
		 */
		Route(int type, String targetClass) {
			this(type, targetClass, false);
		}
		private final boolean launchFlag;

		Route(int type, String targetClass, boolean launchFlag) {
			Class<?> routerClass = null;
			// Every entry in the static block passes null, so no class is loaded and targetClass
			// stays null. A name that fails to resolve is reported and likewise leaves null.
			if (targetClass != null) {
				try {
					routerClass = Class.forName(targetClass);
				} catch (Exception e) {
					ErrorReporter.report(e);
				}
			}
			this.type = type;
			this.targetClass = routerClass;
			this.launchFlag = launchFlag;
		}

	}
}
