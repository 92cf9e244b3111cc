// Stand-in for Unity's player class, which the Unity engine brings when it loads the plugin. Only
// what the plugin uses: the activity Unity runs in, and messages to a game object, which are logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs the message, whereas the real call delivers it to the game object.
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
