/*
 * Static app-wide settings: channel and flavor labels, order endpoints, list style and picture
 * folder, most of them computed once when the class is first loaded.
 */
package unnamed;

import android.os.Environment;

public class AppConfig {

    public static String alipayPluginName = "alipay_plugin.apk";

    public static String channelId = "";
    public static String channelName = "";

    public static String createOrderUrl = "http://buy.m.ordersite.example/orders/credits/create";
    public static String payOrderUrl = "http://buy.m.ordersite.example/orders/credits/pay";

    /**
     * Takes the value channelId has at class load; later assignments to channelId leave this alias
     * unchanged.
     */
    public static String channelIdAlias = channelId;
    public static String channelNameAlias = channelName;

    public static String guid = "";

    public static volatile String appChannel = ChannelUtil.getChannel(BaseApplication.getInstance());

    /**
     * Read once at class load; a stored value of 1 selects the grid style, and anything else,
     * including the default 0, selects the list.
     */
    public static boolean isListStyleGrid = PreferencesManager.getInstance().getIntWithDefault("default_list_style", 0) == 1;

    public static String appFlavor = "shopapp_new";

    //图片存储路径
    public static final String pictureSaveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ShopApp/";

}
