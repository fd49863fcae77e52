/*
 * Extends UnityPlayer to pass messages both ways: static listener slots receive notifications
 * through getUnityMessage and startWorker, and instance methods turn typed calls into string
 * messages for the Unity object named "Setting". Each listener lives in a static field set by its
 * setter, so one registration is shared by every instance, a later set replaces the earlier one,
 * and setting null turns the callback off. Every outgoing call goes through UnitySendMessage with
 * a method name and a single string argument. Numbers are therefore sent as Float.toString text,
 * and two-value setters send two separate messages.
 */
package com.unity3d.player;

import android.content.Context;

public class U3dPlayer extends UnityPlayer {
    /**
     * Shared by all instances; written only by setLoadFinishedListener and read by
     * getUnityMessage.
     */
    private static LoadFinishedListener mLoadFinishedListener;
    private static WorkerListener mWorkerListener;

    public U3dPlayer(Context context) {
        super(context);
    }

    /***
     * 加载完成回调
     */
    public static void getUnityMessage(String msg) {
        String m = msg + "==========>UnityPlayer";
        // The field is copied to a local once, so the null check and the call use the same
        // reference even if the listener is replaced in between; with no listener registered the
        // notification is dropped.
        LoadFinishedListener listener = mLoadFinishedListener;
        if (listener != null) {
            listener.loadFinish();
        }
    }

    /**
     * Callback run by getUnityMessage on whichever thread called it.
     */
    public interface LoadFinishedListener {
        void loadFinish();
    }

    public static void setLoadFinishedListener(LoadFinishedListener loadFinishedListener) {
        mLoadFinishedListener = loadFinishedListener;
    }

    /***
     * 开始
     */
    public static void startWorker(String msg) {
        String m = msg + "==========>startWorker";
        // Same single-read pattern as getUnityMessage, so a listener swapped mid-call cannot cause
        // a null dereference here.
        WorkerListener listener = mWorkerListener;
        if (listener != null) {
            listener.startWork();
        }
    }

    public interface WorkerListener {
        void startWork();
    }

    public static void setWorkerListener(WorkerListener workerListener) {
        mWorkerListener = workerListener;
    }

    public void reloadScene() {
        // Commands that need no data still pass an empty string, because every message carries
        // exactly one string argument.
        UnitySendMessage("Setting", "Reload", "");
    }

    public void startPreview() {
        UnitySendMessage("Setting", "StartPreview", "");
    }

    public void clearLocalResource() {
        UnitySendMessage("Setting", "ClearLocalResource", "");
    }

    public void stopVideo() {
        UnitySendMessage("Setting", "stopVideo", "");
    }

    public void putJsonToPaper(String PaperJson) {
        // The JSON text is forwarded unchanged; nothing on the Java side parses or validates it.
        UnitySendMessage("Setting", "SetJsonToPaper", PaperJson);
    }

    public void saveAllToJson(String Paperkey) {
        UnitySendMessage("Setting", "SaveAllToJson", Paperkey);
    }

    public void loadLocalResourse(String PaperKey) {

        String a = "=================>loadLocalResourse" + PaperKey;
        // A non-empty key selects LoadLocalResource with that key; a null or zero-length key
        // selects a different receiver method, LoadLocalResource1, with a fixed argument instead.
        if (null != PaperKey && PaperKey.length() > 0) {
            UnitySendMessage("Setting", "LoadLocalResource", PaperKey);
        } else {
            UnitySendMessage("Setting", "LoadLocalResource1", "ZHENGZE");

        }
    }

    public void saveScreenToFile(String imgPath) {
        UnitySendMessage("Setting", "SaveScreenToFile", imgPath);
    }

    public void setGyroRate(Float rateX) {
        // Float.toString turns 1.5f into "1.5"; a null Float throws NullPointerException before
        // any message is sent.
        UnitySendMessage("Setting", "setGyroRate", rateX.toString());
    }

