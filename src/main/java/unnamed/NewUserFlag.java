/*
 * Lazily created singleton that caches the int stored under the preference key "xinke_flag". The
 * constructor reads the key once, and setFlag updates both the cached value and the preference.
 */
package unnamed;

public class NewUserFlag {
    private static NewUserFlag instance;
    private int flag;

    public static NewUserFlag getInstance() {
        if (instance == null) {
            instance = new NewUserFlag();
        }
        return instance;
    }

    private NewUserFlag() {
        this.flag = PreferencesManager.getInstance().getIntValue("xinke_flag");
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
        PreferencesManager.getInstance().putInt("xinke_flag", flag);
    }
}
