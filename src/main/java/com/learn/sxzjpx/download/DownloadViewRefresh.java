/*
 * Keeps one item's download row in step with its file, and every state change goes through the
 * EventBus. setUI must run before initDownloadStatus, because showing a status touches every view.
 * initDownloadStatus registers the object, resolves the target file and shows downloaded or not
 * downloaded depending on whether the file exists. clickDownload starts an xUtils download and
 * posts progress, success and failure as events keyed by file path. onEvsDownload applies only the
 * events whose path matches, so every object bound to the same file shows the same state.
 */
package com.learn.sxzjpx.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.learn.sxzjpx.R;
import com.learn.sxzjpx.component.IEventBus;
import com.learn.sxzjpx.utils.Evs;
import com.learn.sxzjpx.utils.LogUtils;
import com.learn.sxzjpx.view.RoundProgressBar;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.x;

// 一个 sco 的下载状态: 未下载 0, 下载中 1, 已下载 2; 大小以字节计
public class DownloadViewRefresh {
    private static final int[] STATUS_TEXT = {R.string.download_not, R.string.download_ing, R.string.download_done};
    private static final int[] STATUS_IMAGE = {R.drawable.download_not, R.drawable.download_ing, R.drawable.download_done};

    private final DownloadInfoBuild downloadInfoBuild;
    private TextView size;
    private TextView text;
    private ImageView image;
    private ImageView backgroup;
    private RoundProgressBar progress;
    /**
     * Used as an index into STATUS_TEXT and STATUS_IMAGE, so it must stay 0, 1 or 2.
     */
    private int status;
    /**
     * Set by initDownloadStatus; until then it is null and no event matches it.
     */
    private String path;

    public DownloadViewRefresh(DownloadInfoBuild downloadInfoBuild) {
        this.downloadInfoBuild = downloadInfoBuild;
    }

    public void setUI(TextView size, TextView text, ImageView image, ImageView backgroup, RoundProgressBar progress) {
        this.size = size;
        this.text = text;
        this.image = image;
        this.backgroup = backgroup;
        this.progress = progress;
    }

    public void initDownloadStatus() {
        Evs.reg(this);
        File file = downloadInfoBuild.getFile();
        path = file.getPath();
        showStatus(file.exists() ? 2 : 0, file.length(), file.length());
    }

    public void clickDownload() {
        // Only a not-downloaded item starts a download, so taps while downloading or after success
        // do nothing.
        if (status != 0) {
            return;
        }
        // The path is captured now, so the callbacks report against this file even if the field
        // changes later.
        final String path = this.path;
        // Posting status 1 at once shows the downloading state before the first progress callback
        // arrives.
        Evs.bus.post(new IEventBus.EvsDownload(path, 1, 0, 0));
        x.http().get(downloadInfoBuild.getRequestParams(), new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Evs.bus.post(new IEventBus.EvsDownload(path, 1, current, total));
            }

            @Override
            public void onSuccess(File result) {
                Evs.bus.post(new IEventBus.EvsDownload(path, 2, result.length(), result.length()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("download", path, ex);
                // A failure resets the item to status 0, which also lets clickDownload start it
                // again.
                Evs.bus.post(new IEventBus.EvsDownload(path, 0, 0, 0));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsDownload(IEventBus.EvsDownload evs) {
        if (evs.path.equals(path)) {
            showStatus(evs.status, evs.current, evs.total);
        }
    }

    private void showStatus(int status, long current, long total) {
        this.status = status;
        // Example: status 1 with 1500 of 3000 bytes shows "1500/3000", and status 2 shows only the
        // total.
        size.setText(status == 0 ? "" : status == 1 ? current + "/" + total : String.valueOf(total));
        size.setVisibility(View.VISIBLE);
        text.setText(STATUS_TEXT[status]);
        image.setImageResource(STATUS_IMAGE[status]);
        backgroup.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        progress.setVisibility(backgroup.getVisibility());
        // Percent for the ring: 1500*100/3000 gives 50. A total of 0, as in the first downloading
        // event, gives 0 instead of dividing by zero.
        progress.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
    }
}
