package com.dorbera;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.AsyncTaskLoader;

import com.dorbera.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists a directory's subfolders, then its files, each group sorted, and reloads whenever the
 * directory changes while the loader is started.
 */
public class FileLoader extends AsyncTaskLoader<List<File>> {

    /**
     * Any one of these events counts as a content change and triggers a reload.
     */
    private static final int FILE_OBSERVER_MASK = FileObserver.CREATE
            | FileObserver.DELETE
            | FileObserver.DELETE_SELF
            | FileObserver.MOVED_FROM
            | FileObserver.MOVED_TO
            | FileObserver.MODIFY
            | FileObserver.MOVE_SELF;

    private String mPath;
    private List<File> mData;

    // Watches the directory so the list reloads when its contents change
    private FileObserver mFileObserver;

    public FileLoader(Context context, String path) {
        super(context);

        this.mPath = path;
    }

    @Override
    public List<File> loadInBackground() {

        List<File> listItem = new ArrayList<>();

        File file = new File(this.mPath);

        // listFiles returns null when the path is not a readable directory, so the result is then
        // an empty list.
        File[] folders = file.listFiles(FileUtils.sDirFilter);
        if (folders != null) {

            Arrays.sort(folders, FileUtils.sComparator);

            for (File folder : folders) {

                listItem.add(folder);
            }
        }

        File[] files = file.listFiles(FileUtils.sFileFilter);
        if (files != null) {

            Arrays.sort(files, FileUtils.sComparator);

            for (File f : files) {

                listItem.add(f);
            }
        }

        return listItem;
    }

    @Override
    public void deliverResult(List<File> listItem) {
        if (isReset()) {
            // An async query came in while the loader is reset
            onReleaseResources(listItem);
            return;
        }

        List<File> oldData = this.mData;
        this.mData = listItem;

        if (isStarted()) {
            super.deliverResult(listItem);
        }

        // The old list is released only when a different list replaces it; releasing stops the
        // observer only once the loader is no longer started.
        if (oldData != null && oldData != listItem) {

            onReleaseResources(oldData);
        }
    }

    @Override
    protected void onStartLoading() {
        if (this.mData != null) {
            deliverResult(this.mData);
        }

        // The observer is created once and reused on later starts until a release while stopped
        // drops it.
        if (this.mFileObserver == null) {

            this.mFileObserver = new FileObserver(this.mPath, FILE_OBSERVER_MASK) {
                @Override
                public void onEvent(int event, String path) {

                    // This runs on the observer's own thread, so the change is handed to the main
                    // thread; onContentChanged reloads at once when started, or marks the change
                    // for the next start.
                    new Handler(Looper.getMainLooper()).post(() -> onContentChanged());
                }
            };
        }

        this.mFileObserver.startWatching();

        // Reload when a change arrived while stopped, or when nothing has been loaded yet.
        if (takeContentChanged() || this.mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();

        if (this.mData != null) {

            onReleaseResources(this.mData);
            this.mData = null;
        }
    }

    @Override
    public void onCanceled(List<File> listItem) {

        super.onCanceled(listItem);

        onReleaseResources(listItem);
    }

    /**
     * The list itself needs no cleanup; once the loader is no longer started the observer is
     * stopped and dropped, and the next start creates a new one.
     */
    protected void onReleaseResources(List<File> listItem) {

        if (this.mFileObserver != null && !isStarted()) {
            this.mFileObserver.stopWatching();
            this.mFileObserver = null;
        }
    }
}
