// Stand-in for ShareSDK's PlatformDb (not served): the account data a Platform keeps after
// authorisation. exportData() gives it as one JSON object, which the app parses with Gson
// (ui/mobtech/bean/TencentJsonBean, WeChatCompleteJsonBean).
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, Object> data = new LinkedHashMap<>();

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    void removeAccount() {
        data.clear();
    }

    /** All stored account fields as a JSON object ("{}" when no account is stored). */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}
