/*
 * Shows a course's table of contents. onCreate puts an ExpandableListView on screen and asks
 * xUtils to fetch the course's imsmanifest file. On success it parses the file into a ScormBean
 * tree, and the top-level items become the list's groups. Parsing first maps every resource
 * identifier to its href, then walks the first organization element recursively, so each item gets
 * its href through identifierref. A failed fetch logs the error and shows a toast, and the list is
 * left without an adapter.
 */
package com.learn.sxzjpx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.learn.sxzjpx.adapter.CourseDirectoryAdapter;
import com.learn.sxzjpx.bean.CourseBean;
import com.learn.sxzjpx.bean.ScormBean;
import com.learn.sxzjpx.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xutils.common.Callback;
import org.xutils.x;

// 课程目录, Intent 的 "course" 为 CourseBean
public class CourseDirectoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ExpandableListView lv_directory = new ExpandableListView(this);
        setContentView(lv_directory);
        // Precondition: the Intent carries a CourseBean under "course", and the request and the
        // error log both read it.
        final CourseBean courseBean = (CourseBean) getIntent().getSerializableExtra("course");
        x.http().get(RequestParamsFactory.downloadImsmanifest(courseBean), new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The adapter gets the organization's children rather than the organization
                // itself. Each top-level item becomes a group and its own items become that
                // group's children; levels below that are parsed but the adapter never reaches
                // them.
                lv_directory.setAdapter(new CourseDirectoryAdapter(courseBean, readImsmanifest(result).childList));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("imsmanifest", courseBean.courseware_url, ex);
                Toast.makeText(CourseDirectoryActivity.this, R.string.directory_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 第一个 organization, 其 item 为 childList
    private static ScormBean readImsmanifest(File file) {
        try {
            // Any parse or I/O failure ends in the IllegalStateException below. So does a manifest
            // with no organization, since item(0) is then null and readItem throws inside this
            // try.
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            Map<String, String> hrefs = new HashMap<>();
            NodeList resources = document.getElementsByTagName("resource");
            for (int i = 0; i < resources.getLength(); i++) {
                Element resource = (Element) resources.item(i);
                // When identifiers repeat, the later resource's href wins. An absent attribute
                // comes back from DOM getAttribute as an empty string.
                hrefs.put(resource.getAttribute("identifier"), resource.getAttribute("href"));
            }
            return readItem((Element) document.getElementsByTagName("organization").item(0), hrefs);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ScormBean readItem(Element item, Map<String, String> hrefs) {
        ScormBean scormBean = new ScormBean();
        scormBean.identifierref = item.getAttribute("identifierref");
        // A reference that matches no resource leaves href null.
        scormBean.href = hrefs.get(scormBean.identifierref);
        // Only direct children are scanned, so a title nested deeper is ignored. If there are
        // several title children the last one wins, and child items keep document order.
        for (Node node = item.getFirstChild(); node != null; node = node.getNextSibling()) {
            if ("title".equals(node.getNodeName())) {
                scormBean.title = node.getTextContent();
            } else if ("item".equals(node.getNodeName())) {
                scormBean.childList.add(readItem((Element) node, hrefs));
            }
        }
        return scormBean;
    }
}
