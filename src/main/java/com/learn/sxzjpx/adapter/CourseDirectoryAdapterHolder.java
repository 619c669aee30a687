/*
 * Binds one row of the expandable course directory list, for either a group row or a child row.
 * updateGroup and updateChild replace dataBean and the positions each time the adapter reuses the
 * holder. One DownloadInfoBuild and DownloadViewRefresh pair per holder drives the download
 * widgets and is pointed at the current bean in initDownloadBuild. The holder is registered on the
 * event bus in its constructor. A row click is posted as a sticky EvsCourseDirItemClick, every
 * registered holder updates the adapter's click position and recolors itself, and EvsIsCourseCheck
 * shows or hides the download status area.
 */
package com.learn.sxzjpx.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.learn.sxzjpx.MyApplication;
import com.learn.sxzjpx.R;
import com.learn.sxzjpx.bean.ScormBean;
import com.learn.sxzjpx.bean.ScormStudy;
import com.learn.sxzjpx.component.IEventBus;
import com.learn.sxzjpx.db.DatabaseManage;
import com.learn.sxzjpx.download.DownloadInfoBuild;
import com.learn.sxzjpx.download.DownloadViewRefresh;
import com.learn.sxzjpx.utils.Evs;
import com.learn.sxzjpx.utils.LogUtils;
import com.learn.sxzjpx.utils.StringUtils;
import com.learn.sxzjpx.view.RoundProgressBar;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDirectoryAdapterHolder implements Cloneable {

    public View mView;

    private ScormBean dataBean;

    private int groupPosition;
    /**
     * -1 marks a group row. refreshClickColor compares it with adapter.clickChild, so a clicked
     * group matches only when clickChild is also -1.
     */
    private int childPosition = -1;
    private CourseDirectoryAdapter adapter;

    @BindView(R.id.tv_directory_name)
    TextView tv_directory_name;
    @BindView(R.id.tv_directory_number)
    TextView tv_directory_number;
    @BindView(R.id.rl_left_split)
    RelativeLayout rl_left_split;

    @BindView(R.id.tv_download_size)
    TextView tv_download_size;
    @BindView(R.id.tv_download_status)
    TextView tv_download_status;
    @BindView(R.id.img_download_status)
    ImageView img_download_status;
    @BindView(R.id.img_download_backgroup)
    ImageView img_download_backgroup;
    @BindView(R.id.download_progress)
    RoundProgressBar download_progress;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rl_download_status)
    RelativeLayout rl_download_status;
    private final DownloadInfoBuild downloadInfoBuild;
    DownloadViewRefresh downloadViewRefresh;


    public CourseDirectoryAdapterHolder(View v, CourseDirectoryAdapter adapter) {
        this.adapter = adapter;
        this.mView = v;
        // Binding must come before setUI below, which receives the bound views; otherwise those
        // fields would still be null.
        ButterKnife.bind(this, mView);
        // dataBean is still null here; initDownloadBuild later supplies the real bean through
        // setScormBean.
        downloadInfoBuild = new DownloadInfoBuild(adapter.courseBean, dataBean);
        downloadViewRefresh = new DownloadViewRefresh(downloadInfoBuild);
        downloadViewRefresh.setUI(tv_download_size, tv_download_status, img_download_status, img_download_backgroup, download_progress);
        createClickObservable();

        // Registers this holder so the @Subscribe methods below receive events posted on Evs.bus.
        Evs.reg(this);
    }

    void updateGroup(int groupPosition) {
        this.groupPosition = groupPosition;
        // Resets the child index so a holder that last showed a child row is treated as a group
        // row.
        this.childPosition = -1;
        dataBean = (ScormBean) adapter.getGroup(groupPosition);
        initGroupSplitUI();
        // A group with children has no download of its own: its DownloadViewRefresh is
        // unregistered, the size is removed from the layout, the status area is hidden but keeps
        // its space (INVISIBLE), and the title is black. A group with no children gets download
        // controls like a child row.
        if (dataBean.childList.size() > 0) {
            Evs.unreg(downloadViewRefresh);
            tv_download_size.setVisibility(View.GONE);
            rl_download_status.setVisibility(View.INVISIBLE);
            setScormTitleColor(Color.BLACK);
        } else {
            initDownloadBuild();
        }
        refreshClickColor();
        tv_directory_name.setText(dataBean.title);
        // Group numbers go through StringUtils.formatNumber; child numbers below use plain
        // String.valueOf. Both are 1-based, so position 0 shows as 1.
        tv_directory_number.setText(StringUtils.formatNumber(groupPosition + 1));
    }

    void updateChild(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        dataBean = (ScormBean) adapter.getChild(groupPosition, childPosition);
        initDownloadBuild();
        refreshClickColor();
        tv_directory_name.setText(dataBean.title);
        tv_directory_number.setText(String.valueOf(childPosition + 1));
        initChildSplitUI();
    }

    void initGroupSplitUI() {
        rl_left_split.setVisibility(View.GONE);
    }

    void initChildSplitUI() {
        mView.setBackgroundResource(R.color.white);
    }

    void refreshClickColor() {
        // Order matters. The clicked row is light blue. Otherwise a group row with children, or a
        // row before any bean is bound, is black. Otherwise the study record is looked up by sco
        // id and course id, and the row is gray_text whether or not a record exists.
        if (adapter.clickGroup == groupPosition && adapter.clickChild == childPosition) {
            setScormTitleColor(MyApplication.getColorResid(R.color.light_blue));
        } else if (childPosition == -1 && (dataBean == null || dataBean.childList.size() > 0)) {
            setScormTitleColor(Color.BLACK);
        } else {
            ScormStudy scorm = DatabaseManage.getInstance().getScormStudy(getScoId(), adapter.courseBean.course_id);
            if (scorm == null) {
                setScormTitleColor(MyApplication.getColorResid(R.color.gray_text));
            } else {
                setScormTitleColor(MyApplication.getColorResid(R.color.gray_text));
            }
        }
    }

    void setScormTitleColor(int color) {
        tv_directory_name.setTextColor(color);
        tv_directory_number.setTextColor(color);
    }

    /**
     * 初始化 DownloadViewRefresh
     */
    void initDownloadBuild() {
        // The listener reads groupPosition and childPosition when the click happens, so it reports
        // the row the holder currently shows. Posting sticky keeps the event available to
        // subscribers that register later.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("click ", groupPosition, childPosition);
                Evs.bus.postSticky(new IEventBus.EvsCourseDirItemClick(groupPosition, childPosition, true));
            }
        });
        // The bean must be set before initDownloadStatus so that the status shown belongs to the
        // current row and not the previous one.
        downloadInfoBuild.setScormBean(dataBean);
        downloadViewRefresh.initDownloadStatus();
    }

    public String getScoId() {
        // The sco id is the bean's identifierref; refreshClickColor uses it as the study-record
        // key.
        return dataBean.identifierref;
    }

    // 下载状态按钮点击，100ms 内只响应第一次
    void createClickObservable() {
        // throttleFirst passes the first tap and drops any others within the next 100 ms: taps at
        // 0, 50 and 120 ms trigger clickDownload at 0 and 120 only.
        RxView.clicks(rl_download_status).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                downloadViewRefresh.clickDownload();
            }
        });
    }

    /**
     * 动态切换颜色
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvsClickItemChange(IEventBus.EvsCourseDirItemClick info) {
        // Every registered holder runs this for the same event, so the adapter's shared click
        // position is set, and each visible row then recolors against it. Priority 1 places this
        // ahead of lower-priority subscribers to the event, and POSTING runs it on the thread that
        // posted the event.
        adapter.setClickPosition(info.group, info.child);
        refreshClickColor();
    }

    /**
     * true 显示下载状态, false 隐藏
     */
    @Subscribe(sticky = true)
    public void onEvsIsCourseCheck(IEventBus.EvsIsCourseCheck evs) {
        // Applies to this holder whatever kind of row it shows, including a group row that
        // updateGroup had set to INVISIBLE. Hiding uses GONE, which also removes the area's space
        // from the layout.
        if (evs.object) {
            rl_download_status.setVisibility(View.VISIBLE);
        } else {
            rl_download_status.setVisibility(View.GONE);
        }
        refreshClickColor();
    }

}
