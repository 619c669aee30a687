/*
 * Event types posted on the shared EventBus: a directory row click with its group and child, a
 * course check flag, and the download progress of one file path.
 */
package com.learn.sxzjpx.component;

public interface IEventBus {
    class EvsCourseDirItemClick {
        public final int group;
        public final int child;
        public final boolean click;

        public EvsCourseDirItemClick(int group, int child, boolean click) {
            this.group = group;
            this.child = child;
            this.click = click;
        }
    }

    class EvsIsCourseCheck {
        public final boolean object;

        public EvsIsCourseCheck(boolean object) {
            this.object = object;
        }
    }

    class EvsDownload {
        public final String path;
        /**
         * status uses the states from DownloadViewRefresh: 0 not downloaded, 1 downloading, 2
         * downloaded. current and total are byte counts.
         */
        public final int status;
        public final long current;
        public final long total;

        public EvsDownload(String path, int status, long current, long total) {
            this.path = path;
            this.status = status;
            this.current = current;
            this.total = total;
        }
    }
}
