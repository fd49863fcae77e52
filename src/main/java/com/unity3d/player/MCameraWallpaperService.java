/*
 * Camera preview wallpaper rendered with OpenGL ES 2 through a GLSurfaceView that draws on the
 * wallpaper engine's surface. When the GL surface is created, an external OES texture and a
 * SurfaceTexture on it are handed to OesFilter. onSurfaceChanged opens the camera, feeds its
 * preview into that SurfaceTexture and fits mvpMatrix to the surface. Each new camera frame
 * requests a render, and onDrawFrame latches the frame, refreshes texMatrix and draws. The camera
 * is released when the wallpaper hides, when its surface is destroyed and when the engine is
 * destroyed.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;

import com.unity3d.player.camera.MatrixUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.texture.OesFilter;

/**
 * Camera wallpaper: the back camera's preview goes into an external OES texture and is drawn
 * with OesFilter, cropped to fill the engine's surface.
 */
public abstract class MCameraWallpaperService extends MBaseWallpaperService {

    @Override
    public Engine onCreateEngine() {
        // The process pid is saved before each new engine is handed out.
        saveServicePid();
        return new CameraEngine();
    }

    public class CameraEngine extends Engine implements GLSurfaceView.Renderer {
        /**
         * This view returns the engine's holder from getHolder, so GL draws onto the wallpaper.
         */
        final CameraSurfaceView surfaceView = new CameraSurfaceView(MCameraWallpaperService.this);
        Camera camera;
        SurfaceTexture surfaceTexture;
        OesFilter filter;
        /**
         * Refilled in place each frame by getTransformMatrix, after being passed to the filter
         * once in onSurfaceCreated.
         */
        final float[] texMatrix = new float[16];
        final float[] mvpMatrix = MatrixUtils.identity();

        public CameraEngine() {
            surfaceView.setEGLContextClientVersion(2);
            surfaceView.setRenderer(this);
            // Frames are drawn only when requestRender is called, which the SurfaceTexture
            // listener does for each camera frame.
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            onPaperVisible(visible);
            // While hidden, GL is paused and camera is null. A later onSurfaceChanged reopens the
            // camera, and until then onDrawFrame skips.
            if (visible) {
                paperLifeCheck();
                surfaceView.onResume();
            } else {
                surfaceView.onPause();
                releaseCamera();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            releaseCamera();
            checkServiceAlive();
        }

        @Override
        public void onDestroy() {
            releaseCamera();
            // Calls GLSurfaceView's detach handling to stop its GL thread before the engine goes
            // away.
            surfaceView.detach();
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            filter = new OesFilter(getResources());
            filter.init();
            filter.setTextureId(textures[0]);
            filter.setTexMatrix(texMatrix);
            filter.setMvpMatrix(mvpMatrix);
            // A recreated GL surface gets a new texture, so the previous SurfaceTexture is
            // released before it is replaced.
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(textures[0]);
            // Frames can arrive on another thread, and requestRender only queues a draw on the GL
            // thread.
            surfaceTexture.setOnFrameAvailableListener(texture -> surfaceView.requestRender());
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            if (camera == null) {
                try {
                    // Camera.open() with no argument opens the first back-facing camera and
                    // returns null if there is none. The null then fails in setPreviewTexture and
                    // lands in the catch.
                    camera = Camera.open();
                    camera.setPreviewTexture(surfaceTexture);
                    camera.startPreview();
                } catch (Exception e) {
                    Log.e("MCameraWallpaper", "camera unavailable", e);
                    releaseCamera();
                    return;
                }
            }
            // The preview comes in sensor (landscape) orientation: fit it turned upright.
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Width and height are passed swapped before the -90 degree turn. For example, a
            // 1920x1080 preview is fitted as 1080 wide by 1920 tall.
            MatrixUtils.applyLegacyFit(mvpMatrix, size.height, size.width, width, height);
            MatrixUtils.rotateZ(mvpMatrix, -90f);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // The camera is null when opening failed or the wallpaper is hidden, so no frame is
            // latched or drawn.
            if (camera == null) {
                return;
            }
            // updateTexImage needs the GL context, which onDrawFrame has because it runs on the GL
            // thread.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
            filter.draw();
        }

        /**
         * Preview is stopped before release. The field is then nulled, so repeated calls do
         * nothing and the next onSurfaceChanged reopens the camera.
         */
        void releaseCamera() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        public class CameraSurfaceView extends GLSurfaceView {
            public CameraSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            private void detach() {
                // Lets the engine's onDestroy reach the protected detach handling of
                // GLSurfaceView.
                super.onDetachedFromWindow();
            }
        }
    }
}
