// Stands in for the Unity engine's com.unity3d.player.UnityPlayer (unity-classes.jar + libunity.so, not served):
// a plain view that records the messages sent to the scene and the lifecycle calls it gets.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Every UnitySendMessage call as {object, method, argument}, oldest first. */
    public static final List<String[]> sentMessages = new ArrayList<>();
    public boolean resumed;
    public boolean focused;
    public Surface surface;
    public boolean quitted;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        synchronized (sentMessages) {
            sentMessages.add(new String[]{gameObject, method, argument});
        }
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }

    public boolean displayChanged(int index, Surface surface) {
        this.surface = surface;
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        return true;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void lowMemory() {
    }

    public void destroy() {
        quit();
    }

    public void quit() {
        resumed = false;
        quitted = true;
    }
}
