/*
 * Process-wide singleton holding the current BaseUser, parsed from stored JSON, and a UserInfo
 * snapshot of device, user and launch data. The constructor loads both, and every updateUserInfo
 * call, that first one included, counts as an app start in the stored onevent_startinfo record.
 * UserInfo copies login state from baseUser, so it reflects a login change only once
 * updateUserInfo runs after refreshBaseUser, as logout does.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garlavik.cd.usercenter.pojo.BaseUser;
import com.garlavik.cd.usercenter.pojo.UserInfo;

import java.util.Arrays;
import java.util.List;

public class SessionManager {

    private static volatile SessionManager instance;
    private UserInfo userInfo = new UserInfo();
    private BaseUser baseUser = new BaseUser();
    private Context context;

    private SessionManager() {
        context = BaseApplication.getInstance();
        refreshBaseUser();
        updateUserInfo();
    }

    public static SessionManager getInstance() {
        if (null == instance) {
            synchronized (SessionManager.class) {
                if (null == instance) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public BaseUser getBaseUser() {
        return baseUser;
    }

    /**
     * Re-reads base_user_v2 and mirrors the user's id into base_user_id on every call.
     */
    public void refreshBaseUser() {
        String baseUserStr = PreferencesManager.getInstance().getString("base_user_v2");
        baseUser = BaseUser.fromJson(baseUserStr);
        String userId = baseUser.getId();
        PreferencesManager.getInstance().putString("base_user_id", userId);
    }

    public String getPid() {
        return "YOUR_TAOBAO_PID";
    }

    /**
     * Maps the stored gender_key value to a role string: -1 gives "0", 2 and 3 give "1", 5 gives
     * "4", and any other value passes through as its digits; for example, 3 becomes "1".
     */
    public static String getUserRole() {
        int gender = PreferencesManager.getInstance().getInt("gender_key");
        String userrole = "0";
        if (gender != -1) {
            int role = gender;
            if (role == 2 || role == 3) {
                role = 1;
            } else if (role == 5) {
                role = 4;
            }
            userrole = "" + role;
        }
        return userrole;
    }

    /**
     * True only when new_user_check holds exactly "-1".
     */
    public static boolean isNewUser() {
        String check = PreferencesManager.getInstance().getString("new_user_check");
        return !TextUtils.isEmpty(check) && "-1".equals(check);
    }

    public boolean isLogin() {
        return baseUser.isLogin();
    }

    /**
     * Removes only the stored cookies and user JSON; the in-memory baseUser stays until
     * refreshBaseUser runs.
     */
    public void clearUserData() {
        PreferencesManager.getInstance().remove("cookie_string_v2");
        PreferencesManager.getInstance().remove("Set-Cookie_v2");
        PreferencesManager.getInstance().remove("base_user_v2");
    }

    public void updateUserInfo() {
        userInfo.platform = "android";
        userInfo.version = SystemUtil.getAppVersionName(context);
        userInfo.deviceId = DeviceIds.getImei();
        userInfo.isLogin = baseUser.isLogin();
        userInfo.userId = baseUser.getId();
        userInfo.userrole = getUserRole();
        userInfo.usertype = isNewUser() ? "1" : "0";
        userInfo.school = PreferencesManager.getInstance().getBoolean("isstudent", false) ? "1" : "0";
        userInfo.child = PreferencesManager.getInstance().getString(PrefKeys.userInfoChildKey);
        userInfo.age = PreferencesManager.getInstance().getInt("age_key");
        userInfo.startinfo = "";
        userInfo.channel = ChannelUtil.getChannel(context);
        userInfo.pid = getPid();

        // format: random id . first start . previous start . current start . start count
        String onevent_startinfo_val = PreferencesManager.getInstance().getString("onevent_startinfo");
        // An empty stored value starts a new record: nine random characters, then the current
        // epoch second three times, then a count of 0. For example, at second 500 it is the nine
        // characters followed by .500.500.500.0.
        if ("".equals(onevent_startinfo_val)) {
            StringBuffer sb = new StringBuffer();
            sb.append(generateRandomString(9)).append(".")
                    .append(System.currentTimeMillis() / 1000).append(".")
                    .append(System.currentTimeMillis() / 1000).append(".")
                    .append(System.currentTimeMillis() / 1000).append(".").append(0);
            userInfo.startinfo = sb.toString();
            PreferencesManager.getInstance().putString("onevent_startinfo", userInfo.startinfo);
        } else {
            // Otherwise the previous start moves into slot 2, the current second into slot 3, and
            // the count in slot 4 grows by one; id.100.200.300.4 at second 400 becomes
            // id.100.300.400.5. A record with fewer than five parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric count throws
            // NumberFormatException.
            String[] vals = onevent_startinfo_val.split("\\.");
            vals[2] = vals[3];
            vals[3] = System.currentTimeMillis() / 1000 + "";
            vals[4] = Integer.valueOf(vals[4]) + 1 + "";
            List<String> valsList = Arrays.asList(vals);
            userInfo.startinfo = StringUtil.join(valsList, ".");
            PreferencesManager.getInstance().putString("onevent_startinfo", userInfo.startinfo);
        }
    }

    /**
     * Each character is drawn independently from 36 digits and lowercase letters; Math.random() is
     * below 1, so randomInt(36) yields 0 to 35 and stays in range.
     */
    private static String generateRandomString(int size) {
        StringBuffer sb = new StringBuffer();
        char[] chars = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray();
        for (int i = 0; i < size; i++) {
            char c = chars[randomInt(36)];
            sb.append(c);
        }
        return sb.toString();
    }

    private static int randomInt(int nRange) {
        return (int) (Math.random() * nRange);
    }

    public int getPlatformType() {
        return 1;
    }


}
