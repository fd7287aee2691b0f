// Stand-in for the JPush client's NotificationMessage (not served): an arrived notification
// (the app only passes it on to super).
package cn.jpush.android.api;

public class NotificationMessage {
}
