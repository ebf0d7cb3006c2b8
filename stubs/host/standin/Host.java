package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CallLog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of the start, as a stand-in for the phone: it launches the manifest's launcher
 * activity, starts each activity the app starts and finishes those it finishes, grants the
 * permissions it asks for, has a phone's screen size, keeps a call log
 * (stubs/data/device/calllog.txt) and runs the app's clock. After each step it prints what the screen shows: each view's id and text, the current
 * page of a pager only. Steps, one a line: "tap ID [N]" (N: the Nth row of a list, tab or match),
 * "type ID TEXT", "pull [ID]" (pull a list up at its end), "link URL" (follow a link of the web
 * page shown), "back". With none it stops at the first screen
 * that waits for the user. Steps come from the file that the system property standin.steps names,
 * or else from standard input. Run by Start, not by the tests. The JDK's own TLS serves both the
 * app and StandInServer, whose HTTPS server is made before the host starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int toasts;

    @Test
    public void run() throws Exception {
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new CallLogProvider());
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        String file = System.getProperty("standin.steps");
        BufferedReader steps = new BufferedReader(file != null ? new FileReader(file) : new InputStreamReader(System.in));
        for (String line; !stack.isEmpty() && (line = steps.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                step(line.trim().split("\\s+", 3));
                settle();
            }
        }
    }

    private void start(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // Implicit intents are only printed here. Android would resolve them and start a
            // matching app.
            System.out.println("(left to the phone: " + intent + ")");
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Runs the app's clock until the screen has stayed the same for four seconds, then shows it.
     */
    private void settle() throws Exception {
        for (int still = 0, time = 0; still < 40 && time < 30000; time += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (View root : stack.isEmpty() ? new ArrayList<View>() : roots()) {
                frame(root);
            }
            still = follow() ? 0 : still + 1;
        }
        show();
    }

    /**
     * What drawing a frame does for scrolling: Robolectric draws none, so a pager's scroll to the
     * page it selected would never end.
     */
    private static void frame(View view) {
        view.computeScroll();
        for (View child : children(view)) {
            frame(child);
        }
    }

    private void show() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
        } else {
            System.out.println("== " + stack.peek().get().getClass().getSimpleName());
            for (View root : roots()) {
                print(root, 1);
            }
        }
    }

    private boolean follow() throws Exception {
        boolean changed = false;
        for (Intent next; !stack.isEmpty() && (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            Activity top = stack.peek().get();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                shadowOf(app).grantPermissions(request.requestedPermissions);
                System.out.println("(permissions granted: " + request.requestedPermissions.length + ")");
                // Every requested permission is granted and reported back as granted, without
                // asking. On a phone the user can deny some or all of them.
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            } else {
                show();
                start(next);
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                boolean top = controller == stack.peek();
                if (top) {
                    show();
                }
                stack.remove(controller);
                (top ? controller.pause().stop() : controller).destroy();
                if (top && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * The top activity's window and the dialogs and popups over it.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        View decor = stack.peek().get().getWindow().getDecorView();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root == decor) {
                roots.clear();
            }
            roots.add(root);
        }
        return roots;
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText().length() > 0 || textView.getHint() == null ? textView.getText().toString()
                    : "[" + textView.getHint() + "]";
        } else if (view instanceof WebView) {
            text = ((WebView) view).getUrl();
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            text = view.getContentDescription().toString();
        }
        boolean shown = id != null || text != null && !text.isEmpty();
        if (shown) {
            System.out.println(new String(new char[depth * 2]).replace('\0', ' ') + (id != null ? "#" + id + " " : "")
                    + (text != null ? "\"" + text.replace('\n', ' ') + "\"" : "(" + view.getClass().getSimpleName() + ")"));
        }
        for (View child : children(view)) {
            print(child, shown ? depth + 1 : depth);
        }
    }

    /**
     * A view's children, of a pager only the page it shows.
     */
    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (!(view instanceof ViewPager) || Math.abs(child.getLeft() - view.getScrollX()) < view.getWidth()) {
                children.add(child);
            }
        }
        return children;
    }

    private List<View> find(String id, Class<?> type, List<View> found, View view) {
        if (view.isShown() && (id == null ? type.isInstance(view)
                : view.getId() > 0 && id.equals(view.getResources().getResourceEntryName(view.getId())))) {
            found.add(view);
        }
        for (View child : children(view)) {
            find(id, type, found, child);
        }
        return found;
    }

    private View find(String id, Class<?> type) {
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
            find(id, type, found, roots.get(i));
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no view " + (id != null ? "#" + id : type.getSimpleName()) + " on this screen");
        }
        return found.get(0);
    }

    private void step(String[] step) {
        try {
            switch (step[0]) {
                case "tap":
                    tap(find(step[1], View.class), step.length > 2 ? Integer.parseInt(step[2]) : -1, step[1]);
                    break;
                case "type":
                    ((TextView) find(step[1], View.class)).setText(step.length > 2 ? step[2] : "");
                    break;
                case "pull":
                    View list = find(step.length > 1 ? step[1] : null, SmartRefreshLayout.class);
                    ((ViewGroup) list).getChildAt(0).scrollBy(0, 100000);
                    long now = SystemClock.uptimeMillis();
                    float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f;
                    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
                    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - 300, 0));
                    break;
                case "link":
                    WebView web = (WebView) find(null, WebView.class);
                    if (!web.getWebViewClient().shouldOverrideUrlLoading(web, step[1])) {
                        web.loadUrl(step[1]);
                    }
                    break;
                case "back":
                    List<View> roots = roots();
                    View top = roots.get(roots.size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                default:
                    System.out.println("(unknown step: use tap, type, pull, link or back)");
            }
        } catch (RuntimeException e) {
            System.out.println("(" + e.getMessage() + ")");
        }
    }

    private void tap(View view, int n, String id) {
        if (n < 0) {
            view.performClick();
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
        } else if (view instanceof TabLayout) {
            ((TabLayout) view).getTabAt(n).select();
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            List<View> all = new ArrayList<>();
            for (View root : roots()) {
                find(id, View.class, all, root);
            }
            all.get(n).performClick();
        }
    }

    /**
     * The phone's call log: a "number,name" line per call, newest first.
     */
    public static class CallLogProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The query ignores projection, selection, args and sortOrder. It always gives both
            // columns for every line of the file, in file order. Android's call log provider
            // applies them.
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME});
            try {
                for (String line : Files.readAllLines(Paths.get("stubs/data/device/calllog.txt"))) {
                    cursor.addRow(line.split(",", 2));
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Always null here, where Android's provider gives the call log's MIME type.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: insert gives null, and delete and update report 0 rows. Android's
            // provider writes these changes to the call log.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
