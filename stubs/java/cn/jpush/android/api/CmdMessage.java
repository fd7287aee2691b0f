// Stand-in for the JPush client's CmdMessage (not served): the result of a client command.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {

    public int cmd;

    public Bundle extra;
}
