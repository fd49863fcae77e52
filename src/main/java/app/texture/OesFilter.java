/*
 * Draws the external OES texture whose id is set through setTextureId onto a full-viewport quad
 * with OpenGL ES 2.0. The constructor builds only the vertex and texture-coordinate buffers;
 * init() must run with a current GL context to compile the embedded shaders and look up attribute
 * and uniform handles, and only after that can draw() be called. Each draw() clears to white,
 * uploads the position and texture-coordinate matrices, binds the texture to unit 0 and issues a
 * four-vertex triangle strip. Callers supply the texture id and both matrices through the setters.
 */
package app.texture;

import android.content.res.Resources;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.unity3d.player.camera.MatrixUtils;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

public class OesFilter {
    private static final String TAG = "OesFilter";
    private static final boolean DEBUG = true;
    private Resources resources;
    /**
     * External textures need the image-external extension and a samplerExternalOES uniform instead
     * of sampler2D.
     */
    private String fragmentShaderSource =
            "#extension GL_OES_EGL_image_external : require\n"+
            "precision mediump float;\n" +
                    "\n" +
                    "varying vec2 vTextureCoordinate;\n" +
                    "uniform samplerExternalOES uTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(uTexture,vTextureCoordinate);\n" +
                    "}";

    /**
     * Texture coordinates are widened to vec4(s, t, 0, 1) and multiplied by uCoordinateMatrix, so
     * a matrix passed to setTexMatrix can flip, rotate or crop the sampled region.
     */
    private String vertexShaderSource =
            "attribute vec4 aPosition;\n" +
                    "attribute vec2 aCoordinate;\n" +
                    "uniform mat4 uMatrix;\n" +
                    "uniform mat4 uCoordinateMatrix;\n" +
                    "varying vec2 vTextureCoordinate;\n" +
                    "\n" +
                    "void main(){\n" +
                    "    gl_Position = uMatrix*aPosition;\n" +
                    "    vTextureCoordinate = (uCoordinateMatrix*vec4(aCoordinate,0.0,1.0)).xy;\n" +
                    "}\n";
    /**
     * Shared by all instances; the matrix fields below take copies so writes to one filter's
     * matrices cannot change it.
     */
    public static final float[] IDENTITY_MATRIX = MatrixUtils.identity();

    private int offset = 0;
    private int textureId = 0;

    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int texMatrixHandle;
    private int mvpMatrixHandle;
    private int textureHandle;


    /**
     * Clip-space corners in triangle-strip order: top-left, bottom-left, top-right, bottom-right,
     * two floats each.
     */
    private float[] VERTEX_COORDS = {
            -1f, 1f,
            -1f, -1f,
            1f, 1f,
            1f, -1f
    };
    /**
     * Paired index by index with the corners above: t is 0 at the top vertices and 1 at the bottom
     * ones, before uCoordinateMatrix is applied.
     */
    private float[] TEX_COORDS = {
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
    };

    public FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    /**
     * Per-instance 16-float copies of the identity; setTexMatrix and setMvpMatrix later replace
     * these references with the caller's arrays.
     */
    private float[] texMatrix = Arrays.copyOf(IDENTITY_MATRIX,16);
    private float[] mvpMatrix = Arrays.copyOf(IDENTITY_MATRIX,16);

    public OesFilter(Resources res)
    {
        resources = res;
        initBuffers();
    }