    public void setRotateRange(Float Range) {
        UnitySendMessage("Setting", "setRotateRange", Range.toString());
    }

    public void loadTop(String Bitmap64) {
        // Image strings for the four layers (top, middle, filter, back) are passed through as
        // given, each to its own receiver method.
        UnitySendMessage("Setting", "LoadTop", Bitmap64);
    }

    public void loadMiddle(String Bitmap64) {
        UnitySendMessage("Setting", "LoadMiddle", Bitmap64);
    }

    public void loadFilter(String Bitmap64) {
        UnitySendMessage("Setting", "LoadFilter", Bitmap64);
    }

    public void loadBack(String Bitmap64) {
        UnitySendMessage("Setting", "LoadBack", Bitmap64);
    }

    public void setTopPos(Float PosX, Float PosY) {
        // X is sent before Y as two independent messages, so a null PosY throws only after the X
        // update has already gone out.
        UnitySendMessage("Setting", "SetTopPosx", PosX.toString());
        UnitySendMessage("Setting", "SetTopPosy", PosY.toString());
    }

    public void setTopRotate(Float Rotate) {
        UnitySendMessage("Setting", "SetTopRotate", Rotate.toString());
    }

    public void setTopSpeed(Float moveSpeed) {
        UnitySendMessage("Setting", "SetTopSpeed", moveSpeed.toString());
    }

    public void setTopWeak(Float moveWeak) {
        UnitySendMessage("Setting", "SetTopWeak", moveWeak.toString());
    }

    public void setTopGain(Float PosGain) {
        UnitySendMessage("Setting", "SetTopGain", PosGain.toString());
    }






    public void setMiddlePos(Float PosX, Float PosY) {
        // Same X-then-Y pair of messages as setTopPos, aimed at the middle layer.
        UnitySendMessage("Setting", "SetMiddlePosx", PosX.toString());
        UnitySendMessage("Setting", "SetMiddlePosy", PosY.toString());
    }

    public void setMiddleRotate(Float Rotate) {
        UnitySendMessage("Setting", "SetMiddleRotate", Rotate.toString());
    }

    public void setMiddleSpeed(Float moveSpeed) {
        UnitySendMessage("Setting", "SetMiddleSpeed", moveSpeed.toString());
    }

    public void setMiddleWeak(Float moveWeak) {
        UnitySendMessage("Setting", "SetMiddleWeak", moveWeak.toString());
    }

    public void setMiddleGain(Float PosGain) {
        UnitySendMessage("Setting", "SetMiddleGain", PosGain.toString());
    }


    public void setBackPos(Float PosX, Float PosY) {
        // Same X-then-Y pair of messages as setTopPos, aimed at the back layer.
        UnitySendMessage("Setting", "SetBackPosx", PosX.toString());
        UnitySendMessage("Setting", "SetBackPosy", PosY.toString());
    }

    public void setBackRotate(Float Rotate) {
        UnitySendMessage("Setting", "SetBackRotate", Rotate.toString());
    }

    public void setBackSpeed(Float moveSpeed) {
        UnitySendMessage("Setting", "SetBackSpeed", moveSpeed.toString());
    }

    public void setBackWeak(Float moveWeak) {
        UnitySendMessage("Setting", "SetBackWeak", moveWeak.toString());
    }

    public void setBackGain(Float PosGain) {
        UnitySendMessage("Setting", "SetBackGain", PosGain.toString());
    }


    public void setTopShader(String shader) {
        // Shader identifiers are sent as plain strings, one receiver method per layer.
        UnitySendMessage("Setting", "SetTopShader", shader);
    }

    public void setMiddleShader(String shader) {
        UnitySendMessage("Setting", "SetMiddleShader", shader);
    }

    public void setBackShader(String shader) {
        UnitySendMessage("Setting", "SetBackShader", shader);
    }

    public void setScaleTime(Float time) {
        // Converted with Float.toString like the other numeric setters.
        UnitySendMessage("Setting", "SetScaleTime", time.toString());
    }

}
