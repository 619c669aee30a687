package com.learn.sxzjpx.download;

import android.text.format.Formatter;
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

// 一个 sco 的下载状态: 未下载 0, 下载中 1, 已下载 2
public class DownloadViewRefresh {
    private static final int[] STATUS_TEXT = {R.string.download_not, R.string.download_ing, R.string.download_done};
    private static final int[] STATUS_IMAGE = {R.drawable.download_not, R.drawable.download_ing, R.drawable.download_done};

    private final DownloadInfoBuild downloadInfoBuild;
    private TextView tv_size;
    private TextView tv_status;
    private ImageView img_status;
    private ImageView img_backgroup;
    private RoundProgressBar progress;
    private int status;

    public DownloadViewRefresh(DownloadInfoBuild downloadInfoBuild) {
        this.downloadInfoBuild = downloadInfoBuild;
    }

    public void setUI(TextView tv_size, TextView tv_status, ImageView img_status, ImageView img_backgroup, RoundProgressBar progress) {
        this.tv_size = tv_size;
        this.tv_status = tv_status;
        this.img_status = img_status;
        this.img_backgroup = img_backgroup;
        this.progress = progress;
    }

    public void initDownloadStatus() {
        Evs.reg(this);
        File file = downloadInfoBuild.getFile();
        showStatus(file.exists() ? 2 : 0, file.length(), file.length());
    }

    public void clickDownload() {
        final String path = downloadInfoBuild.getFile().getPath();
        if (status != 0) {
            return;
        }
        Evs.a.post(new IEventBus.EvsDownload(path, 1, 0, 0));
        x.http().get(downloadInfoBuild.getRequestParams(), new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Evs.a.post(new IEventBus.EvsDownload(path, 1, current, total));
            }

            @Override
            public void onSuccess(File result) {
                Evs.a.post(new IEventBus.EvsDownload(path, 2, result.length(), result.length()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("download", path, ex);
                Evs.a.post(new IEventBus.EvsDownload(path, 0, 0, 0));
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
        if (evs.path.equals(downloadInfoBuild.getFile().getPath())) {
            showStatus(evs.status, evs.current, evs.total);
        }
    }

    private void showStatus(int status, long current, long total) {
        this.status = status;
        String size = Formatter.formatFileSize(tv_size.getContext(), total);
        if (status == 1) {
            size = Formatter.formatFileSize(tv_size.getContext(), current) + "/" + size;
        }
        tv_size.setText(status == 0 ? "" : size);
        tv_size.setVisibility(View.VISIBLE);
        tv_status.setText(STATUS_TEXT[status]);
        img_status.setImageResource(STATUS_IMAGE[status]);
        img_backgroup.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        progress.setVisibility(img_backgroup.getVisibility());
        progress.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
    }
}
