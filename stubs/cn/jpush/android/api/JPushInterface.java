package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the JPush client's JPushInterface, written for this project: setting an alias and tags always succeeds at once (code 0).
 */
public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            // The callback runs before this method returns, on the caller's thread; JPush instead
            // reports the result later, from its own thread.
            callback.gotResult(0, alias, tags);
        }
    }
}
