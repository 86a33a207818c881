/*
 * Bottom-sheet share menu built from a deal and a ShareInfo: it shows a grid of share channels
 * and, when one is picked, sends the title, content, link and image to that channel. A pick sets
 * shareType, then dispatchByEntry applies defaults according to entryType, and dispatchShare
 * routes to WeChat, QQ, Weibo or the clipboard; channels 7 and 8 open their own dialogs instead.
 * WeChat shares first download the thumbnail on an IO thread, fall back to a bundled logo, and
 * record entry and share details in preferences before handing off to ShareHelper. entryType and
 * shareType are state read by every step, and the menu dismisses itself after any grid pick.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.garlavik.cd.framework.model.Deal;
import com.garlavik.cd.share.activity.QQShareActivity;
import com.garlavik.cd.share.activity.SinaShareActivity;
import com.garlavik.cd.share.model.ShareInfo;
import com.garlavik.cd.share.view.CreatePasswordShareDialog;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 分享对话框
 */
public class ShareDialog extends Dialog {
    private Context context;
    private String shareTitle;
    private String imageUrl;
    private String bigPicUrl; //大图
    private String shareContent;
    private String shareUrl;
    /**
     * Starts as an empty string and is overwritten with da_dian_h5 whenever a ShareInfo is given.
     */
    private String daDianUrl = "";
    /**
     * Stays null unless the ShareInfo supplies a non-null share_source_h5.
     */
    private String sourceUrl;
    /**
     * Empty when no deal is given; otherwise the deal id as text. It is passed to every share
     * target.
     */
    private String dealId = "";
    //分享入口类型
    private int entryType;
    //分享方式
    private int shareType;

    /**
     * Read only by showPasswordShare, which does nothing when it is null.
     */
    private Deal deal;

    private TextView titleView;
    private TextView subtitleView;
    private TextView tipView;

    public ShareDialog(Context context, Deal deal, ShareInfo shareInfo, int type, int[] shareTypes) {
        super(context, AppResources2.StyleRes.share_dialog_style);
        this.context = context;
        // Both deal and shareInfo may be null; fields that are not filled keep their initial
        // values.
        if (deal != null) {
            this.deal = deal;
            dealId = String.valueOf(this.deal.getId());
        }
        if (shareInfo != null) {
            this.shareTitle = shareInfo.share_title;
            this.imageUrl = shareInfo.getShareImg();
            this.bigPicUrl = shareInfo.share_big_pic;
            this.shareContent = shareInfo.getShareContent();
            // Strips JSON-array brackets, so content ["hello"] becomes hello.
            this.shareContent = shareContent.replace("[\"", "");
            this.shareContent = shareContent.replace("\"]", "");
            this.shareUrl = shareInfo.share_new_url;
            this.daDianUrl = shareInfo.da_dian_h5;
            if (shareInfo.share_source_h5 != null)
                this.sourceUrl = shareInfo.share_source_h5;
        }
        entryType = type;
        //默认
        shareType = shareTypes != null && shareTypes.length > 0 ? shareTypes[0] : ShareInfo.getShareTypes()[0];
        setupViews(shareTypes);
    }

    private void setupViews(int[] shareTypes) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(AppResources2.StyleRes.share_dialog_style);
        window.setDimAmount(0.6f);
        setContentView(AppResources2.LayoutRes.layer_v4110_share_dialog);

        // Must run after setContentView, because it looks up the grid in the inflated layout.
        loadShareTypes(shareTypes);

        titleView = (TextView) findViewById(AppResources2.IdRes.tv_share_title);
        subtitleView = (TextView) findViewById(AppResources2.IdRes.tv_share_subtitle);
        tipView = (TextView) findViewById(AppResources2.IdRes.tv_share_tip);

