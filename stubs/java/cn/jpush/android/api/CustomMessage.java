// Stand-in for the JPush client's CustomMessage (not served): a pass-through ("custom") message.
package cn.jpush.android.api;

public class CustomMessage {

    /** The message text (the app's receiver parses it as JSON). */
    public String message;
}
