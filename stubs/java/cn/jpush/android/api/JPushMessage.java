// Stand-in for the JPush client's JPushMessage (not served): result of an alias/tag operation
// (the app only passes it on to super).
package cn.jpush.android.api;

public class JPushMessage {
}
