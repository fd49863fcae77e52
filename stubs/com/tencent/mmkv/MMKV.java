// Stand-in for MMKV (com.tencent:mmkv): the served AAR is native-only and cannot load on the JVM
// under Robolectric. Same calls, plain Java: each id is one file under <filesDir>/mmkv, rewritten
// whole on every change under a file lock; multi-process instances re-read it when another
// process has written it (sequence number at the head of the file).
package com.tencent.mmkv;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real MMKV, which maps its data file into memory and keeps a .crc file beside it, this
 * stub writes its own layout: a sequence number, an entry count, then type-tagged entries. Each
 * change rewrites the whole file through a .tmp file, under a separate .lock file. Files written
 * by either one cannot be read by the other.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final File lockFile;
    private boolean multiProcess;
    private final Map<String, Object> values = new HashMap<>();
    private long sequence = -1;

    private MMKV(File file, boolean multiProcess) {
        this.file = file;
        this.lockFile = new File(file.getPath() + ".lock");
        this.multiProcess = multiProcess;
        load();
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            rootDir = dir;
        }
        return dir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            // The id is used as the file name as it stands, so an id holding a slash names a file
            // in a subfolder, while real MMKV gives ids with such characters a hashed file name.
            File f = new File(rootDir, mmapID);
            MMKV kv = instances.get(f.getPath());
            if (kv == null) {
                kv = new MMKV(f, mode == MULTI_PROCESS_MODE);
                instances.put(f.getPath(), kv);
            } else if (mode == MULTI_PROCESS_MODE) {
                synchronized (kv) {
                    kv.multiProcess = true;
                }
            }
            return kv;
        }
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).longValue() != 0;
        return defaultValue;
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return defaultValue;
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        return defaultValue;
    }

    public float decodeFloat(String key) { return decodeFloat(key, 0f); }

    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean containsKey(String key) { return get(key) != null; }

    public void removeValueForKey(String key) { put(key, null); }

    public synchronized void clearAll() {
        try (Closeable ignored = lock()) {
            refresh();
            values.clear();
            save();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Object get(String key) {
        if (multiProcess) refresh();
        return values.get(key);
    }

    private synchronized boolean put(String key, Object value) {
        try (Closeable ignored = lock()) {
            refresh();
            if (value == null) values.remove(key); else values.put(key, value);
            save();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private Closeable lock() throws IOException {
        RandomAccessFile raf = new RandomAccessFile(lockFile, "rw");
        FileLock lock = raf.getChannel().lock();
        return () -> {
            lock.release();
            raf.close();
        };
    }

    /** Re-reads the file when another instance or process has written it since the last read. */
    private void refresh() {
        if (!file.exists()) {
            if (sequence != -1) { values.clear(); sequence = -1; }
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            if (raf.length() >= 8 && raf.readLong() == sequence) return;
        } catch (IOException e) {
            return;
        }
        load();
    }

    private void load() {
        values.clear();
        sequence = -1;
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long seq = in.readLong();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                char type = in.readChar();
                switch (type) {
                    case 'Z': values.put(key, in.readBoolean()); break;
                    case 'I': values.put(key, in.readInt()); break;
                    case 'J': values.put(key, in.readLong()); break;
                    case 'F': values.put(key, in.readFloat()); break;
                    default: values.put(key, readString(in)); break;
                }
            }
            sequence = seq;
        } catch (IOException e) {
            values.clear();
        }
    }

    private void save() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(sequence + 1);
        out.writeInt(values.size());
        for (Map.Entry<String, Object> e : values.entrySet()) {
            writeString(out, e.getKey());
            Object v = e.getValue();
            if (v instanceof Boolean) { out.writeChar('Z'); out.writeBoolean((Boolean) v); }
            else if (v instanceof Integer) { out.writeChar('I'); out.writeInt((Integer) v); }
            else if (v instanceof Long) { out.writeChar('J'); out.writeLong((Long) v); }
            else if (v instanceof Float) { out.writeChar('F'); out.writeFloat((Float) v); }
            else { out.writeChar('S'); writeString(out, (String) v); }
        }
        out.flush();
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(bytes.toByteArray());
        }
        if (!tmp.renameTo(file)) throw new IOException("cannot replace " + file);
        sequence++;
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
