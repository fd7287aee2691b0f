// Stand-in callback type for the MobSDK stand-in's submitPolicyGrantResult (the app passes null).
package com.mob;

public abstract class OperationCallback<T> {

    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
