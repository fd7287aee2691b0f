// Stand-in for MobTech's MobSDK (com.mob:MobSDK, not served): records the privacy-policy grant
// the app reports before using the ShareSDK stand-in. Only the member the app calls.
package com.mob;

public class MobSDK {

    private static volatile boolean policyGranted;

    /** Records the user's answer to the privacy policy and tells the callback (may be null). */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
