/*
 * Stub: the shrinker's name for androidx FileProvider's root-path strategy (not public there): the
 * provider's authority and its named roots, read as FileProvider reads them from the paths XML
 * named by the provider's android.support.FILE_PROVIDER_PATHS meta-data.
 */
package fileprovider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RootPathStrategy {
    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

    public final String authority;
    public final Map<String, File> roots = new HashMap<>();

    public RootPathStrategy(String authority) {
        this.authority = authority;
    }

    /** Builds the strategy of the provider with this authority; failures are IllegalArgumentException, as in FileProvider. */
    public static RootPathStrategy forAuthority(Context context, String authority) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(), META_DATA_FILE_PROVIDER_PATHS);
        if (in == null) {
            throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data");
        }
        RootPathStrategy strategy = new RootPathStrategy(authority);
        try {
            int type;
            while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = in.getName();
                String name = in.getAttributeValue(null, "name");
                String path = in.getAttributeValue(null, "path");
                File target = null;
                if ("root-path".equals(tag)) {
                    target = new File("/");
                } else if ("files-path".equals(tag)) {
                    target = context.getFilesDir();
                } else if ("cache-path".equals(tag)) {
                    target = context.getCacheDir();
                } else if ("external-path".equals(tag)) {
                    target = Environment.getExternalStorageDirectory();
                } else if ("external-files-path".equals(tag)) {
                    File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
                    if (dirs.length > 0) {
                        target = dirs[0];
                    }
                } else if ("external-cache-path".equals(tag)) {
                    File[] dirs = ContextCompat.getExternalCacheDirs(context);
                    if (dirs.length > 0) {
                        target = dirs[0];
                    }
                }
                if (target != null) {
                    strategy.addRoot(name, buildPath(target, path));
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS + " meta-data", e);
        } finally {
            in.close();
        }
        return strategy;
    }

    private void addRoot(String name, File root) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Name must not be empty");
        }
        try {
            roots.put(name, root.getCanonicalFile());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + root, e);
        }
    }

    private static File buildPath(File base, String path) {
        File cur = base;
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    cur = new File(cur, segment);
                }
            }
        }
        return cur;
    }

    /** True when path is the root itself or lies under it ("/a/b" is under "/a", "/ab" is not). */
    public static boolean isUnderRoot(String path, String rootPath) {
        path = removeTrailingSlash(path);
        rootPath = removeTrailingSlash(rootPath);
        return path.equals(rootPath) || path.startsWith(rootPath + '/');
    }

    private static String removeTrailingSlash(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
