/*
 * Shares content to WeChat, QQ, Qzone and Weibo. Single web pages and images go through the WeChat
 * SDK as SendMessageToWX requests, and the call returns whether sendReq succeeded. Multi-image
 * shares build an ACTION_SEND_MULTIPLE Intent aimed at a fixed Activity of the target app and
 * launch it through a chooser. Two probes report whether Weibo info is usable and whether a
 * package is installed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.WeiboAppManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ShareHelper {

	/**
	 * Builds a new IWXAPI on every call, so each share method below creates one for the version
	 * check and another for sending.
	 */
	public static IWXAPI createWxApi() {
        return WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WX_APP_ID", false);
    }

	/**
	 * Returns false when sendReq fails or any exception is thrown; exceptions are reported, not
	 * rethrown.
	 */
	public static boolean shareWebpage(String title, Bitmap bitmap, String content, String url, boolean isTimeLine) {
		boolean res = false;
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = content;
			if (bitmap != null) {
				msg.setThumbImage(bitmap);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds, as text, serves as the transaction id for this
			// request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// 分享到朋友圈需要微信支持的API版本足够新
			if (isTimeLine && createWxApi().getWXAppSupportAPI() > 0x21020001) {
				// Set only when a timeline share is asked for and the installed WeChat reports a
				// support level above the constant; otherwise scene keeps its default and the
				// share goes to a chat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}

			res = createWxApi().sendReq(req);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
		return res;
	}

	/**
	 * The full image goes into a WXImageObject and the optional thumb becomes the preview. The
	 * scene and error rules are the same as shareWebpage.
	 */
	public static boolean shareImage(Bitmap bitmap, Bitmap thumb, boolean timeLine) {
		boolean res = false;
		try {
			WXImageObject imageObject = new WXImageObject(bitmap);
			WXMediaMessage msg = new WXMediaMessage(imageObject);
			if (thumb != null) {
				msg.setThumbImage(thumb);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// 分享到朋友圈需要微信支持的API版本足够新
			if (timeLine && createWxApi().getWXAppSupportAPI() > 0x21020001) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}

			res = createWxApi().sendReq(req);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
		return res;
	}
	/**
	 * 分享多张图片到微信朋友圈
	 * @param context
	 * @param fileUris 文件Uri列表
	 */
	public static void shareImagesToWxTimeline(Context context, ArrayList<Uri>fileUris,String describe) {
		// NEW_TASK and GRANT_READ_URI_PERMISSION let the receiving app start from any context and
		// read the shared content URIs.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_CLEAR_TOP
			| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		//设置要分享的文件Uri
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
		//分享文件类型
		intent.setType("image/jpg");

        // The description extra is added only when describe is non-null and non-empty.
        if (!TextUtils.isEmpty(describe)){
            intent.putExtra("Kdescription", describe);
        }
		//目标分享地址(朋友圈分享界面)
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		// The chooser Intent gets its own NEW_TASK flag, because flags on the inner Intent do not
		// carry over to the chooser launch.
		context.startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void shareImagesToWx(Context context, ArrayList<Uri>fileUris) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		//设置要分享的文件Uri
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
		//分享文件类型
		intent.setType("image/jpg");

		//目标分享地址
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		context.startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Same Intent as shareImagesToWx, but aimed at QQ's share entry Activity.
	 */
	public static void shareImagesToQq(Context context, ArrayList<Uri>fileUris) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		//设置要分享的文件Uri
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
		//分享文件类型
		intent.setType("image/jpg");

		//目标分享地址
		ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
		intent.setComponent(comp);
		context.startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}


	public static void shareImagesToQzone(Context context, ArrayList<Uri> fileUris, String desc) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
		intent.setType("image/jpg");
		ComponentName comp = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
		intent.setComponent(comp);
		// desc is sent as both text and subject, including when it is null.
		intent.putExtra(Intent.EXTRA_TEXT, desc);
		intent.putExtra(Intent.EXTRA_SUBJECT, desc);
		context.startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
  public static void shareImagesToWeibo(Context context, ArrayList<Uri> fileUris, String desc) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
		intent.setType("image/jpg");
		intent.putExtra(Intent.EXTRA_TEXT, desc);
		intent.putExtra(Intent.EXTRA_SUBJECT, desc);
		ComponentName comp = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
		intent.setComponent(comp);
		context.startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

	}

	/**
	 * Sets the SDK's private "wbAppInfo" field to null by reflection before querying. If the field
	 * is missing or inaccessible, the error is only logged and the query still runs. True only for
	 * non-null info that isLegal accepts.
	 */
	public static boolean isWeiboAvailable(Context context) {
		boolean res = false;
		try {
			Field wbAppInfoField = WeiboAppManager.class.getDeclaredField("wbAppInfo");
			wbAppInfoField.setAccessible(true);
			wbAppInfoField.set(WeiboAppManager.getInstance(context), null);
		} catch (IllegalAccessException e) {
			Log.e("WXAgent", e.getMessage());
		} catch (NoSuchFieldException e) {
			Log.e("WXAgent", e.toString());
		}
		WeiboAppManager.WeiboInfo info = WeiboAppManager.getInstance(context).getWeiboInfo();
		if (info != null && info.isLegal()) {
			res = true;
		}
		return res;
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed; that is
	 * reported and packageInfo stays null, so the result is false.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean res = false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName , 0);
		} catch (PackageManager.NameNotFoundException e) {
			ErrorReporter.report(e);
		}
		res = packageInfo != null;
		return res;
	}
}