        findViewById(AppResources2.IdRes.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isShowing()) {
                    ShareDialog.this.dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Entry type 99 switches to the revive title and makes the subtitle and tip views visible.
        if (entryType == 99) {
            titleView.setText(AppResources2.StringRes2.share_revive_title);
            subtitleView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    private void loadShareTypes(int[] shareTypes) {
        // Null or empty input falls back to the default list, matching the initial shareType
        // chosen in the constructor.
        if (shareTypes == null || shareTypes.length == 0) {
            bindShareGrid(ShareInfo.getShareTypes());
        } else {
            bindShareGrid(shareTypes);
        }
    }

    private void bindShareGrid(int[] shareTypes) {

        // Type 8 is appended only for entry type 2 with a big picture URL, so [1, 2, 6] becomes
        // [1, 2, 6, 8]. The caller's array is copied into a new one, not changed.
        if (entryType == 2
                && !TextUtils.isEmpty(bigPicUrl)) {
            int[] temp = new int[shareTypes.length + 1];
            int i = 0;
            for (int type : shareTypes) {
                temp[i] = type;
                i++;
            }
            temp[shareTypes.length] = 8;
            shareTypes = temp;
        }

        GridView shareGridView = (GridView) findViewById(AppResources2.IdRes.gird);
        final ShareTypeAdapter adapter = new ShareTypeAdapter(shareTypes);
        // The click maps grid position to share type through the same adapter array the grid
        // shows, including any appended type 8.
        shareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                int type = adapter.getShareTypeAt(position);
                onShareTypeSelected(type);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        shareGridView.setAdapter(adapter);
    }

    /**
     * Types 1 to 6 share through dispatchByEntry, 7 and 8 open their own dialogs, and any other
     * value only dismisses.
     */
    private void onShareTypeSelected(int type) {
        switch (type) {
            case 1:
                shareType = 1;
                dispatchByEntry();
                break;
            case 2:
                shareType = 2;
                dispatchByEntry();
                break;
            case 3:
                shareType = 3;
                dispatchByEntry();
                break;
            case 4:
                shareType = 4;
                dispatchByEntry();
                break;
            case 5:
                shareType = 5;
                dispatchByEntry();
                break;
            case 6:
                shareType = 6;
                dispatchByEntry();
                break;
            case 7:
                //口令分享调出分享对话框
                shareType = 7;
                showPasswordShare();
                break;
            case 8:
                //大图分享
                shareType = 8;
                showBigPicShare();
                break;
        }
        // Runs after every pick, including unknown types, so the menu closes even while a WeChat
        // image download is still running.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Re-applied on each show, so a tap outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
        super.show();
    }

    /**
     * Entry 11 takes the direct path. Entry 5, 26 and every other value first fill in default
     * title and content.
     */
    public void dispatchByEntry() {
        switch (entryType) {
            case 5:
                shareWithDefaults();
                break;
            case 11:
                shareDirect();
                break;
            default:
                shareWithDefaults();
                break;
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Lets a caller share without a grid pick. entryType becomes 26, which takes the default path;
     * types 7 and 8 send nothing here because dispatchShare has no branch for them.
     */
    public void setReviveShareType(int shareType) {
        entryType = 26;
        this.shareType = shareType;
        dispatchByEntry();
    }

    private void showPasswordShare() {
        // Without a deal, the pick just closes the menu. The short title is used unless it is
        // empty, in which case the full title is used.
        if (deal != null) {
            new CreatePasswordShareDialog(context, String.valueOf(deal.getView_type()), dealId,
                    CommonUtil.isNullText(deal.getShort_title()) ? deal.getTitle() : deal.getShort_title()).show();
        }
    }

    private void showBigPicShare() {
        // Without a big picture URL, nothing opens.
        if (!TextUtils.isEmpty(bigPicUrl)) {
            new BigImageDialog(context, bigPicUrl).show();
        }
    }

    private void shareWithDefaults() {
        // An empty title or content is replaced by the app's common strings, and the replacements
        // stay in the fields for later shares from this dialog.
        if (StringUtil.isNullString(shareTitle)) {
            shareTitle = BaseApplication.getInstance().getString(AppResources2.StringRes2.app_share_common_title);
        }
        if (StringUtil.isNullString(shareContent)) {
            shareContent = BaseApplication.getInstance().getString(AppResources2.StringRes2.app_share_common_content);
        }
        setShareUrl(shareUrl);
        dispatchShare();
    }

    private void shareDirect() {
        // Switching entryType to 5 means the preferences and share activities below see 5, not 11.
        // Title and content keep whatever the ShareInfo gave, even if empty.
        entryType = 5;
        setShareUrl(shareUrl);
        dispatchShare();
    }

    private void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * shareType picks the channel: 1 WeChat chat, 2 WeChat timeline, 3 Weibo, 4 QQ friend after an
     * install check, 5 QQ Zone, 6 copy link. Other values send nothing.
     */
    private void dispatchShare() {
        prepareShare();
        if (shareType == 1) {
            shareToWeixinFriend();
        } else if (shareType == 2) {
            shareToWeixinTimeline();
        } else if (shareType == 4) {
            shareToQQIfInstalled();
        } else if (shareType == 5) {
            shareToQQ();
        } else if (shareType == 6) {
            copyShareLink();
        } else if (shareType == 3) {
            shareToSina();
        }
    }

    /**
     * 分享到新浪微博
     */
    private void shareToSina() {
        // With no network, only an error toast is shown. Otherwise the context is cast to
        // Activity, so it must be one.
        if (!NetworkUtils.isNetworkConnected()) {
            SystemUtil.showToastRes(context, AppResources2.StringRes2.label_net_error);
        } else {
            SinaShareActivity.init(context);
            SinaShareActivity.start((Activity) context, shareTitle,
                    shareUrl, imageUrl, shareTitle, entryType, shareType, daDianUrl, sourceUrl, dealId);
            onShareFinished();
        }
    }

    /**
     * 复制链接
     */
    private void copyShareLink() {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Clipboard errors are reported and swallowed, so the toast and success broadcast
            // below still follow.
            cm.setText(shareUrl);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // The toast is skipped for entry types 8 and 11; the broadcast is sent either way.
        if (entryType != 8 && entryType != 11) {
            SystemUtil.showToast(context, "成功复制链接");
        }
        CommonUtil.sendShareSuccessBroadcast();
        onShareFinished();
    }

    /**
     * 第三方QQ空间分享
     */
    private void shareToQQ() {
        // Same launch as the QQ friend path, but without checking that the QQ client is installed.
        if (!NetworkUtils.isNetworkConnected()) {
            SystemUtil.showToastRes(context, AppResources2.StringRes2.label_net_error);
        } else {
            QQShareActivity.start((Activity) context, shareContent,
                    shareUrl, imageUrl, shareTitle, entryType, shareType, daDianUrl, sourceUrl, dealId);
            onShareFinished();
        }
    }

    /**
     * 分享给QQ好友
     */
    private void shareToQQIfInstalled() {
        if (!NetworkUtils.isNetworkConnected()) {
            SystemUtil.showToastRes(context, AppResources2.StringRes2.label_net_error);
        } else if (!isQQInstalled((Activity) context)) {
            SystemUtil.showToast(context, "请安装QQ客户端！");
        } else {
            QQShareActivity.start((Activity) context, shareContent,
                    shareUrl,
                    imageUrl, shareTitle, entryType, shareType, daDianUrl, sourceUrl, dealId);
            onShareFinished();
        }
    }

    private boolean isQQInstalled(Activity activity) {
        return TencentAuthHelper.getInstance(activity, "YOUR_QQ_APP_ID").isQQInstalled();
    }

    private void prepareShare() {
    }

    private void onShareFinished() {
    }

    private void shareToWeixinFriend() {
        if (!NetworkUtils.isNetworkConnected()) {
            SystemUtil.showToastRes(context, AppResources2.StringRes2.label_net_error);
        } else {
            // The entry type is stored before the download starts, so it is recorded even if the
            // share later fails.
            reportEntryType();
            if (!TextUtils.isEmpty(imageUrl)) {
                // Download and decode run on an IO thread, and the response body is closed in
                // finally even if decoding throws. Results arrive on the main thread.
                HttpClientProvider.getInstance().getService().downloadFile(imageUrl).flatMap(new Func1<Object, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Object o) {
                        return toBitmap((ResponseBody) o);
                    }

                    public Observable<Bitmap> toBitmap(ResponseBody o) {
                        try {
                            return Observable.just(NBSBitmapFactoryInstrumentation.decodeStream(o.byteStream()));
                        } finally {
                            o.close();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed download still shares, using the bundled logo as the thumbnail.
                        shareToWeixin(shareTitle, drawableToBitmap(BaseApplication.getInstance().getResources().getDrawable(AppResources2.DrawableRes.dialog_prize_logo), false),
                                shareContent,
                                shareUrl, false);
                    }

                    @Override
                    public void onNext(Object o) {
                        shareWithBitmap((Bitmap) o);
                    }

                    public void shareWithBitmap(Bitmap bitmap) {
                        // decodeStream yields null for bytes it cannot decode, which also falls
                        // back to the logo.
                        if (bitmap != null) {
                            // Thumbnails are forced to 200x200 regardless of the source aspect
                            // ratio.
                            shareToWeixin(shareTitle, scaleBitmap(bitmap, false),
                                    shareContent,
                                    shareUrl, false);
                        } else {
                            shareToWeixin(shareTitle, drawableToBitmap(BaseApplication.getInstance().getResources().getDrawable(AppResources2.DrawableRes.dialog_prize_logo),
                                    false),
                                    shareContent,
                                    shareUrl, false);
                        }
                    }
                });
            } else {
                // With no image URL, the share goes out at once with the logo thumbnail.
                shareToWeixin(shareTitle,
                        drawableToBitmap(BaseApplication.getInstance().getResources().getDrawable(AppResources2.DrawableRes.dialog_prize_logo), false),
                        shareContent,
                        shareUrl, false);
            }
        }
    }

    private void shareToWeixinTimeline() {
        if (!NetworkUtils.isNetworkConnected()) {
            SystemUtil.showToastRes(context, AppResources2.StringRes2.label_net_error);
        } else {
            reportEntryType();
            if (!TextUtils.isEmpty(imageUrl)) {

                // Same download-and-fallback flow as shareToWeixinFriend, with the timeline flag
                // set to true.
                HttpClientProvider.getInstance().getService().downloadFile(imageUrl).flatMap(new Func1<Object, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Object o) {
                        return toBitmap((ResponseBody) o);
                    }

                    public Observable<Bitmap> toBitmap(ResponseBody o) {
                        try {
                            return Observable.just(NBSBitmapFactoryInstrumentation.decodeStream(o.byteStream()));
                        } finally {
                            o.close();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        shareToWeixin(shareTitle, drawableToBitmap(BaseApplication.getInstance().getResources().getDrawable(AppResources2.DrawableRes.dialog_prize_logo), false),
                                shareContent,
                                shareUrl, true);
                    }

                    @Override
                    public void onNext(Object o) {
                        shareWithBitmap((Bitmap) o);
                    }

                    public void shareWithBitmap(Bitmap bitmap) {
                        if (bitmap != null) {
                            shareToWeixin(shareTitle, scaleBitmap(bitmap, false),
                                    shareContent,
                                    shareUrl, true);
                        } else {
                            shareToWeixin(shareTitle, drawableToBitmap(BaseApplication.getInstance().getResources().getDrawable(AppResources2.DrawableRes.dialog_prize_logo),
                                    false),
                                    shareContent,
                                    shareUrl, true);
                        }
                    }
                });
            } else {
                shareToWeixin(shareTitle,
                        drawableToBitmap(BaseApplication.getInstance().getResources().getDrawable(AppResources2.DrawableRes.dialog_prize_logo), false),
                        shareContent,
                        shareUrl, true);
            }
        }
    }

    //分享到微信
    private void shareToWeixin(String title, Bitmap imageBitmap, String shareContent, String shareUrl, boolean isWeixinTimeline) {

        // Network is checked again because this runs after the asynchronous image download, which
        // may have taken some time.
        if (!NetworkUtils.isNetworkConnected()) {
            SystemUtil.showToastRes(context, AppResources2.StringRes2.label_net_error);
        } else {
            // Entry, share type, deal id and source link are written to preferences before the
            // WeChat call, so they are stored even when that call fails.
            PreferencesManager.getInstance().putInt("extra_entry_type", entryType);
            PreferencesManager.getInstance().putInt("extra_share_type", shareType);
            PreferencesManager.getInstance().putString("extra_deal_id", !CommonUtil.isNullText(sourceUrl) ? sourceUrl : "");
            PreferencesManager.getInstance().putString("extra_deal_id", dealId);
            PreferencesManager.getInstance().putString("extra_share_source_h5", sourceUrl);
            PreferencesManager.getInstance().putBoolean("extra_is_v2", false);
            if (!ShareHelper.shareWebpage(title,
                    imageBitmap,
                    shareContent,
                    shareUrl,
                    isWeixinTimeline)) {
                // A false result from ShareHelper shows the install-WeChat toast.
                SystemUtil.showToast(context, "请安装微信客户端！");
            }
            onShareFinished();
        }
    }

    public void reportEntryType() {
        PreferencesManager.getInstance().putInt("share_entrance_type", entryType);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, boolean isRecycle) {
        if (bitmap != null) {
            // isRecycle is false at every call here, so the source bitmap is left untouched.
            Bitmap shareImage = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            if (isRecycle) {
                bitmap.recycle();
            }
            return shareImage;
        }
        return null;
    }

    private Bitmap drawableToBitmap(Drawable drawable, boolean isRecycle) {
        if (drawable != null) {
            // The drawable must be a BitmapDrawable or the cast throws; a null drawable gives
            // null.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap shareImage = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            if (isRecycle) {
                bitmap.recycle();
            }
            return shareImage;
        }
        return null;
    }


    /**
     * Grid adapter over the share type array. Items are the type ints themselves and item ids are
     * positions.
     */
    class ShareTypeAdapter extends BaseAdapter {

        private int[] shareTypes;

        public ShareTypeAdapter(int[] shareTypes) {
            this.shareTypes = shareTypes;
        }

        public int getShareTypeAt(int position) {
            return shareTypes[position];
        }

        @Override
        public int getCount() {
            return shareTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return shareTypes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused only when it carries a ViewHolder tag; otherwise a new row
            // is inflated without a parent.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(AppResources2.LayoutRes.layer_share_item, null);
                holder.icon = (ImageView) convertView.findViewById(AppResources2.IdRes.type_img);
                holder.label = (TextView) convertView.findViewById(AppResources2.IdRes.type_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int type = shareTypes[position];
            // Types outside 1 to 8 set nothing, so a recycled row would keep its previous icon and
            // label.
            switch (type) {
                case 1:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.bg_share_method_weixin);
                    holder.label.setText("微信好友");
                    break;
                case 2:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.bg_share_method_wx_friends);
                    holder.label.setText("朋友圈");
                    break;
                case 3:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.bg_share_method_sina);
                    holder.label.setText("新浪微博");
                    break;
                case 4:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.bg_share_method_qq);
                    holder.label.setText("QQ好友");
                    break;
                case 5:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.bg_share_method_qq_zone);
                    holder.label.setText("QQ空间");
                    break;
                case 6:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.bg_share_method_url);
                    holder.label.setText("复制链接");
                    break;
                case 7:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.bg_share_method_password);
                    holder.label.setText("口令分享");
                    break;
                case 8:
                    holder.icon.setBackgroundResource(AppResources2.DrawableRes.share_qrcode);
                    holder.label.setText("二维码");
                    break;
            }
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView label;
        }
    }
}
