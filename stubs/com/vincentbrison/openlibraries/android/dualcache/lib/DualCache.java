// Stand-in for DualCache 2.x (not served): a cache of objects in RAM and on disk, serialised as JSON
// (Gson); each level drops its least recently used entries beyond its size in bytes.
package com.vincentbrison.openlibraries.android.dualcache.lib;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DualCache<T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String VERSION_FILE = ".version";
    private static final String ENTRY_SUFFIX = ".json";

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final int maxRamSizeBytes;
    private final File folder;
    private final int maxDiskSizeBytes;

    /** Serialised entries, least recently used first. */
    private final LinkedHashMap<String, String> ram = new LinkedHashMap<>(16, 0.75f, true);
    private int ramSize;

    DualCache(Class<T> clazz, int appVersion, int maxRamSizeBytes, File folder, int maxDiskSizeBytes) {
        this.clazz = clazz;
        this.maxRamSizeBytes = maxRamSizeBytes;
        this.folder = folder;
        this.maxDiskSizeBytes = maxDiskSizeBytes;
        openDisk(appVersion);
    }

    /**
     * DualCache also offers contains() and invalidation of one or both levels, but this stub has
     * only put, get and delete.
     */
    public synchronized void put(String key, T object) {
        String json = gson.toJson(object);
        removeFromRam(key);
        ram.put(key, json);
        ramSize += sizeOf(json);
        trimRam();
        writeFile(entryFile(key), json);
        trimDisk();
    }

    /** The object under the key (from RAM, else from disk), or null. */
    public synchronized T get(String key) {
        String json = ram.get(key);
        if (json == null) {
            File file = entryFile(key);
            if (!file.exists()) {
                return null;
            }
            json = readFile(file);
            file.setLastModified(System.currentTimeMillis());
            ram.put(key, json);
            ramSize += sizeOf(json);
            trimRam();
        }
        return gson.fromJson(json, clazz);
    }

    public synchronized void delete(String key) {
        removeFromRam(key);
        entryFile(key).delete();
    }

    private void removeFromRam(String key) {
        String old = ram.remove(key);
        if (old != null) {
            ramSize -= sizeOf(old);
        }
    }

    private void trimRam() {
        Iterator<Map.Entry<String, String>> entries = ram.entrySet().iterator();
        while (ramSize > maxRamSizeBytes && entries.hasNext()) {
            ramSize -= sizeOf(entries.next().getValue());
            entries.remove();
        }
    }

    private void trimDisk() {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            if (file.getName().endsWith(ENTRY_SUFFIX)) {
                total += file.length();
            }
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= maxDiskSizeBytes) {
                break;
            }
            if (file.getName().endsWith(ENTRY_SUFFIX)) {
                total -= file.length();
                file.delete();
            }
        }
    }

    /** Drops the disk entries written by another app version. */
    private void openDisk(int appVersion) {
        folder.mkdirs();
        File versionFile = new File(folder, VERSION_FILE);
        String version = String.valueOf(appVersion);
        if (!versionFile.exists() || !version.equals(readFile(versionFile))) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            writeFile(versionFile, version);
        }
    }

    /**
     * Here every key is hex-encoded into a file name, so any key is accepted. DualCache's disk
     * level is DiskLruCache, which rejects keys other than lowercase letters, digits, '_' and '-'.
     */
    private File entryFile(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(UTF_8)) {
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(folder, name + ENTRY_SUFFIX);
    }

    private static int sizeOf(String json) {
        return json.getBytes(UTF_8).length;
    }

    private static void writeFile(File file, String content) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(content.getBytes(UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }

    private static String readFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(bytes, 0, read, UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
    }
}