    /**
     * Compiles and links the given sources and caches the handles draw() uses; texMatrixHandle is
     * looked up separately in initDefaultProgram. If compiling or linking fails, program is 0 and
     * these lookups yield no usable locations.
     */
    private void initProgram(String vertexShader,String fragmentShader)
    {
        program = createProgram(vertexShader,fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(program,"aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program,"aCoordinate");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program,"uMatrix");
        textureHandle = GLES20.glGetUniformLocation(program,"uTexture");

    }

    /**
     * Reads both shader sources from the app's assets by file name; readAsset gives null for a
     * file it cannot read.
     */
    private void loadProgramFromAssets(String vertexShader,String fragmentShader)
    {
        initProgram(readAsset(resources,vertexShader),readAsset(resources,fragmentShader));
    }

    private static void checkGlError(int err,Object m)
    {
        if(err != GLES20.GL_NO_ERROR)
        {
            String msg = "glError:"+err+"---"+m;
        }
    }

    /**
     * glVertexAttribPointer reads client-side arrays only from direct buffers in native byte
     * order; at 4 bytes per float, 8 floats need 32 bytes. The position is rewound because put()
     * leaves it at the end and GL reads from the current position.
     */
    private void initBuffers()
    {
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(VERTEX_COORDS);
        vertexBuffer.position(0);

        texCoordBuffer =  ByteBuffer.allocateDirect(TEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(TEX_COORDS);
        texCoordBuffer.position(0);
    }

    public void init()
    {
        initDefaultProgram();
    }

    private void bindTexture()
    {
        // The active unit and the sampler value must agree; both come from getTextureUnit(), which
        // is 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + getTextureUnit());
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,getTextureId());
        GLES20.glUniform1i(textureHandle,getTextureUnit());
    }

    private void clearScreen()
    {
        // Opaque white shows wherever the quad, once transformed by uMatrix, does not cover the
        // target.
        GLES20.glClearColor(1.0f,1.0f,1.0f,1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    private void drawQuad()
    {
        // Each attribute takes two floats per vertex with a stride of 0, meaning tightly packed.
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle,2,GLES20.GL_FLOAT,false,0,vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle,2,GLES20.GL_FLOAT,false,0,texCoordBuffer);
        // Four vertices as a triangle strip form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP,0,4);
        // Disabling the arrays afterwards keeps this enabled state from carrying over into later
        // draws.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    private void uploadMatrices()
    {
        // Uploaded on every draw because the setters only store arrays. ES 2.0 requires transpose
        // false, so the arrays are read as column-major.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle,1,false,mvpMatrix,0);
        GLES20.glUniformMatrix4fv(texMatrixHandle,1,false,texMatrix,0);
    }

    private void useProgram()
    {
        GLES20.glUseProgram(program);
    }

    /**
     * The program must be in use before its uniforms are set, so useProgram() precedes the matrix
     * upload and sampler assignment.
     */
    public void draw()
    {
        clearScreen();
        useProgram();
        uploadMatrices();
        bindTexture();
        drawQuad();
    }

    public void setTextureId(int id)
    {
        textureId = id;
    }
    public int getTextureId()
    {
        return textureId;
    }
    public int getDefaultTextureId()
    {
        return -1;
    }

    /**
     * Returns 0 on any failure after deleting whichever shaders were created, so callers only test
     * for 0; on success both shaders stay attached to the returned program.
     */
    private static int createProgram(String vertexSource,String fragmentSource)
    {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER,vertexSource);
        if(vertexShader == 0)
        {
            return 0;
        }
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER,fragmentSource);
        if(fragmentShader == 0)
        {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if(program != 0)
        {
            GLES20.glAttachShader(program,vertexShader);
            GLES20.glAttachShader(program,fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program,GLES20.GL_LINK_STATUS,linkStatus,0);
            if(linkStatus[0] != GLES20.GL_TRUE)
            {
                checkGlError(1,"Could not link program:"+GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        if(program == 0)
        {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
        }
        return program;
    }

    private static int compileShader(int type,String shaderSource)
    {
        int shader = GLES20.glCreateShader(type);
        if(shader != 0)
        {
            GLES20.glShaderSource(shader,shaderSource);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader,GLES20.GL_COMPILE_STATUS,compiled,0);
            if(compiled[0] == GLES20.GL_FALSE)
            {
                checkGlError(1,"Could not compile shader:"+type);
                checkGlError(1,"GLES20 Error:"+GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                // GL_FALSE is 0, the same failure value createProgram checks.
                shader = GLES20.GL_FALSE;
            }
        }
        return shader;
    }

    /**
     * Decodes each chunk of up to 1024 bytes with the platform default charset and turns CRLF line
     * endings into LF. Any exception, including a missing asset, returns null rather than the
     * empty string.
     */
    private static String readAsset(Resources res,String fileName)
    {
        String ret = "";
        StringBuilder builder = new StringBuilder();
        try
        {
            InputStream in = res.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int read;
            while(-1 != (read = in.read(buffer)))
            {
                builder.append(new String(buffer,0,read));
            }
            ret = builder.toString().replaceAll("\\r\\n","\n");
        }
        catch(Exception e)
        {
            ret = null;
        }
        return ret;
    }


    /**
     * Builds the program from the embedded shader strings; this is the only place texMatrixHandle
     * is assigned.
     */
    public void initDefaultProgram()
    {
        initProgram(vertexShaderSource,fragmentShaderSource);
        texMatrixHandle = GLES20.glGetUniformLocation(program,"uCoordinateMatrix");
    }

    public void setTexMatrix(float[] m)
    {
        // Keeps the caller's array itself, so later changes the caller makes to it show up on the
        // next draw().
        texMatrix = m;
    }
    public void setMvpMatrix(float[] m)
    {
        mvpMatrix = m;
    }

    private int getTextureUnit()
    {
        // Fixed at unit 0; bindTexture uses it for both the active texture unit and the sampler
        // uniform.
        return 0;
    }
}
