/*
 * Singleton that opens the xUtils database file once, at class load, and looks up study records.
 */
package com.learn.sxzjpx.db;

import com.learn.sxzjpx.bean.ScormStudy;
import com.learn.sxzjpx.utils.LogUtils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DatabaseManage {
    private static final DatabaseManage instance = new DatabaseManage();
    private final DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("sxzjpx.db"));

    public static DatabaseManage getInstance() {
        return instance;
    }

    public ScormStudy getScormStudy(String scoId, String courseId) {
        // Returns the first row matching both ids. It returns null both when no row matches and
        // when the query throws, so callers can't tell those cases apart.
        try {
            return db.selector(ScormStudy.class).where("sco_id", "=", scoId).and("course_id", "=", courseId).findFirst();
        } catch (DbException e) {
            LogUtils.e("getScormStudy", e);
            return null;
        }
    }
}
