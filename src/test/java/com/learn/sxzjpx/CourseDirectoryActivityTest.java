/*
 * Runs CourseDirectoryActivity under Robolectric against a local HTTP server that serves a small
 * manifest and course files. It then checks the directory rows, the selection colours, the course
 * check toggle and downloads. Requests run on real background threads, so waitFor keeps idling the
 * main looper until a condition holds or about five seconds pass. Sticky events are cleared before
 * each test because the bus is a process-wide singleton.
 */
package com.learn.sxzjpx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.learn.sxzjpx.bean.CourseBean;
import com.learn.sxzjpx.component.IEventBus;
import com.learn.sxzjpx.utils.Evs;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDirectoryActivityTest {
    /**
     * Group A has children A1 (r1) and A2 (r2), and group B references r1. r1 maps to s1.html,
     * which the server serves; r2 maps to gone.html, which answers 404.
     */
    private static final String IMSMANIFEST = "<manifest><organization><item><title>A</title>"
            + "<item identifierref='r1'><title>A1</title></item><item identifierref='r2'><title>A2</title></item></item>"
            + "<item identifierref='r1'><title>B</title></item></organization>"
            + "<resource identifier='r1' href='s1.html'/><resource identifier='r2' href='gone.html'/></manifest>";
    private final CourseBean course = new CourseBean();
    private HttpServer server;
    private ExpandableListView list;

    @Before
    public void setUp() throws Exception {
        Evs.bus.removeAllStickyEvents();
        // Port 0 picks a free port, which is read back when courseware_url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/c/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The manifest path gets the XML and s1.html gets 3000 bytes. Any other path gets an
            // empty body and a 404, which is how the failing cases are produced.
            byte[] body = path.endsWith("imsmanifest.xml") ? IMSMANIFEST.getBytes("UTF-8") : new byte[path.endsWith("s1.html") ? 3000 : 0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        course.course_no = "C01";
        course.courseware_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/c";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of 10 ms sleeps. The final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDirectoryActivity.class).putExtra("course", course);
        // The activity sets its list as the content view, so the list is the first child of
        // android.R.id.content.
        list = (ExpandableListView) Robolectric.buildActivity(CourseDirectoryActivity.class, intent).setup().get()
                .<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        waitFor(() -> list.getExpandableListAdapter() != null || ShadowToast.getLatestToast() != null);
        if (list.getExpandableListAdapter() != null) {
            // Expanding group 0 makes the visible rows A, A1, A2, B, and the row indexes in the
            // tests rely on that order.
            list.expandGroup(0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends View> T view(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    private String text(int row, int id) {
        return this.<TextView>view(row, id).getText().toString();
    }

    private int titleColor(int row) {
        return this.<TextView>view(row, R.id.tv_directory_name).getCurrentTextColor();
    }

    @Test
    public void openCourse() throws Exception {
        open();
        assertTrue(new File(MyApplication.getDownloadCourseDir("C01"), "imsmanifest.xml").exists());
        assertEquals("01", text(0, R.id.tv_directory_number));
        assertEquals("A", text(0, R.id.tv_directory_name));
        assertEquals(View.INVISIBLE, view(0, R.id.rl_download_status).getVisibility());
        assertEquals("A2", text(2, R.id.tv_directory_name));
        // Row 3 is group B, numbered 02, and its file has not been downloaded in this test.
        assertEquals("02", text(3, R.id.tv_directory_number));
        assertEquals("未下载", text(3, R.id.tv_download_status));

        // Changing the base URL makes the manifest request fail, so no adapter is set and the
        // toast appears instead.
        course.courseware_url += "x";
        open();
        assertNull(list.getExpandableListAdapter());
        assertEquals("课程目录下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectItem() throws Exception {
        open();
        // Clicking row 1 (A1) must post a sticky EvsCourseDirItemClick for child 0.
        list.getChildAt(1).performClick();
        assertEquals(0, Evs.bus.getStickyEvent(IEventBus.EvsCourseDirItemClick.class).child);
        list.getChildAt(2).performClick();
        // After A2 is selected, the selected child, the other child and the group title must each
        // show a different colour.
        assertEquals(0xff2196f3, titleColor(2));
        assertEquals(0xff757575, titleColor(1));
        assertEquals(0xff000000, titleColor(0));
    }

    @Test
    public void courseCheck() throws Exception {
        open();
        for (boolean check : new boolean[]{false, true}) {
            // For each flag value, the download area of all four rows must become visible or gone
            // to match.
            Evs.bus.postSticky(new IEventBus.EvsIsCourseCheck(check));
            for (int row = 0; row < 4; row++) {
                assertEquals(check ? View.VISIBLE : View.GONE, view(row, R.id.rl_download_status).getVisibility());
            }
        }
    }

    @Test
    public void downloadItem() throws Exception {
        open();
        // A1 points to s1.html, so this download succeeds with the server's 3000 bytes.
        view(1, R.id.rl_download_status).performClick();
        waitFor(() -> text(1, R.id.tv_download_status).equals("已下载"));
        File dir = MyApplication.getDownloadCourseDir("C01");
        assertEquals(3000, new File(dir, "s1.html").length());
        assertEquals("3000", text(1, R.id.tv_download_size));

        view(2, R.id.rl_download_status).performClick();
        // Checked without waiting, because clickDownload posts the downloading state before the
        // request runs.
        assertEquals("下载中", text(2, R.id.tv_download_status));
        // gone.html answers 404, so the error callback resets the row to not downloaded, and the
        // test expects no file on disk.
        waitFor(() -> text(2, R.id.tv_download_status).equals("未下载"));
        assertFalse(new File(dir, "gone.html").exists());

        // Reopening builds new rows whose status comes from the file already on disk.
        open();
        assertEquals("已下载", text(1, R.id.tv_download_status));
    }
}
