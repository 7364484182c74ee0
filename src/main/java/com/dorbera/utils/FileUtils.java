package com.dorbera.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;

public class FileUtils {
    /** Folders that are not hidden. */
    public static FileFilter sDirFilter = file -> file.isDirectory() && !file.getName().startsWith(".");

    /** Files that are not hidden. */
    public static FileFilter sFileFilter = file -> file.isFile() && !file.getName().startsWith(".");

    /** By name, ignoring case. */
    public static Comparator<File> sComparator = (f1, f2) -> f1.getName().compareToIgnoreCase(f2.getName());

    /** The content resolver's type, else the one of the file's extension. */
    public static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        return type;
    }
}
