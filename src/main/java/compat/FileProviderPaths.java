/*
 * Reads the path list a FileProvider declares in its manifest meta-data and maps each entry's name
 * to a canonical directory. forAuthority resolves the provider, walks the xml start tags and fills
 * roots. belongsToRoot tests one file path against one root path purely as strings.
 */
package compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The named roots a FileProvider shares, as its "android.support.FILE_PROVIDER_PATHS" xml lists
 * them: name -> canonical directory.
 */
public final class FileProviderPaths {
    public final String authority;
    public final Map<String, File> roots = new HashMap<>();

    private FileProviderPaths(final String authority) {
        this.authority = authority;
    }

    public static FileProviderPaths forAuthority(final Context context, final String authority) {
        final FileProviderPaths paths = new FileProviderPaths(authority);
        // GET_META_DATA is needed so that loadXmlMetaData can find the xml. A null info means no
        // provider is registered under this authority.
        final ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        final XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        if (parser == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        try {
            // Only start tags matter here. The root element and any unknown tag name fall to the
            // default branch and add no entry.
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                final File base;
                switch (parser.getName()) {
                    case "files-path":
                        base = context.getFilesDir();
                        break;
                    case "cache-path":
                        base = context.getCacheDir();
                        break;
                    case "external-path":
                        base = Environment.getExternalStorageDirectory();
                        break;
                    case "external-files-path":
                        // getExternalFilesDir and getExternalCacheDir return null when shared
                        // storage is unavailable, and such tags are then skipped by the null check
                        // below.
                        base = context.getExternalFilesDir(null);
                        break;
                    case "external-cache-path":
                        base = context.getExternalCacheDir();
                        break;
                    default:
                        base = null;
                }
                // Without a path attribute the base itself becomes the root. For example,
                // files-path with path "images" maps to filesDir/images.
                final String path = parser.getAttributeValue(null, "path");
                if (base != null) {
                    // getCanonicalFile resolves ".." and symlinks, so later prefix checks compare
                    // real locations. A repeated name replaces the earlier entry, and a missing
                    // name becomes a null key.
                    paths.roots.put(parser.getAttributeValue(null, "name"),
                            (path == null ? base : new File(base, path)).getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // Read and parse failures are rethrown unchecked, like the two lookup failures above.
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return paths;
    }

    /**
     * True when filePath lies under rootPath ("/a/b" holds "/a/b/c.jpg" but not "/a/bc.jpg").
     */
    public static boolean belongsToRoot(final String filePath, final String rootPath) {
        // The root path itself, with no trailing slash, does not count as under the root. Nothing
        // is normalised here, so both strings must already be canonical for this test to mean
        // containment.
        return filePath.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }
}
